/*
 * Wraps the view tree of R.layout.org_activity_basicl_info_audit, which has sixteen required child
 * views under a LinearLayout root. Both inflate overloads end in bind, which resolves each view by
 * id in a fixed order and stops at the first one that is absent. On success, bind passes all
 * sixteen views and the root to the private constructor, so every public field of a live instance
 * refers to a view that exists. On failure, bind throws a NullPointerException naming the missing
 * id, and no instance is created. Callers read the views through the final fields and attach or
 * display the root from getRoot.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityBasiclInfoAuditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final ImageView ivLicenseState;

  @NonNull
  public final RelativeLayout rlLicenseTop;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvLegalIdCard;

  @NonNull
  public final TextView tvLegalIdCardTitle;

  @NonNull
  public final TextView tvLegalName;

  @NonNull
  public final TextView tvLegalNameTitle;

  @NonNull
  public final TextView tvLicenseStateName;

  @NonNull
  public final TextView tvLicenseStateTips;

  @NonNull
  public final TextView tvOrgCode;

  @NonNull
  public final TextView tvOrgCodeName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgType;

  /**
   * Private, so bind is the only path to an instance. bind calls it only after every lookup has
   * returned a view. It only stores the references and does no further checks.
   */
  private OrgActivityBasiclInfoAuditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull TextView btnPrevious, @NonNull ImageView ivLicenseState,
      @NonNull RelativeLayout rlLicenseTop, @NonNull StepView stepView, @NonNull ScrollView svMain,
      @NonNull TextView tvLegalIdCard, @NonNull TextView tvLegalIdCardTitle,
      @NonNull TextView tvLegalName, @NonNull TextView tvLegalNameTitle,
      @NonNull TextView tvLicenseStateName, @NonNull TextView tvLicenseStateTips,
      @NonNull TextView tvOrgCode, @NonNull TextView tvOrgCodeName, @NonNull TextView tvOrgName,
      @NonNull TextView tvOrgType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.ivLicenseState = ivLicenseState;
    this.rlLicenseTop = rlLicenseTop;
    this.stepView = stepView;
    this.svMain = svMain;
    this.tvLegalIdCard = tvLegalIdCard;
    this.tvLegalIdCardTitle = tvLegalIdCardTitle;
    this.tvLegalName = tvLegalName;
    this.tvLegalNameTitle = tvLegalNameTitle;
    this.tvLicenseStateName = tvLicenseStateName;
    this.tvLicenseStateTips = tvLicenseStateTips;
    this.tvOrgCode = tvOrgCode;
    this.tvOrgCodeName = tvOrgCodeName;
    this.tvOrgName = tvOrgName;
    this.tvOrgType = tvOrgType;
  }

  /**
   * Returns the LinearLayout that bind received, which is the inflated layout root, never the
   * parent that was passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityBasiclInfoAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller must then add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityBasiclInfoAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the inflated root as the value handed to bind.
    // A non-null parent still supplies the root's layout parameters during inflation.
    View root = inflater.inflate(R.layout.org_activity_basicl_info_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityBasiclInfoAuditBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The checks run in field order, from btnNext to tvOrgType. If btnNext and btnPrevious are
    // found but ivLicenseState is not, the break leaves id = R.id.ivLicenseState, and the thirteen
    // lookups after it are skipped.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.ivLicenseState;
      ImageView ivLicenseState = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseState == null) {
        break missingId;
      }

      id = R.id.rlLicenseTop;
      RelativeLayout rlLicenseTop = ViewBindings.findChildViewById(rootView, id);
      if (rlLicenseTop == null) {
        break missingId;
      }

      // The resource id is step_view while the field is stepView. The lookup follows the resource
      // name, so renaming the id in the layout requires changing this reference as well.
      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // findChildViewById searches through the root's descendants, so this ScrollView and any
      // views nested inside it are all found from the same root.
      id = R.id.svMain;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tvLegalIdCard;
      TextView tvLegalIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalIdCard == null) {
        break missingId;
      }

      id = R.id.tvLegalIdCardTitle;
      TextView tvLegalIdCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalIdCardTitle == null) {
        break missingId;
      }

      id = R.id.tvLegalName;
      TextView tvLegalName = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalName == null) {
        break missingId;
      }

      id = R.id.tvLegalNameTitle;
      TextView tvLegalNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNameTitle == null) {
        break missingId;
      }

      id = R.id.tvLicenseStateName;
      TextView tvLicenseStateName = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseStateName == null) {
        break missingId;
      }

      id = R.id.tvLicenseStateTips;
      TextView tvLicenseStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseStateTips == null) {
        break missingId;
      }

      id = R.id.tvOrgCode;
      TextView tvOrgCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgCode == null) {
        break missingId;
      }

      id = R.id.tvOrgCodeName;
      TextView tvOrgCodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgCodeName == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvOrgType;
      TextView tvOrgType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgType == null) {
        break missingId;
      }

      // Sixteen views plus the root are passed in the same order as the constructor's parameters.
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new OrgActivityBasiclInfoAuditBinding((LinearLayout) rootView, btnNext, btnPrevious,
          ivLicenseState, rlLicenseTop, stepView, svMain, tvLegalIdCard, tvLegalIdCardTitle,
          tvLegalName, tvLegalNameTitle, tvLicenseStateName, tvLicenseStateTips, tvOrgCode,
          tvOrgCodeName, tvOrgName, tvOrgType);
    }
    // The id left over from the failed check is turned into its package:type/entry name so the
    // exception identifies the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
