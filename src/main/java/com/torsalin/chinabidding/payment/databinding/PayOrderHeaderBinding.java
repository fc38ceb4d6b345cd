/*
 * Gives typed, non-null handles on four views of the pay_order_header layout, under a LinearLayout
 * root. inflate builds the tree and calls bind, which looks up each child by id and creates the
 * binding only when all four are present. A missing id ends bind with a NullPointerException
 * naming it, so callers never receive a partly filled binding.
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

public final class PayOrderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final MediumBoldTextView tvMonth;

  @NonNull
  public final MediumBoldTextView tvUnit;

  private PayOrderHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDate,
      @NonNull TextView tvDetail, @NonNull MediumBoldTextView tvMonth,
      @NonNull MediumBoldTextView tvUnit) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.tvDetail = tvDetail;
    this.tvMonth = tvMonth;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root even when a parent is given;
    // the parent is used only for layout params.
    View root = inflater.inflate(R.layout.pay_order_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, else addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOrderHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_date must resolve to a LinearLayout; the generic lookup casts on assignment, so
      // another class under that id throws ClassCastException.
      id = R.id.btn_date;
      LinearLayout btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_month;
      MediumBoldTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MediumBoldTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // All four lookups succeeded by this point; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new PayOrderHeaderBinding((LinearLayout) rootView, btnDate, tvDetail, tvMonth, tvUnit);
    }
    // id still holds the one lookup that failed, for example R.id.tv_month when btn_date and
    // tv_detail were found, and its full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
