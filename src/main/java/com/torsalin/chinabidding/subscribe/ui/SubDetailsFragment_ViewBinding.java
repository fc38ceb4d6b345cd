/*
 * Binds the notice details screen: titles, names, dates, images, an app bar, a WebView and a
 * PDFView, plus seven clickable views whose debounced listeners all forward to the fragment's
 * onClick. super runs first, so whatever the base binding sets exists before these lookups. Views
 * that are both fields and click targets are found once and then cast, so the field and the
 * clicked view are the same object. Each lookup is required: a missing id or the wrong class
 * throws, and any fields assigned before that point stay set.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment_ViewBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SubDetailsFragment_ViewBinding extends BaseModelFragment_ViewBinding {
  /**
   * The seven view fields keep the clickable views reachable after construction; each is set once,
   * right after its view is found, and none is read in this constructor.
   */
  private View view7f09072d;
  private View view7f090749;
  private View view7f09082f;
  private View view7f090777;
  private View view7f090405;
  private View view7f090332;
  private View view7f090331;

  public SubDetailsFragment_ViewBinding(SubDetailsFragment target, View source) {
    super(target, source);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", RoundAngleImageView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // checked by castView; the description string only shows up in the exception message when the
    // id is missing or the class differs.
    View view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view7f09072d = view;
    // The anonymous listener captures target and passes on the clicked view, so onClick gets the
    // same View for tvAdd, tvAttention, tvShare and tvCorrelation and must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_platformName = Utils.findRequiredViewAsType(source, R.id.tv_platformName, "field 'tv_platformName'", TextView.class);
    target.tvNoticeType = Utils.findRequiredViewAsType(source, R.id.tvNoticeType, "field 'tvNoticeType'", TextView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    view7f090749 = view;
    // DebouncingOnClickListener drops a click that lands before the main thread runs its reset of
    // the shared enabled flag, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    view7f09082f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCorrelation, "field 'tvCorrelation' and method 'onClick'");
    target.tvCorrelation = Utils.castView(view, R.id.tvCorrelation, "field 'tvCorrelation'", TextView.class);
    view7f090777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_buyersName = Utils.findRequiredViewAsType(source, R.id.tv_buyersName, "field 'tv_buyersName'", TextView.class);
    target.tv_agentName = Utils.findRequiredViewAsType(source, R.id.tv_agentName, "field 'tv_agentName'", TextView.class);
    target.tv_biddingStartTime = Utils.findRequiredViewAsType(source, R.id.tv_biddingStartTime, "field 'tv_biddingStartTime'", TextView.class);
    target.tv_biddingEndDate = Utils.findRequiredViewAsType(source, R.id.tv_biddingEndDate, "field 'tv_biddingEndDate'", TextView.class);
    // Here tv_null is only a field with no listener, whereas the list screen binds a view with the
    // same id as click-only.
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.rootRl, "field 'rootRl'", RelativeLayout.class);
    // The field ivBlur binds the id iv_blur, and collapsingToolbarLayout binds
    // collapsing_toolbar_layout; renaming an id in the layout means changing the R.id reference
    // here, not the field name.
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // llNoVip and the two hide buttons below go to onClick as well, which has no case for their ids.
    view = Utils.findRequiredView(source, R.id.llNoVip, "field 'llNoVip' and method 'onViewClicked'");
    // llNoVip must be a RelativeLayout in the layout, or castView throws after findRequiredView
    // has already succeeded.
    target.llNoVip = Utils.castView(view, R.id.llNoVip, "field 'llNoVip'", RelativeLayout.class);
    view7f090405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tvRead, "field 'tvRead'", TextView.class);
    target.tvRemainDate = Utils.findRequiredViewAsType(source, R.id.tvRemainDate, "field 'tvRemainDate'", TextView.class);
    target.tableRemain = Utils.findRequiredViewAsType(source, R.id.tableRemain, "field 'tableRemain'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvRemainName = Utils.findRequiredViewAsType(source, R.id.tvRemainName, "field 'tvRemainName'", TextView.class);
    // webView and pdfView are both required, so the layout must contain both a WebView and a
    // PDFView with these ids or the constructor throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The field mProgressBar binds the id progressBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.rl_web = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // btnHideTop and btnHideCenter get no field, so the fragment reaches them only through the
    // view handed to onClick.
    view = Utils.findRequiredView(source, R.id.btnHideTop, "method 'onViewClicked'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHideCenter, "method 'onViewClicked'");
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
