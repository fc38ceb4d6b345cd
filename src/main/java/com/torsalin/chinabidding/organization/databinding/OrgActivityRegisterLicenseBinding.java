/*
 * Binds the license register layout to a holder of sixteen typed child views under a
 * `ConstraintLayout` root. `inflate` loads the layout without attaching it and hands the root to
 * `bind`. `bind` resolves each child by ID in declaration order, stopping at the first absent one.
 * It returns a holder whose fields are all non-null, or throws an exception naming the missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityRegisterLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnPrevious;

  /**
   * It is typed as a plain `View`, so check state is not reachable through this field without a
   * cast.
   */
  @NonNull
  public final View checkBox;

  @NonNull
  public final ConstraintLayout clAgreement;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final ConstraintLayout clOrgName;

  @NonNull
  public final ImageView ivLicenseIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvAgree;

  /**
   * The field is camel-cased, but the layout ID it is bound from is `tvBusiness_License`.
   */
  @NonNull
  public final TextView tvBusinessLicense;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLicenseHint;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgNameHint;

  /**
   * The constructor is private; only `bind` creates instances, after confirming that every view
   * exists.
   */
  private OrgActivityRegisterLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAuth, @NonNull Button btnPrevious, @NonNull View checkBox,
      @NonNull ConstraintLayout clAgreement, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clHint, @NonNull ConstraintLayout clOrgName,
      @NonNull ImageView ivLicenseIcon, @NonNull RecyclerView recyclerView,
      @NonNull StepView stepView, @NonNull TextView tvAgree, @NonNull TextView tvBusinessLicense,
      @NonNull TextView tvHint, @NonNull TextView tvLicenseHint, @NonNull TextView tvOrgName,
      @NonNull TextView tvOrgNameHint) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnPrevious = btnPrevious;
    this.checkBox = checkBox;
    this.clAgreement = clAgreement;
    this.clButton = clButton;
    this.clHint = clHint;
    this.clOrgName = clOrgName;
    this.ivLicenseIcon = ivLicenseIcon;
    this.recyclerView = recyclerView;
    this.stepView = stepView;
    this.tvAgree = tvAgree;
    this.tvBusinessLicense = tvBusinessLicense;
    this.tvHint = tvHint;
    this.tvLicenseHint = tvLicenseHint;
    this.tvOrgName = tvOrgName;
    this.tvOrgNameHint = tvOrgNameHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityRegisterLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityRegisterLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is off, the inflated root itself is returned, while the parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.org_activity_register_license, parent, false);
    // When `attachToParent` is true, `parent` must be non-null because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityRegisterLicenseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each null lookup breaks out of this block. `id` then still holds the ID that failed, and the
    // code after the block turns it into the error message.
    missingId: {
      id = R.id.btnAuth;
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.checkBox;
      View checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clAgreement;
      ConstraintLayout clAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clAgreement == null) {
        break missingId;
      }

      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clHint;
      ConstraintLayout clHint = ViewBindings.findChildViewById(rootView, id);
      if (clHint == null) {
        break missingId;
      }

      id = R.id.clOrgName;
      ConstraintLayout clOrgName = ViewBindings.findChildViewById(rootView, id);
      if (clOrgName == null) {
        break missingId;
      }

      id = R.id.ivLicenseIcon;
      ImageView ivLicenseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only the view is found here. No adapter or layout manager is set by this class.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      // The ID and field names differ only here; renaming the ID in the layout has to be matched
      // in this line.
      id = R.id.tvBusiness_License;
      TextView tvBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLicense == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvLicenseHint;
      TextView tvLicenseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseHint == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvOrgNameHint;
      TextView tvOrgNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgNameHint == null) {
        break missingId;
      }

      // This is reached only when all sixteen lookups succeeded. Casting the root to
      // `ConstraintLayout` throws if the layout's root is another type.
      return new OrgActivityRegisterLicenseBinding((ConstraintLayout) rootView, btnAuth,
          btnPrevious, checkBox, clAgreement, clButton, clHint, clOrgName, ivLicenseIcon,
          recyclerView, stepView, tvAgree, tvBusinessLicense, tvHint, tvLicenseHint, tvOrgName,
          tvOrgNameHint);
    }
    // For example, if every view up to `tvAgree` is found but `tvBusiness_License` is missing,
    // `id` holds that ID and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
