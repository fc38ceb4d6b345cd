/*
 * Holds typed references to the views of the certificate list row layout, so a row can be filled
 * without repeated lookups. Callers either use one of the inflate overloads, which always end in
 * bind, or pass an already inflated row straight to bind. bind looks up the ten child views by id
 * in a fixed order and builds the holder only when all of them are found. The first id that is
 * absent stops the lookup and is reported by its resource name in a NullPointerException. The root
 * is cast to RelativeLayout, so the layout's root view must be of that type.
 */
package com.torsalin.chinabidding.cert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.cert.R;
import com.torsalin.chinabidding.common.widget.RoundAngleImageView;

public final class ItemCertListBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it as the view the caller places on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final LinearLayout btnInstallRecord;

  @NonNull
  public final LinearLayout btnOperateRecord;

  @NonNull
  public final LinearLayout btnSupportPlatform;

  @NonNull
  public final RoundAngleImageView ivCertLogo;

  @NonNull
  public final ImageView ivCertType;

  @NonNull
  public final ImageView ivNotBuy;

  @NonNull
  public final TextView tvCertExpiryDate;

  @NonNull
  public final TextView tvCertName;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private ItemCertListBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnApply,
      @NonNull TextView btnChange, @NonNull LinearLayout btnInstallRecord,
      @NonNull LinearLayout btnOperateRecord, @NonNull LinearLayout btnSupportPlatform,
      @NonNull RoundAngleImageView ivCertLogo, @NonNull ImageView ivCertType,
      @NonNull ImageView ivNotBuy, @NonNull TextView tvCertExpiryDate,
      @NonNull TextView tvCertName) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnChange = btnChange;
    this.btnInstallRecord = btnInstallRecord;
    this.btnOperateRecord = btnOperateRecord;
    this.btnSupportPlatform = btnSupportPlatform;
    this.ivCertLogo = ivCertLogo;
    this.ivCertType = ivCertType;
    this.ivNotBuy = ivNotBuy;
    this.tvCertExpiryDate = tvCertExpiryDate;
    this.tvCertName = tvCertName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against, and
   * the row is not attached anywhere.
   */
  @NonNull
  public static ItemCertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than the parent; attaching is done below, and bind still receives the row itself.
    View root = inflater.inflate(R.layout.item_cert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertListBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each break leaves the block and skips the constructor call, so reaching the return means
    // every required view was found.
    missingId: {
      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_change;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_install_record;
      LinearLayout btnInstallRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallRecord == null) {
        break missingId;
      }

      id = R.id.btn_operate_record;
      LinearLayout btnOperateRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateRecord == null) {
        break missingId;
      }

      id = R.id.btn_support_platform;
      LinearLayout btnSupportPlatform = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportPlatform == null) {
        break missingId;
      }

      id = R.id.iv_cert_logo;
      RoundAngleImageView ivCertLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCertLogo == null) {
        break missingId;
      }

      id = R.id.iv_cert_type;
      ImageView ivCertType = ViewBindings.findChildViewById(rootView, id);
      if (ivCertType == null) {
        break missingId;
      }

      id = R.id.iv_not_buy;
      ImageView ivNotBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivNotBuy == null) {
        break missingId;
      }

      id = R.id.tv_cert_expiry_date;
      TextView tvCertExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_cert_name;
      TextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the given view is not a RelativeLayout.
      return new ItemCertListBinding((RelativeLayout) rootView, btnApply, btnChange,
          btnInstallRecord, btnOperateRecord, btnSupportPlatform, ivCertLogo, ivCertType,
          ivNotBuy, tvCertExpiryDate, tvCertName);
    }
    // The failing id is turned into its resource name. For example, a missing btn_change is
    // reported by that entry's name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
