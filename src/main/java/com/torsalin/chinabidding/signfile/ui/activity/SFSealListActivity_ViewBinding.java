package com.torsalin.chinabidding.signfile.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds two click handlers to onClick and sets no fields on the target.
 */
public class SFSealListActivity_ViewBinding implements Unbinder {
  private SFSealListActivity target;

  private View firstClickView;

  private View secondClickView;

  public SFSealListActivity_ViewBinding(final SFSealListActivity target, View source) {
    this.target = target;

    View view;
    // Both handlers call the same method, so onClick has to branch on the clicked view's id.
    view = Utils.findRequiredView(source, 2131296496, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296508, "method 'onViewClicked'");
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
    SFSealListActivity target = this.target;
    // Clearing the target first turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
