/*
 * Holds typed references to the views of the org_activity_search layout, whose root is a
 * RelativeLayout. The inflate overloads create the layout and pass its root to bind, which looks
 * up each child by id in a fixed order and throws with the name of the first missing one. The
 * included failure section is wrapped in its own binding, so its children are reached through
 * failLayout rather than directly.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ClearEditText editOrg;

  /**
   * A nested binding, not a View; its root is the view found under R.id.failLayout.
   */
  @NonNull
  public final OrgLayoutSearchFailBinding failLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView search;

  private OrgActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout editLayout, @NonNull ClearEditText editOrg,
      @NonNull OrgLayoutSearchFailBinding failLayout, @NonNull RecyclerView recycler,
      @NonNull TextView search) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.editOrg = editOrg;
    this.failLayout = failLayout;
    this.recycler = recycler;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the layout root; parent only supplies layout
    // params, and attaching, which needs a non-null parent, is done below.
    View root = inflater.inflate(R.layout.org_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivitySearchBinding bind(@NonNull View rootView) {
    // id always holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editOrg;
      ClearEditText editOrg = ViewBindings.findChildViewById(rootView, id);
      if (editOrg == null) {
        break missingId;
      }

      id = R.id.failLayout;
      // Looked up as a plain View because it is only handed to the nested bind, which resolves the
      // included layout's own children.
      View failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }
      // Runs before recycler and search are looked up, so any exception from the nested bind
      // propagates before those two are checked.
      OrgLayoutSearchFailBinding binding_failLayout = OrgLayoutSearchFailBinding.bind(failLayout);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a RelativeLayout for the cast to pass.
      return new OrgActivitySearchBinding((RelativeLayout) rootView, editLayout, editOrg,
          binding_failLayout, recycler, search);
    }
    // id names the first lookup that returned null, for example R.id.recycler when editLayout,
    // editOrg and failLayout were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
