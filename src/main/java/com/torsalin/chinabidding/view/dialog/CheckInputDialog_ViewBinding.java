/*
 * Attaches a CheckInputDialog to its view tree with Butter Knife. The constructor stores a
 * MaxHeightRecyclerView from source in rvContent. It then finds two more views by id and routes
 * their debounced clicks to the dialog's onClick. unbind undoes both steps once and throws if it
 * is called again.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.common.widget.MaxHeightRecyclerView;

/**
 * Binds a CheckInputDialog: a list field and two click sources that share onClick.
 */
public class CheckInputDialog_ViewBinding implements Unbinder {
  private CheckInputDialog target;

  private View firstClickView;

  private View secondClickView;

  public CheckInputDialog_ViewBinding(final CheckInputDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a
    // MaxHeightRecyclerView, so the dialog does not receive a null or mistyped list from a
    // successful bind.
    target.rvContent = Utils.findRequiredViewAsType(source, 2131297732, "field 'rvContent'", MaxHeightRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, 2131296505, "method 'onViewClicked'");
    firstClickView = view;
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296478, "method 'onViewClicked'");
    secondClickView = view;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    // Each anonymous listener captures the dialog, so removing the listeners releases the dialog
    // from these views.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
