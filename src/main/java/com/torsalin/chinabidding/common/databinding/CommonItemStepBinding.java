/*
 * Exposes the views of the common_item_step layout under a LinearLayout root. These are a
 * FrameLayout, the imageDone ImageView, number and title TextViews, and two plain Views, vLeft and
 * vRight. bind looks up six children by id and throws, naming the first absent one, before
 * anything is built. llOne is not looked up at all: it is the root itself, so llOne and getRoot()
 * always return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonItemStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageDone;

  /**
   * Not a child view: bind assigns the root LinearLayout here, so changes to it affect the whole
   * item.
   */
  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  private CommonItemStepBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageDone,
      @NonNull LinearLayout llOne, @NonNull TextView tvNumber, @NonNull TextView tvTitle,
      @NonNull View vLeft, @NonNull View vRight) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageDone = imageDone;
    this.llOne = llOne;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so the layout root, not parent, is
    // returned. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.common_item_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is recorded before its lookup. For example, if frameLayout and image_done resolve
      // but tv_number does not, id is R.id.tv_number when the block is left.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_done;
      ImageView imageDone = ViewBindings.findChildViewById(rootView, id);
      if (imageDone == null) {
        break missingId;
      }

      // There is no lookup and no null check: the root view itself fills this field, so it cannot
      // be missing. The cast throws ClassCastException when the root is not a LinearLayout.
      LinearLayout llOne = (LinearLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      return new CommonItemStepBinding((LinearLayout) rootView, frameLayout, imageDone, llOne,
          tvNumber, tvTitle, vLeft, vRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
