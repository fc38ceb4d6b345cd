/*
 * Binds seal_activity_person_seal_list, a RelativeLayout holding an add ImageView, a
 * GXSmartRefreshLayout and a LoadingRecyclerView. The inflate methods create the view tree and
 * defer to bind. bind resolves the three children and fails with a NullPointerException naming the
 * first absent one.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.GXSmartRefreshLayout;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.seal.R;

public final class SealActivityPersonSealListBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, so getRoot is declared with that return type and bind casts to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final GXSmartRefreshLayout refresh;

  @NonNull
  public final LoadingRecyclerView rvList;

  private SealActivityPersonSealListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAdd, @NonNull GXSmartRefreshLayout refresh,
      @NonNull LoadingRecyclerView rvList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealActivityPersonSealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView. With false, the parent only shapes
   * the root's layout params.
   */
  @NonNull
  public static SealActivityPersonSealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seal_activity_person_seal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealActivityPersonSealListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run btn_add, refresh, rv_list; a null result breaks out with id pointing at that
    // view.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.refresh;
      GXSmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      LoadingRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new SealActivityPersonSealListBinding((RelativeLayout) rootView, btnAdd, refresh,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
