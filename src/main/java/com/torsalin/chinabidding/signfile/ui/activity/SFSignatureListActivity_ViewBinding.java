package com.torsalin.chinabidding.signfile.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Same id pair and handler layout as the seal list screen, so both screens' onClick can
 * branch on the same ids.
 */
public class SFSignatureListActivity_ViewBinding implements Unbinder {
  private SFSignatureListActivity target;

  private View firstClickView;

  private View secondClickView;

  public SFSignatureListActivity_ViewBinding(final SFSignatureListActivity target, View source) {
    this.target = target;

    View view;
    // The same handler serves both views, so onClick has to distinguish them by id.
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
    SFSignatureListActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
