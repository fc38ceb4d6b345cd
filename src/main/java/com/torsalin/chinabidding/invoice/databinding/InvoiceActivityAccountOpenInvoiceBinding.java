/*
 * Inflates or binds the layout invoice_activity_account_open_invoice, whose root must be a
 * LinearLayout, and exposes six of its child views as final public fields. Both inflate overloads
 * end in bind. bind resolves every child by ID before the private constructor runs, so a
 * constructed instance never holds a null view. getRoot returns the same view that bind received,
 * so the fields and the root always belong to one view tree.
 */
package com.torsalin.chinabidding.invoice.databinding;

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

import com.torsalin.chinabidding.common.widget.GXSmartRefreshLayout;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.invoice.R;

public final class InvoiceActivityAccountOpenInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView openInvoice;

  @NonNull
  public final GXSmartRefreshLayout ptrRefreshBase;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final LoadingRecyclerView rvBaseList;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Private so that bind is the only way to create an instance; it only stores references and does
   * no lookup or validation of its own.
   */
  private InvoiceActivityAccountOpenInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView openInvoice, @NonNull GXSmartRefreshLayout ptrRefreshBase,
      @NonNull RelativeLayout rlBottom, @NonNull LoadingRecyclerView rvBaseList,
      @NonNull TextView selectAll, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.openInvoice = openInvoice;
    this.ptrRefreshBase = ptrRefreshBase;
    this.rlBottom = rlBottom;
    this.rvBaseList = rvBaseList;
    this.selectAll = selectAll;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no parent-generated
   * LayoutParams and the result is not attached anywhere.
   */
  @NonNull
  public static InvoiceActivityAccountOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceActivityAccountOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching. With true, LayoutInflater returns the
    // parent instead of the inflated root, and bind would then search and cast the wrong view.
    // Attachment is done by hand below, and parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.invoice_activity_account_open_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceActivityAccountOpenInvoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A missing view breaks out of this labeled block with id still holding the failed lookup. For
    // example, if selectAll and tvTotalMoney are both absent, the checks stop at selectAll and
    // only that one is reported.
    missingId: {
      id = R.id.open_invoice;
      MediumBoldTextView openInvoice = ViewBindings.findChildViewById(rootView, id);
      if (openInvoice == null) {
        break missingId;
      }

      id = R.id.ptr_refresh_base;
      GXSmartRefreshLayout ptrRefreshBase = ViewBindings.findChildViewById(rootView, id);
      if (ptrRefreshBase == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_base_list;
      LoadingRecyclerView rvBaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseList == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.tvTotalMoney;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The cast runs only after all six children resolve; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new InvoiceActivityAccountOpenInvoiceBinding((LinearLayout) rootView, openInvoice,
          ptrRefreshBase, rlBottom, rvBaseList, selectAll, tvTotalMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
