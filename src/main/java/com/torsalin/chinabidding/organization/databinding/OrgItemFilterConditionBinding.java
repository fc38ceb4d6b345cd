/*
 * Binds the org_item_filter_condition layout, whose RelativeLayout root holds a single required
 * TextView with id text. inflate creates the layout and passes its root to bind. bind looks the
 * TextView up and either stores it with the root or throws, naming the missing id.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;

public final class OrgItemFilterConditionBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView text;

  private OrgItemFilterConditionBinding(RelativeLayout rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgItemFilterConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgItemFilterConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the layout root is returned so bind can
    // cast it. Attaching is done separately when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.org_item_filter_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgItemFilterConditionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a RelativeLayout, even
      // when the text child exists.
      return new OrgItemFilterConditionBinding((RelativeLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
