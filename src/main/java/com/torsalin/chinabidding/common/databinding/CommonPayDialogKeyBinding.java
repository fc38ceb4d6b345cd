/*
 * Gives typed access to a dialog layout whose RelativeLayout root holds seven text views and one
 * LinearLayout. inflate builds common_pay_dialog_key and passes the tree to bind, which looks up
 * all eight children by id and is the only path to an instance. Every child is required and must
 * match its declared class.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonPayDialogKeyBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot returns that type, and bind rejects any other
   * root class with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUser;

  /**
   * Unlike the other text fields this one is a MediumBoldTextView; findChildViewById casts to that
   * type, so a plain TextView with this id makes bind throw ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvValidity;

  /**
   * Parameter order matches bind's alphabetical lookup order, ll_unit first and tv_validity last.
   */
  private CommonPayDialogKeyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llUnit,
      @NonNull TextView tvAffirm, @NonNull TextView tvCancel, @NonNull TextView tvMoney,
      @NonNull TextView tvTypeName, @NonNull TextView tvUnit, @NonNull TextView tvUser,
      @NonNull MediumBoldTextView tvValidity) {
    this.rootView = rootView;
    this.llUnit = llUnit;
    this.tvAffirm = tvAffirm;
    this.tvCancel = tvCancel;
    this.tvMoney = tvMoney;
    this.tvTypeName = tvTypeName;
    this.tvUnit = tvUnit;
    this.tvUser = tvUser;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPayDialogKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's own layout attributes then have no parent to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPayDialogKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root itself; attaching is done
    // by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_pay_dialog_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPayDialogKeyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the eight lookups, so a break leaves it on the first missing view
    // in order; with tv_money absent, ll_unit, tv_affirm and tv_cancel succeed and tv_money is
    // reported.
    missingId: {
      id = R.id.ll_unit;
      LinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.tv_affirm;
      TextView tvAffirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAffirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      MediumBoldTextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the root is cast last.
      return new CommonPayDialogKeyBinding((RelativeLayout) rootView, llUnit, tvAffirm, tvCancel,
          tvMoney, tvTypeName, tvUnit, tvUser, tvValidity);
    }
    // The message carries the full resource name from getResourceName, ending in a form such as
    // id/tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
