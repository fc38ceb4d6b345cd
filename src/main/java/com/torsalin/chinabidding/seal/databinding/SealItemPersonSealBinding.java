/*
 * Ties a seal_item_person_seal tree, rooted in a CardView, to its btn_del_sign and iv_seal_image
 * images and its tv_sign_type text. The inflate overloads create the tree and bind turns it into a
 * binding, finding each child before the constructor runs, so every public field is non-null.
 */
package com.torsalin.chinabidding.seal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.seal.R;

public final class SealItemPersonSealBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnDelSign;

  @NonNull
  public final ImageView ivSealImage;

  @NonNull
  public final TextView tvSignType;

  private SealItemPersonSealBinding(@NonNull CardView rootView, @NonNull ImageView btnDelSign,
      @NonNull ImageView ivSealImage, @NonNull TextView tvSignType) {
    this.rootView = rootView;
    this.btnDelSign = btnDelSign;
    this.ivSealImage = ivSealImage;
    this.tvSignType = tvSignType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SealItemPersonSealBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealItemPersonSealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout params only. addView below does the attaching, and it throws on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seal_item_person_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealItemPersonSealBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_del_sign;
      ImageView btnDelSign = ViewBindings.findChildViewById(rootView, id);
      if (btnDelSign == null) {
        break missingId;
      }

      id = R.id.iv_seal_image;
      ImageView ivSealImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSealImage == null) {
        break missingId;
      }

      id = R.id.tv_sign_type;
      TextView tvSignType = ViewBindings.findChildViewById(rootView, id);
      if (tvSignType == null) {
        break missingId;
      }

      return new SealItemPersonSealBinding((CardView) rootView, btnDelSign, ivSealImage, tvSignType);
    }
    // With btn_del_sign found but iv_seal_image missing, the break leaves id at
    // R.id.iv_seal_image, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
