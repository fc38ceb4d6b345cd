/*
 * Binds the loading layout, whose RelativeLayout root doubles as rlProgressBar, with a ProgressBar
 * child. bind finds the progress bar and throws a NullPointerException naming its id if it is
 * absent. Otherwise it casts the root for both the root field and rlProgressBar before building
 * the binding; the inflate overloads just inflate and call bind.
 */
package com.torsalin.chinabidding.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.R;

public final class CommonLayoutLoadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbShowLoad;

  /**
   * Holds the same object as rootView, so changing it changes the whole inflated layout.
   */
  @NonNull
  public final RelativeLayout rlProgressBar;

  private CommonLayoutLoadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbShowLoad, @NonNull RelativeLayout rlProgressBar) {
    this.rootView = rootView;
    this.pbShowLoad = pbShowLoad;
    this.rlProgressBar = rlProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutLoadViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_show_load;
      ProgressBar pbShowLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbShowLoad == null) {
        break missingId;
      }

      // This cast runs only after the progress bar was found, unlike bindings that alias the root
      // before their lookups.
      RelativeLayout rlProgressBar = (RelativeLayout) rootView;

      return new CommonLayoutLoadViewBinding((RelativeLayout) rootView, pbShowLoad, rlProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
