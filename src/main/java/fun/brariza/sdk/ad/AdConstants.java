/*
 * Holds the ad SDK's settings as public, non-final static fields: app identity and run flags, app
 * and placement IDs for several ad networks, analytics keys, a server address and display
 * switches. Nothing here is final, so any code can assign new values at runtime, and readers see
 * whatever was last written. Most strings start empty, and the numeric and boolean fields carry
 * the defaults shown.
 */
package fun.brariza.sdk.ad;

public class AdConstants {
    public static String CHANNEL = "channel";
    /**
     * Starts false, so code that checks it runs in the non-test mode unless something sets it
     * first.
     */
    public static boolean TEST_ENV = false;
    public static String APP_NAME = "";
    public static String APP_PACKAGE_NAME = "";
    public static int RUN_MODE = 0;

    public static String CSJ_MSDK_APP_ID = "";
    public static String CSJ_MSDK_SPLASH_ID = "";
    public static String CSJ_MSDK_BANNER_600_90_ID = "";
    public static String CSJ_MSDK_BANNER_600_150_ID = "";
    public static String CSJ_MSDK_INTERACTION_ID = "";
    public static String CSJ_MSDK_FULL_SCREEN_ID = "";
    public static String CSJ_MSDK_REWARDED_VIDEO_ID = "";
    public static String CSJ_MSDK_REWARDED_VIDEO_CALLBACK_ID = ""; // s2s 激励视频回调 id
    public static String CSJ_MSDK_NATIVE_ID = "";
    /**
     * The reward name and amount default to this text and 3 until reassigned.
     */
    public static String CSJ_MSDK_REWARDED_VIDEO_REWARD_NAME = "金币";
    public static int CSJ_MSDK_REWARDED_VIDEO_REWARD_AMOUNT = 3;

    public static String TOPON_APP_ID = "";
    public static String TOPON_APP_KEY = "";
    public static String TOPON_SPLASH_PLACEMENT_ID = "";
    public static String TOPON_BANNER_600_90_PLACEMENT_ID = "";
    public static String TOPON_BANNER_600_150_PLACEMENT_ID = "";
    public static String TOPON_INTERSTITIAL_PLACEMENT_ID = "";
    public static String TOPON_FULLSCREEN_PLACEMENT_ID = "";
    public static String TOPON_REWARDED_VIDEO_PLACEMENT_ID = "";
    public static String TOPON_NATIVE_PLACEMENT_ID = "";


    public static String TAURUS_APP_ID = "";
    public static String TAURUS_APP_KEY = "";
    public static String TAURUS_SPLASH_PLACEMENT_ID = "";
    public static String TAURUS_BANNER_600_90_PLACEMENT_ID = "";
    public static String TAURUS_BANNER_600_150_PLACEMENT_ID = "";
    public static String TAURUS_INTERSTITIAL_PLACEMENT_ID = "";
    public static String TAURUS_FULLSCREEN_PLACEMENT_ID = "";
    public static String TAURUS_REWARDED_VIDEO_PLACEMENT_ID = "";
    public static String TAURUS_NATIVE_PLACEMENT_ID = "";

    public static String MEIZU_APP_KEY = "";
    public static String MEIZU_SPLASH_AD_ID = "";
    public static String MEIZU_BANNER_AD_ID = "";
    public static String MEIZU_INTERSTITIAL_AD_ID = "";
    public static String MEIZU_REWARED_VIDEO_AD_ID = "";
    public static String MEIZU_NATIVE_AD_ID = "";

    public static String VIVO_APP_ID = "";
    public static String VIVO_MEDIA_ID = "";
    public static String VIVO_SPLASH_POS_ID = "";
    /**
     * Defaults to 5000, unlike the ID fields next to it, which default to empty.
     */
    public static int VIVO_SPLASH_TIMEOUT = 5000;
    public static String VIVO_INSERT_POS_ID = "";
    public static String VIVO_BANNER_POS_ID = "";
    public static String VIVO_REWARDED_POS_ID = "";
    public static String VIVO_NATIVE_BANNER_POS_ID = "";
    public static String VIVO_NATIVE_INSERT_POS_ID = "";




    public static String APPS_FLYER_APP_ID = "";
    public static String APPS_FLYER_DEV_KEY = "";
    public static String UMENG_APP_KEY = "";
    /**
     * The only string here that starts as null instead of empty, so a reader needs a null check
     * rather than an empty check.
     */
    public static String UMENG_MESSAGE_SECRET = null;

    /**
     * A separate field from CHANNEL with the same default, so assigning one does not change the
     * other.
     */
    public static String RANGERS_APP_LOG_CHANNEL = "channel";
    public static String RANGERS_APP_LOG_APP_ID = "";
    public static String RANGERS_APP_LOG_APP_NAME = "";
    public static String RANGERS_APP_CHANNEL_CODE = "";

    public static String API_SERVER_URL = "https://sdk-server.example";

    /**
     * This CSJ_ group is separate from the CSJ_MSDK_ group above, including its own reward name
     * and amount, so each group must be set on its own.
     */
    public static String CSJ_INTERACTION_ID = "";
    public static String CSJ_SPLASH_ID = "";
    public static String CSJ_APP_ID = "";
    public static String CSJ_REWARDED_VIDEO_ID = "";
    public static String CSJ_REWARDED_VIDEO_CALLBACK_ID = "";
    public static String CSJ_REWARDED_VIDEO_REWARD_NAME = "金币";
    public static int CSJ_REWARDED_VIDEO_REWARD_AMOUNT = 3;
    public static String CSJ_BANNER_600_90_ID = "";
    public static String CSJ_BANNER_600_150_ID = "";

    // 是否需要服务端接口校验 true: 服务端校验; false: 非服务端校验
    public static boolean REWARDED_VIDEO_NEEDS_SERVER_VERIFY = true;

    // 切换到后台之后第一次返回应用是否显示开屏广告
    public static boolean SHOW_SPLASH_IN_RESUME = false;
    /**
     * A float that defaults to 0.80.
     */
    public static float NATIVE_FEED_AD_WIDTH = 0.80f;
    // 开屏 -> 闲时时间
    public static int SPLASH_IDLE_TIME = -1;


    public static String M233_APP_KEY = "";
    public static String M233_APP_SECRET = "";
}
