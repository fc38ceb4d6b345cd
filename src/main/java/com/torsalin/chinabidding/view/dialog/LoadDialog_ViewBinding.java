/*
 * Binds a LoadDialog with Butter Knife. The title, content, exit label and a loading image are
 * stored in the dialog, and the title and exit labels also get debounced listeners that call the
 * dialog's onClick. The lookups run in sequence, so one missing id stops binding before the later
 * fields are set. unbind reverses all of this once.
 */
package com.torsalin.chinabidding.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoadDialog_ViewBinding implements Unbinder {
  private LoadDialog target;

  private View titleClickView;

  private View exitClickView;

  public LoadDialog_ViewBinding(final LoadDialog target, View source) {
    this.target = target;

    View view;
    // The title is both a field and a click source, so one lookup feeds both castView and the
    // listener.
    view = Utils.findRequiredView(source, 2131298373, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, 2131298373, "field 'tvTitle'", TextView.class);
    titleClickView = view;
    titleClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, 2131298165, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, 2131298201, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, 2131298201, "field 'tvExit'", TextView.class);
    exitClickView = view;
    exitClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound last; if its id is missing, the constructor throws after both listeners
    // are already attached.
    target.loading_image = Utils.findRequiredViewAsType(source, 2131297348, "field 'loading_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvExit = null;
    target.loading_image = null;

    titleClickView.setOnClickListener(null);
    titleClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
  }
}
