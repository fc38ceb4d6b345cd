/*
 * View binding for main_flip_item, a layout whose root is a single TextView with no child views to
 * resolve, so bind only checks the given view and casts it, and getRoot returns that TextView.
 */
package com.torsalin.chinabidding.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torsalin.chinabidding.main.R;

public final class MainFlipItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MainFlipItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFlipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFlipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_flip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFlipItemBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because the @NonNull annotation alone does not stop a null
    // argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with a ClassCastException.
    return new MainFlipItemBinding((TextView) rootView);
  }
}
