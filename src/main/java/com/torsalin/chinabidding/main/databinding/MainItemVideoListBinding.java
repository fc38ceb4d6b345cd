/*
 * Gives typed access to the main_item_video_list layout, a single video row with one rounded
 * image, a container, a title and a description. It shares the ivPhotoFir and ll_fir ids with the
 * two-entry video item but has its own tv_desc and tv_title ids. Inflating always goes through
 * bind, which looks up the four children in order. bind returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.torsalin.chinabidding.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.RoundAngleImageView;
import com.torsalin.chinabidding.main.R;

public final class MainItemVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView ivPhotoFir;

  @NonNull
  public final LinearLayout llFir;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private MainItemVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView ivPhotoFir, @NonNull LinearLayout llFir,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPhotoFir = ivPhotoFir;
    this.llFir = llFir;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as this layout's root. Any
    // attaching happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemVideoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before every lookup, so a failed lookup breaks out with id still holding the
      // missing view's id.
      id = R.id.ivPhotoFir;
      RoundAngleImageView ivPhotoFir = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoFir == null) {
        break missingId;
      }

      id = R.id.ll_fir;
      LinearLayout llFir = ViewBindings.findChildViewById(rootView, id);
      if (llFir == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown before any binding exists.
      return new MainItemVideoListBinding((LinearLayout) rootView, ivPhotoFir, llFir, tvDesc,
          tvTitle);
    }
    // Only a break reaches here. The numeric id becomes its resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
