/*
 * Binds the business-licence upload screen to an OrgBusinessActivity: a photo image, a submit
 * button, an info text, and delete and enlarge icons. Four of these are looked up as required,
 * stored on the activity, held in fields here and given debounced listeners. Those listeners pass
 * the tapped view to onClick. tvInfo is only stored.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.base.R;

/**
 * 上传营业执照
 */
public class OrgBusinessActivity_ViewBinding implements Unbinder {
  private OrgBusinessActivity target;

  /**
   * Each of these four fields holds one of the views that received a listener.
   */
  private View photoBusinessView;

  private View submitView;

  private View deleteView;

  private View enlargeView;

  public OrgBusinessActivity_ViewBinding(OrgBusinessActivity target, View source) {
    this.target = target;

    View view;
    // All four clickable views share onClick, which has to tell them apart by id.
    view = Utils.findRequiredView(source, 2131297556, "field 'photoBusiness' and method 'onViewClicked'");
    target.photoBusiness = Utils.c(view, 2131297556, "field 'photoBusiness'", ImageView.class);
    photoBusinessView = view;
    photoBusinessView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If submit's id is missing, binding throws with only photoBusiness set on the activity.
    view = Utils.findRequiredView(source, 2131297894, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.c(view, 2131297894, "field 'submit'", Button.class);
    submitView = view;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInfo = Utils.f(source, 2131298226, "field 'tvInfo'", TextView.class);
    // delete's id comes from the imported library R class rather than a numeric constant.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.c(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296810, "field 'enlarge' and method 'onViewClicked'");
    target.enlarge = Utils.c(view, 2131296810, "field 'enlarge'", ImageView.class);
    enlargeView = view;
    // Debounced like the others, so a click that lands straight after another handled click on
    // this screen is dropped.
    enlargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
