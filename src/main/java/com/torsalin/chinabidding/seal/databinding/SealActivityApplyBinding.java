/*
 * Binds the views of the seal_activity_apply layout: an EditText, start and end time texts, a
 * RecyclerView, an empty-state text, a hint container, a ScrollView, a submit text and a
 * MediumBoldTextView. Callers get an instance from one of the two inflate methods, or from bind on
 * an existing view. bind resolves every required child once, and the instance then exposes them as
 * final fields, with getRoot returning the top LinearLayout.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.seal.R;

public final class SealActivityApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText applicationReason;

  @NonNull
  public final RecyclerView certRecycle;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView submit;

  @NonNull
  public final MediumBoldTextView tvInfo;

  private SealActivityApplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText applicationReason, @NonNull RecyclerView certRecycle,
      @NonNull TextView emptyLayout, @NonNull TextView endTime, @NonNull LinearLayout llHint,
      @NonNull ScrollView scrollView, @NonNull TextView startTime, @NonNull TextView submit,
      @NonNull MediumBoldTextView tvInfo) {
    this.rootView = rootView;
    this.applicationReason = applicationReason;
    this.certRecycle = certRecycle;
    this.emptyLayout = emptyLayout;
    this.endTime = endTime;
    this.llHint = llHint;
    this.scrollView = scrollView;
    this.startTime = startTime;
    this.submit = submit;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout attributes into LayoutParams, and
   * nothing is attached anywhere.
   */
  @NonNull
  public static SealActivityApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so parent only supplies the layout params,
   * and then adds the root itself. Calling with attachToParent true and a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static SealActivityApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seal_activity_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order. The first one not found jumps out of the
   * labelled block with id still holding that view's id, which is turned into a resource name for
   * the error message.
   */
  @NonNull
  public static SealActivityApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.applicationReason;
      EditText applicationReason = ViewBindings.findChildViewById(rootView, id);
      if (applicationReason == null) {
        break missingId;
      }

      id = R.id.certRecycle;
      RecyclerView certRecycle = ViewBindings.findChildViewById(rootView, id);
      if (certRecycle == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_info;
      MediumBoldTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SealActivityApplyBinding((LinearLayout) rootView, applicationReason, certRecycle,
          emptyLayout, endTime, llHint, scrollView, startTime, submit, tvInfo);
    }
    // Reached only through a break, so id belongs to the first missing view. For example, it holds
    // the submit id when every view checked before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
