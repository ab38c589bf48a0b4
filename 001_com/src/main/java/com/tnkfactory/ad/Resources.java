/*
 * Holds the user-facing text for the ad screens as plain fields and hands out one shared instance
 * chosen by the device language. getResources builds a Korean, Japanese or English subclass on its
 * first call; that subclass constructor fills the string fields and its formatCurrency override
 * shortens large amounts with its own unit words. The base class also serves image bytes by
 * numeric id, creating an AdWallResources holder the first time a known id is requested and
 * reusing it afterwards.
 */
package com.tnkfactory.ad;

import java.util.Locale;

/**
 * 텍스트를 국제화 하기 위해 리소스를 관리하는 클래스
 */
class Resources {
    
    /**
     * Ids accepted by getResourceBytes, each selecting one byte array of AdWallResources; BLUB_BOX
     * selects blueBox. The switch handles only these eight values, so any other id, 8 and 9
     * included, returns null.
     */
    static final int BLUB_BOX = 1;
    static final int GREEN_BOX = 2;
    static final int GRAY_BOX = 3;
    static final int ORANGE_BOX = 4;

    static final int LIST_HEADER = 5;
    static final int LIST_ITEM_N = 6;
    static final int LIST_ITEM_P = 7;

    static final int COIN_ICON = 10;
    
    /**
     * Assigned once by getResources and returned from then on, so the language is fixed by the
     * default locale seen on the first call, even if the locale changes later.
     */
    private static Resources singleInstance = null;
    
    public static final Resources getResources() {
        if (singleInstance == null) {
            // Only the language code is compared, so ko_KR and ko alike pick the Korean subclass,
            // and any language other than ko or ja falls back to English.
            String lang = Locale.getDefault().getLanguage();
            if ("ko".equals(lang)) {
                singleInstance = new ResourcesKoreanImpl();
            } else if ("ja".equals(lang)) {
                singleInstance = new ResourcesJapeneseImpl();
            } else {
                singleInstance = new ResourcesEnglishImpl();
            }
        }
        return singleInstance;
    }

    /**
     * Base version returns the amount text unchanged; each language subclass overrides it to turn
     * trailing zeros into a unit word.
     */
    public String formatCurrency(String amount) {
        return amount;
    }
    
    /**
     * These display strings are null in the base class and are assigned by the subclass
     * constructor that getResources chooses.
     */
    String confirm;
    String cancel;
    String close;
    String name;
    String go;
    String payed;
    String view_detail;
    String join;
    String app_install;
    String video;
    String launch;
    String video_replay;
    String video_download;

    String action_desc_install;
    String action_desc_launch;
    
    String point_desc;
    String app_description;
    
    String detail_text1;
    String detail_text_video2;
    String detail_text2;
    String detail_text2_1;
    String detail_text3;

    String detail_web;
    String detail_web2;
    String detail_web_video;
    String detail_text_video;
    String detail_fad_inst_text;
    String detail_fad_run_text;
    String screen_shot_title;
    String detail_bottom;

    String already_paid;
    String just_payed;
    String default_title;
    String default_desc;
    String default_desc2;
    String os_web_page;
    String os_app_free;
    String os_app_paid;
    String os_app_confirm;
    String ret_pay_ok;
    String error_no_pub;
    String error_inconsistent;
    String error_already_paid;
    String error_system;
    String error_no_adv;
    String error_no_market;
    String error_not_installed;
    String error_no_video;
    
    String pay_condition_title;
    String pay_condition_install;
    String pay_condition_run;

    String auto_install_toast_message;
    String pub_paypoint_toast_message;

    String hide_app_message;
    String hide_app_confirm;
    String hide_app_cancel;
    String hide_cancel_message;

    String cpc_default_title;
    String no_more_today;
    
    String error_no_tstore;
    String error_no_olleh;
    String error_no_ozstore;
    String error_no_google;
    String error_no_browser;
    String error_app_launch_failed;

    String tag_free_down;
    String tag_paid_down;
    String tag_web_page;
    String tag_installed;
    String tag_event;
    
    /**
     * Each known case creates adWallRes only if it is still null, so the holder is built on the
     * first valid request and shared by later ones; an unknown id skips every case, returns null
     * and never creates it.
     */
    byte[] getResourceBytes(int resId) {
        byte[] ret = null;
        
        switch (resId) {
        case BLUB_BOX:
            if (adWallRes == null) {
                adWallRes = new AdWallResources();
            }
            ret = adWallRes.blueBox;
            break;
        case GREEN_BOX:
            if (adWallRes == null) {
                adWallRes = new AdWallResources();
            }
            ret = adWallRes.greenBox;
            break;
        case GRAY_BOX:
            if (adWallRes == null) {
                adWallRes = new AdWallResources();
            }
            ret = adWallRes.grayBox;
            break;
        case ORANGE_BOX:
            if (adWallRes == null) {
                adWallRes = new AdWallResources();
            }
            ret = adWallRes.orangeBox;
            break;
        case LIST_HEADER:
            if (adWallRes == null) {
                adWallRes = new AdWallResources();
            }
            ret = adWallRes.listHeader;
            break;
        case LIST_ITEM_N:
            if (adWallRes == null) {
                adWallRes = new AdWallResources();
            }
            ret = adWallRes.listItemN;
            break;
        case LIST_ITEM_P:
            if (adWallRes == null) {
                adWallRes = new AdWallResources();
            }
            ret = adWallRes.listItemP;
            break;
        case COIN_ICON:
            if (adWallRes == null) {
                adWallRes = new AdWallResources();
            }
            ret = adWallRes.coinIcon;
            break;
        }
        return ret;
    }

    /**
     * Lazily created image holder; because getResources hands out one instance, every caller going
     * through it uses the same AdWallResources.
     */
    AdWallResources adWallRes = null;
}
