/*
 * Gives typed access to the views of the scan_activity_roam_cert layout, so an activity can use
 * them without its own lookups. Callers either use an inflate overload, which passes the new root
 * to bind, or call bind directly on a root that is already inflated. bind looks up six child views
 * by id, then builds the instance from them. If any view is absent, it throws a
 * NullPointerException that names the first missing id.
 */
package org.garsator.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsator.scan.R;

/**
 * 漫游证书
 */
public final class ScanActivityRoamCertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivRoam;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final CheckBox tvIsRead;

  /**
   * Private, so only bind creates instances, and only after all six lookups returned non-null
   * views.
   */
  private ScanActivityRoamCertBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView ivRoam, @NonNull LinearLayout llAgreement, @NonNull TextView title,
      @NonNull TextView tvClause, @NonNull CheckBox tvIsRead) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivRoam = ivRoam;
    this.llAgreement = llAgreement;
    this.title = title;
    this.tvClause = tvClause;
    this.tvIsRead = tvIsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityRoamCertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityRoamCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.scan_activity_roam_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityRoamCertBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // The labeled block lets a failed lookup jump straight past the return to the error path
    // below.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_roam;
      ImageView ivRoam = ViewBindings.findChildViewById(rootView, id);
      if (ivRoam == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_clause;
      TextView tvClause = ViewBindings.findChildViewById(rootView, id);
      if (tvClause == null) {
        break missingId;
      }

      id = R.id.tv_isRead;
      CheckBox tvIsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRead == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; bind on any other view type throws
      // ClassCastException.
      return new ScanActivityRoamCertBinding((LinearLayout) rootView, btnConfirm, ivRoam,
          llAgreement, title, tvClause, tvIsRead);
    }
    // id still holds the lookup that failed; for example, a missing tv_clause reports that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
