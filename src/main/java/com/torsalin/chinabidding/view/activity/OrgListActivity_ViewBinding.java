/*
 * Binds the organisation list's RecyclerView, completion button and error layout to an
 * OrgListActivity. Completion clicks are debounced and passed to onClick.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

/**
 * 机构列表
 */
public class OrgListActivity_ViewBinding implements Unbinder {
  private OrgListActivity target;

  private View completionView;

  /**
   * The listener calls target, the constructor parameter, not this field.
   */
  public OrgListActivity_ViewBinding(OrgListActivity target, View source) {
    this.target = target;

    View view;
    // The completion button is this screen's only clickable view.
    target.recycle = Utils.f(source, 2131297618, "field 'recycle'", RecyclerView.class);
    // completion uses the same id as in the more-organisations and tax bindings. If it is missing,
    // binding throws before mErrorLayout is bound.
    view = Utils.findRequiredView(source, 2131296655, "field 'completion' and method 'onViewClicked'");
    target.completion = Utils.c(view, 2131296655, "field 'completion'", AppCompatButton.class);
    completionView = view;
    completionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mErrorLayout = Utils.f(source, 2131297360, "field 'mErrorLayout'", ErrorLayout.class);
  }
}
