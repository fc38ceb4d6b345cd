/*
 * Gives typed access to the views of the main_fragment_home layout, each found once when the
 * binding is built. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up every required child by id in a fixed order and stops at the first one that is missing,
 * throwing with that id's resource name. When every child is found, bind hands the root and all
 * children to the private constructor, which stores them in final fields. Callers then read views
 * through those fields and take getRoot as the content view to display.
 */
package com.torsalin.chinabidding.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsalin.chinabidding.common.widget.CircleImageView;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.main.R;
import com.youth.banner.Banner;

/**
 * Instances come only from bind, because the constructor is private, so any binding a caller holds
 * has already had every one of its views found.
 */
public final class MainFragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child whose id matches its name in the layout, is set once in the
   * constructor and is never null, since bind refuses to build a binding while any of them is
   * missing.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout btnAllApp;

  @NonNull
  public final LinearLayout btnMessage;

  @NonNull
  public final TextView btnMoreVideo;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final LinearLayout btnService;

  @NonNull
  public final LinearLayout btnSwitch;

  @NonNull
  public final LinearLayout certManage;

  @NonNull
  public final CircleImageView header;

  @NonNull
  public final LinearLayout homeToolbarBack;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivHomeOrgIdcard;

  @NonNull
  public final ImageView ivHomeUserIdcard;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivSkinBanner;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llApps;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final MediumBoldTextView name;

  @NonNull
  public final NestedScrollView nsvHome;

  @NonNull
  public final LinearLayout orgSeal;

  @NonNull
  public final LinearLayout personSeal;

  @NonNull
  public final View redPoint;

  @NonNull
  public final RelativeLayout rlPerson;

  @NonNull
  public final RecyclerView rvHomeApps;

  @NonNull
  public final LinearLayout sealManage;

  @NonNull
  public final View statusBarHolderFont;

  @NonNull
  public final View topBarBg;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ImageView tvPersonageGuide;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final ImageView tvUnitGuide;

  @NonNull
  public final ViewFlipper vfNotice;

  @NonNull
  public final ViewFlipper vfVideo;

  /**
   * Arguments follow the same order as the fields and as the lookups in bind; a child added to the
   * layout needs a matching parameter, field and lookup.
   */
  private MainFragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout btnAllApp, @NonNull LinearLayout btnMessage,
      @NonNull TextView btnMoreVideo, @NonNull ImageView btnScan, @NonNull LinearLayout btnService,
      @NonNull LinearLayout btnSwitch, @NonNull LinearLayout certManage,
      @NonNull CircleImageView header, @NonNull LinearLayout homeToolbarBack,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivHomeOrgIdcard,
      @NonNull ImageView ivHomeUserIdcard, @NonNull ImageView ivMessage,
      @NonNull ImageView ivService, @NonNull ImageView ivSkinBanner, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llApps, @NonNull LinearLayout llNotice, @NonNull LinearLayout llShareApp,
      @NonNull LinearLayout llVideo, @NonNull MediumBoldTextView name,
      @NonNull NestedScrollView nsvHome, @NonNull LinearLayout orgSeal,
      @NonNull LinearLayout personSeal, @NonNull View redPoint, @NonNull RelativeLayout rlPerson,
      @NonNull RecyclerView rvHomeApps, @NonNull LinearLayout sealManage,
      @NonNull View statusBarHolderFont, @NonNull View topBarBg, @NonNull TextView tvAppDesc,
      @NonNull TextView tvAppName, @NonNull TextView tvMessage,
      @NonNull ImageView tvPersonageGuide, @NonNull TextView tvService, @NonNull TextView tvSwitch,
      @NonNull ImageView tvUnitGuide, @NonNull ViewFlipper vfNotice,
      @NonNull ViewFlipper vfVideo) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAllApp = btnAllApp;
    this.btnMessage = btnMessage;
    this.btnMoreVideo = btnMoreVideo;
    this.btnScan = btnScan;
    this.btnService = btnService;
    this.btnSwitch = btnSwitch;
    this.certManage = certManage;
    this.header = header;
    this.homeToolbarBack = homeToolbarBack;
    this.ivAppIcon = ivAppIcon;
    this.ivHomeOrgIdcard = ivHomeOrgIdcard;
    this.ivHomeUserIdcard = ivHomeUserIdcard;
    this.ivMessage = ivMessage;
    this.ivService = ivService;
    this.ivSkinBanner = ivSkinBanner;
    this.ivSwitch = ivSwitch;
    this.llApps = llApps;
    this.llNotice = llNotice;
    this.llShareApp = llShareApp;
    this.llVideo = llVideo;
    this.name = name;
    this.nsvHome = nsvHome;
    this.orgSeal = orgSeal;
    this.personSeal = personSeal;
    this.redPoint = redPoint;
    this.rlPerson = rlPerson;
    this.rvHomeApps = rvHomeApps;
    this.sealManage = sealManage;
    this.statusBarHolderFont = statusBarHolderFont;
    this.topBarBg = topBarBg;
    this.tvAppDesc = tvAppDesc;
    this.tvAppName = tvAppName;
    this.tvMessage = tvMessage;
    this.tvPersonageGuide = tvPersonageGuide;
    this.tvService = tvService;
    this.tvSwitch = tvSwitch;
    this.tvUnitGuide = tvUnitGuide;
    this.vfNotice = vfNotice;
    this.vfVideo = vfVideo;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers get the
   * root's own type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes cannot be turned into layout params;
   * the caller must add the returned root to a container itself.
   */
  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent, while the
    // false flag keeps it detached; attaching is left to the step below.
    View root = inflater.inflate(R.layout.main_fragment_home, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so every binding from inflate gets the same missing-view checks as
    // one built from an existing view.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example the view a fragment already holds. The
   * lookups run in a fixed order, so when several children are missing, only the first one in that
   * order is reported.
   */
  @NonNull
  public static MainFragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The labelled block has one normal exit, the return at its end; every break leaves id set to
    // the child that was not found.
    missingId: {
      id = R.id.banner;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // the result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException instead of returning null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_all_app;
      LinearLayout btnAllApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAllApp == null) {
        break missingId;
      }

      id = R.id.btn_message;
      LinearLayout btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_more_video;
      TextView btnMoreVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreVideo == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_service;
      LinearLayout btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      LinearLayout btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.cert_manage;
      LinearLayout certManage = ViewBindings.findChildViewById(rootView, id);
      if (certManage == null) {
        break missingId;
      }

      id = R.id.header;
      CircleImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.home_toolbar_back;
      LinearLayout homeToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_org_idcard;
      ImageView ivHomeOrgIdcard = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeOrgIdcard == null) {
        break missingId;
      }

      id = R.id.iv_home_user_idcard;
      ImageView ivHomeUserIdcard = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeUserIdcard == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_skin_banner;
      ImageView ivSkinBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinBanner == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_apps;
      LinearLayout llApps = ViewBindings.findChildViewById(rootView, id);
      if (llApps == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.name;
      MediumBoldTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nsv_home;
      NestedScrollView nsvHome = ViewBindings.findChildViewById(rootView, id);
      if (nsvHome == null) {
        break missingId;
      }

      id = R.id.orgSeal;
      LinearLayout orgSeal = ViewBindings.findChildViewById(rootView, id);
      if (orgSeal == null) {
        break missingId;
      }

      id = R.id.personSeal;
      LinearLayout personSeal = ViewBindings.findChildViewById(rootView, id);
      if (personSeal == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rl_person;
      RelativeLayout rlPerson = ViewBindings.findChildViewById(rootView, id);
      if (rlPerson == null) {
        break missingId;
      }

      id = R.id.rv_home_apps;
      RecyclerView rvHomeApps = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeApps == null) {
        break missingId;
      }

      id = R.id.seal_manage;
      LinearLayout sealManage = ViewBindings.findChildViewById(rootView, id);
      if (sealManage == null) {
        break missingId;
      }

      id = R.id.status_bar_holder_font;
      View statusBarHolderFont = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolderFont == null) {
        break missingId;
      }

      id = R.id.top_bar_bg;
      View topBarBg = ViewBindings.findChildViewById(rootView, id);
      if (topBarBg == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_personage_guide;
      ImageView tvPersonageGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonageGuide == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_unit_guide;
      ImageView tvUnitGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitGuide == null) {
        break missingId;
      }

      id = R.id.vf_notice;
      ViewFlipper vfNotice = ViewBindings.findChildViewById(rootView, id);
      if (vfNotice == null) {
        break missingId;
      }

      id = R.id.vf_video;
      ViewFlipper vfVideo = ViewBindings.findChildViewById(rootView, id);
      if (vfVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout; no child is looked
      // up on that root object itself.
      return new MainFragmentHomeBinding((RelativeLayout) rootView, banner, btnAllApp, btnMessage,
          btnMoreVideo, btnScan, btnService, btnSwitch, certManage, header, homeToolbarBack,
          ivAppIcon, ivHomeOrgIdcard, ivHomeUserIdcard, ivMessage, ivService, ivSkinBanner,
          ivSwitch, llApps, llNotice, llShareApp, llVideo, name, nsvHome, orgSeal, personSeal,
          redPoint, rlPerson, rvHomeApps, sealManage, statusBarHolderFont, topBarBg, tvAppDesc,
          tvAppName, tvMessage, tvPersonageGuide, tvService, tvSwitch, tvUnitGuide, vfNotice,
          vfVideo);
    }
    // Turns the int id into its full resource name so the message names the view: if banner is
    // missing, id holds R.id.banner and the message ends in <package>:id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child ends in this NullPointerException, so a caller cannot receive a binding
    // with a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
