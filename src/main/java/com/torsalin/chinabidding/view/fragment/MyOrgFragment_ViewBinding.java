/*
 * Binds a MyOrgFragment to its inflated layout by writing eight views into the fragment's fields:
 * a title bar, a SmartRefreshLayout, an organization RecyclerView, an error layout, a hint page
 * with its button and text, and the root RelativeLayout. No click listeners are set here, not even
 * on btnHint.
 */
package com.torsalin.chinabidding.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrgFragment_ViewBinding implements Unbinder {
  public MyOrgFragment_ViewBinding(MyOrgFragment target, View source) {
    // The lookups run in order, and each one throws if its id is absent or its view has another
    // type, so a failure leaves all later fields unset.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.orgRecycler = Utils.findRequiredViewAsType(source, R.id.org_recycler, "field 'orgRecycler'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", ErrorLayout.class);
    target.hintPage = Utils.findRequiredViewAsType(source, R.id.hint_page, "field 'hintPage'", LinearLayout.class);
    target.btnHint = Utils.findRequiredViewAsType(source, R.id.btn_hint, "field 'btnHint'", TextView.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {

  }
}
