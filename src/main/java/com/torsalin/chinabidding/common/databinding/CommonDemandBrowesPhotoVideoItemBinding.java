/*
 * Binds an item layout whose root is itself a GXPhotoView. No child lookup takes place: bind
 * checks the view for null and casts it. That one view is then stored both as the root and as
 * browesPhotoVideoIv.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.browes.GXPhotoView;

public final class CommonDemandBrowesPhotoVideoItemBinding implements ViewBinding {
  @NonNull
  private final GXPhotoView rootView;

  /**
   * The same object that getRoot() returns.
   */
  @NonNull
  public final GXPhotoView browesPhotoVideoIv;

  private CommonDemandBrowesPhotoVideoItemBinding(@NonNull GXPhotoView rootView,
      @NonNull GXPhotoView browesPhotoVideoIv) {
    this.rootView = rootView;
    this.browesPhotoVideoIv = browesPhotoVideoIv;
  }

  @Override
  @NonNull
  public GXPhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDemandBrowesPhotoVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDemandBrowesPhotoVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the photo view itself because attachToRoot is false. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.common_demand_browes_photo_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDemandBrowesPhotoVideoItemBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this explicit test is the only guard; passing null throws a
    // NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of a class other than GXPhotoView fails this cast with ClassCastException.
    GXPhotoView browesPhotoVideoIv = (GXPhotoView) rootView;

    return new CommonDemandBrowesPhotoVideoItemBinding((GXPhotoView) rootView, browesPhotoVideoIv);
  }
}
