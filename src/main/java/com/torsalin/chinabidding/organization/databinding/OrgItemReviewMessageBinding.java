/*
 * Binds the org_item_review_message layout, whose root is a TableRow holding two required
 * TextViews, tv_attribute and tv_value. bind looks them up in that order and returns them with the
 * root, or throws naming the first missing id. Both inflate overloads end in bind.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;

public final class OrgItemReviewMessageBinding implements ViewBinding {
  private final TableRow rootView;

  public final TextView tvAttribute;

  public final TextView tvValue;

  private OrgItemReviewMessageBinding(TableRow rootView, TextView tvAttribute, TextView tvValue) {
    this.rootView = rootView;
    this.tvAttribute = tvAttribute;
    this.tvValue = tvValue;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgItemReviewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgItemReviewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends the row layout params without being attached, so the returned view is the
    // row itself and can be cast in bind; a requested attach needs a non-null parent.
    View root = inflater.inflate(R.layout.org_item_review_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgItemReviewMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_attribute;
      TextView tvAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the root to be a TableRow; any other view type throws
      // ClassCastException.
      return new OrgItemReviewMessageBinding((TableRow) rootView, tvAttribute, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
