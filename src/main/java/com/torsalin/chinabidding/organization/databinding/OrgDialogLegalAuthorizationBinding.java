/*
 * Holds typed references to the views of the org_dialog_legal_authorization layout, so callers can
 * use them without their own id lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind finds each required child by id in a fixed order and stores them, with the
 * LinearLayout root, in a new instance. The constructor is private and only called by bind after
 * every lookup succeeds, so no public view field is null; a missing id makes bind throw instead.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;

public final class OrgDialogLegalAuthorizationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final EditText etPhoneNumber;

  public final EditText etVerifyCode;

  public final ImageView ivCLose;

  public final LinearLayout llVerifyCode;

  public final TextView tvCode;

  public final TextView tvCommit;

  public final TextView tvLegalIdNumber;

  public final TextView tvLegalName;

  public final View vVerifyCode;

  private OrgDialogLegalAuthorizationBinding(LinearLayout rootView, EditText etPhoneNumber,
      EditText etVerifyCode, ImageView ivCLose, LinearLayout llVerifyCode, TextView tvCode,
      TextView tvCommit, TextView tvLegalIdNumber, TextView tvLegalName, View vVerifyCode) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.ivCLose = ivCLose;
    this.llVerifyCode = llVerifyCode;
    this.tvCode = tvCode;
    this.tvCommit = tvCommit;
    this.tvLegalIdNumber = tvLegalIdNumber;
    this.tvLegalName = tvLegalName;
    this.vVerifyCode = vVerifyCode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgDialogLegalAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left detached for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgDialogLegalAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // stays false so inflate returns the layout root that bind needs. A true attachToParent with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.org_dialog_legal_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgDialogLegalAuthorizationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup first records its id, so a break leaves id set to the missing view's id; for
    // example, if etPhoneNumber and etVerifyCode are found but iv_cLose is not, id holds
    // R.id.iv_cLose and the later lookups are skipped.
    missingId: {
      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_cLose;
      ImageView ivCLose = ViewBindings.findChildViewById(rootView, id);
      if (ivCLose == null) {
        break missingId;
      }

      id = R.id.llVerifyCode;
      LinearLayout llVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvLegalIdNumber;
      TextView tvLegalIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalIdNumber == null) {
        break missingId;
      }

      id = R.id.tvLegalName;
      TextView tvLegalName = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalName == null) {
        break missingId;
      }

      id = R.id.vVerifyCode;
      View vVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (vVerifyCode == null) {
        break missingId;
      }

      return new OrgDialogLegalAuthorizationBinding((LinearLayout) rootView, etPhoneNumber,
          etVerifyCode, ivCLose, llVerifyCode, tvCode, tvCommit, tvLegalIdNumber, tvLegalName,
          vVerifyCode);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
