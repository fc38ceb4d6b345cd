/*
 * Binds the consume-detail dialog layout. It is rooted at a RelativeLayout that holds a nested
 * RelativeLayout (rlContent), an ImageView, a discount RecyclerView and the total price row.
 * inflate builds R.layout.pay_dialog_consume_detail and passes the root to bind. bind requires all
 * five children and either returns a binding with every field set or throws.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.payment.R;

public final class PayDialogConsumeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout llTotalPrice;

  /**
   * A nested RelativeLayout found under the root; it is separate from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvDiscountList;

  @NonNull
  public final TextView tvTotalPrice;

  private PayDialogConsumeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout llTotalPrice,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvDiscountList,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llTotalPrice = llTotalPrice;
    this.rlContent = rlContent;
    this.rvDiscountList = rvDiscountList;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, so the caller must place the root itself.
   */
  @NonNull
  public static PayDialogConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDialogConsumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here. When attachToParent is true the root is added to parent below,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.pay_dialog_consume_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is btn_close, ll_total_price, rl_content, rv_discount_list, tv_total_price. For example,
   * a missing rl_content leaves id at R.id.rl_content after two successful lookups.
   */
  @NonNull
  public static PayDialogConsumeDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_total_price;
      LinearLayout llTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPrice == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_discount_list;
      // Only found and stored; this class sets no adapter or layout manager on it.
      RecyclerView rvDiscountList = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscountList == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new PayDialogConsumeDetailBinding((RelativeLayout) rootView, btnClose, llTotalPrice,
          rlContent, rvDiscountList, tvTotalPrice);
    }
    // Turns the last id tried into its resource name for the exception message, so the failure
    // points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
