/*
 * Gives typed access to the certImage, llSelect and sealType children of an inflated
 * seal_item_apply_seal tree whose root is a LinearLayout. Both inflate overloads end in bind, and
 * bind reaches the private constructor only after all three lookups succeed, so a binding exists
 * only with every child present.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.seal.R;

public final class SealItemApplySealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView certImage;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView sealType;

  private SealItemApplySealBinding(@NonNull LinearLayout rootView, @NonNull ImageView certImage,
      @NonNull LinearLayout llSelect, @NonNull TextView sealType) {
    this.rootView = rootView;
    this.certImage = certImage;
    this.llSelect = llSelect;
    this.sealType = sealType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealItemApplySealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealItemApplySealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving inflate the parent but false keeps layout params sized for that parent while this
    // method decides whether to add the root. addView on a null parent throws if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.seal_item_apply_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealItemApplySealBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.certImage;
      ImageView certImage = ViewBindings.findChildViewById(rootView, id);
      if (certImage == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.sealType;
      TextView sealType = ViewBindings.findChildViewById(rootView, id);
      if (sealType == null) {
        break missingId;
      }

      return new SealItemApplySealBinding((LinearLayout) rootView, certImage, llSelect, sealType);
    }
    // id still names the lookup that broke out: a tree with certImage but no llSelect ends here
    // with id equal to R.id.llSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
