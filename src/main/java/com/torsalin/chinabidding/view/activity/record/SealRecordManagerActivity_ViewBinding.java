/*
 * The constructor resolves each view of SealRecordManagerActivity from source in a fixed order and
 * stops at the first missing or mistyped one with IllegalStateException, leaving the fields
 * assigned before it set. unbind reverses the work once, nulling the fields before removing the
 * two listeners, and calling it again throws.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;
import com.taobao.weex.R;

/**
 * Binds the seal record screen: eleven view fields plus two click sources. Both clicks go to the
 * same onClick(View), so the activity must tell cancel and search apart by the view passed
 * in.
 */
public class SealRecordManagerActivity_ViewBinding implements Unbinder {
  private SealRecordManagerActivity target;

  /**
   * Raw view held so unbind can clear its listener; the activity sees the same view through its
   * typed cancel field.
   */
  private View cancelView;

  /**
   * Counterpart of cancelView for the search view.
   */
  private View searchView;

  public SealRecordManagerActivity_ViewBinding(final SealRecordManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, 2131297374, "field 'mTabLayout'", TabLayout.class);
    target.mSubFragment = Utils.findRequiredViewAsType(source, 2131297371, "field 'mSubFragment'", FrameLayout.class);
    // The view is fetched once untyped and then cast for the Button field; if it is not a Button,
    // castView throws rather than leaving cancel null.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSeal = Utils.findRequiredViewAsType(source, 2131296970, "field 'imgSeal'", ImageView.class);
    target.orgName = Utils.findRequiredViewAsType(source, 2131297512, "field 'orgName'", TextView.class);
    target.rfvFilter = Utils.findRequiredViewAsType(source, 2131297647, "field 'rfvFilter'", RecordFilterView.class);
    target.sealDrawerLayout = Utils.findRequiredViewAsType(source, 2131297786, "field 'sealDrawerLayout'", DrawerLayout.class);
    target.invalid = Utils.findRequiredViewAsType(source, 2131297012, "field 'invalid'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, 2131297376, "field 'mTitleBar'", TitleBar.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, 2131298338, "field 'tvSearch'", TextView.class);
    // Same split as cancel: the raw view keeps the listener, while the field must be a
    // LinearLayout or construction fails.
    view = Utils.findRequiredView(source, 2131297788, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, 2131297788, "field 'search'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SealRecordManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's own reference before touching the activity means a repeated unbind
    // throws at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mSubFragment = null;
    target.cancel = null;
    target.imgSeal = null;
    target.orgName = null;
    target.rfvFilter = null;
    target.sealDrawerLayout = null;
    target.invalid = null;
    target.mTitleBar = null;
    target.tvSearch = null;
    target.search = null;

    // Listeners come off last; the anonymous listeners captured target, so leaving them attached
    // would keep the activity reachable from the views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
