/*
 * Binds the org_list_activity layout, whose RelativeLayout root contains the fl_fragment_container
 * FrameLayout. inflate builds the layout and passes its root to bind. bind finds the FrameLayout
 * and stores it with the root, or throws naming the id when it is absent.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;

public final class OrgListActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout flFragmentContainer;

  private OrgListActivityBinding(RelativeLayout rootView, FrameLayout flFragmentContainer) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the returned layout root can be cast in bind, so attaching is left to addView below,
    // which runs on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.org_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_fragment_container;
      // The lookup result is typed as FrameLayout, so a view with this id but of another class
      // throws ClassCastException instead of the missing-view error.
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      return new OrgListActivityBinding((RelativeLayout) rootView, flFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
