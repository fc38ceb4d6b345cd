/*
 * Fills UserUploadSealActivity's seal picker, preview, hint animation and example-button fields
 * from the layout, and sends clicks from four views to the activity's onClick(View). Each lookup
 * is required and type-checked, so a missing id or a mismatched widget class throws during binding
 * rather than leaving a field null. Because every listener calls the same method, that method has
 * to branch on the view id.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.AnimationHintView;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;

public class UserUploadSealActivity_ViewBinding implements Unbinder {
  private UserUploadSealActivity target;

  private View btnSealExampleView;

  private View btnLeftView;

  private View btnPreviewView;

  private View ivUploadSealView;

  public UserUploadSealActivity_ViewBinding(final UserUploadSealActivity target, View source) {
    this.target = target;

    View view;
    // NiceSpinner and AnimationHintView are the app's own widget classes. The views under
    // seal_type and animation_hint_view must be those classes or their subclasses.
    target.sealType = Utils.findRequiredViewAsType(source, R.id.seal_type, "field 'sealType'", NiceSpinner.class);
    target.ivSealPreview = Utils.findRequiredViewAsType(source, R.id.iv_seal_preview, "field 'ivSealPreview'", ImageView.class);
    target.animationHintView = Utils.findRequiredViewAsType(source, R.id.animation_hint_view, "field 'animationHintView'", AnimationHintView.class);
    view = Utils.findRequiredView(source, R.id.btn_seal_example, "field 'btnSealExample' and method 'onViewClicked'");
    target.btnSealExample = Utils.castView(view, R.id.btn_seal_example, "field 'btnSealExample'", TextView.class);
    btnSealExampleView = view;
    // Clicks are debounced, so a second tap that lands before the previous click's posted
    // re-enable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a field is set for btn_select_seal. No listener is attached, so this binding forwards
    // none of its clicks.
    target.btnSelectSeal = Utils.findRequiredViewAsType(source, R.id.btn_select_seal, "field 'btnSelectSeal'", ImageView.class);
    // These three views are click-only and all share onClick(View) with btn_seal_example.
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onViewClicked'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_seal, "method 'onViewClicked'");
    ivUploadSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
