/*
 * Wraps the common_dialog_check_input layout, whose root is a CardView, in an object with typed
 * fields: TextView fields btnConfirm, btnModify and tvTitle, and a MaxHeightRecyclerView
 * rvContent. Callers get an instance from one of the inflate overloads, which inflate the layout
 * and pass it to bind, or by calling bind on a root they already hold. The fields are final and
 * set only in the private constructor.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MaxHeightRecyclerView;

public final class CommonDialogCheckInputBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnModify;

  @NonNull
  public final MaxHeightRecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  private CommonDialogCheckInputBinding(@NonNull CardView rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnModify, @NonNull MaxHeightRecyclerView rvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnModify = btnModify;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogCheckInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogCheckInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false while still giving the parent lets the root take layout params
    // that fit that parent. Whether it is added is decided only by attachToParent on the next
    // line.
    View root = inflater.inflate(R.layout.common_dialog_check_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogCheckInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first view that is absent. For example, if
    // btn_confirm and btn_modify exist but rv_content does not, id still holds rv_content when
    // control leaves the block, and tv_title is never searched.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      TextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.rv_content;
      MaxHeightRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to CardView, so a root of any other class fails here with
      // ClassCastException instead of the missing-view exception below.
      return new CommonDialogCheckInputBinding((CardView) rootView, btnConfirm, btnModify,
          rvContent, tvTitle);
    }
    // This is reached only through a break, because the block otherwise returns. getResourceName
    // turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
