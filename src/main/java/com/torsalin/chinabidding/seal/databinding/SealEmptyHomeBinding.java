/*
 * Binds seal_empty_home, a LinearLayout containing a TextView button, a preview ImageView and a
 * content TextView. inflate builds the views, and bind checks that all three children exist before
 * creating the holder. If any is missing, bind throws a NullPointerException carrying that view's
 * resource name.
 */
package com.torsalin.chinabidding.seal.databinding;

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

import com.torsalin.chinabidding.seal.R;

public final class SealEmptyHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAllCert;

  @NonNull
  public final ImageView ivEmptyPreview;

  @NonNull
  public final TextView tvEmptyContent;

  private SealEmptyHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAllCert,
      @NonNull ImageView ivEmptyPreview, @NonNull TextView tvEmptyContent) {
    this.rootView = rootView;
    this.btnAllCert = btnAllCert;
    this.ivEmptyPreview = ivEmptyPreview;
    this.tvEmptyContent = tvEmptyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so nothing is attached and the root's layout attributes yield no
   * LayoutParams.
   */
  @NonNull
  public static SealEmptyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealEmptyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater; parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.seal_empty_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealEmptyHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run btn_all_cert, iv_empty_preview, tv_empty_content. A null from any lookup ends
    // the block early and skips construction.
    missingId: {
      id = R.id.btn_all_cert;
      TextView btnAllCert = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCert == null) {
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

      return new SealEmptyHomeBinding((LinearLayout) rootView, btnAllCert, ivEmptyPreview,
          tvEmptyContent);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
