/*
 * Holds typed references to the twenty-seven child views of the org_activity_approval_info layout,
 * plus its LinearLayout root. Instances come only from bind, which is called directly or through
 * the two inflate overloads; those first inflate the layout and attach it only when asked. bind
 * resolves the views one by one in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names it. So every public field of a returned instance is non-null,
 * and callers can use them without checks.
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

public final class OrgActivityApprovalInfoBinding implements ViewBinding {
  /**
   * The top view of the layout, cast to LinearLayout in bind; getRoot returns it so the whole tree
   * can be placed into a view hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is assigned once by the private constructor. bind passes only
   * values it has checked for null, so the NonNull annotations hold for every instance.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final ImageView ivLegalCertificate;

  @NonNull
  public final ImageView ivLegalCertificateBack;

  @NonNull
  public final ImageView ivLicenseState;

  @NonNull
  public final ImageView ivOrgCertificate;

  @NonNull
  public final ImageView ivOrgLicense;

  @NonNull
  public final LinearLayout llLegalCertificate;

  @NonNull
  public final LinearLayout llLegalCertificateBack;

  @NonNull
  public final LinearLayout llOrgCertificate;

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
  public final TextView tvNoticeStr;

  @NonNull
  public final TextView tvOrgCode;

  @NonNull
  public final TextView tvOrgCodeName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgType;

  /**
   * Declared as plain View, so the lookup in bind accepts whatever view class carries this id. The
   * same holds for the two View fields after it.
   */
  @NonNull
  public final View vLegalCertificate;

  @NonNull
  public final View vLegalCertificateBack;

  @NonNull
  public final View vOrgCertificate;

  /**
   * Private, so bind is the only way to build an instance. The arguments must stay in the same
   * order as the fields, because many share a type and a swap would compile but wire the wrong
   * view.
   */
  private OrgActivityApprovalInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPrevious, @NonNull ImageView ivLegalCertificate,
      @NonNull ImageView ivLegalCertificateBack, @NonNull ImageView ivLicenseState,
      @NonNull ImageView ivOrgCertificate, @NonNull ImageView ivOrgLicense,
      @NonNull LinearLayout llLegalCertificate, @NonNull LinearLayout llLegalCertificateBack,
      @NonNull LinearLayout llOrgCertificate, @NonNull RelativeLayout rlLicenseTop,
      @NonNull StepView stepView, @NonNull ScrollView svMain, @NonNull TextView tvLegalIdCard,
      @NonNull TextView tvLegalIdCardTitle, @NonNull TextView tvLegalName,
      @NonNull TextView tvLegalNameTitle, @NonNull TextView tvLicenseStateName,
      @NonNull TextView tvLicenseStateTips, @NonNull TextView tvNoticeStr,
      @NonNull TextView tvOrgCode, @NonNull TextView tvOrgCodeName, @NonNull TextView tvOrgName,
      @NonNull TextView tvOrgType, @NonNull View vLegalCertificate,
      @NonNull View vLegalCertificateBack, @NonNull View vOrgCertificate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.ivLegalCertificate = ivLegalCertificate;
    this.ivLegalCertificateBack = ivLegalCertificateBack;
    this.ivLicenseState = ivLicenseState;
    this.ivOrgCertificate = ivOrgCertificate;
    this.ivOrgLicense = ivOrgLicense;
    this.llLegalCertificate = llLegalCertificate;
    this.llLegalCertificateBack = llLegalCertificateBack;
    this.llOrgCertificate = llOrgCertificate;
    this.rlLicenseTop = rlLicenseTop;
    this.stepView = stepView;
    this.svMain = svMain;
    this.tvLegalIdCard = tvLegalIdCard;
    this.tvLegalIdCardTitle = tvLegalIdCardTitle;
    this.tvLegalName = tvLegalName;
    this.tvLegalNameTitle = tvLegalNameTitle;
    this.tvLicenseStateName = tvLicenseStateName;
    this.tvLicenseStateTips = tvLicenseStateTips;
    this.tvNoticeStr = tvNoticeStr;
    this.tvOrgCode = tvOrgCode;
    this.tvOrgCodeName = tvOrgCodeName;
    this.tvOrgName = tvOrgName;
    this.tvOrgType = tvOrgType;
    this.vLegalCertificate = vLegalCertificate;
    this.vLegalCertificateBack = vLegalCertificateBack;
    this.vOrgCertificate = vOrgCertificate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityApprovalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityApprovalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent's layout params be applied to
    // the root while it stays detached. Attaching happens only through addView below, so parent
    // must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.org_activity_approval_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree is bound at once, so a layout missing any expected id fails here rather than
    // at first use of a field.
    return bind(root);
  }

  @NonNull
  public static OrgActivityApprovalInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When the labeled block is left early, it still names
    // the view that was not found.
    int id;
    // Every failed lookup breaks out of this block, which skips the constructor and falls through
    // to the throw. The block is only left normally by its return statement.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the subtrees of rootView's direct children, not rootView
      // itself, and returns the first match in child order. The generic result is checked against
      // TextView on assignment, so a view of another class under this id raises
      // ClassCastException.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.ivLegalCertificate;
      ImageView ivLegalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivLegalCertificate == null) {
        break missingId;
      }

      id = R.id.ivLegalCertificateBack;
      ImageView ivLegalCertificateBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLegalCertificateBack == null) {
        break missingId;
      }

      id = R.id.ivLicenseState;
      ImageView ivLicenseState = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseState == null) {
        break missingId;
      }

      id = R.id.ivOrgCertificate;
      ImageView ivOrgCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivOrgCertificate == null) {
        break missingId;
      }

      id = R.id.ivOrgLicense;
      ImageView ivOrgLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivOrgLicense == null) {
        break missingId;
      }

      id = R.id.llLegalCertificate;
      LinearLayout llLegalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llLegalCertificate == null) {
        break missingId;
      }

      id = R.id.llLegalCertificateBack;
      LinearLayout llLegalCertificateBack = ViewBindings.findChildViewById(rootView, id);
      if (llLegalCertificateBack == null) {
        break missingId;
      }

      id = R.id.llOrgCertificate;
      LinearLayout llOrgCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llOrgCertificate == null) {
        break missingId;
      }

      id = R.id.rlLicenseTop;
      RelativeLayout rlLicenseTop = ViewBindings.findChildViewById(rootView, id);
      if (rlLicenseTop == null) {
        break missingId;
      }

      id = R.id.step_view;
      // The StepView class comes from the common widget package, so this layout's view under
      // step_view must be that class or a subclass of it.
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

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

      id = R.id.tvNoticeStr;
      TextView tvNoticeStr = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeStr == null) {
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

      id = R.id.vLegalCertificate;
      View vLegalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (vLegalCertificate == null) {
        break missingId;
      }

      id = R.id.vLegalCertificateBack;
      View vLegalCertificateBack = ViewBindings.findChildViewById(rootView, id);
      if (vLegalCertificateBack == null) {
        break missingId;
      }

      id = R.id.vOrgCertificate;
      View vOrgCertificate = ViewBindings.findChildViewById(rootView, id);
      if (vOrgCertificate == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null. The cast requires the layout
      // root to be a LinearLayout; any other root class throws ClassCastException here.
      return new OrgActivityApprovalInfoBinding((LinearLayout) rootView, btnNext, btnPrevious,
          ivLegalCertificate, ivLegalCertificateBack, ivLicenseState, ivOrgCertificate, ivOrgLicense,
          llLegalCertificate, llLegalCertificateBack, llOrgCertificate, rlLicenseTop, stepView,
          svMain, tvLegalIdCard, tvLegalIdCardTitle, tvLegalName, tvLegalNameTitle,
          tvLicenseStateName, tvLicenseStateTips, tvNoticeStr, tvOrgCode, tvOrgCodeName, tvOrgName,
          tvOrgType, vLegalCertificate, vLegalCertificateBack, vOrgCertificate);
    }
    // For example, if btnNext and btnPrevious are found but ivLegalCertificate is not, id still
    // equals R.id.ivLegalCertificate. getResourceName then gives its full package:type/entry name
    // for the message. Views after it are never checked, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
