/*
 * These are Robolectric tests of the ad implementation behind NativeAdManager.instance, run on a
 * game started with AppLauncher.startGame. Each test starts a Reports server, which points
 * AdConstants.API_SERVER_URL at a loopback port. Each test then checks three outputs: view state
 * on the game's window, log lines, and the report lines the server prints. Time moves only inside
 * AppLauncher.idle, so the delays in the ad code pass during the idle calls between steps. The
 * tests compare fixed ad texts and layout numbers against the TopOn classes under stubs.
 */
package fun.brariza.sdk.ad.impl;

import static org.cocos2dx.javascript.AppLauncher.countLogs;
import static org.cocos2dx.javascript.AppLauncher.find;
import static org.cocos2dx.javascript.AppLauncher.idle;
import static org.cocos2dx.javascript.AppLauncher.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Reports;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.R;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.ZAdInterface;

@RunWith(RobolectricTestRunner.class)
public class ZAdImplTest {
    /**
     * Scripts sent to the game appear as log lines under this tag, so countLogs(GAME, ...) counts
     * the calls into the game.
     */
    private static final String GAME = Cocos2dxJavascriptJavaBridge.TAG;
    private Reports reports;
    private ZAdInterface ads;

    @Before
    public void startReportServer() throws Exception {
        reports = new Reports();
        // uniqueAdId is static and the rewarded video waits for it, so each test starts with no
        // player set.
        NativeAdManager.uniqueAdId = "";
        // The Application has already been created by this point, so instance is set; AppTest
        // checks that it is not null.
        ads = NativeAdManager.instance;
    }

    @After
    public void stopReportServer() {
        reports.stop();
    }

    /**
     * Finds the view by its content description anywhere in the game's window, whether it is shown
     * or not.
     */
    private View screen(AppActivity game, String description) {
        return find(game.getWindow().getDecorView(), description);
    }

    @Test
    public void bannerShowsHidesComesBackClosesAndHandsClicksToTheGame() {
        AppActivity game = startGame().get();
        View container = screen(game, "mBannerContainer");
        ads.showBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        ads.hideBanner();
        assertEquals(View.INVISIBLE, container.getVisibility());
        // The banner was only hidden, not closed, so showBannerIfNeeded shows it again.
        ads.showBannerIfNeeded();
        assertEquals(View.VISIBLE, container.getVisibility());

        ((ViewGroup) ((ViewGroup) container).getChildAt(0)).getChildAt(0).performClick();
        // The click must reach the game exactly once, as a BannerCallback script.
        assertEquals(1, countLogs(GAME, "cc[\"BannerCallback\"]()"));

        ads.closeBanner();
        // After closeBanner the banner counts as not needed, so it stays hidden.
        ads.showBannerIfNeeded();
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void interstitialShowsWhenReadyOnlyLoadsWhenNotAndItsCloseLoadsTheNext() throws Exception {
        startGame();
        // These two calls come before any ad has loaded; idle(3000) then lets the load finish so
        // that the third call has an ad to show.
        ads.showInterstitial();
        ads.showInterstitial();
        idle(3000);
        ads.showInterstitial();
        idle(0);
        // Exactly two lines with ad_type 2 and Interstitial must arrive, and await fails on fewer
        // or on more.
        reports.await(2, "\"ad_type\":2,", "\"Interstitial\"");
    }

    @Test
    public void rewardedVideoWaitsForThePlayerThenPlaysRewardsAndReports() throws Exception {
        AppActivity game = startGame().get();
        // Nothing loads before the player id is set, so the show only logs its please-load message
        // through AdUtils.makeToast under the ZJSDK tag.
        assertFalse(ads.rewardVideoReady());
        ads.showRewardedVideo("level1");
        assertEquals(1, countLogs("ZJSDK", "请先加载广告"));

        NativeAdManager.uniqueAdId = "player-7";
        // One second after the id is set, the video has loaded.
        idle(1000);
        assertTrue(ads.rewardVideoReady());
        ads.showRewardedVideo("level2");
        idle(3000);
        // Three seconds after the show, the game must have been called once with
        // NativeAdCallback(true).
        assertEquals(1, countLogs(GAME, "window[\"NativeAdCallback\"](true)"));
        String placement = "\"destoon_ad_place\":\"" + AdConstants.TOPON_REWARDED_VIDEO_PLACEMENT_ID + "\"";
        // Revenue reports with ad_type 4 and with ad_type 1 must each arrive once, both carrying
        // the rewarded placement and the player id.
        for (String adType : new String[] {"\"ad_type\":4,", "\"ad_type\":1,"}) {
            reports.await(1, "/ad/revenue", adType, "\"adunit_format\":\"RewardedVideo\"", placement, "\"unique_ad_id\":\"player-7\"");
        }
        reports.await(1, "/ad/video_watch", "\"video_name\":\"level2\"", "\"platform\":\"Topon\"", "\"unique_ad_id\":\"player-7\"");

        idle(5000);
        game.finish();
        // Once the game activity is finishing, a show must answer the game with
        // NativeAdCallback(false) instead.
        ads.showRewardedVideo("level3");
        idle(0);
        assertEquals(1, countLogs(GAME, "window[\"NativeAdCallback\"](false)"));
    }

    @Test
    public void rewardedVideoFailedLoadIsReportedAndRetried() throws Exception {
        // With an empty placement id the load fails, and the failure report carries an empty
        // adsource_id and destoon_ad_place.
        AdConstants.TOPON_REWARDED_VIDEO_PLACEMENT_ID = "";
        startGame();
        NativeAdManager.uniqueAdId = "player-7";
        idle(1000);
        reports.await(1, "\"ad_type\":5,", "\"adsource_id\":\"\"", "\"destoon_ad_place\":\"\"");
        // Ten more seconds give the load time to be tried again and fail again, which makes two
        // ad_type 5 reports in all.
        idle(10000);
        reports.await(2, "\"ad_type\":5,");
    }

    @Test
    public void nativeAdRendersAtItsPlaceAndLeavesOnClickOrClose() throws Exception {
        AppActivity game = startGame().get();
        ViewGroup container = (ViewGroup) screen(game, "mNativeAdContainer");
        ads.showNative(0.3f, 0.9f);
        idle(0);
        ATNativeAdView adView = (ATNativeAdView) container.getChildAt(0);
        TextView title = adView.findViewById(R.id.native_ad_title);
        assertEquals("Stand-in ad", title.getText().toString());
        assertEquals("Open", ((TextView) adView.findViewById(R.id.native_ad_install_btn)).getText().toString());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.native_ad_from).getVisibility());
        // On a 1080 x 1920 px screen the ad is 972 px wide and 972 / 1.52 = 639 px high, with a 54
        // px left margin and a 576 px top margin; each cast drops the fraction.
        int width = game.getResources().getDisplayMetrics().widthPixels;
        int height = game.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        assertEquals((int) (width * 0.9f), params.width);
        assertEquals((int) ((int) (width * 0.9f) / 1.52), params.height);
        assertEquals((int) (width * (1 - 0.9f) / 2), params.leftMargin);
        assertEquals((int) (height * 0.3f), params.topMargin);
        // The native show is reported once, as ad_type 3.
        reports.await(1, "\"ad_type\":3,", "\"Native\"");

