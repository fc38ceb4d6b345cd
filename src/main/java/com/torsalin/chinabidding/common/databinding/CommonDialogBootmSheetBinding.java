/*
 * Binds a bottom sheet dialog layout: a LinearLayout root with one required RecyclerView. The
 * inflate overloads inflate that layout and call bind, which finds the list by ID or throws
 * NullPointerException naming it.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonDialogBootmSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sheet's list; nothing here configures its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvSheet;

  private CommonDialogBootmSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSheet) {
    this.rootView = rootView;
    this.rvSheet = rvSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBootmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBootmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is this layout's root because attachToRoot is false; a null parent combined with
    // attachToParent set to true throws from addView.
    View root = inflater.inflate(R.layout.common_dialog_bootm_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBootmSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break can only leave id at R.id.rv_sheet.
    missingId: {
      id = R.id.rv_sheet;
      RecyclerView rvSheet = ViewBindings.findChildViewById(rootView, id);
      if (rvSheet == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout.
      return new CommonDialogBootmSheetBinding((LinearLayout) rootView, rvSheet);
    }
    // The missing ID's resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
