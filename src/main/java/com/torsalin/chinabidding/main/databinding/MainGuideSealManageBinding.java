/*
 * Wraps the main_guide_seal_manage layout and holds only its RelativeLayout root, because no child
 * views are bound. Both inflate overloads route the inflated root through bind.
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

public final class MainGuideSealManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MainGuideSealManageBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGuideSealManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGuideSealManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params for the root; the real attach happens below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_guide_seal_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainGuideSealManageBinding bind(@NonNull View rootView) {
    // The check runs despite the annotation, so a null root fails here with the message rootView
    // and not later in getRoot callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than RelativeLayout throws ClassCastException.
    return new MainGuideSealManageBinding((RelativeLayout) rootView);
  }
}
