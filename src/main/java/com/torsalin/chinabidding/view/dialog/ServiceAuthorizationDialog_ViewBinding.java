/*
 * Binds a ServiceAuthorizationDialog with Butter Knife. The title, logo, message and service
 * description views go into the dialog's fields. The cancel and sure views are not stored, but
 * they get debounced listeners that both call the dialog's onClick. unbind nulls the four fields,
 * detaches both listeners and throws if it runs again.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.common.widget.CircleImageView;
import com.taobao.weex.R;

public class ServiceAuthorizationDialog_ViewBinding implements Unbinder {
  private ServiceAuthorizationDialog target;

  private View cancelView;

  private View sureView;

  public ServiceAuthorizationDialog_ViewBinding(final ServiceAuthorizationDialog target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298373, "field 'tvTitle'", TextView.class);
    // Throws IllegalStateException if the view under this id is not a CircleImageView.
    target.ivLogo = Utils.findRequiredViewAsType(source, 2131297106, "field 'ivLogo'", CircleImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, 2131298262, "field 'tvMsg'", TextView.class);
    target.tvServiceDesc = Utils.findRequiredViewAsType(source, 2131298347, "field 'tvServiceDesc'", TextView.class);
    View view;
    // The cancel id comes from the imported R class; sure below uses a literal id, and both share
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If this id is missing, the constructor throws after cancel's listener is already attached.
    view = Utils.findRequiredView(source, 2131298363, "method 'onViewClicked'");
    sureView = view;
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceAuthorizationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail on the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivLogo = null;
    target.tvMsg = null;
    target.tvServiceDesc = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
