/*
 * Lists the ad operations that the game and its activity call through NativeAdManager.instance.
 * appInit runs from ZJSDK.appInit at app start, and preInit, init and jumpToSplash then run in
 * that order from NativeAdManager.init.
 */
package fun.brariza.sdk.ad;

import android.app.Activity;
import android.app.Application;

/**
 * The ad calls that the game makes through NativeAdManager.instance.
 */
public interface ZAdInterface {
    void appInit(Application application);

    void preInit(Activity mainActivity);

    void init(Activity mainActivity);

    Activity getActivity();

    void jumpToSplash();

    void entryFromSplash();

    void loadRewardedVideo();

    boolean rewardVideoReady();

    void showRewardedVideo(String videoName);

    void showBanner();

    void showBannerNoDelay();

    void closeBanner();

    void showBannerIfNeeded();

    void hideBanner();

    void showInterstitial();

    void showInterstitialNoDelay();

    void showNative();

    void showNative(int index);

    /**
     * In the tests, 0.3 and 0.9 give an ad 0.9 of the screen width wide, centred, and 0.3 of the
     * screen height from the top.
     */
    void showNative(float startHeightRatio, float viewWidthRatio);

    void closeNative();

    void showFullscreenAd();

    void closeInterstitial();
}