        // A click on the ad removes it from the container.
        title.performClick();
        assertEquals(0, container.getChildCount());

        ads.showNative(0.3f, 0.9f);
        idle(0);
        adView = (ATNativeAdView) container.getChildAt(0);
        ArrayList<View> close = new ArrayList<>();
        // The close button is found by its content description, "close".
        adView.findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        // Closing detaches the ad view from its parent.
        assertEquals(null, adView.getParent());
    }

    @Test
    public void nativeAdMissingFromTheCacheOrWithoutMediaViewLeavesNoBlankViewOrCrash() throws Exception {
        AppActivity game = startGame().get();
        ViewGroup container = (ViewGroup) screen(game, "mNativeAdContainer");
        ads.showNative(0.3f, 0.9f);
        // closeNative runs before the looper does, so this show is cancelled.
        ads.closeNative();
        idle(0);
        ads.showNative(0.3f, 0.9f);
        idle(0);
        // The next show must add no empty view and must not crash.
        assertEquals(0, container.getChildCount());
        ads.showNative(0.3f, 0.9f);
        idle(0);
        ads.showNative(0.3f, 0.9f);
        idle(0);
        // Further shows render an ad again.
        assertEquals("Stand-in ad", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());

        NativeDemoRender render = new NativeDemoRender(game);
        View express = render.createView(game, 0);
        // An express ad draws itself, so the template's own title view must be hidden.
        render.renderAdView(express, new CustomNativeAd("express") {
            @Override
            public boolean isNativeExpress() {
                return true;
            }
        });
        assertEquals(View.GONE, express.findViewById(R.id.native_ad_title).getVisibility());
    }

    @Test
    public void fullscreenAdCallsBackTheGameAndReportsFailuresOnlyForAKnownPlayer() throws Exception {
        startGame();
        ads.showFullscreenAd();
        idle(3000);
        // Three seconds after the show, the game must have been called back once with success, and
        // the show reported as ad_type 9.
        assertEquals(1, countLogs(GAME, "window[\"FullScreenAdCallback\"](true)"));
        reports.await(1, "\"ad_type\":9,", "\"Interstitial\"");

        AdConstants.TOPON_FULLSCREEN_PLACEMENT_ID = "";
        // With an empty placement the show fails, and with no player id yet the failure is not
        // reported.
        ads.showFullscreenAd();
        idle(0);
        NativeAdManager.uniqueAdId = "player-7";
        ads.showFullscreenAd();
        idle(0);
        reports.await(1, "\"ad_type\":10,", "player-7");
        // Exactly one ad_type 10 line in all proves that the first failure, before the id was set,
        // was never reported.
        reports.await(1, "\"ad_type\":10,");
    }

    @Test
    public void convertNebulaNumZeroesNumbersThatPrintInScientificNotation() {
        // Double.toString writes 0.0005 as 5.0E-4 and 12345678.0 as 1.2345678E7, so both become 0;
        // 1.25 and 0.001 print plainly and are kept.
        assertEquals(0f, ZAdImpl.convertNebulaNum(0.0005), 0f);
        assertEquals(0f, ZAdImpl.convertNebulaNum(12345678.0), 0f);
        assertEquals(1.25f, ZAdImpl.convertNebulaNum(1.25), 0f);
        assertEquals(0.001f, ZAdImpl.convertNebulaNum(0.001), 0f);
    }

    @Test
    public void failureEventHasTheShowEventsKeys() {
        JSONObject shown = ZAdImpl.jsonInfoFromAT(new ATAdInfo("placement"), 4, "RewardedVideo");
        JSONObject failed = ZAdImpl.jsonInfoFromFail(5, "RewardedVideo");
        List<String> shownKeys = new ArrayList<>();
        List<String> failedKeys = new ArrayList<>();
        shown.keys().forEachRemaining(shownKeys::add);
        failed.keys().forEachRemaining(failedKeys::add);
        assertEquals(13, shownKeys.size());
        // Comparing the lists checks the order of the keys as well as their names, so a failure
        // report lays out its 13 fields as a shown-ad report does.
        assertEquals(shownKeys, failedKeys);
    }
}
