/*
 * Binds ServiceAuthorizationDetailActivity's logo, name, auth time and description views, and
 * attaches one debounced listener to a view that has no activity field. unbind, allowed once,
 * clears the four fields and then removes that listener using the reference kept in clickView.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RoundAngleImageView;

public class ServiceAuthorizationDetailActivity_ViewBinding implements Unbinder {
  private ServiceAuthorizationDetailActivity target;

  private View clickView;

  public ServiceAuthorizationDetailActivity_ViewBinding(
      final ServiceAuthorizationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivServiceLogo = Utils.findRequiredViewAsType(source, 2131297135, "field 'ivServiceLogo'", RoundAngleImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, 2131298348, "field 'tvServiceName'", TextView.class);
    target.tvAuthTime = Utils.findRequiredViewAsType(source, 2131298123, "field 'tvAuthTime'", TextView.class);
    target.tvServiceDesc = Utils.findRequiredViewAsType(source, 2131298347, "field 'tvServiceDesc'", TextView.class);
    // The result is not cast, so this view can be of any class; it must still exist in source, or
    // findRequiredView throws IllegalStateException.
    view = Utils.findRequiredView(source, 2131296528, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on, because onViewClicked takes no argument; the handler
        // runs the same way for every tap on this view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceAuthorizationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServiceLogo = null;
    target.tvServiceName = null;
    target.tvAuthTime = null;
    target.tvServiceDesc = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
