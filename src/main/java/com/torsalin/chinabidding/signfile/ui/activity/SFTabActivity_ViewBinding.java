/*
 * Assigns the tab layout, fragment container, search box and clear button of the activity from the
 * source view. Clicks on the clear button and on two field-less views go to the activity's onClick
 * through debouncing listeners. Only the three clickable views are kept here, so unbind can detach
 * their listeners after nulling the four activity fields.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;

public class SFTabActivity_ViewBinding implements Unbinder {
  private SFTabActivity target;

  private View btnClearView;

  private View firstClickView;

  private View secondClickView;

  public SFTabActivity_ViewBinding(final SFTabActivity target, View source) {
    this.target = target;

    View view;
    target.tabFileList = Utils.f(source, 2131297919, "field 'tabFileList'", TabLayout.class);
    target.flFragmentContainer = Utils.f(source, 2131296882, "field 'flFragmentContainer'", FrameLayout.class);
    target.etSearch = Utils.f(source, 2131296852, "field 'etSearch'", EditText.class);
    // btnClear is both a field and a click target, so the same looked-up view is assigned to the
    // activity and kept as btnClearView.
    view = Utils.findRequiredView(source, 2131296474, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.c(view, 2131296474, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the next are bound by click only; findRequiredView throws if either is missing
    // from the source layout.
    view = Utils.findRequiredView(source, 2131296865, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The second click-only view goes to the same onClick, so the handler has to branch on
    // the view's id.
    view = Utils.findRequiredView(source, 2131296546, "method 'onViewClicked'");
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
    SFTabActivity target = this.target;
    // target is nulled straight after this check, so a repeated unbind fails here rather than
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabFileList = null;
    target.flFragmentContainer = null;
    target.etSearch = null;
    target.btnClear = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
