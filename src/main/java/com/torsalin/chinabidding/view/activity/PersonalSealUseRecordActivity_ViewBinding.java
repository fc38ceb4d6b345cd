/*
 * Binds PersonalSealUseRecordActivity to a drawer layout, a filter view and a search container,
 * and forwards clicks on that container to the activity's onClick(View). The constructor does all
 * lookups at once, and each one throws IllegalStateException if its id is missing or its view has
 * another class. unbind clears the three activity fields, then detaches the one listener, and
 * throws if run a second time.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.RecordFilterView;

public class PersonalSealUseRecordActivity_ViewBinding implements Unbinder {
  private PersonalSealUseRecordActivity target;

  private View searchView;

  public PersonalSealUseRecordActivity_ViewBinding(final PersonalSealUseRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.recordDrawerLayout = Utils.findRequiredViewAsType(source, 2131297615, "field 'recordDrawerLayout'", DrawerLayout.class);
    target.rfvFilter = Utils.findRequiredViewAsType(source, 2131297647, "field 'rfvFilter'", RecordFilterView.class);
    // The search view is both stored and clickable: castView fails unless it is a LinearLayout,
    // and searchView keeps a second reference so unbind can still detach the listener after
    // target.search is null.
    view = Utils.findRequiredView(source, 2131297788, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, 2131297788, "field 'search'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSealUseRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordDrawerLayout = null;
    target.rfvFilter = null;
    target.search = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
