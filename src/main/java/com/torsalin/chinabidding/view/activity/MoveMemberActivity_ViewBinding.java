/*
 * Binds a RecyclerView and the title bar to a MoveMemberActivity. It sets no listener and looks up
 * no view as required.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.TitleBar;

/**
 * 移动成员
 */
public class MoveMemberActivity_ViewBinding implements Unbinder {
  private MoveMemberActivity target;

  public MoveMemberActivity_ViewBinding(MoveMemberActivity target, View source) {
    this.target = target;

    target.recycler = Utils.f(source, 2131297619, "field 'recycler'", RecyclerView.class);
    target.mTitleBar = Utils.f(source, 2131297376, "field 'mTitleBar'", TitleBar.class);
  }
}
