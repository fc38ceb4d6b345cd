/*
 * Binds a seal_item_manage_org tree, a LinearLayout root holding iv_avatar and tv_name, to two
 * typed fields. inflate always ends in bind, and bind builds the object only after both children
 * are found, so callers never see one field set and the other null.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.RoundAngleImageView;
import com.torsalin.chinabidding.seal.R;

public final class SealItemManageOrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private SealItemManageOrgBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealItemManageOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealItemManageOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView below is the only place the root is attached. The
    // parent still shapes the root's layout params, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.seal_item_manage_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealItemManageOrgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundAngleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SealItemManageOrgBinding((LinearLayout) rootView, ivAvatar, tvName);
    }
    // id holds whichever lookup broke out; with iv_avatar present but tv_name missing, it is
    // R.id.tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
