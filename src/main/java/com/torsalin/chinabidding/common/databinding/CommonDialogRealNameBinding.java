/*
 * Binds the common_dialog_real_name layout: a LinearLayout root holding a top image, a content
 * text view, and title and confirm MediumBoldTextViews. The one-argument inflate delegates with no
 * parent, and the three-argument form inflates and optionally attaches. Both finish in bind, which
 * passes the four children found under the root to the private constructor.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonDialogRealNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgDialogTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private CommonDialogRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgDialogTop, @NonNull TextView tvContent,
      @NonNull MediumBoldTextView tvSure, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.bgDialogTop = bgDialogTop;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogRealNameBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Each lookup is generic in its result type. A view that has the expected id but is of another
    // class fails with ClassCastException at the assignment instead of being reported as missing.
    missingId: {
      id = R.id.bg_dialog_top;
      ImageView bgDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (bgDialogTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MediumBoldTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonDialogRealNameBinding((LinearLayout) rootView, bgDialogTop, tvContent,
          tvSure, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tv_title
    // gives a message ending in id/tv_title. Failure surfaces as an unchecked exception rather
    // than a null return, so callers never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
