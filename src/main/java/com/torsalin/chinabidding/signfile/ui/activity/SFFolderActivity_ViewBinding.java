/*
 * Attaches debouncing listeners to two views in the source that both call the activity's onClick,
 * without storing either view in an activity field. The binding keeps the activity and the two
 * views so unbind can remove the listeners. Calling unbind a second time throws.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SFFolderActivity_ViewBinding implements Unbinder {
  private SFFolderActivity target;

  private View firstClickView;

  private View secondClickView;

  public SFFolderActivity_ViewBinding(final SFFolderActivity target, View source) {
    this.target = target;

    View view;
    // The activity has no field for this view, so only this binding's reference lets unbind reach
    // it again.
    view = Utils.findRequiredView(source, 2131297265, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296478, "method 'onViewClicked'");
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
    SFFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
