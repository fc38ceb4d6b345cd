/*
 * Wraps the common_item_filter_child layout, whose only bound child is a MediumBoldTextView under
 * a LinearLayout root. inflate creates the tree, and bind finds tv_filter_name. bind returns the
 * holder, or throws when that view is absent.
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

public final class CommonItemFilterChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView tvFilterName;

  private CommonItemFilterChildBinding(@NonNull LinearLayout rootView,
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
  public static CommonItemFilterChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemFilterChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, reaches bind. addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_item_filter_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemFilterChildBinding bind(@NonNull View rootView) {
    // A null result throws immediately with the resource name of tv_filter_name, and nothing is
    // constructed.
    int id = R.id.tv_filter_name;
    MediumBoldTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
    if (tvFilterName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
    return new CommonItemFilterChildBinding((LinearLayout) rootView, tvFilterName);
  }
}
