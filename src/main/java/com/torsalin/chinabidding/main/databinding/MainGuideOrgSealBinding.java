/*
 * Wraps the main_guide_org_seal layout with no child views bound, exposing just its RelativeLayout
 * root. Both inflate overloads end in bind, which checks and casts that root.
 */
package com.torsalin.chinabidding.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torsalin.chinabidding.main.R;

public final class MainGuideOrgSealBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MainGuideOrgSealBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGuideOrgSealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGuideOrgSealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for layout params; attaching is done by the
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_guide_org_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGuideOrgSealBinding bind(@NonNull View rootView) {
    // Runs despite the annotation, so a null root fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException.
    return new MainGuideOrgSealBinding((RelativeLayout) rootView);
  }
}
