/*
 * Binds the seal_activity_home_list layout: two text buttons, a GXSmartRefreshLayout, a
 * LoadingRecyclerView and a StepView under a LinearLayout root. inflate creates the views and
 * hands them to bind, which finds all five children and builds the holder. A layout missing any of
 * them fails at once instead of yielding a partial binding.
 */
package com.torsalin.chinabidding.seal.databinding;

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
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.seal.R;

public final class SealActivityHomeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBackHome;

  @NonNull
  public final TextView btnScan;

  @NonNull
  public final GXSmartRefreshLayout refresh;

  @NonNull
  public final LoadingRecyclerView rvList;

  @NonNull
  public final StepView stepView;

  private SealActivityHomeListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBackHome,
      @NonNull TextView btnScan, @NonNull GXSmartRefreshLayout refresh,
      @NonNull LoadingRecyclerView rvList, @NonNull StepView stepView) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.btnScan = btnScan;
    this.refresh = refresh;
    this.rvList = rvList;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes produce no LayoutParams and the root stays
   * unattached.
   */
  @NonNull
  public static SealActivityHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealActivityHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens below, before bind runs. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.seal_activity_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealActivityHomeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before searching, so on break the message names exactly the view
    // that was absent. The search order is btnBackHome, btnScan, refresh, rv_list, step_view.
    missingId: {
      id = R.id.btnBackHome;
      TextView btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.btnScan;
      TextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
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

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      return new SealActivityHomeListBinding((LinearLayout) rootView, btnBackHome, btnScan,
          refresh, rvList, stepView);
    }
    // getResourceName turns the id into its package-qualified name, for example the step_view name
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
