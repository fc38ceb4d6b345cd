/*
 * Binds the register-selection layout to a holder of twelve typed child views under a
 * `ConstraintLayout` root. `inflate` loads the layout unattached and passes the root to `bind`.
 * `bind` finds each child by ID in a fixed order and either builds the holder or throws at the
 * first missing one.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;

public final class OrgActivityRegisterSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clCa;

  @NonNull
  public final ConstraintLayout clLicense;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCaDesc;

  @NonNull
  public final TextView tvCaName;

  @NonNull
  public final TextView tvLicenseDesc;

  @NonNull
  public final TextView tvLicenseHint;

  @NonNull
  public final TextView tvLicenseName;

  @NonNull
  public final TextView tvName;

  /**
   * `vCa` and `vLicense` are typed only as `View`, so any view class with these IDs satisfies
   * `bind`.
   */
  @NonNull
  public final View vCa;

  @NonNull
  public final View vLicense;

  /**
   * The constructor is private, so instances come only from `bind`, with all twelve views already
   * found.
   */
  private OrgActivityRegisterSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ConstraintLayout clCa, @NonNull ConstraintLayout clLicense,
      @NonNull ImageView ivIcon, @NonNull TextView tvCaDesc, @NonNull TextView tvCaName,
      @NonNull TextView tvLicenseDesc, @NonNull TextView tvLicenseHint,
      @NonNull TextView tvLicenseName, @NonNull TextView tvName, @NonNull View vCa,
      @NonNull View vLicense) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clCa = clCa;
    this.clLicense = clLicense;
    this.ivIcon = ivIcon;
    this.tvCaDesc = tvCaDesc;
    this.tvCaName = tvCaName;
    this.tvLicenseDesc = tvLicenseDesc;
    this.tvLicenseHint = tvLicenseHint;
    this.tvLicenseName = tvLicenseName;
    this.tvName = tvName;
    this.vCa = vCa;
    this.vLicense = vLicense;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityRegisterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityRegisterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off so the call returns the inflated root; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.org_activity_register_select, parent, false);
    // A true `attachToParent` requires a non-null parent, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityRegisterSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // A failed lookup leaves this labelled block early, with `id` still set to the ID that was not
    // found.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clCa;
      ConstraintLayout clCa = ViewBindings.findChildViewById(rootView, id);
      if (clCa == null) {
        break missingId;
      }

      id = R.id.clLicense;
      ConstraintLayout clLicense = ViewBindings.findChildViewById(rootView, id);
      if (clLicense == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCaDesc;
      TextView tvCaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCaDesc == null) {
        break missingId;
      }

      id = R.id.tvCaName;
      TextView tvCaName = ViewBindings.findChildViewById(rootView, id);
      if (tvCaName == null) {
        break missingId;
      }

      id = R.id.tvLicenseDesc;
      TextView tvLicenseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseDesc == null) {
        break missingId;
      }

      id = R.id.tvLicenseHint;
      TextView tvLicenseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseHint == null) {
        break missingId;
      }

      id = R.id.tvLicenseName;
      TextView tvLicenseName = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // For example, if `vCa` is absent after the ten earlier views are found, the break fires
      // with `id` equal to `R.id.vCa`, and the exception names it.
      id = R.id.vCa;
      View vCa = ViewBindings.findChildViewById(rootView, id);
      if (vCa == null) {
        break missingId;
      }

      id = R.id.vLicense;
      View vLicense = ViewBindings.findChildViewById(rootView, id);
      if (vLicense == null) {
        break missingId;
      }

      // This runs only when every lookup succeeded. The root is cast to `ConstraintLayout`, so a
      // different root type throws `ClassCastException`.
      return new OrgActivityRegisterSelectBinding((ConstraintLayout) rootView, btnNext, clCa,
          clLicense, ivIcon, tvCaDesc, tvCaName, tvLicenseDesc, tvLicenseHint, tvLicenseName,
          tvName, vCa, vLicense);
    }
    // The numeric ID is turned into its resource name so the unchecked exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
