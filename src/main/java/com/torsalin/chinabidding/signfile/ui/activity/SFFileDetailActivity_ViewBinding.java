/*
 * Fills the activity's PDF, sticker, seal-container and toolbar fields from the source view, and
 * hooks five toolbar text views to the activity's onClick through debouncing listeners. Views that
 * only get a field, such as pdfView and bottomToolbar, need no stored reference. Each clickable
 * view is also kept in a private field so unbind can remove its listener later. Construction and a
 * single unbind call bracket the binding's life: unbind nulls all nine activity fields, then
 * detaches the five listeners.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.signfile.widget.StickerContainerView;
import com.torsalin.chinabidding.signfile.widget.StickerView;
import com.lorvatix.mobile.pdfreader.CFCAPDFViewWithSign;

/**
 * Binds the PDF views and the bottom toolbar; the five toolbar buttons share onClick, which
 * must tell them apart by the view passed in.
 */
public class SFFileDetailActivity_ViewBinding implements Unbinder {
  private SFFileDetailActivity target;

  /**
   * The views below are kept only to clear their click listeners in unbind; the activity's own
   * fields are nulled separately.
   */
  private View bottomToolbarVerifySealView;

  private View bottomToolbarSignView;

  private View bottomToolbarShareView;

  private View bottomToolbarSignSealView;

  private View bottomToolbarMoreView;

  /**
   * The target parameter is final because each anonymous listener below captures it.
   */
  public SFFileDetailActivity_ViewBinding(final SFFileDetailActivity target, View source) {
    this.target = target;

    View view;
    target.pdfsealview = Utils.f(source, 2131297546, "field 'pdfsealview'", StickerView.class);
    target.pdfView = Utils.f(source, 2131297547, "field 'pdfView'", CFCAPDFViewWithSign.class);
    // Each clickable view is looked up once with findRequiredView, which throws with the given
    // description if the id is absent. That same view is then assigned to the field and kept for
    // unbind.
    view = Utils.findRequiredView(source, 2131296428, "field 'bottomToolbarVerifySeal' and method 'onViewClicked'");
    target.bottomToolbarVerifySeal = Utils.c(view, 2131296428, "field 'bottomToolbarVerifySeal'", TextView.class);
    bottomToolbarVerifySealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296426, "field 'bottomToolbarSign' and method 'onViewClicked'");
    target.bottomToolbarSign = Utils.c(view, 2131296426, "field 'bottomToolbarSign'", TextView.class);
    bottomToolbarSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296425, "field 'bottomToolbarShare' and method 'onViewClicked'");
    target.bottomToolbarShare = Utils.c(view, 2131296425, "field 'bottomToolbarShare'", TextView.class);
    bottomToolbarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bottomToolbar and sealContainer sit between the button bindings but get no listener; their
    // place in this sequence only affects the order of lookups.
    target.bottomToolbar = Utils.f(source, 2131296423, "field 'bottomToolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131296427, "field 'bottomToolbarSignSeal' and method 'onViewClicked'");
    target.bottomToolbarSignSeal = Utils.c(view, 2131296427, "field 'bottomToolbarSignSeal'", TextView.class);
    bottomToolbarSignSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sealContainer = Utils.f(source, 2131297785, "field 'sealContainer'", StickerContainerView.class);
    view = Utils.findRequiredView(source, 2131296424, "field 'bottomToolbarMore' and method 'onViewClicked'");
    target.bottomToolbarMore = Utils.c(view, 2131296424, "field 'bottomToolbarMore'", TextView.class);
    bottomToolbarMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SFFileDetailActivity target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfsealview = null;
    target.pdfView = null;
    target.bottomToolbarVerifySeal = null;
    target.bottomToolbarSign = null;
    target.bottomToolbarShare = null;
    target.bottomToolbar = null;
    target.bottomToolbarSignSeal = null;
    target.sealContainer = null;
    target.bottomToolbarMore = null;

    // Listener removal uses the private copies, since the activity's fields were already nulled
    // just above.
    bottomToolbarVerifySealView.setOnClickListener(null);
    bottomToolbarVerifySealView = null;
    bottomToolbarSignView.setOnClickListener(null);
    bottomToolbarSignView = null;
    bottomToolbarShareView.setOnClickListener(null);
    bottomToolbarShareView = null;
    bottomToolbarSignSealView.setOnClickListener(null);
    bottomToolbarSignSealView = null;
    bottomToolbarMoreView.setOnClickListener(null);
    bottomToolbarMoreView = null;
  }
}
