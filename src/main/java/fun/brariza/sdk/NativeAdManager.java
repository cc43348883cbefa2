/*
 * Keeps the SDK's shared static state and passes the game activity's lifecycle to the ad
 * implementation held in instance. ZJSDK.appInit must set that implementation before init runs.
 * init keeps the activity, then calls preInit, init and jumpToSplash in that order. When
 * AdConstants.SHOW_SPLASH_IN_RESUME is on and pausedBySplash is not set, a pause makes the next
 * resume show the splash again; otherwise a resume brings back the banner.
 */
package fun.brariza.sdk;

import android.app.Activity;

import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.ZAdInterface;

/**
 * The SDK's shared state and the game activity's entry points.
 */
public class NativeAdManager {
    public static ZAdInterface instance;
    public static Activity activity;
    // 玩家 id，由游戏设置；激励视频等它设置后才加载
    public static String uniqueAdId = "";
    public static boolean showSplashNextResume = false;
    public static boolean pausedBySplash = false;

    /**
     * Called from the game activity's onCreate: sets up the ad containers and ads, then shows the
     * launch splash.
     */
    public static void init(Activity mainActivity) {
        activity = mainActivity;
        instance.preInit(mainActivity);
        instance.init(mainActivity);
        instance.jumpToSplash();
    }

    public static void onPause() {
        if (!pausedBySplash && AdConstants.SHOW_SPLASH_IN_RESUME) {
            showSplashNextResume = true;
        }
    }

    public static void onResume() {
        if (showSplashNextResume) {
            instance.jumpToSplash();
        } else {
            instance.showBannerIfNeeded();
        }
    }
}
