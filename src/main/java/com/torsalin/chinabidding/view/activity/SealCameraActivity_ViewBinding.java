/*
 * Binds SealCameraActivity's camera preview, its close, take and lamp image views, two relative
 * layouts, a title bar, a status view and a container found in source. The preview and the three
 * image views get debounced listeners that forward to onClick(View). Each of these four is also
 * kept in a field of this class for unbind. unbind, allowed once, clears nine activity fields and
 * then removes the four listeners.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.common.widget.CustomCameraPreview;

/**
 * Binds the camera screen. Clicks on the preview surface, close, take and lamp all go to
 * onClick(View).
 */
public class SealCameraActivity_ViewBinding implements Unbinder {
  private SealCameraActivity target;

  /**
   * Holds the same view as target.cameraSurface; unbind reads it after that field is nulled.
   */
  private View cameraSurfaceView;

  private View cameraCloseView;

  private View cameraTakeView;

  private View cameraLampView;

  public SealCameraActivity_ViewBinding(final SealCameraActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296581, "field 'cameraSurface' and method 'onViewClicked'");
    // The clickable preview must be a CustomCameraPreview; castView throws IllegalStateException
    // otherwise.
    target.cameraSurface = Utils.castView(view, 2131296581, "field 'cameraSurface'", CustomCameraPreview.class);
    cameraSurfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296575, "field 'cameraClose' and method 'onViewClicked'");
    target.cameraClose = Utils.castView(view, 2131296575, "field 'cameraClose'", ImageView.class);
    cameraCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296582, "field 'cameraTake' and method 'onViewClicked'");
    target.cameraTake = Utils.castView(view, 2131296582, "field 'cameraTake'", ImageView.class);
    cameraTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // cameraOption and rlCameraPreview only display; both views must be RelativeLayout or a
    // subclass of it.
    target.cameraOption = Utils.findRequiredViewAsType(source, 2131296579, "field 'cameraOption'", RelativeLayout.class);
    target.rlCameraPreview = Utils.findRequiredViewAsType(source, 2131297677, "field 'rlCameraPreview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131296464, "field 'btnCameraLamp' and method 'onViewClicked'");
    target.btnCameraLamp = Utils.castView(view, 2131296464, "field 'btnCameraLamp'", ImageView.class);
    cameraLampView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, 2131297376, "field 'mTitleBar'", TitleBar.class);
    // statusview is not cast, so findRequiredView accepts any View class here; it still throws if
    // the id is missing.
    target.statusview = Utils.findRequiredView(source, 2131297887, "field 'statusview'");
    target.cameraContainer = Utils.findRequiredViewAsType(source, 2131296576, "field 'cameraContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SealCameraActivity target = this.target;
    // Throws on a second call, since this.target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.cameraSurface = null;
    target.cameraClose = null;
    target.cameraTake = null;
    target.cameraOption = null;
    target.rlCameraPreview = null;
    target.btnCameraLamp = null;
    target.mTitleBar = null;
    target.statusview = null;
    target.cameraContainer = null;

    // The listeners capture target, so removing them ends the views' path back to the activity and
    // stops later taps from reaching onClick.
    cameraSurfaceView.setOnClickListener(null);
    cameraSurfaceView = null;
    cameraCloseView.setOnClickListener(null);
    cameraCloseView = null;
    cameraTakeView.setOnClickListener(null);
    cameraTakeView = null;
    cameraLampView.setOnClickListener(null);
    cameraLampView = null;
  }
}
