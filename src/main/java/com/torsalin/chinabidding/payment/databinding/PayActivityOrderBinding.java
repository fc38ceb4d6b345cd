/*
 * Binds the order-list layout with seven required children, including a GXSmartRefreshLayout and a
 * LoadingRecyclerView from the common widget package. inflate builds R.layout.pay_activity_order
 * and passes the root to bind. bind finds each child by id in field order and only then builds the
 * binding, so every public field is non-null once a binding exists. The root must be a
 * LinearLayout.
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

import com.torsalin.chinabidding.common.widget.GXSmartRefreshLayout;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.payment.R;

public final class PayActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDate;

  @NonNull
  public final LinearLayout llTopSticky;

  /**
   * Only looked up and stored here; any refresh setup is left to the caller.
   */
  @NonNull
  public final GXSmartRefreshLayout ptrRefreshBase;

  @NonNull
  public final LoadingRecyclerView rvBaseList;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final MediumBoldTextView tvMonth;

  private PayActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDate,
      @NonNull LinearLayout llTopSticky, @NonNull GXSmartRefreshLayout ptrRefreshBase,
      @NonNull LoadingRecyclerView rvBaseList, @NonNull TextView tvDetail, @NonNull TextView tvHint,
      @NonNull MediumBoldTextView tvMonth) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.llTopSticky = llTopSticky;
    this.ptrRefreshBase = ptrRefreshBase;
    this.rvBaseList = rvBaseList;
    this.tvDetail = tvDetail;
    this.tvHint = tvHint;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater create layout params for the root while attach stays false.
   * The manual addView keeps bind working on the root, and attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static PayActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_date, ll_top_sticky, ptr_refresh_base, rv_base_list, tv_detail, tv_hint,
   * tv_month. For example, with only rv_base_list absent, the first three lookups succeed and the
   * error names rv_base_list.
   */
  @NonNull
  public static PayActivityOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.btn_date;
      LinearLayout btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.ll_top_sticky;
      LinearLayout llTopSticky = ViewBindings.findChildViewById(rootView, id);
      if (llTopSticky == null) {
        break missingId;
      }

      id = R.id.ptr_refresh_base;
      // The lookup is generic, so if the view under this id is not a GXSmartRefreshLayout, the
      // assignment throws ClassCastException rather than breaking to the error below.
      GXSmartRefreshLayout ptrRefreshBase = ViewBindings.findChildViewById(rootView, id);
      if (ptrRefreshBase == null) {
        break missingId;
      }

      id = R.id.rv_base_list;
      LoadingRecyclerView rvBaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseList == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_month;
      MediumBoldTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new PayActivityOrderBinding((LinearLayout) rootView, btnDate, llTopSticky,
          ptrRefreshBase, rvBaseList, tvDetail, tvHint, tvMonth);
    }
    // Resolves the last id tried to its resource name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
