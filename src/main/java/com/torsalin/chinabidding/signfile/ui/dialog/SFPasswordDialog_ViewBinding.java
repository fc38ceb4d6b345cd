/*
 * Sets the dialog's saveAsInput from the source view and attaches debouncing listeners that route
 * clicks on two further views to the dialog's onClick. The binding keeps the dialog and both
 * clickable views until unbind, which nulls saveAsInput and removes the listeners. Unbind may run
 * only once.
 */
package com.torsalin.chinabidding.signfile.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SFPasswordDialog_ViewBinding implements Unbinder {
  private SFPasswordDialog target;

  private View firstClickView;

  private View secondClickView;

  public SFPasswordDialog_ViewBinding(final SFPasswordDialog target, View source) {
    this.target = target;

    View view;
    // The input is bound as a field only and gets no listener, so this binding does not keep it
    // for unbind.
    target.saveAsInput = Utils.f(source, 2131297757, "field 'saveAsInput'", EditText.class);
    // Both click targets call onClick, which must branch on the clicked view's id.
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
    SFPasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveAsInput = null;

    // Removing the listeners ends their capture of the dialog.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
