/*
 * Connects PersonInfoActivity's fields to views in the source hierarchy and routes clicks on nine
 * views to the activity's onClick(View). The constructor looks up each id once, casts the view
 * when it fills a typed field, and keeps every click target in a field of this class. unbind later
 * reverses both steps: it clears the activity's fields, then removes the listeners. The layout
 * holding all these ids must already be in source when the constructor runs, and unbind may be
 * called only once.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RoundAngleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here marks the binding as already
   * undone.
   */
  private PersonInfoActivity target;

  /**
   * userNameView and idNumberView hold the same views as target.userName and target.idNumber;
   * unbind clears those activity fields first and still needs these copies to detach the
   * listeners.
   */
  private View userNameView;

  private View idNumberView;

  /**
   * The seven views from firstClickView to seventhClickView exist only to take clicks: the
   * activity has no field for them, so these references are the only way unbind can reach them.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  private View fifthClickView;

  private View sixthClickView;

  private View seventhClickView;

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the description string in its message,
    // if source has no view with this id; castView then throws if the view is not a TextView. So a
    // layout change that drops or retypes this view fails here, at bind time, instead of leaving a
    // null field to fail later.
    view = Utils.findRequiredView(source, 2131298435, "field 'userName' and method 'onViewClicked'");
    target.userName = Utils.castView(view, 2131298435, "field 'userName'", TextView.class);
    userNameView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances. A second tap
    // anywhere on the screen in the same frame is dropped, so a double tap cannot run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine click targets go to the same onClick(View), which has to tell them apart
        // by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296943, "field 'idNumber' and method 'onViewClicked'");
    target.idNumber = Utils.castView(view, 2131296943, "field 'idNumber'", TextView.class);
    idNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views: findRequiredViewAsType does the lookup and the cast together, with the
    // same failures, and no listener is attached, so unbind only has to null them.
    target.effectiveDate = Utils.findRequiredViewAsType(source, 2131296799, "field 'effectiveDate'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, 2131297555, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, 2131296800, "field 'email'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, 2131297068, "field 'ivAvatar'", RoundAngleImageView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, 2131298221, "field 'tvIdCard'", TextView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, 2131298204, "field 'tvFace'", TextView.class);
    target.ivFaceEnter = Utils.findRequiredViewAsType(source, 2131297090, "field 'ivFaceEnter'", ImageView.class);
    target.btnCardNext = Utils.findRequiredViewAsType(source, 2131296467, "field 'btnCardNext'", ImageView.class);
    // Bound for clicks only, so the result of findRequiredView is not cast and the view may be of
    // any View class; it must still exist in source.
    view = Utils.findRequiredView(source, 2131297260, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297261, "method 'onViewClicked'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297236, "method 'onViewClicked'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297305, "method 'onViewClicked'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297269, "method 'onViewClicked'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297262, "method 'onViewClicked'");
    sixthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297299, "method 'onViewClicked'");
    seventhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Nulling this.target before anything else makes a second unbind throw here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views, so it cannot use them
    // after unbind.
    target.userName = null;
    target.idNumber = null;
    target.effectiveDate = null;
    target.phone = null;
    target.email = null;
    target.ivAvatar = null;
    target.tvIdCard = null;
    target.tvFace = null;
    target.ivFaceEnter = null;
    target.btnCardNext = null;

    // Each listener is an anonymous class that captures target; removing it stops the views from
    // keeping the activity reachable and stops later taps from reaching onClick.
    userNameView.setOnClickListener(null);
    userNameView = null;
    idNumberView.setOnClickListener(null);
    idNumberView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
    sixthClickView.setOnClickListener(null);
    sixthClickView = null;
    seventhClickView.setOnClickListener(null);
    seventhClickView = null;
  }
}
