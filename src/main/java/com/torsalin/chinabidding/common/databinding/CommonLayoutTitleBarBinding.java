/*
 * Gives typed access to the title bar layout, whose LinearLayout root contains thirteen required
 * child views of frame, linear, image and text types. inflate builds the tree from
 * common_layout_title_bar and passes it to bind, which can also wrap a tree the caller inflated
 * some other way. Every child must be present and of its declared class, so a layout variant
 * lacking any one of them cannot be bound. Instances come only from bind, since the constructor is
 * private.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonLayoutTitleBarBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, so callers get the concrete type
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBarBtn;

  @NonNull
  public final FrameLayout flMainRight;

  @NonNull
  public final FrameLayout flTitleBarContainer;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivMainBack;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final MediumBoldTextView tvMainTitle;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast, and any widget class
   * with this id satisfies bind.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * The declared class matters. findChildViewById returns its result cast to this type, so if the
   * view with this id is not an AppCompatImageView, bind throws ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final AppCompatImageView widgetRightImage;

  @NonNull
  public final LinearLayout widgetRightImageText;

  @NonNull
  public final TextView widgetRightTextview;

  /**
   * Parameters follow the same alphabetical id order that bind uses for its lookups.
   */
  private CommonLayoutTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appBarBtn, @NonNull FrameLayout flMainRight,
      @NonNull FrameLayout flTitleBarContainer, @NonNull ImageView imgAbout,
      @NonNull ImageView imgClose, @NonNull ImageView ivMainBack, @NonNull ImageView ivSwitch,
      @NonNull MediumBoldTextView tvMainTitle, @NonNull TextView tvSwitch,
      @NonNull View viewStatusBar, @NonNull AppCompatImageView widgetRightImage,
      @NonNull LinearLayout widgetRightImageText, @NonNull TextView widgetRightTextview) {
    this.rootView = rootView;
    this.appBarBtn = appBarBtn;
    this.flMainRight = flMainRight;
    this.flTitleBarContainer = flTitleBarContainer;
    this.imgAbout = imgAbout;
    this.imgClose = imgClose;
    this.ivMainBack = ivMainBack;
    this.ivSwitch = ivSwitch;
    this.tvMainTitle = tvMainTitle;
    this.tvSwitch = tvSwitch;
    this.viewStatusBar = viewStatusBar;
    this.widgetRightImage = widgetRightImage;
    this.widgetRightImageText = widgetRightImageText;
    this.widgetRightTextview = widgetRightTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout attributes get no parent to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added explicitly
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.common_layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thirteen lookups run in alphabetical id order, and id is updated before each one, so
    // breaking out of this block leaves id on the first view that could not be found; for example,
    // with only img_close absent, the earlier four succeed and img_close is reported.
    missingId: {
      id = R.id.app_bar_btn;
      LinearLayout appBarBtn = ViewBindings.findChildViewById(rootView, id);
      if (appBarBtn == null) {
        break missingId;
      }

      id = R.id.fl_main_right;
      FrameLayout flMainRight = ViewBindings.findChildViewById(rootView, id);
      if (flMainRight == null) {
        break missingId;
      }

      id = R.id.fl_title_bar_container;
      FrameLayout flTitleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBarContainer == null) {
        break missingId;
      }

      id = R.id.img_about;
      ImageView imgAbout = ViewBindings.findChildViewById(rootView, id);
      if (imgAbout == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_main_back;
      ImageView ivMainBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBack == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      MediumBoldTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.widget_right_image;
      AppCompatImageView widgetRightImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetRightImage == null) {
        break missingId;
      }

      id = R.id.widget_right_image_text;
      LinearLayout widgetRightImageText = ViewBindings.findChildViewById(rootView, id);
      if (widgetRightImageText == null) {
        break missingId;
      }

      id = R.id.widget_right_textview;
      TextView widgetRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (widgetRightTextview == null) {
        break missingId;
      }

      // The root itself is cast, so bind accepts only a LinearLayout root; any other root type
      // throws ClassCastException after all lookups succeed.
      return new CommonLayoutTitleBarBinding((LinearLayout) rootView, appBarBtn, flMainRight,
          flTitleBarContainer, imgAbout, imgClose, ivMainBack, ivSwitch, tvMainTitle, tvSwitch,
          viewStatusBar, widgetRightImage, widgetRightImageText, widgetRightTextview);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in a form such
    // as id/tv_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
