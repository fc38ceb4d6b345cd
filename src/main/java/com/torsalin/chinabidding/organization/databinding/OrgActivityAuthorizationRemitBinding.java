/*
 * Holds typed references to the eight child views of the org_activity_authorization_remit layout:
 * a next button, an EditText, a step indicator, a LinearLayout and four text views. Instances come
 * from bind, either directly or through inflate. bind throws on the first view it cannot find, so
 * all fields of a returned instance are non-null.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityAuthorizationRemitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etBankAccount;

  /**
   * Looked up as a LinearLayout, so the view with this id must be a LinearLayout or a subclass of
   * it; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlBankName;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvOrgAccount;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvPayerInfo;

  /**
   * Private and called only from bind, with the arguments in field order; several are TextViews,
   * so a reordering would compile but swap views.
   */
  private OrgActivityAuthorizationRemitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull EditText etBankAccount,
      @NonNull LinearLayout rlBankName, @NonNull StepView stepView, @NonNull TextView tvBankName,
      @NonNull TextView tvOrgAccount, @NonNull TextView tvOrgName, @NonNull TextView tvPayerInfo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etBankAccount = etBankAccount;
    this.rlBankName = rlBankName;
    this.stepView = stepView;
    this.tvBankName = tvBankName;
    this.tvOrgAccount = tvOrgAccount;
    this.tvOrgName = tvOrgName;
    this.tvPayerInfo = tvPayerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityAuthorizationRemitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityAuthorizationRemitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.org_activity_authorization_remit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityAuthorizationRemitBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, with id still set to the view that was missing.
    // Only the return inside the block avoids that throw.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etBankAccount;
      EditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (etBankAccount == null) {
        break missingId;
      }

      id = R.id.rlBankName;
      LinearLayout rlBankName = ViewBindings.findChildViewById(rootView, id);
      if (rlBankName == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvOrgAccount;
      TextView tvOrgAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgAccount == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvPayerInfo;
      TextView tvPayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayerInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The layout root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new OrgActivityAuthorizationRemitBinding((LinearLayout) rootView, btnNext, etBankAccount,
          rlBankName, stepView, tvBankName, tvOrgAccount, tvOrgName, tvPayerInfo);
    }
    // For example, with btnNext and etBankAccount present but rlBankName absent, id is
    // R.id.rlBankName. The exception message then carries that resource's full name, and later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
