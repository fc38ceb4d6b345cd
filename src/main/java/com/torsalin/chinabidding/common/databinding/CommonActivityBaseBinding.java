/*
 * Turns the base activity layout into typed fields: a LinearLayout root holding one frame for the
 * title bar and one for the screen content. Both inflate overloads inflate the same layout and
 * hand the root to bind. Wrapping a view that is already inflated goes straight to bind. bind
 * looks up each required child by ID in a fixed order, and throws if any child is absent.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

/**
 * 基础Activity的布局
 */
public final class CommonActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flTitleBar;

  private CommonActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flTitleBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flTitleBar = flTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to resolve against
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static CommonActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout root rather than the
    // parent. Attaching, when asked, is done on the next step. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.common_activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records the lookup in progress, so a break leaves it at the first missing view's ID,
    // which the message below names. Example: fl_content is found but fl_title_bar is not, so id
    // holds R.id.fl_title_bar.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new CommonActivityBaseBinding((LinearLayout) rootView, flContent, flTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
