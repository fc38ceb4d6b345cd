/*
 * Binds the layout invoice_dialog_consume_detail, rooted in a RelativeLayout, to five child views,
 * including a plain androidx RecyclerView. The inflate overloads feed bind, which looks each child
 * up by ID. It stops at the first absent one with a NullPointerException naming it; otherwise it
 * passes all five, together with the cast root, to the private constructor.
 */
package com.torsalin.chinabidding.invoice.databinding;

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

import com.torsalin.chinabidding.invoice.R;

public final class InvoiceDialogConsumeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout llTotalPrice;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Unlike the LoadingRecyclerView fields in the other bindings here, this is a plain
   * RecyclerView, so the view under rv_discount_list must be a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView rvDiscountList;

  @NonNull
  public final TextView tvTotalPrice;

  private InvoiceDialogConsumeDetailBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static InvoiceDialogConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root gets no parent-generated LayoutParams and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDialogConsumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; passing true would hand
    // the parent to bind instead.
    View root = inflater.inflate(R.layout.invoice_dialog_consume_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDialogConsumeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // btn_close, ll_total_price, rl_content, rv_discount_list and tv_total_price are tried in that
    // order. If only rl_content is absent, the break leaves id equal to R.id.rl_content.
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
      RecyclerView rvDiscountList = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscountList == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new InvoiceDialogConsumeDetailBinding((RelativeLayout) rootView, btnClose,
          llTotalPrice, rlContent, rvDiscountList, tvTotalPrice);
    }
    // getResourceName turns the numeric id back into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
