/*
 * Gives typed, non-null handles on five views of the pay_item_day_package layout, whose root is a
 * LinearLayout. inflate builds the tree and calls bind. bind fetches each required child by id,
 * returns a binding only when all five exist, and otherwise throws a NullPointerException naming
 * the first id it could not find. Two of the fields are MediumBoldTextView, so the layout has to
 * declare that widget class for those ids.
 */
package com.torsalin.chinabidding.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.payment.R;

public final class PayItemDayPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final MediumBoldTextView tvCertPrice;

  @NonNull
  public final MediumBoldTextView tvPriceCount;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvPriceUnit;

  private PayItemDayPackageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull MediumBoldTextView tvCertPrice, @NonNull MediumBoldTextView tvPriceCount,
      @NonNull TextView tvPriceOriginal, @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvCertPrice = tvCertPrice;
    this.tvPriceCount = tvPriceCount;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemDayPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayItemDayPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below so the value
    // returned is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.pay_item_day_package, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayItemDayPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // item_view is looked up below rootView like every other child, so it is a separate
      // LinearLayout from the root returned by getRoot.
      id = R.id.item_view;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.tv_cert_price;
      // The lookup is generic, so the assignment casts to MediumBoldTextView; a view of another
      // class under tv_cert_price throws ClassCastException here instead of taking the
      // missing-view path.
      MediumBoldTextView tvCertPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCertPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_count;
      MediumBoldTextView tvPriceCount = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires a LinearLayout root; it runs only after all five lookups succeed.
      return new PayItemDayPackageBinding((LinearLayout) rootView, itemView, tvCertPrice,
          tvPriceCount, tvPriceOriginal, tvPriceUnit);
    }
    // The id's full resource name makes the exception identify which of the five views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
