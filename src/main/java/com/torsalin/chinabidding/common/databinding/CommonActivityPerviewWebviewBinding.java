/*
 * Binds the web preview screen: a FrameLayout root holding a WebView, an ErrorLayout, a
 * GXTitleBar, a ProgressBar and a second FrameLayout named videoContainer. Either inflate overload
 * leads to bind. bind checks the five children in declaration order and throws for the first one
 * that is absent, so a returned instance has every field non-null.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.ErrorLayout;
import com.torsalin.chinabidding.common.widget.GXTitleBar;

public final class CommonActivityPerviewWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView cerPubWeb;

  @NonNull
  public final ErrorLayout errorLayout;

  @NonNull
  public final GXTitleBar mTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A FrameLayout of its own, separate from rootView, even though both have the same type.
   */
  @NonNull
  public final FrameLayout videoContainer;

  private CommonActivityPerviewWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView cerPubWeb, @NonNull ErrorLayout errorLayout, @NonNull GXTitleBar mTitleBar,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.cerPubWeb = cerPubWeb;
    this.errorLayout = errorLayout;
    this.mTitleBar = mTitleBar;
    this.progressBar = progressBar;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityPerviewWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityPerviewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.common_activity_perview_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityPerviewWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides which ID the error reports. If both error_layout and progress_bar
    // are missing, the message names error_layout, because the block exits before progress_bar is
    // tried.
    missingId: {
      id = R.id.cer_pub_web;
      WebView cerPubWeb = ViewBindings.findChildViewById(rootView, id);
      if (cerPubWeb == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // The lookup result is assigned to GXTitleBar, so a view of a different class under
      // mTitleBar throws ClassCastException here.
      id = R.id.mTitleBar;
      GXTitleBar mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; rootView is cast to FrameLayout, the layout's
      // outer container.
      return new CommonActivityPerviewWebviewBinding((FrameLayout) rootView, cerPubWeb, errorLayout,
          mTitleBar, progressBar, videoContainer);
    }
    // id still holds the failed lookup's ID, so the resource name in the message points at the
    // exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
