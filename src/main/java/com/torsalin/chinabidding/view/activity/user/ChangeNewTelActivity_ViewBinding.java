/*
 * Binds a ChangeNewTelActivity to its inflated layout with Butter Knife. The constructor finds
 * seven views by id in source and writes them into the activity's fields. Three of those views get
 * debounced click listeners, and all three listeners call the activity's onClick. The three
 * clickable views are also kept here so that unbind can detach their listeners later, and unbind
 * may run only once.
 */
package com.torsalin.chinabidding.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.common.widget.ClearEditText;

public class ChangeNewTelActivity_ViewBinding implements Unbinder {
  private ChangeNewTelActivity target;

  private View codeClickView;

  private View submitClickView;

  /**
   * Bound only for its click; the activity has no field for this view.
   */
  private View clickView;

  public ChangeNewTelActivity_ViewBinding(ChangeNewTelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is missing from source or the view has another type, so a layout mismatch fails at bind
    // time rather than later.
    target.ll_hint = Utils.findRequiredViewAsType(source, 2131297267, "field 'll_hint'", LinearLayout.class);
    target.mTvLocalPhone = Utils.findRequiredViewAsType(source, 2131298247, "field 'mTvLocalPhone'", TextView.class);
    target.mEdNewPhone = Utils.findRequiredViewAsType(source, 2131296783, "field 'mEdNewPhone'", ClearEditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, 2131296781, "field 'mEdCode'", EditText.class);
    View view;
    // A single lookup feeds both the field and the listener, so they share one view instance.
    view = Utils.findRequiredView(source, 2131298158, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, 2131298158, "field 'mTvCode'", TextView.class);
    codeClickView = view;
    // Debouncing drops a second click that arrives in quick succession, so a double tap calls
    // onClick only once.
    codeClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298360, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, 2131298360, "field 'mTvSubmit'", TextView.class);
    submitClickView = view;
    submitClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAreaCode = Utils.findRequiredViewAsType(source, 2131298119, "field 'tvAreaCode'", TextView.class);
    view = Utils.findRequiredView(source, 2131297235, "method 'onViewClicked'");
    clickView = view;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNewTelActivity target = this.target;
    // target is read into a local and then nulled, so a second unbind call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_hint = null;
    target.mTvLocalPhone = null;
    target.mEdNewPhone = null;
    target.mEdCode = null;
    target.mTvCode = null;
    target.mTvSubmit = null;
    target.tvAreaCode = null;

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from keeping it reachable.
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
