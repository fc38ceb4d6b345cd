/*
 * Attaches a SubExperienceDialog to its view tree with Butter Knife. Two layouts are written to
 * the dialog's fields first. Then three clickable views are found and given debounced listeners
 * that call the dialog's single onClick, which has to branch on the view passed in. unbind runs
 * once, nulling the layouts and detaching all three listeners.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds a SubExperienceDialog's content layouts and three click sources that share onClick.
 */
public class SubExperienceDialog_ViewBinding implements Unbinder {
  private SubExperienceDialog target;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  public SubExperienceDialog_ViewBinding(final SubExperienceDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout, so
    // rlContent is set whenever construction succeeds.
    target.rlContent = Utils.findRequiredViewAsType(source, 2131297680, "field 'rlContent'", RelativeLayout.class);
    target.llUnclaimedView = Utils.findRequiredViewAsType(source, 2131297336, "field 'llUnclaimedView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, 2131296478, "method 'onViewClicked'");
    firstClickView = view;
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296463, "method 'onViewClicked'");
    secondClickView = view;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296981, "method 'onViewClicked'");
    thirdClickView = view;
    // Butter Knife's shared debounce flag means a tap on one of these views also blocks a tap on
    // another until the reset it posts to the view runs.
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubExperienceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.llUnclaimedView = null;

    // The listeners capture the dialog, so removing them means these views no longer reference it.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
