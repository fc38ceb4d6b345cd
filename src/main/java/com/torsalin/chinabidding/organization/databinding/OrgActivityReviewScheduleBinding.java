/*
 * Holds typed references to the views of the org_activity_review_schedule layout, so callers can
 * reach them without repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind finds each required child by id, stops at the first one that is absent and
 * throws with its name, and otherwise builds the immutable holder through the private constructor.
 * The root must be a LinearLayout, since bind casts it. Once built, every field refers to a view
 * inside the one tree returned by getRoot.
 */
package com.torsalin.chinabidding.organization.databinding;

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

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.organization.R;

public final class OrgActivityReviewScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Typed as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final ImageView state;

  /**
   * The lookup in bind casts the found view to StepView, so the layout must declare that widget
   * class under this id.
   */
  @NonNull
  public final StepView stepView;

  @NonNull
  public final MediumBoldTextView title;

  @NonNull
  public final TextView tvApplyName;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvCallAdmin;

  @NonNull
  public final TextView tvScheduleMsg;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private OrgActivityReviewScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPrevious, @NonNull TextView date, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull View line2, @NonNull LinearLayout llMsg,
      @NonNull ImageView state, @NonNull StepView stepView, @NonNull MediumBoldTextView title,
      @NonNull TextView tvApplyName, @NonNull TextView tvApplyTime, @NonNull TextView tvCallAdmin,
      @NonNull TextView tvScheduleMsg, @NonNull TextView tvScheduleName,
      @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.date = date;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.line2 = line2;
    this.llMsg = llMsg;
    this.state = state;
    this.stepView = stepView;
    this.title = title;
    this.tvApplyName = tvApplyName;
    this.tvApplyTime = tvApplyTime;
    this.tvCallAdmin = tvCallAdmin;
    this.tvScheduleMsg = tvScheduleMsg;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityReviewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container and stays
    // detached; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityReviewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, because with true
    // LayoutInflater returns parent instead; parent is still used to build layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.org_activity_review_schedule, parent, false);
    // When the flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws even though the view already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static OrgActivityReviewScheduleBinding bind(@NonNull View rootView) {
    // id always holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each lookup either stores a non-null view or leaves the block with id set to the failed
    // lookup; for example, if date is found but iv1 is not, the break leaves id at R.id.iv1 and
    // all later lookups are skipped.
    missingId: {
      id = R.id.btn_previous;
      // The found view is cast to the variable's type, so a view with the right id but a different
      // class throws ClassCastException instead of breaking out.
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.step_view;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.title;
      MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_apply_name;
      TextView tvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyName == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_call_admin;
      TextView tvCallAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAdmin == null) {
        break missingId;
      }

      id = R.id.tv_schedule_msg;
      TextView tvScheduleMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleMsg == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the root itself to be a
      // LinearLayout.
      return new OrgActivityReviewScheduleBinding((LinearLayout) rootView, btnPrevious, date, iv1,
          iv2, line2, llMsg, state, stepView, title, tvApplyName, tvApplyTime, tvCallAdmin,
          tvScheduleMsg, tvScheduleName, tvScheduleTime);
    }
    // Reached only after a break; getResourceName turns the int id into its full resource name for
    // the message, and itself throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
