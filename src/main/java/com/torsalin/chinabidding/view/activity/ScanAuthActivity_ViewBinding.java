/*
 * Resolves ScanAuthActivity's list, title, two logo images, read checkbox, error layout and
 * content container from source, then attaches debounced listeners to four further views that have
 * no activity field. Every listener forwards the tapped view to onClick(View). unbind, which may
 * run only once, clears the seven activity fields and then uses the four stored references to
 * remove those listeners.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;

/**
 * Binds the auth screen. Four views are click-only and call onClick(View). Their references
 * live here so that unbind can detach them.
 */
public class ScanAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this.
   */
  private ScanAuthActivity target;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  public ScanAuthActivity_ViewBinding(final ScanAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both finds and casts. If the view is missing or of another
    // class, it throws IllegalStateException with the description string in its message, so the
    // constructor never leaves one of these fields null.
    target.rvList = Utils.findRequiredViewAsType(source, 2131297741, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298373, "field 'tvTitle'", TextView.class);
    target.ivPlatformLogo = Utils.findRequiredViewAsType(source, 2131297121, "field 'ivPlatformLogo'", ImageView.class);
    target.ivZZHLLogo = Utils.findRequiredViewAsType(source, 2131297151, "field 'ivZZHLLogo'", ImageView.class);
    // This field is cast to CheckBox, so the view with this id must be a CheckBox or a subclass of
    // it.
    target.tvIsRead = Utils.findRequiredViewAsType(source, 2131298241, "field 'tvIsRead'", CheckBox.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, 2131296817, "field 'errorLayout'", ErrorLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, 2131297249, "field 'llContent'", LinearLayout.class);
    // The four click targets share onClick, so the handler must branch on the clicked view's
    // id. Debouncing drops a second tap on any of them within the same frame.
    view = Utils.findRequiredView(source, 2131298156, "method 'onViewClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These lookup results are not cast, so each of the four views may be of any View class.
    view = Utils.findRequiredView(source, 2131296465, "method 'onViewClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296459, "method 'onViewClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296489, "method 'onViewClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ScanAuthActivity target = this.target;
    // A second call throws because this.target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbind.
    target.rvList = null;
    target.tvTitle = null;
    target.ivPlatformLogo = null;
    target.ivZZHLLogo = null;
    target.tvIsRead = null;
    target.errorLayout = null;
    target.llContent = null;

    // The listeners capture target, so removing them keeps the views from holding the activity and
    // keeps later taps from reaching it.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
  }
}
