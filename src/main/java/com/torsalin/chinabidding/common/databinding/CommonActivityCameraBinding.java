/*
 * Holds typed references to the camera screen's views under a RelativeLayout root: close, crop and
 * take image buttons, a crop container, an options row, a tip text and a CustomCameraPreview
 * surface. The inflate overloads inflate the camera layout and pass its root to bind. bind
 * resolves the seven children one by one. It returns a filled instance only when all seven are
 * found, and otherwise throws naming the first ID it could not find.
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
import com.torsalin.chinabidding.common.widget.CustomCameraPreview;

public final class CommonActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraClose;

  @NonNull
  public final ImageView cameraCrop;

  @NonNull
  public final LinearLayout cameraCropContainer;

  @NonNull
  public final LinearLayout cameraOption;

  @NonNull
  public final CustomCameraPreview cameraSurface;

  @NonNull
  public final ImageView cameraTake;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CommonActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cameraClose, @NonNull ImageView cameraCrop,
      @NonNull LinearLayout cameraCropContainer, @NonNull LinearLayout cameraOption,
      @NonNull CustomCameraPreview cameraSurface, @NonNull ImageView cameraTake,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cameraClose = cameraClose;
    this.cameraCrop = cameraCrop;
    this.cameraCropContainer = cameraCropContainer;
    this.cameraOption = cameraOption;
    this.cameraSurface = cameraSurface;
    this.cameraTake = cameraTake;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places getRoot() into a hierarchy itself, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container even when it is not
    // attached. attachToRoot stays false so the returned view is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.common_activity_camera, parent, false);
    // A null parent combined with attachToParent set to true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and the block exits at the first null, leaving id at that
    // view's ID; views after it are not searched. Example: a layout lacking both camera_take and
    // tvTip reports camera_take.
    missingId: {
      id = R.id.camera_close;
      ImageView cameraClose = ViewBindings.findChildViewById(rootView, id);
      if (cameraClose == null) {
        break missingId;
      }

      id = R.id.camera_crop;
      ImageView cameraCrop = ViewBindings.findChildViewById(rootView, id);
      if (cameraCrop == null) {
        break missingId;
      }

      id = R.id.camera_crop_container;
      LinearLayout cameraCropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraCropContainer == null) {
        break missingId;
      }

      id = R.id.camera_option;
      LinearLayout cameraOption = ViewBindings.findChildViewById(rootView, id);
      if (cameraOption == null) {
        break missingId;
      }

      id = R.id.camera_surface;
      // The generic result is cast to CustomCameraPreview on assignment, so a view of another
      // class under this ID throws ClassCastException instead of reaching the null check.
      CustomCameraPreview cameraSurface = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurface == null) {
        break missingId;
      }

      id = R.id.camera_take;
      ImageView cameraTake = ViewBindings.findChildViewById(rootView, id);
      if (cameraTake == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a RelativeLayout for this
      // cast to hold.
      return new CommonActivityCameraBinding((RelativeLayout) rootView, cameraClose, cameraCrop,
          cameraCropContainer, cameraOption, cameraSurface, cameraTake, tvTip);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
