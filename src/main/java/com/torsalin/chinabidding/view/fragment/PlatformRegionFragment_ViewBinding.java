/*
 * Binds a PlatformRegionFragment to its inflated layout by setting only its error layout and
 * RecyclerView fields. Each lookup throws if the id is missing or the view is of another type.
 */
package com.torsalin.chinabidding.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.ErrorLayout;

public class PlatformRegionFragment_ViewBinding implements Unbinder {
  public PlatformRegionFragment_ViewBinding(PlatformRegionFragment target, View source) {
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ErrorLayout.class);
    target.rvSticky = Utils.findRequiredViewAsType(source, R.id.rv_sticky, "field 'rvSticky'", RecyclerView.class);
  }

  @Override
  public void unbind() {

  }
}
