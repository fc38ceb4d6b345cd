/*
 * Connects a CommentDialog's two clickable views to its onViewClicked through Butter Knife's
 * debounced listeners, and stores no view in the dialog itself. The views are kept here only so
 * that unbind, which runs once, can remove the listeners.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  private View firstClickView;

  private View secondClickView;

  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296465, "method 'onViewClicked'");
    firstClickView = view;
    // Butter Knife's debounce flag is static and shared by every instance, so a tap on the second
    // view before the posted reset runs is also dropped.
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296552, "method 'onViewClicked'");
    secondClickView = view;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
