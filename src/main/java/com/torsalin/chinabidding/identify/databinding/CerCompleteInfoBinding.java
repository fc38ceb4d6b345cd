/*
 * Binds the cer_complete_info layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up six child views by id and returns an instance holding them together with
 * the root LinearLayout. bind throws a NullPointerException naming the first id it cannot find, so
 * every field is non-null once an instance exists.
 */
package com.torsalin.chinabidding.identify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.identify.R;

public final class CerCompleteInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button keepUserInfo;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final EditText userId;

  @NonNull
  public final EditText userName;

  /**
   * The constructor is private so that instances come only from bind, which has already found
   * every view.
   */
  private CerCompleteInfoBinding(@NonNull LinearLayout rootView, @NonNull Button keepUserInfo,
      @NonNull LinearLayout llArea, @NonNull StepView stepView, @NonNull TextView tvArea,
      @NonNull EditText userId, @NonNull EditText userName) {
    this.rootView = rootView;
    this.keepUserInfo = keepUserInfo;
    this.llArea = llArea;
    this.stepView = stepView;
    this.tvArea = tvArea;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CerCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false and the root is added by hand afterwards, so parent
   * must be non-null when attachToParent is true. A parent that is given but not attached still
   * supplies the root's layout parameters.
   */
  @NonNull
  public static CerCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cer_complete_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CerCompleteInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so after a break id still holds the id that failed.
    // For example, if ll_area is absent, keepUserInfo has already been found, id equals
    // R.id.ll_area, and the message names that resource.
    missingId: {
      id = R.id.keepUserInfo;
      Button keepUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (keepUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.userId;
      EditText userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new CerCompleteInfoBinding((LinearLayout) rootView, keepUserInfo, llArea, stepView,
          tvArea, userId, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
