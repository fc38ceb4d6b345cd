/*
 * Binds the ImageView under spot to WelcomeActivity's spot field, and throws at bind time if that
 * id is absent or not an ImageView.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.spot = Utils.findRequiredViewAsType(source, R.id.spot, "field 'spot'", ImageView.class);
  }
}
