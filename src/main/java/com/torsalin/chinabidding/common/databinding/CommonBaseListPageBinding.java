/*
 * Binds a list page layout: a LinearLayout root containing a GXSmartRefreshLayout and a
 * LoadingRecyclerView. Callers inflate it, optionally into a parent, or bind a view that already
 * exists. Every path ends in bind, which resolves both children or throws with the missing ID's
 * name.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.GXSmartRefreshLayout;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;

public final class CommonBaseListPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GXSmartRefreshLayout; bind throws ClassCastException if the layout declares another
   * class under ptr_refresh_base.
   */
  @NonNull
  public final GXSmartRefreshLayout ptrRefreshBase;

  @NonNull
  public final LoadingRecyclerView rvBaseList;

  private CommonBaseListPageBinding(@NonNull LinearLayout rootView,
      @NonNull GXSmartRefreshLayout ptrRefreshBase, @NonNull LoadingRecyclerView rvBaseList) {
    this.rootView = rootView;
    this.ptrRefreshBase = ptrRefreshBase;
    this.rvBaseList = rvBaseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBaseListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so attaching is left entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBaseListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_base_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBaseListPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so the exception below can name the view that was missing.
    missingId: {
      id = R.id.ptr_refresh_base;
      GXSmartRefreshLayout ptrRefreshBase = ViewBindings.findChildViewById(rootView, id);
      if (ptrRefreshBase == null) {
        break missingId;
      }

      // Tried only after ptr_refresh_base was found; if both are absent, the error names
      // ptr_refresh_base.
      id = R.id.rv_base_list;
      LoadingRecyclerView rvBaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CommonBaseListPageBinding((LinearLayout) rootView, ptrRefreshBase, rvBaseList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
