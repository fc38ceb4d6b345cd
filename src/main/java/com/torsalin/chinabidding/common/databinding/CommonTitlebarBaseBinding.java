/*
 * Binds the base title bar layout to typed fields: a LinearLayout root holding a back ImageView
 * and a title TextView. The inflate overloads build the view tree and hand it to bind. bind checks
 * both child ids before constructing the binding, so both fields are non-null on any returned
 * instance.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonTitlebarBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvActionbarTitle;

  private CommonTitlebarBaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBack,
      @NonNull TextView tvActionbarTitle) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.tvActionbarTitle = tvActionbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitlebarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitlebarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching happens below. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.common_titlebar_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitlebarBaseBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // iv_title_back is checked first, so if both children are absent the message names it rather
    // than tv_actionbar_title.
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title;
      TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, even after both
      // lookups succeed.
      return new CommonTitlebarBaseBinding((LinearLayout) rootView, ivTitleBack, tvActionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
