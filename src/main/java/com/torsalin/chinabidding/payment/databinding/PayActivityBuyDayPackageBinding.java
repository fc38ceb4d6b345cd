/*
 * Binds the six views of the pay_activity_buy_day_package layout to typed final fields in the same
 * way. inflate builds the tree and optionally attaches it before calling bind. bind looks the
 * views up in a fixed order and either builds the binding or throws a NullPointerException naming
 * the first id it could not find.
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

/**
 * Instances come only from bind, so each field refers to a view that was found in the layout.
 */
public final class PayActivityBuyDayPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final LinearLayout btnSelectInvoice;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInvoiceName;

  private PayActivityBuyDayPackageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCommit, @NonNull LinearLayout btnSelectInvoice,
      @NonNull RecyclerView rvPayMethod, @NonNull RecyclerView rvPayType,
      @NonNull TextView tvHint, @NonNull TextView tvInvoiceName) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnSelectInvoice = btnSelectInvoice;
    this.rvPayMethod = rvPayMethod;
    this.rvPayType = rvPayType;
    this.tvHint = tvHint;
    this.tvInvoiceName = tvInvoiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayActivityBuyDayPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayActivityBuyDayPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so root is the layout's own top view. A non-null parent
    // only supplies its layout parameters. Setting attachToParent to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.pay_activity_buy_day_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayActivityBuyDayPackageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each id is assigned before its lookup, so a break leaves the missing one in id. For example,
    // if rv_pay_method and tv_hint are both absent, rv_pay_method is reported.
    missingId: {
      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_select_invoice;
      LinearLayout btnSelectInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectInvoice == null) {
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

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_invoice_name;
      TextView tvInvoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, and is reached only after
      // all six lookups succeed.
      return new PayActivityBuyDayPackageBinding((LinearLayout) rootView, btnCommit,
          btnSelectInvoice, rvPayMethod, rvPayType, tvHint, tvInvoiceName);
    }
    // Converts the numeric id into its resource name, so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
