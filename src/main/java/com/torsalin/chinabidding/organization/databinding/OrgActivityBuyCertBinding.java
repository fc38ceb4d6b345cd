/*
 * Binds R.layout.org_activity_buy_cert, whose LinearLayout root must contain two views: a
 * FrameLayout with id fffffffffff and a StepView with id step_view. The inflate overloads inflate
 * the layout and delegate to bind. bind either returns an instance holding both views or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityBuyCertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.fffffffffff. The field has the same name as the id, and the view must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout fffffffffff;

  @NonNull
  public final StepView stepView;

  private OrgActivityBuyCertBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fffffffffff, @NonNull StepView stepView) {
    this.rootView = rootView;
    this.fffffffffff = fffffffffff;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityBuyCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityBuyCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind always receives the layout root;
    // attachment, when requested, happens through addView afterwards.
    View root = inflater.inflate(R.layout.org_activity_buy_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityBuyCertBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // fffffffffff is checked before step_view, so when both are absent the message names
    // fffffffffff, and step_view is never searched.
    missingId: {
      id = R.id.fffffffffff;
      FrameLayout fffffffffff = ViewBindings.findChildViewById(rootView, id);
      if (fffffffffff == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a LinearLayout or the cast
      // throws.
      return new OrgActivityBuyCertBinding((LinearLayout) rootView, fffffffffff, stepView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
