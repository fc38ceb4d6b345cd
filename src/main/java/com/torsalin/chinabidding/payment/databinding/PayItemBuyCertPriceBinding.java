/*
 * Gives typed, non-null handles on seven views of the pay_item_buy_cert_price layout, whose root
 * is a RelativeLayout. inflate creates the tree and passes the root to bind. bind resolves each
 * child id in turn and builds the binding only when every one is present; otherwise it throws a
 * NullPointerException with the missing id's resource name. Instances come only from bind, since
 * the constructor is private, and every view field is final.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.payment.R;

public final class PayItemBuyCertPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlDiscountTag;

  @NonNull
  public final RelativeLayout rlItemContent;

  @NonNull
  public final TextView tvCertPrice;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvPriceCount;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvPriceUnit;

  private PayItemBuyCertPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDiscountTag, @NonNull RelativeLayout rlItemContent,
      @NonNull TextView tvCertPrice, @NonNull TextView tvDiscountDesc,
      @NonNull TextView tvPriceCount, @NonNull TextView tvPriceOriginal,
      @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.rlDiscountTag = rlDiscountTag;
    this.rlItemContent = rlItemContent;
    this.tvCertPrice = tvCertPrice;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvPriceCount = tvPriceCount;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemBuyCertPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which suits code that places or attaches the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayItemBuyCertPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater size the root from the
    // parent's layout params, and still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.pay_item_buy_cert_price, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws a NullPointerException, so that
      // combination requires a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayItemBuyCertPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step first stores the id it is about to look up, so a break always carries the id
      // that failed. If the first six views resolve and only tv_price_unit is absent, id ends as
      // R.id.tv_price_unit after six successful lookups.
      id = R.id.rl_discount_tag;
      RelativeLayout rlDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountTag == null) {
        break missingId;
      }

      id = R.id.rl_item_content;
      RelativeLayout rlItemContent = ViewBindings.findChildViewById(rootView, id);
      if (rlItemContent == null) {
        break missingId;
      }

      id = R.id.tv_cert_price;
      TextView tvCertPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCertPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_count;
      TextView tvPriceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCount == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      TextView tvPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root type fails this cast with
      // ClassCastException even though all children were found.
      return new PayItemBuyCertPriceBinding((RelativeLayout) rootView, rlDiscountTag, rlItemContent,
          tvCertPrice, tvDiscountDesc, tvPriceCount, tvPriceOriginal, tvPriceUnit);
    }
    // Turns the failing numeric id into its package:type/entry name, so the exception text reads
    // as a layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
