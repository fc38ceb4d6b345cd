/*
 * Gives typed access to the empty-state layout: a LinearLayout root with an image, a content text
 * and a hint text. inflate builds common_org_empty and passes the tree to bind, which looks up the
 * three children and builds the only instances through the private constructor.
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

public final class CommonOrgEmptyBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot, which returns the LinearLayout type directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHint;

  @NonNull
  public final ImageView ivEmptyPreview;

  @NonNull
  public final TextView tvEmptyContent;

  private CommonOrgEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHint,
      @NonNull ImageView ivEmptyPreview, @NonNull TextView tvEmptyContent) {
    this.rootView = rootView;
    this.btnHint = btnHint;
    this.ivEmptyPreview = ivEmptyPreview;
    this.tvEmptyContent = tvEmptyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOrgEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOrgEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false keeps its layout params; attaching
    // happens afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_org_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOrgEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order btn_hint, iv_empty_preview, tv_empty_content, and id holds the one just
    // tried, so an absent iv_empty_preview is reported even though btn_hint was found.
    missingId: {
      id = R.id.btn_hint;
      TextView btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.iv_empty_preview;
      ImageView ivEmptyPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyPreview == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CommonOrgEmptyBinding((LinearLayout) rootView, btnHint, ivEmptyPreview,
          tvEmptyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
