/*
 * Binds seal_activity_manage, whose LinearLayout root contains an included layout bound through
 * SealItemManageOrgBinding, another LinearLayout, a LoadingRecyclerView and a
 * GXSmartRefreshLayout. bind chains to the nested binding for the included part. The outer holder
 * therefore exposes the included views through layoutUser rather than as direct fields.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.GXSmartRefreshLayout;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.seal.R;

public final class SealActivityManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holder for the views of the included layout found at layout_user; it is not a view itself.
   */
  @NonNull
  public final SealItemManageOrgBinding layoutUser;

  @NonNull
  public final LinearLayout llOrgAccount;

  @NonNull
  public final LoadingRecyclerView rvList;

  @NonNull
  public final GXSmartRefreshLayout slRefresh;

  private SealActivityManageBinding(@NonNull LinearLayout rootView,
      @NonNull SealItemManageOrgBinding layoutUser, @NonNull LinearLayout llOrgAccount,
      @NonNull LoadingRecyclerView rvList, @NonNull GXSmartRefreshLayout slRefresh) {
    this.rootView = rootView;
    this.layoutUser = layoutUser;
    this.llOrgAccount = llOrgAccount;
    this.rvList = rvList;
    this.slRefresh = slRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when asked; parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.seal_activity_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealActivityManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The included layout is found as a plain View and only then handed to the nested bind. That
      // bind checks its own children and can throw its own missing-view error before the later ids
      // here are checked.
      id = R.id.layout_user;
      View layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }
      SealItemManageOrgBinding binding_layoutUser = SealItemManageOrgBinding.bind(layoutUser);

      id = R.id.ll_org_account;
      LinearLayout llOrgAccount = ViewBindings.findChildViewById(rootView, id);
      if (llOrgAccount == null) {
        break missingId;
      }

      id = R.id.rv_list;
      LoadingRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      GXSmartRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
      if (slRefresh == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new SealActivityManageBinding((LinearLayout) rootView, binding_layoutUser,
          llOrgAccount, rvList, slRefresh);
    }
    // id still holds the first missing outer view's id, so the message names it, for example
    // sl_refresh when the other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
