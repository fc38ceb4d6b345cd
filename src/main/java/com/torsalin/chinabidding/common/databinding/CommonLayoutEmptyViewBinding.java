/*
 * Binds the empty-state layout, a LinearLayout holding a preview ImageView and a content TextView.
 * bind finds the image first, then the text, and leaves its labeled block at the first lookup that
 * returns null. It then throws a NullPointerException with that id's resource name; when both
 * exist it casts the root and builds the binding. The inflate overloads only inflate and delegate
 * to bind.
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

public final class CommonLayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyPreview;

  @NonNull
  public final TextView tvEmptyContent;

  private CommonLayoutEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyPreview, @NonNull TextView tvEmptyContent) {
    this.rootView = rootView;
    this.ivEmptyPreview = ivEmptyPreview;
    this.tvEmptyContent = tvEmptyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching here happens through parent.addView, so with attachToParent true the parent must not
   * be null.
   */
  @NonNull
  public static CommonLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty_preview;
      ImageView ivEmptyPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyPreview == null) {
        break missingId;
      }

      // Reached only when the image was found; if both children are missing, only iv_empty_preview
      // is reported.
      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed.
      return new CommonLayoutEmptyViewBinding((LinearLayout) rootView, ivEmptyPreview,
          tvEmptyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
