/*
 * Gives UploadLogActivity its only binding, a click listener on btn_upload, and writes no view
 * fields on the target.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;

/**
 * Binds only btn_upload. Its click calls onClick(View).
 */
public class UploadLogActivity_ViewBinding implements Unbinder {
  private UploadLogActivity target;

  private View btnUploadView;

  public UploadLogActivity_ViewBinding(final UploadLogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_upload is missing under source. The description text appears only in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
