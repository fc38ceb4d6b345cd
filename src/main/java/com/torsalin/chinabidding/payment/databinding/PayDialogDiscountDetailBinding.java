/*
 * Gives typed, non-null handles on seven views of the pay_dialog_discount_detail layout, whose
 * root must be a RelativeLayout. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up every required child by id and calls the private constructor only after
 * all of them are found, so no binding ever holds a missing view. If the layout lacks any of the
 * ids, bind throws a NullPointerException naming the first absent one instead of returning. All
 * fields are final, so a binding stays tied to the one tree it was built from.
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

public final class PayDialogDiscountDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View dialogMask;

  @NonNull
  public final LinearLayout llTotalPrice;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvDiscountList;

  @NonNull
  public final TextView tvTotalDiscount;

  @NonNull
  public final TextView tvTotalPrice;

  private PayDialogDiscountDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull View dialogMask, @NonNull LinearLayout llTotalPrice,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvDiscountList,
      @NonNull TextView tvTotalDiscount, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogMask = dialogMask;
    this.llTotalPrice = llTotalPrice;
    this.rlContent = rlContent;
    this.rvDiscountList = rvDiscountList;
    this.tvTotalDiscount = tvTotalDiscount;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDialogDiscountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view comes back detached; it is up to the caller to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayDialogDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated for the root. attachToRoot stays
    // false and the add happens below, because an attached inflate would return the parent rather
    // than the layout's own root.
    View root = inflater.inflate(R.layout.pay_dialog_discount_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this call throws a
      // NullPointerException before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDialogDiscountDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if btn_close is
      // found but dialog_mask is not, id is left as R.id.dialog_mask and the error below names
      // that entry.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialog_mask;
      View dialogMask = ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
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
      RecyclerView rvDiscountList = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscountList == null) {
        break missingId;
      }

      id = R.id.tv_total_discount;
      TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new PayDialogDiscountDetailBinding((RelativeLayout) rootView, btnClose, dialogMask,
          llTotalPrice, rlContent, rvDiscountList, tvTotalDiscount, tvTotalPrice);
    }
    // getResourceName returns the full package:type/entry form, so the message points at the exact
    // view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
