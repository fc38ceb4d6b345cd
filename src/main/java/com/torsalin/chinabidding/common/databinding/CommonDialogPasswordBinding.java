/*
 * Wraps the common_dialog_password layout in a holder for its LinearLayout root, the
 * SecurityCodeView entry field, a cancel image, cancel and confirm text views, and a
 * forget-password text view. Both inflate methods end in bind, which also works on a view inflated
 * elsewhere. bind resolves the five children and hands them to the private constructor, so an
 * instance exists only when every field is filled.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.common.widget.SecurityCodeView;

public final class CommonDialogPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SecurityCodeView editSecurityCode;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final MediumBoldTextView tvSure;

  private CommonDialogPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull SecurityCodeView editSecurityCode, @NonNull ImageView imgCancel,
      @NonNull MediumBoldTextView tvCancel, @NonNull TextView tvForgetPassword,
      @NonNull MediumBoldTextView tvSure) {
    this.rootView = rootView;
    this.editSecurityCode = editSecurityCode;
    this.imgCancel = imgCancel;
    this.tvCancel = tvCancel;
    this.tvForgetPassword = tvForgetPassword;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, but passing parent still gives the root its layout params.
    // When attachToParent is true the root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.common_dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPasswordBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Children are resolved in a fixed order, from edit_security_code to tv_sure, and each step
    // stores its id before the lookup, so a break leaves id naming the first missing child. For
    // example, if only tv_forgetPassword is absent, the first three lookups succeed, id is
    // R.id.tv_forgetPassword at the break, and tv_sure is never looked up.
    missingId: {
      id = R.id.edit_security_code;
      SecurityCodeView editSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (editSecurityCode == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MediumBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_forgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MediumBoldTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException here even when all children are present.
      return new CommonDialogPasswordBinding((LinearLayout) rootView, editSecurityCode, imgCancel,
          tvCancel, tvForgetPassword, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
