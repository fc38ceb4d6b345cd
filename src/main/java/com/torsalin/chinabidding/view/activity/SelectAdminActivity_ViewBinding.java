/*
 * Binds SelectAdminActivity's list, tip text, index view and hint container, plus two clickable
 * views, searchAllProduct and completion, whose clicks go to onViewClicked(View). That handler
 * receives the tapped view and has to branch on its id. Both clickable views are also kept in
 * fields here, so that unbind can remove their listeners after clearing the six activity fields.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.IndexView;

public class SelectAdminActivity_ViewBinding implements Unbinder {
  private SelectAdminActivity target;

  private View searchAllProductView;

  private View completionView;

  public SelectAdminActivity_ViewBinding(final SelectAdminActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297792, "field 'searchAllProduct' and method 'onViewClicked'");
    target.searchAllProduct = Utils.castView(view, 2131297792, "field 'searchAllProduct'", TextView.class);
    searchAllProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views; a missing id or a view of another class makes findRequiredViewAsType
    // throw IllegalStateException.
    target.rvSticky = Utils.findRequiredViewAsType(source, 2131297618, "field 'rvSticky'", RecyclerView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, 2131298358, "field 'mTipTv'", TextView.class);
    target.mIndexView = Utils.findRequiredViewAsType(source, 2131297140, "field 'mIndexView'", IndexView.class);
    // castView requires completion to be an AppCompatButton or a subclass of it.
    view = Utils.findRequiredView(source, 2131296655, "field 'completion' and method 'onViewClicked'");
    target.completion = Utils.castView(view, 2131296655, "field 'completion'", AppCompatButton.class);
    completionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mHintPage = Utils.findRequiredViewAsType(source, 2131296925, "field 'mHintPage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectAdminActivity target = this.target;
    // A second unbind throws because the first set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchAllProduct = null;
    target.rvSticky = null;
    target.mTipTv = null;
    target.mIndexView = null;
    target.completion = null;
    target.mHintPage = null;

    // Listeners are removed last, through the fields of this class, since the activity's own
    // fields are already null.
    searchAllProductView.setOnClickListener(null);
    searchAllProductView = null;
    completionView.setOnClickListener(null);
    completionView = null;
  }
}
