/*
 * Fills the SDK's static AdConstants and Config fields with this app's global settings, ad
 * placement IDs, analytics keys and channel values, all in one static init method. The WeChat app
 * ID is kept here as a constant so other classes can read it directly.
 */
package org.cocos2dx.javascript;

import fun.brariza.sdk.Config;
import fun.brariza.sdk.ad.AdConstants;

public class AdConfig {
    // 微信 openApi
    public static final String WX_OPEN_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Must run before anything reads these static fields. AppApplication calls it first in
     * onCreate, ahead of ZJSDK.appInit.
     */
    public static void init() {
        // 全局配置
        AdConstants.TEST_ENV = false;
        AdConstants.APP_PACKAGE_NAME = "com.aries.bsmtc.mz";
        Config.LOG_DEBUG = false; // 日志开关，发布时请修改为false

        // 公共配置
        AdConstants.SHOW_SPLASH_IN_RESUME = true;
        AdConstants.TOPON_APP_ID = "YOUR_TOPON_APP_ID";
        AdConstants.TOPON_APP_KEY = "YOUR_TOPON_APP_KEY";
        AdConstants.TOPON_SPLASH_PLACEMENT_ID = "YOUR_TOPON_SPLASH_PLACEMENT_ID";
        AdConstants.TOPON_BANNER_600_150_PLACEMENT_ID = "YOUR_TOPON_BANNER_PLACEMENT_ID";
        AdConstants.TOPON_BANNER_600_90_PLACEMENT_ID = "YOUR_TOPON_BANNER_PLACEMENT_ID";
        AdConstants.TOPON_REWARDED_VIDEO_PLACEMENT_ID = "YOUR_TOPON_REWARDED_VIDEO_PLACEMENT_ID";
        AdConstants.TOPON_INTERSTITIAL_PLACEMENT_ID = "YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID";
        AdConstants.TOPON_NATIVE_PLACEMENT_ID = "YOUR_TOPON_NATIVE_PLACEMENT_ID";
        AdConstants.TOPON_FULLSCREEN_PLACEMENT_ID = "YOUR_TOPON_FULLSCREEN_PLACEMENT_ID";

        AdConstants.REWARDED_VIDEO_NEEDS_SERVER_VERIFY = true;

        AdConstants.UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
        AdConstants.UMENG_MESSAGE_SECRET = "";

        AdConstants.CHANNEL = "Umeng";

        // 新版巨量引擎AppLog数据统计
        AdConstants.RANGERS_APP_LOG_APP_ID = "";
        AdConstants.RANGERS_APP_LOG_APP_NAME = "";
        AdConstants.RANGERS_APP_LOG_CHANNEL = "channel";

        // 老版选手数据统计
        if (AdConstants.TEST_ENV) {
            // Reached only when TEST_ENV is true. init sets TEST_ENV to false above, so as written
            // the non-test channel code in the else branch is the one assigned. Changing that one
            // flag switches both.
            AdConstants.RANGERS_APP_CHANNEL_CODE = "YOUR_RANGERS_TEST_CHANNEL_CODE";
        } else {
            AdConstants.RANGERS_APP_CHANNEL_CODE = "YOUR_RANGERS_CHANNEL_CODE";
        }

    }
}
