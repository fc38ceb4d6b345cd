/*
 * Binds the license-authentication register layout to a holder of eighteen typed child views under
 * a `ConstraintLayout` root. `inflate` loads the layout without attaching it and passes the root
 * to `bind`. `bind` looks up the children by ID in a fixed order and stops at the first one that
 * is absent. It then either builds the holder or throws, naming that ID. Callers read the public
 * final fields after binding, and `getRoot` returns the root that was bound.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityRegisterLicenseAuthBinding implements ViewBinding {
  /**
   * This is the same object `bind` received; `getRoot` returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final ConstraintLayout clOrgInfo;

  @NonNull
  public final EditText etLegal;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final LinearLayout llLegal;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvAuthState;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOrgCode;

  @NonNull
  public final TextView tvOrgCodeHint;

  @NonNull
  public final TextView tvOrgLegal;

  @NonNull
  public final TextView tvOrgLegalHint;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgNameHint;

  /**
   * It is typed only as `View`, so a view of any class with this ID satisfies `bind`.
   */
  @NonNull
  public final View vStateLine;

  /**
   * The constructor is private, so instances come only from `bind`, after every argument has been
   * found non-null.
   */
  private OrgActivityRegisterLicenseAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAuth, @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clHint,
      @NonNull ConstraintLayout clOrgInfo, @NonNull EditText etLegal, @NonNull ImageView ivHintIcon,
      @NonNull ImageView ivStateIcon, @NonNull LinearLayout llLegal, @NonNull StepView stepView,
      @NonNull TextView tvAuthState, @NonNull TextView tvHint, @NonNull TextView tvOrgCode,
      @NonNull TextView tvOrgCodeHint, @NonNull TextView tvOrgLegal,
      @NonNull TextView tvOrgLegalHint, @NonNull TextView tvOrgName, @NonNull TextView tvOrgNameHint,
      @NonNull View vStateLine) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.clButton = clButton;
    this.clHint = clHint;
    this.clOrgInfo = clOrgInfo;
    this.etLegal = etLegal;
    this.ivHintIcon = ivHintIcon;
    this.ivStateIcon = ivStateIcon;
    this.llLegal = llLegal;
    this.stepView = stepView;
    this.tvAuthState = tvAuthState;
    this.tvHint = tvHint;
    this.tvOrgCode = tvOrgCode;
    this.tvOrgCodeHint = tvOrgCodeHint;
    this.tvOrgLegal = tvOrgLegal;
    this.tvOrgLegalHint = tvOrgLegalHint;
    this.tvOrgName = tvOrgName;
    this.tvOrgNameHint = tvOrgNameHint;
    this.vStateLine = vStateLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityRegisterLicenseAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityRegisterLicenseAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment off lets the inflater size the root's layout
    // parameters for that parent. The call still returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.org_activity_register_license_auth, parent, false);
    // Attachment is done by hand after inflation. A true `attachToParent` with a null parent would
    // fail at `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityRegisterLicenseAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // error code with `id` still set to the ID that failed.
    missingId: {
      id = R.id.btnAuth;
      // The generic result takes its type from the variable, so a view with this ID but an
      // incompatible class throws `ClassCastException` here.
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      // For example, if `btnAuth` is found but `clButton` is absent, `id` equals `R.id.clButton`
      // when the break fires, and the message names `clButton`.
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

      id = R.id.clOrgInfo;
      ConstraintLayout clOrgInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOrgInfo == null) {
        break missingId;
      }

      id = R.id.etLegal;
      EditText etLegal = ViewBindings.findChildViewById(rootView, id);
      if (etLegal == null) {
        break missingId;
      }

      id = R.id.ivHintIcon;
      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.ivStateIcon;
      ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.llLegal;
      LinearLayout llLegal = ViewBindings.findChildViewById(rootView, id);
      if (llLegal == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvAuthState;
      TextView tvAuthState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthState == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvOrgCode;
      TextView tvOrgCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgCode == null) {
        break missingId;
      }

      id = R.id.tvOrgCodeHint;
      TextView tvOrgCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgCodeHint == null) {
        break missingId;
      }

      id = R.id.tvOrgLegal;
      TextView tvOrgLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgLegal == null) {
        break missingId;
      }

      id = R.id.tvOrgLegalHint;
      TextView tvOrgLegalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgLegalHint == null) {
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

      id = R.id.vStateLine;
      View vStateLine = ViewBindings.findChildViewById(rootView, id);
      if (vStateLine == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups succeeded. The root is cast to
      // `ConstraintLayout`, so a root of another type throws `ClassCastException`.
      return new OrgActivityRegisterLicenseAuthBinding((ConstraintLayout) rootView, btnAuth,
          clButton, clHint, clOrgInfo, etLegal, ivHintIcon, ivStateIcon, llLegal, stepView,
          tvAuthState, tvHint, tvOrgCode, tvOrgCodeHint, tvOrgLegal, tvOrgLegalHint, tvOrgName,
          tvOrgNameHint, vStateLine);
    }
    // `getResourceName` turns the failed numeric ID into its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked `NullPointerException`, callers are not forced to catch it. A
    // layout missing a required view fails at bind time instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
