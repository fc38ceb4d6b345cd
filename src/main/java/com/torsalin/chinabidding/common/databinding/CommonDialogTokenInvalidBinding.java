/*
 * Binds the common_dialog_token_invalid layout, whose LinearLayout root holds a Button, an
 * ImageView and a TextView. The inflate overloads create the view tree and call bind. bind can
 * also be called on a root inflated elsewhere; it finds the three children and passes them to the
 * private constructor.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonDialogTokenInvalidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button examine;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView title;

  private CommonDialogTokenInvalidBinding(@NonNull LinearLayout rootView,
      @NonNull Button examine, @NonNull ImageView img, @NonNull TextView title) {
    this.rootView = rootView;
    this.examine = examine;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogTokenInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogTokenInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent supplies layout params without the view being
    // added yet. The addView that follows is the only attach step, so true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.common_dialog_token_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogTokenInvalidBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Lookup order is examine, img, title, and a break leaves id set to the first one not found.
    // For example, with img absent, id equals R.id.img and title is never searched.
    missingId: {
      id = R.id.examine;
      Button examine = ViewBindings.findChildViewById(rootView, id);
      if (examine == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonDialogTokenInvalidBinding((LinearLayout) rootView, examine, img, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
