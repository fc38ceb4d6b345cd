/*
 * Binds the app's own TabLayout from common.widget.tablayout and a FrameLayout container after the
 * base binding. A layout that uses a different TabLayout class fails the cast and throws.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;

public class SubPromotionTabFragment_ViewBinding extends BaseModelFragment_ViewBinding {

  public SubPromotionTabFragment_ViewBinding(SubPromotionTabFragment target, View source) {
    super(target, source);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mSubFragment = Utils.findRequiredViewAsType(source, R.id.subFragment, "field 'mSubFragment'", FrameLayout.class);
  }
}
