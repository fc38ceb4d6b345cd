/*
 * Holds the single tv_filter_name MediumBoldTextView of the common_item_filter_record layout,
 * whose root is a LinearLayout. inflate builds the tree, and bind fetches that one view. bind
 * throws a NullPointerException with the view's resource name when the lookup returns null.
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
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonItemFilterRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView tvFilterName;

  private CommonItemFilterRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView tvFilterName) {
    this.rootView = rootView;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemFilterRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemFilterRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own top view. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.common_item_filter_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemFilterRecordBinding bind(@NonNull View rootView) {
    int id = R.id.tv_filter_name;
    MediumBoldTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
    if (tvFilterName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new CommonItemFilterRecordBinding((LinearLayout) rootView, tvFilterName);
  }
}
