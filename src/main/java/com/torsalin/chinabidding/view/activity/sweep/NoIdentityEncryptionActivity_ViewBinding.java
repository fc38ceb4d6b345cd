/*
 * Looks up four views of NoIdentityEncryptionActivity in a fixed order, submit first, and fails
 * with IllegalStateException on the first one that is missing or of the wrong type. Listeners on
 * submit and join are debounced, so a click that arrives before clicks have been re-enabled is
 * dropped. unbind must be called once, after which the fields are null.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

/**
 * Binds the submit view, list, error layout and info label of NoIdentityEncryptionActivity, plus
 * join as a click-only view. Submit and join both call onClick(View).
 */
public class NoIdentityEncryptionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind; the check on it makes any later call throw.
   */
  private NoIdentityEncryptionActivity target;

  private View submitView;

  private View joinView;

  public NoIdentityEncryptionActivity_ViewBinding(final NoIdentityEncryptionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131297894, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, 2131297894, "field 'submit'", RelativeLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, 2131297632, "field 'recyclerview'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296818, "field 'errorLayout'", ErrorLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, 2131298226, "field 'tvInfo'", TextView.class);
    // Join is looked up for its click only; joinView is the sole reference to it.
    view = Utils.findRequiredView(source, 2131297152, "method 'onViewClicked'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoIdentityEncryptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.recyclerview = null;
    target.errorLayout = null;
    target.tvInfo = null;

    // Listeners go last; each captured target, so this is what releases the activity from the
    // views.
    submitView.setOnClickListener(null);
    submitView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
