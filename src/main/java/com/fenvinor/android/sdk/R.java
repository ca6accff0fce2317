package com.fenvinor.android.sdk;

public final class R {
    public static final class attr {
        public static final int contentHeight = 2130772034;
        public static final int contentWidth = 2130772033;
        public static final int imageHeight = 2130772031;
        public static final int imageWidth = 2130772030;
        public static final int titlePadding2 = 2130772032;
    }
    public static final class color {
        public static final int dark_gray = 2131623967;
        public static final int gray = 2131624005;
    }
    public static final class dimen {
        public static final int appdavis_icon_device_zoom = 2131296271;
        public static final int appdavis_instream_ls_p_desc_size = 2131296272;
        public static final int appdavis_instream_ls_p_icon_image_h = 2131296273;
        public static final int appdavis_instream_ls_p_icon_image_mr = 2131296274;
        public static final int appdavis_instream_ls_p_icon_image_w = 2131296275;
        public static final int appdavis_instream_ls_p_ll2_mb = 2131296276;
        public static final int appdavis_instream_ls_p_ll_mb = 2131296277;
        public static final int appdavis_instream_ls_p_ll_ml = 2131296278;
        public static final int appdavis_instream_ls_p_ll_mr = 2131296279;
        public static final int appdavis_instream_ls_p_main_image_h = 2131296280;
        public static final int appdavis_instream_ls_p_main_image_mb = 2131296281;
        public static final int appdavis_instream_ls_p_main_image_mr = 2131296282;
        public static final int appdavis_instream_ls_p_name_size = 2131296283;
        public static final int appdavis_instream_ls_p_sponsored_ml = 2131296284;
        public static final int appdavis_instream_ls_p_sponsored_mr = 2131296285;
        public static final int appdavis_instream_ls_p_sponsored_size = 2131296286;
        public static final int appdavis_instream_ph_b_desc_size = 2131296287;
        public static final int appdavis_instream_ph_b_icon_image_h = 2131296288;
        public static final int appdavis_instream_ph_b_icon_image_mr = 2131296289;
        public static final int appdavis_instream_ph_b_icon_image_w = 2131296290;
        public static final int appdavis_instream_ph_b_ll2_mb = 2131296291;
        public static final int appdavis_instream_ph_b_ll2_ml = 2131296292;
        public static final int appdavis_instream_ph_b_ll2_mr = 2131296293;
        public static final int appdavis_instream_ph_b_ll3_mb = 2131296294;
        public static final int appdavis_instream_ph_b_ll_pb = 2131296295;
        public static final int appdavis_instream_ph_b_ll_pt = 2131296296;
        public static final int appdavis_instream_ph_b_main_image_h = 2131296297;
        public static final int appdavis_instream_ph_b_main_image_mt = 2131296298;
        public static final int appdavis_instream_ph_b_name_size = 2131296299;
        public static final int appdavis_instream_ph_b_sponsored_ml = 2131296300;
        public static final int appdavis_instream_ph_b_sponsored_mr = 2131296301;
        public static final int appdavis_instream_ph_b_sponsored_size = 2131296302;
        public static final int appdavis_instream_ph_m_desc_size = 2131296303;
        public static final int appdavis_instream_ph_m_icon_image_h = 2131296304;
        public static final int appdavis_instream_ph_m_icon_image_mr = 2131296305;
        public static final int appdavis_instream_ph_m_icon_image_w = 2131296306;
        public static final int appdavis_instream_ph_m_ll_pb = 2131296307;
        public static final int appdavis_instream_ph_m_ll_pl = 2131296308;
        public static final int appdavis_instream_ph_m_ll_pr = 2131296309;
        public static final int appdavis_instream_ph_m_ll_pt = 2131296310;
        public static final int appdavis_instream_ph_m_main_image_h = 2131296311;
        public static final int appdavis_instream_ph_m_main_image_mb = 2131296312;
        public static final int appdavis_instream_ph_m_main_image_mt = 2131296313;
        public static final int appdavis_instream_ph_m_name_size = 2131296314;
        public static final int appdavis_instream_ph_m_sponsored_ml = 2131296315;
        public static final int appdavis_instream_ph_m_sponsored_mr = 2131296316;
        public static final int appdavis_instream_ph_m_sponsored_size = 2131296317;
        public static final int appdavis_instream_th_m_desc_size = 2131296318;
        public static final int appdavis_instream_th_m_icon_image_h = 2131296319;
        public static final int appdavis_instream_th_m_icon_image_mr = 2131296320;
        public static final int appdavis_instream_th_m_icon_image_w = 2131296321;
        public static final int appdavis_instream_th_m_ll2_mb = 2131296322;
        public static final int appdavis_instream_th_m_ll_pb = 2131296323;
        public static final int appdavis_instream_th_m_ll_pl = 2131296324;
        public static final int appdavis_instream_th_m_ll_pr = 2131296325;
        public static final int appdavis_instream_th_m_ll_pt = 2131296326;
        public static final int appdavis_instream_th_m_main_image_h = 2131296327;
        public static final int appdavis_instream_th_m_main_image_mb = 2131296328;
        public static final int appdavis_instream_th_m_main_image_mr = 2131296329;
        public static final int appdavis_instream_th_m_main_image_mt = 2131296330;
        public static final int appdavis_instream_th_m_main_image_w = 2131296331;
        public static final int appdavis_instream_th_m_name_size = 2131296332;
        public static final int appdavis_instream_th_m_sponsored_ml = 2131296333;
        public static final int appdavis_instream_th_m_sponsored_mr = 2131296334;
        public static final int appdavis_instream_th_m_sponsored_size = 2131296335;
        public static final int appdavis_instream_th_s_desc_size = 2131296336;
        public static final int appdavis_instream_th_s_icon_image_h = 2131296337;
        public static final int appdavis_instream_th_s_icon_image_mr = 2131296338;
        public static final int appdavis_instream_th_s_icon_image_w = 2131296339;
        public static final int appdavis_instream_th_s_ll2_mb = 2131296340;
        public static final int appdavis_instream_th_s_ll_pb = 2131296341;
        public static final int appdavis_instream_th_s_ll_pl = 2131296342;
        public static final int appdavis_instream_th_s_ll_pr = 2131296343;
        public static final int appdavis_instream_th_s_ll_pt = 2131296344;
        public static final int appdavis_instream_th_s_main_image_h = 2131296345;
        public static final int appdavis_instream_th_s_main_image_mr = 2131296346;
        public static final int appdavis_instream_th_s_main_image_w = 2131296347;
        public static final int appdavis_instream_th_s_name_size = 2131296348;
        public static final int appdavis_instream_th_s_sponsored_ml = 2131296349;
        public static final int appdavis_instream_th_s_sponsored_mr = 2131296350;
        public static final int appdavis_instream_th_s_sponsored_size = 2131296351;
        public static final int appdavis_instream_txt_desc_size = 2131296352;
        public static final int appdavis_instream_txt_icon_image_h = 2131296353;
        public static final int appdavis_instream_txt_icon_image_mr = 2131296354;
        public static final int appdavis_instream_txt_icon_image_w = 2131296355;
        public static final int appdavis_instream_txt_ll_pb = 2131296356;
        public static final int appdavis_instream_txt_ll_pl = 2131296357;
        public static final int appdavis_instream_txt_ll_pr = 2131296358;
        public static final int appdavis_instream_txt_ll_pt = 2131296359;
        public static final int appdavis_instream_txt_main_image_h = 2131296360;
        public static final int appdavis_instream_txt_main_image_mr = 2131296361;
        public static final int appdavis_instream_txt_main_image_w = 2131296362;
        public static final int appdavis_instream_txt_name_size = 2131296363;
        public static final int appdavis_instream_txt_sponsored_ml = 2131296364;
        public static final int appdavis_instream_txt_sponsored_mr = 2131296365;
        public static final int appdavis_instream_txt_sponsored_size = 2131296366;
        public static final int appdavis_instream_web_js_document_body_style_zoom = 2131296367;
    }
    public static final class drawable {
        public static final int appdavis_instream_placeholder = 2130837563;
    }
    public static final class id {
        public static final int appdavis_instream_ad_image = 2131689476;
        public static final int appdavis_instream_ad_indicator = 2131689477;
        public static final int appdavis_instream_ad_sponsored = 2131689478;
        public static final int appdavis_instream_ad_text = 2131689479;
        public static final int appdavis_instream_ad_webview = 2131689590;
        public static final int appdavis_instream_ad_webview_frame = 2131689589;
        public static final int appdavis_instream_advertiser_icon = 2131689480;
        public static final int appdavis_instream_advertiser_icon_indicator = 2131689481;
        public static final int appdavis_instream_advertiser_name = 2131689482;
    }
    public static final class layout {
        public static final int appdavis_instream_internal_ad_view_landscape_photo = 2130903077;
        public static final int appdavis_instream_internal_ad_view_photo_bottom = 2130903078;
        public static final int appdavis_instream_internal_ad_view_photo_middle = 2130903079;
        public static final int appdavis_instream_internal_ad_view_text_only = 2130903080;
        public static final int appdavis_instream_internal_ad_view_thumbnail_middle = 2130903081;
        public static final int appdavis_instream_internal_ad_view_thumbnail_small = 2130903082;
        public static final int appdavis_instream_internal_ad_view_web = 2130903083;
    }
    public static final class string {
        public static final int appdavis_app_name = 2131165267;
        public static final int appdavis_instream_ad_desc = 2131165268;
        public static final int appdavis_instream_ad_image_desc = 2131165269;
        public static final int appdavis_instream_ad_image_load_key = 2131165270;
        public static final int appdavis_instream_ad_sponsored = 2131165271;
        public static final int appdavis_instream_ad_title = 2131165272;
    }
    public static final class styleable {
        public static final int[] IconAdView = {R.attr.imageWidth, R.attr.imageHeight, R.attr.titlePadding2, R.attr.contentWidth, R.attr.contentHeight};
        public static final int IconAdView_contentHeight = 4;
        public static final int IconAdView_contentWidth = 3;
        public static final int IconAdView_imageHeight = 1;
        public static final int IconAdView_imageWidth = 0;
        public static final int IconAdView_titlePadding2 = 2;
    }
}
