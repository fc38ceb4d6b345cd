/*
 * Binds the common_error_layout_view layout, a RelativeLayout root holding an error image, a
 * RotateLoading view and a tip text, and exposes the root a second time as pageerrLayout. Both
 * inflate overloads lead into bind, which checks three child ids and builds the binding only when
 * all are found.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.dialog.RotateLoading;

public final class CommonErrorLayoutViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgError;

  /**
   * Holds the same object as rootView, set from the root in bind, so getRoot() and this field
   * refer to one view.
   */
  @NonNull
  public final RelativeLayout pageerrLayout;

  @NonNull
  public final RotateLoading rotateLoading;

  @NonNull
  public final TextView textTip;

  private CommonErrorLayoutViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgError, @NonNull RelativeLayout pageerrLayout,
      @NonNull RotateLoading rotateLoading, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.pageerrLayout = pageerrLayout;
    this.rotateLoading = rotateLoading;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonErrorLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so parent still provides layout params. When attachToParent
    // is true the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_error_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonErrorLayoutViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      // The page-error layout is the root itself, so it is cast rather than looked up and can
      // never be the missing view. This step leaves id unchanged.
      RelativeLayout pageerrLayout = (RelativeLayout) rootView;

      id = R.id.rotateLoading;
      RotateLoading rotateLoading = ViewBindings.findChildViewById(rootView, id);
      if (rotateLoading == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      return new CommonErrorLayoutViewBinding((RelativeLayout) rootView, imgError, pageerrLayout,
          rotateLoading, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
