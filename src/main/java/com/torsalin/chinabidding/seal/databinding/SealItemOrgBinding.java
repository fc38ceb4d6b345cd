/*
 * Keeps typed references to the invalid image, sealDate text, sealImg image, tv_org_name title and
 * tvSignType text inside a seal_item_org tree. Both inflate overloads funnel into bind, which
 * looks up the five children, casts the root to RelativeLayout and only then calls the private
 * constructor. getRoot returns that RelativeLayout, and each field stays fixed for the life of the
 * binding.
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

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.seal.R;

public final class SealItemOrgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView invalid;

  @NonNull
  public final TextView sealDate;

  @NonNull
  public final ImageView sealImg;

  @NonNull
  public final MediumBoldTextView tvOrgName;

  @NonNull
  public final TextView tvSignType;

  private SealItemOrgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView invalid,
      @NonNull TextView sealDate, @NonNull ImageView sealImg,
      @NonNull MediumBoldTextView tvOrgName, @NonNull TextView tvSignType) {
    this.rootView = rootView;
    this.invalid = invalid;
    this.sealDate = sealDate;
    this.sealImg = sealImg;
    this.tvOrgName = tvOrgName;
    this.tvSignType = tvSignType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealItemOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealItemOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's layout params against it but defers attaching
    // to addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seal_item_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealItemOrgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.invalid;
      ImageView invalid = ViewBindings.findChildViewById(rootView, id);
      if (invalid == null) {
        break missingId;
      }

      id = R.id.sealDate;
      TextView sealDate = ViewBindings.findChildViewById(rootView, id);
      if (sealDate == null) {
        break missingId;
      }

      id = R.id.sealImg;
      ImageView sealImg = ViewBindings.findChildViewById(rootView, id);
      if (sealImg == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      MediumBoldTextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvSignType;
      TextView tvSignType = ViewBindings.findChildViewById(rootView, id);
      if (tvSignType == null) {
        break missingId;
      }

      return new SealItemOrgBinding((RelativeLayout) rootView, invalid, sealDate, sealImg, tvOrgName,
          tvSignType);
    }
    // Lookups run invalid, sealDate, sealImg, tv_org_name, tvSignType. If sealImg is the first
    // gap, id is R.id.sealImg and the later two are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
