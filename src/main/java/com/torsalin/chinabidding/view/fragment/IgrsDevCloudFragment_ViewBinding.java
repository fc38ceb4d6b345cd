/*
 * Binds an IgrsDevCloudFragment to its inflated layout by writing a title bar, a TabLayout, a
 * FrameLayout container, a search TextView, four RadioButtons and their RadioGroup into the
 * fragment's fields. Only the search view gets a click listener, and that listener forwards to the
 * fragment's onClick. Every lookup is required, so a missing id or a wrong view type makes the
 * whole constructor fail.
 */
package com.torsalin.chinabidding.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;

public class IgrsDevCloudFragment_ViewBinding implements Unbinder {
  private View searchAllProductView;

  public IgrsDevCloudFragment_ViewBinding(final IgrsDevCloudFragment target, View source) {
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mSubFragment = Utils.findRequiredViewAsType(source, R.id.sub_fragment, "field 'mSubFragment'", FrameLayout.class);
    View view;
    // One lookup serves both the cast field and the listener. The quoted text only appears in the
    // exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.search_all_product, "field 'searchAllProduct' and method 'onViewClicked'");
    target.searchAllProduct = Utils.castView(view, R.id.search_all_product, "field 'searchAllProduct'", TextView.class);
    searchAllProductView = view;
    // Debouncing listeners drop a second click arriving right after the first, so rapid taps do
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio buttons and their group are bound only as fields and get no listener here.
    target.detection = Utils.findRequiredViewAsType(source, R.id.detection, "field 'detection'", RadioButton.class);
    target.caRecognition = Utils.findRequiredViewAsType(source, R.id.ca_recognition, "field 'caRecognition'", RadioButton.class);
    target.publicLetterChain = Utils.findRequiredViewAsType(source, R.id.public_letter_chain, "field 'publicLetterChain'", RadioButton.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {

  }
}
