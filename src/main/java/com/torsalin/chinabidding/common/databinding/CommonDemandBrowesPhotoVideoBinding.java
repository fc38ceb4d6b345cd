/*
 * Binds a photo and video browsing layout: a LinearLayout root whose one required child is a
 * ViewPager. The inflate overloads inflate the layout and call bind, which looks up the pager by
 * ID and either wraps it with the root or throws NullPointerException naming the missing ID.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torsalin.chinabidding.common.R;

public final class CommonDemandBrowesPhotoVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The pager is found by its ID below the root, and the ID's own spelling is kept as the field
   * name.
   */
  @NonNull
  public final ViewPager browesPhotoVp;

  private CommonDemandBrowesPhotoVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager browesPhotoVp) {
    this.rootView = rootView;
    this.browesPhotoVp = browesPhotoVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDemandBrowesPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDemandBrowesPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; attaching happens after, and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_demand_browes_photo_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDemandBrowesPhotoVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a break can only leave id at R.id.browesPhotoVp.
    missingId: {
      id = R.id.browesPhotoVp;
      ViewPager browesPhotoVp = ViewBindings.findChildViewById(rootView, id);
      if (browesPhotoVp == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for the cast to succeed.
      return new CommonDemandBrowesPhotoVideoBinding((LinearLayout) rootView, browesPhotoVp);
    }
    // The resource name of the failed ID becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
