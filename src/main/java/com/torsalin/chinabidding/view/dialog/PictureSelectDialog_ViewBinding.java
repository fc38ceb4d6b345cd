/*
 * Connects three views of a PictureSelectDialog to its onViewClicked through Butter Knife's
 * debounced listeners, and stores no views in the dialog. Because all three views share one
 * handler, onViewClicked has to branch on the clicked view. The views are kept here only for
 * unbind, which detaches the listeners once.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PictureSelectDialog_ViewBinding implements Unbinder {
  private PictureSelectDialog target;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  public PictureSelectDialog_ViewBinding(final PictureSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296554, "method 'onViewClicked'");
    firstClickView = view;
    // Butter Knife's debounce flag is shared by every instance, so taps on two of these views
    // before the posted reset runs call onViewClicked only once.
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296538, "method 'onViewClicked'");
    secondClickView = view;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296466, "method 'onViewClicked'");
    thirdClickView = view;
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PictureSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // There are no dialog fields to null; only the listeners, which capture the dialog, are
    // removed.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
