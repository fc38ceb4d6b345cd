/*
 * Wraps the org_footer_org_license layout, whose root is a RelativeLayout and which has no child
 * views bound by id. bind only checks the root for null and casts it, so it never looks anything
 * up and cannot fail on a missing child.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torsalin.chinabidding.organization.R;

public final class OrgFooterOrgLicenseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private OrgFooterOrgLicenseBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgFooterOrgLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgFooterOrgLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.org_footer_org_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgFooterOrgLicenseBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the id lookups the other bindings use, so a null
    // root fails here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OrgFooterOrgLicenseBinding((RelativeLayout) rootView);
  }
}
