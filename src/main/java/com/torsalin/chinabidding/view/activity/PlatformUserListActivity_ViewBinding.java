/*
 * Attaches PlatformUserListActivity to its list, error layout, search view, sticky tip text and
 * sticky index view, all resolved from source by id. The one clickable view, completion, is cast
 * to AppCompatButton and also kept in completionView. unbind clears the six activity fields and
 * only then uses completionView to remove the listener.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.SearchView;
import com.torsalin.chinabidding.common.widget.SupportPlatformIndexView;

/**
 * Binds the list screen. Only the completion button takes clicks, and it calls onClick(View).
 */
public class PlatformUserListActivity_ViewBinding implements Unbinder {
  private PlatformUserListActivity target;

  private View completionView;

  public PlatformUserListActivity_ViewBinding(final PlatformUserListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296655, "field 'completion' and method 'onViewClicked'");
    target.completion = Utils.castView(view, 2131296655, "field 'completion'", AppCompatButton.class);
    completionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views; each lookup throws IllegalStateException if the id is absent or the view
    // has a different class, for example a plain View where a RecyclerView is expected.
    target.recycle = Utils.findRequiredViewAsType(source, 2131297618, "field 'recycle'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, 2131297360, "field 'mErrorLayout'", ErrorLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, 2131297805, "field 'searchView'", SearchView.class);
    target.tvStickyTip = Utils.findRequiredViewAsType(source, 2131298358, "field 'tvStickyTip'", TextView.class);
    target.ivStickyIndex = Utils.findRequiredViewAsType(source, 2131297140, "field 'ivStickyIndex'", SupportPlatformIndexView.class);
  }

  @Override
  public void unbind() {
    PlatformUserListActivity target = this.target;
    // Throws on a second call because the first already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completion = null;
    target.recycle = null;
    target.mErrorLayout = null;
    target.searchView = null;
    target.tvStickyTip = null;
    target.ivStickyIndex = null;

    // The listener captures target, so removing it keeps the button from holding the activity and
    // stops later taps from reaching onClick.
    completionView.setOnClickListener(null);
    completionView = null;
  }
}
