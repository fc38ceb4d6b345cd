/*
 * Binds the seal-making screen's spinner, seal images, seek bars, seal-number input, hint and
 * preview widgets to a MakeSealActivity. Only the two seal images are looked up as required and
 * given listeners. Both listeners are debounced and route to the activity's onClick with the
 * tapped view. Every other widget is only stored on the activity.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.AnimationHintView;
import com.torsalin.chinabidding.app.widget.ForbidEmojiEditText;
import com.torsalin.chinabidding.app.widget.MySeekBar;
import com.torsalin.chinabidding.app.widget.OrgSealView;
import com.torsalin.chinabidding.app.widget.PersonalSealView;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;

/**
 * 印章制作
 */
public class MakeSealActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity that receives the views. The seal listeners reach it through the
   * constructor parameter, not this field.
   */
  private MakeSealActivity target;

  /**
   * sealView and sealTaxView hold the two views that received listeners, in the order they are
   * bound.
   */
  private View sealView;

  private View sealTaxView;

  /**
   * sealType and ivSealPreview use the same ids as in the personal seal binding, so both screens'
   * layouts share those ids.
   */
  public MakeSealActivity_ViewBinding(MakeSealActivity target, View source) {
    this.target = target;

    View view;
    target.sealType = Utils.f(source, 2131297782, "field 'sealType'", NiceSpinner.class);
    // seal and sealTax share one handler. onClick has to check the clicked view's id to know
    // which image was tapped.
    view = Utils.findRequiredView(source, 2131297776, "field 'seal' and method 'onViewClicked'");
    target.seal = Utils.c(view, 2131297776, "field 'seal'", ImageView.class);
    sealView = view;
    sealView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297781, "field 'sealTax' and method 'onViewClicked'");
    target.sealTax = Utils.c(view, 2131297781, "field 'sealTax'", ImageView.class);
    sealTaxView = view;
    sealTaxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here apply is a Button, and this binding gives it no listener.
    target.orgSeal = Utils.f(source, 2131297518, "field 'orgSeal'", OrgSealView.class);
    target.apply = Utils.f(source, 2131296366, "field 'apply'", Button.class);
    // Both seek bars are the app's MySeekBar type. Their change handling is not set in this
    // binding.
    target.sizeSeekBar = Utils.f(source, 2131297842, "field 'sizeSeekBar'", MySeekBar.class);
    target.stretchingSeekBar = Utils.f(source, 2131297892, "field 'stretchingSeekBar'", MySeekBar.class);
    target.sealImage = Utils.f(source, 2131297778, "field 'sealImage'", ImageView.class);
    target.llSealNum = Utils.f(source, 2131297313, "field 'llSealNum'", LinearLayout.class);
    target.etSealNum = Utils.f(source, 2131296851, "field 'etSealNum'", ForbidEmojiEditText.class);
    target.animationHintView = Utils.f(source, 2131296360, "field 'animationHintView'", AnimationHintView.class);
    target.llOrgSeal = Utils.f(source, 2131297298, "field 'llOrgSeal'", LinearLayout.class);
    target.llLegalSeal = Utils.f(source, 2131297280, "field 'llLegalSeal'", LinearLayout.class);
    target.ivSealPreview = Utils.f(source, 2131297131, "field 'ivSealPreview'", PersonalSealView.class);
  }
}
