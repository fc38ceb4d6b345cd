/*
 * Binds ScreenTimeActivity's date picker, two TimeTitle views, a clear icon, a layout, a checkbox
 * and a text view found in source. The clickable views are stored both in the activity and in this
 * class. unbind clears the activity's seven fields first and then still needs these views to
 * remove their listeners. Any missing id or wrong view class makes the constructor throw
 * IllegalStateException.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TimeTitle;

/**
 * Binds the date-picker screen. timeTitle, clean and endTime take clicks and call
 * onClick(View).
 */
public class ScreenTimeActivity_ViewBinding implements Unbinder {
  private ScreenTimeActivity target;

  private View timeTitleView;

  private View cleanView;

  private View endTimeView;

  public ScreenTimeActivity_ViewBinding(final ScreenTimeActivity target, View source) {
    this.target = target;

    View view;
    target.timePicker = Utils.findRequiredViewAsType(source, 2131297986, "field 'timePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, 2131297375, "field 'timeTitle' and method 'onViewClicked'");
    // castView throws IllegalStateException unless this view is a TimeTitle; the same holds for
    // endTime below.
    target.timeTitle = Utils.castView(view, 2131297375, "field 'timeTitle'", TimeTitle.class);
    timeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296638, "field 'clean' and method 'onViewClicked'");
    target.clean = Utils.castView(view, 2131296638, "field 'clean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.timeLayout = Utils.findRequiredViewAsType(source, 2131297985, "field 'timeLayout'", LinearLayout.class);
    target.screenState = Utils.findRequiredViewAsType(source, 2131297768, "field 'screenState'", CheckBox.class);
    // The id for text comes from the imported butterknife.R class rather than a literal, so this
    // lookup succeeds only if the layout uses that id.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, 2131296807, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, 2131296807, "field 'endTime'", TimeTitle.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenTimeActivity target = this.target;
    // Set to null before any cleanup, so a second unbind throws here instead of calling
    // setOnClickListener on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;
    target.timeTitle = null;
    target.clean = null;
    target.timeLayout = null;
    target.screenState = null;
    target.text = null;
    target.endTime = null;

    // Each listener holds target; clearing them ends that reference and stops any later tap from
    // reaching onClick.
    timeTitleView.setOnClickListener(null);
    timeTitleView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
