/*
 * Looks up the two buttons in the source view, stores each in a field of the activity, and wires
 * both to the activity's onClick through debouncing listeners. The binding keeps the target and
 * both views so unbind can detach the listeners and null the activity's fields. Unbind may run
 * only once.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.MediumBoldTextView;

/**
 * Binds the two buttons and routes both clicks to the single handler onClick.
 */
public class SFChooseCaActivity_ViewBinding implements Unbinder {
  private SFChooseCaActivity target;

  private View btnGetCertView;

  private View btnNextView;

  public SFChooseCaActivity_ViewBinding(final SFChooseCaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source has no view with this id; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, 2131296495, "field 'btnGetCert' and method 'onViewClicked'");
    target.btnGetCert = Utils.c(view, 2131296495, "field 'btnGetCert'", MediumBoldTextView.class);
    btnGetCertView = view;
    // The debouncing listener drops a rapid second tap, so onClick does not run twice for
    // one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296508, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.c(view, 2131296508, "field 'btnNext'", MediumBoldTextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SFChooseCaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetCert = null;
    target.btnNext = null;

    // Removing the listeners drops the views' reference back to the activity through the anonymous
    // classes.
    btnGetCertView.setOnClickListener(null);
    btnGetCertView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
