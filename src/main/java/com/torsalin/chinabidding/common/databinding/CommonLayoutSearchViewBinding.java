/*
 * Gives typed access to the search bar layout, a LinearLayout root holding a cancel label, a text
 * field and an inner LinearLayout group, so callers skip repeated lookups. Both inflate overloads
 * build the tree and pass it to bind; bind resolves every child once and is the only way to get an
 * instance, since the constructor is private.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonLayoutSearchViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is LinearLayout, so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView btnCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSearchGroup;

  private CommonLayoutSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView btnCancel, @NonNull EditText etSearch,
      @NonNull LinearLayout llSearchGroup) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.llSearchGroup = llSearchGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params; attaching is then done by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.common_layout_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutSearchViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it runs, so a break reports the first absent view in this order:
    // if et_search is missing, the message names et_search even though btn_cancel was found.
    missingId: {
      id = R.id.btn_cancel;
      MediumBoldTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_group;
      LinearLayout llSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSearchGroup == null) {
        break missingId;
      }

      return new CommonLayoutSearchViewBinding((LinearLayout) rootView, btnCancel, etSearch,
          llSearchGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
