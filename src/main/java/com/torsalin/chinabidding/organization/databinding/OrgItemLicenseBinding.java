/*
 * Binds the org_item_license layout, keeping its ConstraintLayout root, a RoundAngleImageView with
 * id ivPhoto and two TextViews, tvOrgDesc and tvOrgName. bind looks these up by id in that order
 * and builds the binding only when all three are found. Otherwise it throws with the resource name
 * of the first missing one. The inflate overloads create the layout and delegate to bind, so both
 * entry points check the same views.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.RoundAngleImageView;
import com.torsalin.chinabidding.organization.R;

public final class OrgItemLicenseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RoundAngleImageView ivPhoto;

  public final TextView tvOrgDesc;

  public final TextView tvOrgName;

  private OrgItemLicenseBinding(ConstraintLayout rootView, RoundAngleImageView ivPhoto,
      TextView tvOrgDesc, TextView tvOrgName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvOrgDesc = tvOrgDesc;
    this.tvOrgName = tvOrgName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgItemLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgItemLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation returns the new root rather than the parent because attaching is left to the
    // addView below, which runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.org_item_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgItemLicenseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivPhoto;
      // The generic lookup result is assigned to RoundAngleImageView, so a view with this id but
      // of another class fails with ClassCastException instead of being reported as missing.
      RoundAngleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvOrgDesc;
      TextView tvOrgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgDesc == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      return new OrgItemLicenseBinding((ConstraintLayout) rootView, ivPhoto, tvOrgDesc, tvOrgName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
