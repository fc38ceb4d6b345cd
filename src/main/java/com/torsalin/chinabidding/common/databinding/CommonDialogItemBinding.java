/*
 * Wraps the common_dialog_item layout: a LinearLayout root holding TextView fields tvIcon and
 * tvItemTitle, and plain View fields vBottomLine and vTopLine. The inflate overloads inflate the
 * layout and hand it to bind, which finds each child by ID and builds the binding only when all
 * four exist. The fields are final, so each inflate or bind call produces a separate binding for
 * its own views.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * vBottomLine and vTopLine are typed only as View, so any view class carrying those IDs
   * satisfies their lookups.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vTopLine;

  private CommonDialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIcon,
      @NonNull TextView tvItemTitle, @NonNull View vBottomLine, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
    this.tvItemTitle = tvItemTitle;
    this.vBottomLine = vBottomLine;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's layout params; attaching waits for
    // attachToParent below.
    View root = inflater.inflate(R.layout.common_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups go tvIcon, tvItemTitle, vBottomLine, vTopLine. For example, if tvIcon and
    // tvItemTitle are found but vBottomLine is not, id is left at vBottomLine and the exception
    // names that ID without checking vTopLine.
    missingId: {
      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CommonDialogItemBinding((LinearLayout) rootView, tvIcon, tvItemTitle, vBottomLine,
          vTopLine);
    }
    // This is reached only after a break; the message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
