/*
 * Binds the recharge layout. inflate builds R.layout.pay_activity_recharge, bind locates six
 * required children (including two RecyclerViews and the balance text), and the private
 * constructor stores them in public final fields. A binding exists only when all six were found,
 * so callers can use each field without null checks. The root must be a LinearLayout.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.payment.R;

public final class PayActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final LinearLayout llPayMode;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTopupAgreement;

  /**
   * Private; its only caller is bind, after every lookup has succeeded.
   */
  private PayActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCommit,
      @NonNull LinearLayout llPayMode, @NonNull RecyclerView rvPayMethod,
      @NonNull RecyclerView rvPayType, @NonNull TextView tvBalance,
      @NonNull TextView tvTopupAgreement) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.llPayMode = llPayMode;
    this.rvPayMethod = rvPayMethod;
    this.rvPayType = rvPayType;
    this.tvBalance = tvBalance;
    this.tvTopupAgreement = tvTopupAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, leaving the root detached for the caller to place.
   */
  @NonNull
  public static PayActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the layout itself. addView below attaches it only
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pay_activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order btn_commit, ll_pay_mode, rv_pay_method, rv_pay_type, tv_balance,
   * tvTopupAgreement. For example, a layout lacking tv_balance passes four lookups and fails with
   * id set to R.id.tv_balance.
   */
  @NonNull
  public static PayActivityRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.ll_pay_mode;
      LinearLayout llPayMode = ViewBindings.findChildViewById(rootView, id);
      if (llPayMode == null) {
        break missingId;
      }

      id = R.id.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = R.id.rv_pay_type;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvTopupAgreement;
      TextView tvTopupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupAgreement == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups succeed; a different root type throws
      // ClassCastException here.
      return new PayActivityRechargeBinding((LinearLayout) rootView, btnCommit, llPayMode,
          rvPayMethod, rvPayType, tvBalance, tvTopupAgreement);
    }
    // Turns the last id tried into its resource name so the exception states which view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
