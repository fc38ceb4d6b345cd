package com.umeng.message.push;

public final class R {
   private R() {}

   public static final class color {
      public static final int upush_notification_content_color = 0x7f0601f1;
      public static final int upush_notification_title_color = 0x7f0601f2;

      private color() {}
   }


   public static final class drawable {
      public static final int umeng_p_btn_blue = 0x7f080312;
      public static final int umeng_p_fb_close = 0x7f080313;
      public static final int umeng_p_fb_mark = 0x7f080314;
      public static final int umeng_p_fi_close = 0x7f080315;
      public static final int umeng_p_fi_mark = 0x7f080316;
      public static final int umeng_p_interstitial_mark = 0x7f080317;
      public static final int umeng_p_sound_off = 0x7f080318;
      public static final int umeng_p_sound_on = 0x7f080319;

      private drawable() {}
   }


   public static final class id {
      public static final int um_interstitial_bottom = 0x7f09090e;
      public static final int um_interstitial_btn_detail = 0x7f09090f;
      public static final int um_interstitial_content = 0x7f090910;
      public static final int um_interstitial_frame = 0x7f090911;
      public static final int um_interstitial_iv_close = 0x7f090912;
      public static final int um_interstitial_iv_logo = 0x7f090913;
      public static final int um_interstitial_mark = 0x7f090914;
      public static final int um_interstitial_tv_content = 0x7f090915;
      public static final int um_interstitial_tv_title = 0x7f090916;
      public static final int umeng_fi_close = 0x7f090917;
      public static final int umeng_fi_img = 0x7f090918;
      public static final int umeng_fi_mark = 0x7f090919;
      public static final int upush_notification_app_name = 0x7f09091f;
      public static final int upush_notification_banner = 0x7f090920;
      public static final int upush_notification_content = 0x7f090921;
      public static final int upush_notification_content_layout = 0x7f090922;
      public static final int upush_notification_date = 0x7f090923;
      public static final int upush_notification_large_iv = 0x7f090924;
      public static final int upush_notification_shade_iv = 0x7f090925;
      public static final int upush_notification_small_icon = 0x7f090926;
      public static final int upush_notification_title = 0x7f090927;
      public static final int upush_notification_top_layout = 0x7f090928;

      private id() {}
   }


   public static final class layout {
      public static final int umeng_p_fi_layout = 0x7f0c0300;
      public static final int umeng_p_interstitial_btm_layout = 0x7f0c0301;
      public static final int umeng_p_interstitial_layout = 0x7f0c0302;
      public static final int upush_notification_banner_layout = 0x7f0c0304;
      public static final int upush_notification_shade_layout = 0x7f0c0305;

      private layout() {}
   }


   public static final class string {
      public static final int umeng_p_btn_detail = 0x7f1102f7;

      private string() {}
   }
}
