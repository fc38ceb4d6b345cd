/*
 * Holds the children of a seal_item_cert tree in typed fields: a RelativeLayout root with iv_cert,
 * iv_check, iv_tag, tv_cert_name and tv_usable below it. inflate builds the tree and passes it to
 * bind, which resolves the five children in a fixed order and creates the binding only when all
 * are found. The root is exposed twice, through getRoot and the public itemView field, and both
 * point at one object.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.CircleImageView;
import com.torsalin.chinabidding.seal.R;

public final class SealItemCertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind casts the root and stores that same reference here and in rootView.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final CircleImageView ivCert;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvCertName;

  @NonNull
  public final TextView tvUsable;

  private SealItemCertBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemView,
      @NonNull CircleImageView ivCert, @NonNull ImageView ivCheck, @NonNull ImageView ivTag,
      @NonNull TextView tvCertName, @NonNull TextView tvUsable) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivCert = ivCert;
    this.ivCheck = ivCheck;
    this.ivTag = ivTag;
    this.tvCertName = tvCertName;
    this.tvUsable = tvUsable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealItemCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealItemCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is left to addView below. With
    // attachToParent true, parent cannot be null.
    View root = inflater.inflate(R.layout.seal_item_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealItemCertBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    RelativeLayout itemView = (RelativeLayout) rootView;

    // The cast just above runs before any child lookup, so a root that is not a RelativeLayout
    // throws ClassCastException without searching anything.
    int id;
    missingId: {
      id = R.id.iv_cert;
      CircleImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_cert_name;
      TextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tv_usable;
      TextView tvUsable = ViewBindings.findChildViewById(rootView, id);
      if (tvUsable == null) {
        break missingId;
      }

      return new SealItemCertBinding((RelativeLayout) rootView, itemView, ivCert, ivCheck, ivTag,
          tvCertName, tvUsable);
    }
    // The message names the first absent ID in lookup order: if iv_tag and tv_usable are both
    // missing, id stopped at R.id.iv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
