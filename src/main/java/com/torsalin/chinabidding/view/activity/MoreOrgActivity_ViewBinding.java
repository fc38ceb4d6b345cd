/*
 * Binds a RecyclerView and a completion button to a MoreOrgActivity. Completion clicks go to its
 * onClick through a debounced listener.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 更多机构页面
 */
public class MoreOrgActivity_ViewBinding implements Unbinder {
  private MoreOrgActivity target;

  private View completionView;

  /**
   * The completion button is the only view with a listener.
   */
  public MoreOrgActivity_ViewBinding(MoreOrgActivity target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.f(source, 2131297618, "field 'recycle'", RecyclerView.class);
    // Looked up as required: a layout without this id throws here, after recycle is already bound.
    view = Utils.findRequiredView(source, 2131296655, "field 'completion' and method 'onViewClicked'");
    target.completion = Utils.c(view, 2131296655, "field 'completion'", AppCompatButton.class);
    completionView = view;
    // onClick receives the clicked view, which here can only be completion.
    completionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
