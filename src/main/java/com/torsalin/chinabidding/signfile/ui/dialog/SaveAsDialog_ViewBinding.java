/*
 * Uses the same ids and field name as the password dialog's binding, so each dialog's layout must
 * contain views with those ids for saveAsInput and both click targets. The dialog and both
 * clickable views stay referenced until unbind clears them.
 */
package com.torsalin.chinabidding.signfile.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the input field and two click targets that both route to onClick.
 */
public class SaveAsDialog_ViewBinding implements Unbinder {
  private SaveAsDialog target;

  private View firstClickView;

  private View secondClickView;

  public SaveAsDialog_ViewBinding(final SaveAsDialog target, View source) {
    this.target = target;

    View view;
    target.saveAsInput = Utils.f(source, 2131297757, "field 'saveAsInput'", EditText.class);
    // findRequiredView throws with the given description if the id is absent, so a layout lacking
    // either click target fails at bind time.
    view = Utils.findRequiredView(source, 2131297755, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297756, "method 'onViewClicked'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SaveAsDialog target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveAsInput = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
