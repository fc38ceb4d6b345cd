/*
 * Binds PolicyActivity's content and title text views and its share and download text views,
 * sending clicks on the latter two to onViewClicked(View). That handler receives the tapped view
 * and must check its id to tell share from download. unbind, allowed once, clears the four fields
 * and then removes both listeners through the references kept here.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.weex.R;

public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  private View shareView;

  private View downloadView;

  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    // The ids for content and title come from the imported R classes of other packages rather than
    // literal numbers, so the layout must use those exact ids for the lookups to succeed.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, 2131297823, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, 2131297823, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296757, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, 2131296757, "field 'download'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;
    target.share = null;
    target.download = null;

    // Detaching the listeners after the fields are cleared means neither view keeps a path back to
    // the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
