/*
 * Binds the common_dialog_share_wx_text layout, whose root is a RelativeLayout, exposing a close
 * image, a LinearLayout used as the share control and a site text view. Each inflate call ends in
 * bind. bind resolves the three children and returns an instance only when all are found;
 * otherwise it throws.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonDialogShareWxTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Declared as a LinearLayout, so the btn_share view in the layout must be a LinearLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final TextView tvPlatformSite;

  private CommonDialogShareWxTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnShare,
      @NonNull TextView tvPlatformSite) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.tvPlatformSite = tvPlatformSite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogShareWxTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogShareWxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through. The root is added to parent by hand below, so a value
    // of true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_share_wx_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogShareWxTextBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tv_platform_site;
      TextView tvPlatformSite = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformSite == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. A root that is not a RelativeLayout
      // throws ClassCastException on the cast.
      return new CommonDialogShareWxTextBinding((RelativeLayout) rootView, btnClose, btnShare,
          tvPlatformSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
