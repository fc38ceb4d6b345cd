/*
 * Binds the subscription list screen: three header views, a DrawerLayout holding three
 * RecyclerViews, rows of keyword views and arrow images, drawer labels, and several click-only
 * views. Every click listener is debounced and forwards to the fragment's onClick, which tells the
 * views apart by id. After the single views are set, it builds three three-element lists from the
 * same ids so the fragment can address each row by index. super binds the base list views first,
 * and any missing id or wrong class throws and stops the rest of the binding.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.subscribe.base.BaseSubListFragment_ViewBinding;

public class SubListFragment_ViewBinding extends BaseSubListFragment_ViewBinding {
  /**
   * Each of the thirteen fields keeps one clickable view reachable after construction; each is set
   * right after its lookup and is never read in this constructor.
   */
  private View view7f090842;
  private View view7f090850;
  private View view7f09081f;
  private View view7f0906f7;
  private View view7f0906f8;
  private View view7f0906f9;
  private View view7f0902ce;
  private View view7f0902cf;
  private View view7f0902d0;
  private View view7f090748;
  private View view7f0907dd;
  private View view7f090815;
  private View view7f090772;

  public SubListFragment_ViewBinding(SubListFragment target, View source) {
    super(target, source);
    // tvTime and tvType are CheckBoxes, and a CheckBox toggles its checked state before its click
    // listener runs, so onClick sees the new state.
    View view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", CheckBox.class);
    view7f090842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", CheckBox.class);
    view7f090850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvScreen is cast to TextView, unlike the two CheckBoxes above, so the layout may use any
    // TextView subclass for it.
    view = Utils.findRequiredView(source, R.id.tvScreen, "field 'tvScreen' and method 'onClick'");
    target.tvScreen = Utils.castView(view, R.id.tvScreen, "field 'tvScreen'", TextView.class);
    view7f09081f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id is frameLayout but the field is cast to LinearLayout; the layout's view with this id
    // must be a LinearLayout or the cast throws.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.recycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recycler3'", RecyclerView.class);
    target.llKeywords = Utils.findRequiredViewAsType(source, R.id.llKeywords, "field 'llKeywords'", LinearLayout.class);
    // The description names onKeyClick, but the listener calls onClick, so keyword taps arrive at
    // the same handler as every other click here and must be separated there by id.
    view = Utils.findRequiredView(source, R.id.tvKeywords1, "field 'tvKeywords1' and method 'onKeyClick'");
    target.tvKeywords1 = Utils.castView(view, R.id.tvKeywords1, "field 'tvKeywords1'", TextView.class);
    view7f0906f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKeywords2, "field 'tvKeywords2' and method 'onKeyClick'");
    target.tvKeywords2 = Utils.castView(view, R.id.tvKeywords2, "field 'tvKeywords2'", TextView.class);
    view7f0906f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKeywords3, "field 'tvKeywords3' and method 'onKeyClick'");
    target.tvKeywords3 = Utils.castView(view, R.id.tvKeywords3, "field 'tvKeywords3'", TextView.class);
    view7f0906f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The arrow images are both single fields and click targets; lines further down put the same
    // three views into imgOpenList.
    view = Utils.findRequiredView(source, R.id.img_arrow1, "field 'img_arrow1' and method 'onClick'");
    target.img_arrow1 = Utils.castView(view, R.id.img_arrow1, "field 'img_arrow1'", ImageView.class);
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_arrow2, "field 'img_arrow2' and method 'onClick'");
    target.img_arrow2 = Utils.castView(view, R.id.img_arrow2, "field 'img_arrow2'", ImageView.class);
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_arrow3, "field 'img_arrow3' and method 'onClick'");
    target.img_arrow3 = Utils.castView(view, R.id.img_arrow3, "field 'img_arrow3'", ImageView.class);
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_area_more is the last view in this file that is both a field and a click target; the
    // views after it are either fields only or click-only.
    view = Utils.findRequiredView(source, R.id.tv_area_more, "field 'tv_area_more' and method 'onClick'");
    target.tv_area_more = Utils.castView(view, R.id.tv_area_more, "field 'tv_area_more'", TextView.class);
    view7f090748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The three drawer labels get no listener; they are bound as single fields here and again as
    // the pitchOnText list below.
    target.tv_drawer1 = Utils.findRequiredViewAsType(source, R.id.tv_drawer1, "field 'tv_drawer1'", TextView.class);
    target.tv_drawer2 = Utils.findRequiredViewAsType(source, R.id.tv_drawer2, "field 'tv_drawer2'", TextView.class);
    target.tv_drawer3 = Utils.findRequiredViewAsType(source, R.id.tv_drawer3, "field 'tv_drawer3'", TextView.class);
    // tv_null, tv_set and cb_head are found as plain Views with no cast, so their class is not
    // checked, and they get no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_null, "method 'onClick'");
    view7f0907dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    view7f090815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_head, "method 'onClick'");
    view7f090772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These lookups repeat ids that are already bound above, so each list element is the same
    // object as its single field. Because a required lookup throws rather than returning null,
    // listFilteringNull drops nothing and the list always has three entries in id order, for
    // example keyViewList.get(2) == tvKeywords3.
    target.keyViewList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tvKeywords1, "field 'keyViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvKeywords2, "field 'keyViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvKeywords3, "field 'keyViewList'", TextView.class));
    // imgOpenList follows the same ordering: index 0 is img_arrow1 and index 2 is img_arrow3,
    // matching the click targets bound above.
    target.imgOpenList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.img_arrow1, "field 'imgOpenList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_arrow2, "field 'imgOpenList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_arrow3, "field 'imgOpenList'", ImageView.class));
    // pitchOnText is built from the drawer label ids, which have no click listener, so the list is
    // only for reading or updating the labels.
    target.pitchOnText = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_drawer1, "field 'pitchOnText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_drawer2, "field 'pitchOnText'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_drawer3, "field 'pitchOnText'", TextView.class));
  }
}
