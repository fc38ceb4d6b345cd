/*
 * Gives typed access to an options picker layout: a CardView root holding a text button, a
 * RelativeLayout, three WheelView wheels and their LinearLayout container. inflate builds
 * common_time_pickerview_options and passes the tree to bind, which looks up all six children and
 * is the only path to an instance. Each child must be present and of its declared class.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.tiemselect.WheelView;

public final class CommonTimePickerviewOptionsBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot returns that type and bind requires it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnMyinfoSure;

  @NonNull
  public final RelativeLayout btnReturn;

  /**
   * The three wheels are separate fields, one per id options1 to options3, each required by bind.
   */
  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  private CommonTimePickerviewOptionsBinding(@NonNull CardView rootView,
      @NonNull TextView btnMyinfoSure, @NonNull RelativeLayout btnReturn,
      @NonNull WheelView options1, @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker) {
    this.rootView = rootView;
    this.btnMyinfoSure = btnMyinfoSure;
    this.btnReturn = btnReturn;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTimePickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's own layout attributes have no parent to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTimePickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root goes to bind; attaching afterwards needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_time_pickerview_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTimePickerviewOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is btn_myinfo_sure, btn_return, options1, options2, options3, optionspicker,
    // and id is set before each, so with options2 absent the message names options2 even though
    // options1 was found.
    missingId: {
      id = R.id.btn_myinfo_sure;
      TextView btnMyinfoSure = ViewBindings.findChildViewById(rootView, id);
      if (btnMyinfoSure == null) {
        break missingId;
      }

      id = R.id.btn_return;
      RelativeLayout btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      // Reached only when all six views exist; the CardView cast throws ClassCastException for any
      // other root class.
      return new CommonTimePickerviewOptionsBinding((CardView) rootView, btnMyinfoSure, btnReturn,
          options1, options2, options3, optionspicker);
    }
    // getResourceName returns the full package:type/entry name of the missing id, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
