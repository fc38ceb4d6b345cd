/*
 * Binds the education and degree TextViews of an OtherInfoActivity. Clicks on two views that have
 * no fields go to its onViewClicked, which receives the view and must tell the two apart.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 其他信息
 */
public class OtherInfoActivity_ViewBinding implements Unbinder {
  private OtherInfoActivity target;

  private View firstClickView;

  private View secondClickView;

  public OtherInfoActivity_ViewBinding(OtherInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvEducation = Utils.f(source, 2131298195, "field 'tvEducation'", TextView.class);
    target.tvAcademicDegree = Utils.f(source, 2131298091, "field 'tvAcademicDegree'", TextView.class);
    // Both clickable views are looked up as required. If either is missing, binding throws after
    // the two text fields are already set.
    view = Utils.findRequiredView(source, 2131297259, "method 'onViewClicked'");
    firstClickView = view;
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297226, "method 'onViewClicked'");
    secondClickView = view;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
