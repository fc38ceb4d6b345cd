/*
 * Binds the layout invoice_address_list, a LinearLayout root holding a TextView, a
 * GXSmartRefreshLayout and a LoadingRecyclerView, to three public fields. The inflate overloads
 * produce the view, and bind resolves the three children in field order before constructing the
 * instance.
 */
package com.torsalin.chinabidding.invoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.GXSmartRefreshLayout;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.invoice.R;

public final class InvoiceAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final GXSmartRefreshLayout ptrRefresh;

  @NonNull
  public final LoadingRecyclerView rvList;

  /**
   * Reached only from bind once all three lookups return non-null views, which is what backs the
   * NonNull field annotations.
   */
  private InvoiceAddressListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull GXSmartRefreshLayout ptrRefresh, @NonNull LoadingRecyclerView rvList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ptrRefresh = ptrRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceAddressListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Example: a layout that has btn_add and ptr_refresh but no rv_list passes the first two
    // checks. It then breaks with id set to R.id.rv_list, and the exception names that ID.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ptr_refresh;
      GXSmartRefreshLayout ptrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ptrRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      LoadingRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all the lookups but fails on this cast with
      // ClassCastException.
      return new InvoiceAddressListBinding((LinearLayout) rootView, btnAdd, ptrRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
