/*
 * Fills the AppCenterFragment's title bar and app-list RecyclerView fields from the inflated view
 * tree. Each lookup throws if the id is missing or the view has another type, so the layout and
 * the field types must match.
 */
package com.torsalin.chinabidding.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;

public class AppCenterFragment_ViewBinding implements Unbinder {
    public AppCenterFragment_ViewBinding(AppCenterFragment target, View source) {
      target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
      target.rvAppList = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'rvAppList'", RecyclerView.class);
    }

  @Override
  public void unbind() {

  }
}
