/*
 * Binds the layout invoice_dialog_confirm, whose root is a RelativeLayout, to nine child views: an
 * ImageView, four LinearLayouts, a nested RelativeLayout and three TextViews. Inflation goes
 * through bind, which checks every child in a fixed order and only then calls the private
 * constructor. As a result, every field of an instance refers to a real view in the same tree as
 * getRoot().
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.invoice.R;

public final class InvoiceDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as LinearLayout, so the view under btn_confirm in this layout must be a LinearLayout.
   * The same ID is a TextView in InvoiceAddressDetailBinding; this works because each bind
   * searches only its own root.
   */
  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final LinearLayout llOrderCount;

  @NonNull
  public final LinearLayout llOtherAmount;

  @NonNull
  public final LinearLayout llTotalPrice;

  /**
   * A RelativeLayout nested inside the RelativeLayout root; it is a child found by ID, not the
   * root itself.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOtherAmount;

  @NonNull
  public final TextView tvTotalPrice;

  private InvoiceDialogConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnConfirm,
      @NonNull LinearLayout llOrderCount, @NonNull LinearLayout llOtherAmount,
      @NonNull LinearLayout llTotalPrice, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvOrderCount, @NonNull TextView tvOtherAmount,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.llOrderCount = llOrderCount;
    this.llOtherAmount = llOtherAmount;
    this.llTotalPrice = llTotalPrice;
    this.rlContent = rlContent;
    this.tvOrderCount = tvOrderCount;
    this.tvOtherAmount = tvOtherAmount;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the layout root, not parent, reaches bind.
    // Attachment, when requested, happens by hand on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDialogConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The nine lookups run in field order, and a break leaves id at the first missing one. With
    // tv_order_count and tv_total_price both absent, the error names tv_order_count.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      LinearLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_order_count;
      LinearLayout llOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (llOrderCount == null) {
        break missingId;
      }

      id = R.id.ll_other_amount;
      LinearLayout llOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (llOtherAmount == null) {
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

      id = R.id.tv_order_count;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_other_amount;
      TextView tvOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new InvoiceDialogConfirmBinding((RelativeLayout) rootView, btnClose, btnConfirm,
          llOrderCount, llOtherAmount, llTotalPrice, rlContent, tvOrderCount, tvOtherAmount,
          tvTotalPrice);
    }
    // The message joins the fixed prefix with the full resource name of whichever id ended the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
