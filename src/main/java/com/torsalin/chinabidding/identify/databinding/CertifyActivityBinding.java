/*
 * Holds the three required views of the certify_activity layout, a FrameLayout, a GXTitleBar and a
 * StepView, under a LinearLayout root. inflate produces the tree and delegates to bind, which
 * looks each id up in turn and throws a NullPointerException naming the first one it does not
 * find.
 */
package com.torsalin.chinabidding.identify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.GXTitleBar;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.identify.R;

public final class CertifyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final GXTitleBar mTitleBar;

  @NonNull
  public final StepView stepView;

  /**
   * Stores views that bind has already checked. The constructor is private, so bind is the only
   * place an instance is built.
   */
  private CertifyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout1, @NonNull GXTitleBar mTitleBar,
      @NonNull StepView stepView) {
    this.rootView = rootView;
    this.frameLayout1 = frameLayout1;
    this.mTitleBar = mTitleBar;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, so the root comes back unattached, and a given parent only shapes its
   * layout parameters until the explicit addView.
   */
  @NonNull
  public static CertifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.certify_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertifyActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If frameLayout1 and mTitleBar resolve but step_view does not, id ends as R.id.step_view and
    // the exception names it.
    missingId: {
      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      GXTitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      return new CertifyActivityBinding((LinearLayout) rootView, frameLayout1, mTitleBar, stepView);
    }
    // The labelled block lets every failed check share this single throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
