/*
 * Connects UploadSealActivity's fields to its layout in one constructor pass, and throws if any
 * required id is absent or has the wrong class. Four views become typed fields only.
 * btn_seal_example is both a field and a click target. btnLeft, btn_preview and iv_upload_seal are
 * click targets only, with no target field.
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

/**
 * Binds UploadSealActivity's seal type picker, preview and example views. Four views share
 * onClick(View), which must branch on the view id.
 */
public class UploadSealActivity_ViewBinding implements Unbinder {
  private UploadSealActivity target;

  private View btnSealExampleView;

  private View btnLeftView;

  private View btnPreviewView;

  private View ivUploadSealView;

  public UploadSealActivity_ViewBinding(final UploadSealActivity target, View source) {
    this.target = target;

    View view;
    // The view under seal_type must be a NiceSpinner or a subclass, because the cast is checked at
    // bind time.
    target.sealType = Utils.findRequiredViewAsType(source, R.id.seal_type, "field 'sealType'", NiceSpinner.class);
    target.ivSealPreview = Utils.findRequiredViewAsType(source, R.id.iv_seal_preview, "field 'ivSealPreview'", ImageView.class);
    target.animationHintView = Utils.findRequiredViewAsType(source, R.id.animation_hint_view, "field 'animationHintView'", AnimationHintView.class);
    view = Utils.findRequiredView(source, R.id.btn_seal_example, "field 'btnSealExample' and method 'onViewClicked'");
    target.btnSealExample = Utils.castView(view, R.id.btn_seal_example, "field 'btnSealExample'", TextView.class);
    btnSealExampleView = view;
    // The debouncing listener ignores a repeat tap that lands before the previous click's posted
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_select_seal gets a field but no listener here, so its clicks never reach onClick through
    // this binding.
    target.btnSelectSeal = Utils.findRequiredViewAsType(source, R.id.btn_select_seal, "field 'btnSelectSeal'", ImageView.class);
    // btnLeft is looked up only for its click. The activity holds no field for it and must
    // recognise it by id in onClick.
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
