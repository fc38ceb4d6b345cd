/*
 * Binds the parts of the common_item_filter layout under a LinearLayout root: the btnAllPlatform
 * LinearLayout, a nested RecyclerView and a MediumBoldTextView. bind looks them up in that order
 * and builds the holder only when all three are found. The RecyclerView is returned as inflated,
 * and nothing in this class sets its adapter, so the caller must do it.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAllPlatform;

  @NonNull
  public final RecyclerView rvFilterChild;

  @NonNull
  public final MediumBoldTextView tvTypeName;

  private CommonItemFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAllPlatform, @NonNull RecyclerView rvFilterChild,
      @NonNull MediumBoldTextView tvTypeName) {
    this.rootView = rootView;
    this.btnAllPlatform = btnAllPlatform;
    this.rvFilterChild = rvFilterChild;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so bind gets the layout root rather than parent. The
    // optional addView afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it names the first missing view.
      // If btn_all_platform is present and rv_filter_child is missing, the exception names
      // rv_filter_child.
      id = R.id.btn_all_platform;
      LinearLayout btnAllPlatform = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPlatform == null) {
        break missingId;
      }

      id = R.id.rv_filter_child;
      RecyclerView rvFilterChild = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterChild == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      MediumBoldTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new CommonItemFilterBinding((LinearLayout) rootView, btnAllPlatform, rvFilterChild,
          tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
