/*
 * Binds the invoice_list layout: a LinearLayout root containing an add TextView, a
 * LoadingRecyclerView and a GXSmartRefreshLayout. bind locates these three by id in that order and
 * builds the holder only when all exist. Otherwise it throws a NullPointerException that names the
 * first missing one.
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

public final class InvoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final LoadingRecyclerView recyclerView;

  @NonNull
  public final GXSmartRefreshLayout slRefresh;

  /**
   * Only bind invokes this, after all three lookups returned views.
   */
  private InvoiceListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull LoadingRecyclerView recyclerView, @NonNull GXSmartRefreshLayout slRefresh) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.slRefresh = slRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated root is returned for bind to search. Attaching follows
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the lookup that failed, for example R.id.sl_refresh when btn_add and
    // recycler_view were found but the refresh layout was not.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      GXSmartRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slRefresh == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a LinearLayout.
      return new InvoiceListBinding((LinearLayout) rootView, btnAdd, recyclerView, slRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
