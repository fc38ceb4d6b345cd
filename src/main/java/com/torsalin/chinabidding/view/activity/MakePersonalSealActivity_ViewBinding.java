/*
 * Binds the personal seal screen's type spinner, seal preview and apply text view to a
 * MakePersonalSealActivity, and sets no listener.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.PersonalSealView;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;

/**
 * 制作个人印章
 */
public class MakePersonalSealActivity_ViewBinding implements Unbinder {
  private MakePersonalSealActivity target;

  private View applyView;

  /**
   * Only apply is looked up as required, so a layout without it throws. sealType and ivSealPreview
   * are bound through the other Utils lookup.
   */
  public MakePersonalSealActivity_ViewBinding(MakePersonalSealActivity target, View source) {
    this.target = target;

    View view;
    target.sealType = Utils.f(source, 2131297782, "field 'sealType'", NiceSpinner.class);
    target.ivSealPreview = Utils.f(source, 2131297131, "field 'ivSealPreview'", PersonalSealView.class);
    view = Utils.findRequiredView(source, 2131296366, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.c(view, 2131296366, "field 'apply'", TextView.class);
    // The activity sets apply's click listener itself in initListener.
    applyView = view;
  }
}
