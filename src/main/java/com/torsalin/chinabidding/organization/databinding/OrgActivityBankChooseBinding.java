/*
 * Wraps the view tree of R.layout.org_activity_bank_choose. Either inflate overload builds the
 * tree and passes its root to bind, which looks up seven required descendants by id and stores
 * them in final fields beside the root. Callers reach the views through the public fields and the
 * LinearLayout root through getRoot. An instance is created only after every lookup has succeeded,
 * so none of its fields is null.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.GXSmartRefreshLayout;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityBankChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btn_clear. The result of findChildViewById is cast to ImageView when bind
   * assigns it, so a view of another class under that id throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final GXSmartRefreshLayout ptrRefreshBase;

  @NonNull
  public final LoadingRecyclerView rvBaseList;

  @NonNull
  public final TextView tvNotFindBank;

  private OrgActivityBankChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClear, @NonNull TextView btnNext, @NonNull EditText etSearch,
      @NonNull LinearLayout llBottom, @NonNull GXSmartRefreshLayout ptrRefreshBase,
      @NonNull LoadingRecyclerView rvBaseList, @NonNull TextView tvNotFindBank) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnNext = btnNext;
    this.etSearch = etSearch;
    this.llBottom = llBottom;
    this.ptrRefreshBase = ptrRefreshBase;
    this.rvBaseList = rvBaseList;
    this.tvNotFindBank = tvNotFindBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityBankChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the layout_* attributes on the XML root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityBankChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand afterwards. With
    // attach set to true, LayoutInflater would return the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.org_activity_bank_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityBankChooseBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first view that was
    // not found. For example, if btn_clear and btnNext exist but et_search does not, the third
    // check breaks with id = R.id.et_search, and llBottom and the views after it are never looked
    // up.
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ptr_refresh_base;
      GXSmartRefreshLayout ptrRefreshBase = ViewBindings.findChildViewById(rootView, id);
      if (ptrRefreshBase == null) {
        break missingId;
      }

      id = R.id.rv_base_list;
      LoadingRecyclerView rvBaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseList == null) {
        break missingId;
      }

      id = R.id.tvNotFindBank;
      TextView tvNotFindBank = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFindBank == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast requires the layout root to
      // be a LinearLayout; any other root type throws ClassCastException here.
      return new OrgActivityBankChooseBinding((LinearLayout) rootView, btnClear, btnNext, etSearch,
          llBottom, ptrRefreshBase, rvBaseList, tvNotFindBank);
    }
    // getResourceName returns the full package:type/entry form, so the message names the missing
    // id exactly as the resources declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
