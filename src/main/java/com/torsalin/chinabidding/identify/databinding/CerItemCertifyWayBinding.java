/*
 * Gives typed access to the views of one cer_item_certify_way row: two images and two texts inside
 * a root LinearLayout. Both inflate overloads end in bind, which resolves the four ids in a fixed
 * order and either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.torsalin.chinabidding.identify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.identify.R;

public final class CerItemCertifyWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvWay;

  @NonNull
  public final TextView tvWayTips;

  private CerItemCertifyWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivIcon, @NonNull TextView tvWay, @NonNull TextView tvWayTips) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvWay = tvWay;
    this.tvWayTips = tvWayTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root takes no layout parameters from a container and is not attached
   * to one.
   */
  @NonNull
  public static CerItemCertifyWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CerItemCertifyWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true keeps the inflater from returning the parent
    // in place of the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.cer_item_certify_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CerItemCertifyWayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is iv_check, iv_icon, tv_way, then tv_way_tips. If both text views are
    // absent, only tv_way is reported, because the block exits at the first gap.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_way;
      TextView tvWay = ViewBindings.findChildViewById(rootView, id);
      if (tvWay == null) {
        break missingId;
      }

      id = R.id.tv_way_tips;
      TextView tvWayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWayTips == null) {
        break missingId;
      }

      return new CerItemCertifyWayBinding((LinearLayout) rootView, ivCheck, ivIcon, tvWay,
          tvWayTips);
    }
    // getResourceName turns the failed int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
