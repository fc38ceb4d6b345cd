/*
 * Binds a PlatformLetterFragment to its inflated layout by writing a RecyclerView, a tip TextView,
 * an IndexView and an error layout into the fragment's fields, with no click listeners. Each
 * lookup is required, so a layout that lacks any of these ids makes the constructor throw before
 * the fragment can use them.
 */
package com.torsalin.chinabidding.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.IndexView;

public class PlatformLetterFragment_ViewBinding implements Unbinder {
  public PlatformLetterFragment_ViewBinding(PlatformLetterFragment target, View source) {
    target.rvSticky = Utils.findRequiredViewAsType(source, R.id.rv_sticky, "field 'rvSticky'", RecyclerView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'mIndexView'", IndexView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ErrorLayout.class);
  }

  @Override
  public void unbind() {

  }
}
