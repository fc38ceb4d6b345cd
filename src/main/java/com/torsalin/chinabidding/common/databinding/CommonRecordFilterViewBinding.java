/*
 * Gives typed access to a filter panel layout: a LinearLayout root with a RecyclerView, confirm
 * and reset labels, a title, start and end time texts and a time-selector group. inflate builds
 * common_record_filter_view and passes it to bind, which looks up seven children by id and takes
 * one field straight from the root. The constructor is private, so every instance passes through
 * bind.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

public final class CommonRecordFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView btnConfirm;

  @NonNull
  public final MediumBoldTextView btnReset;

  @NonNull
  public final LinearLayout llTimeSelector;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through either reference
   * affect the one root view.
   */
  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final MediumBoldTextView tvTimeTitle;

  private CommonRecordFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView btnConfirm, @NonNull MediumBoldTextView btnReset,
      @NonNull LinearLayout llTimeSelector, @NonNull LinearLayout menuContainer,
      @NonNull RecyclerView rvFilters, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull MediumBoldTextView tvTimeTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.llTimeSelector = llTimeSelector;
    this.menuContainer = menuContainer;
    this.rvFilters = rvFilters;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecordFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecordFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the root itself; when attachToParent is true,
    // parent must be non-null for the explicit add.
    View root = inflater.inflate(R.layout.common_record_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecordFilterViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in alphabetical id order and id holds the last one tried, so a break names the
    // first view absent; menuContainer has no lookup and can never be the one reported.
    missingId: {
      id = R.id.btn_confirm;
      MediumBoldTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MediumBoldTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.ll_time_selector;
      LinearLayout llTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSelector == null) {
        break missingId;
      }

      // The root is taken by a cast instead of a child lookup, because findChildViewById searches
      // only beneath the root and would not find the root's own id.
      LinearLayout menuContainer = (LinearLayout) rootView;

      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      MediumBoldTextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts need a LinearLayout root, otherwise
      // ClassCastException is thrown.
      return new CommonRecordFilterViewBinding((LinearLayout) rootView, btnConfirm, btnReset,
          llTimeSelector, menuContainer, rvFilters, tvEndTime, tvStartTime, tvTimeTitle);
    }
    // With tv_end_time absent, id still holds that id when the block is left, and getResourceName
    // turns it into a full name ending in id/tv_end_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
