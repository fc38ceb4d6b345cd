/*
 * Inflates the org_view_custom_input layout and wraps its RelativeLayout root together with the
 * MNPasswordEditText found under the id et. Both inflate overloads inflate detached, attach only
 * when asked, then hand the view to bind, which looks up the child and either builds the binding
 * or throws.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;
import com.torsalin.chinabidding.organization.util.MNPasswordEditText;

public final class OrgViewCustomInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MNPasswordEditText et;

  private OrgViewCustomInputBinding(@NonNull RelativeLayout rootView,
      @NonNull MNPasswordEditText et) {
    this.rootView = rootView;
    this.et = et;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgViewCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgViewCustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, so bind can
    // cast it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.org_view_custom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgViewCustomInputBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and ends in the exception below.
    int id;
    missingId: {
      id = R.id.et;
      MNPasswordEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new OrgViewCustomInputBinding((RelativeLayout) rootView, et);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
