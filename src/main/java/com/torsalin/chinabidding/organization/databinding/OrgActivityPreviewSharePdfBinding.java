/*
 * Binds the PDF preview layout to a typed holder. `inflate` loads the layout and passes its root
 * to `bind`. `bind` finds the single required child by ID and builds the holder, or throws an
 * exception that names the missing ID.
 */
package com.torsalin.chinabidding.organization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.organization.R;
import com.lorvatix.mobile.pdfreader.CFCAPDFViewWithSign;

public final class OrgActivityPreviewSharePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CFCAPDFViewWithSign pdfview;

  /**
   * Only `bind` calls this, so every instance holds a root and a PDF view that were both found.
   */
  private OrgActivityPreviewSharePdfBinding(@NonNull LinearLayout rootView,
      @NonNull CFCAPDFViewWithSign pdfview) {
    this.rootView = rootView;
    this.pdfview = pdfview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgActivityPreviewSharePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgActivityPreviewSharePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters and attachment is left off, so the inflater
    // returns the layout's own root, which `bind` needs.
    View root = inflater.inflate(R.layout.org_activity_preview_share_pdf, parent, false);
    // A true `attachToParent` requires a non-null parent, because `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgActivityPreviewSharePdfBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.pdfview;
      CFCAPDFViewWithSign pdfview = ViewBindings.findChildViewById(rootView, id);
      if (pdfview == null) {
        break missingId;
      }

      // The root is cast to `LinearLayout`, so a root of any other type throws
      // `ClassCastException`.
      return new OrgActivityPreviewSharePdfBinding((LinearLayout) rootView, pdfview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
