/*
 * These are Robolectric tests of the app's start-up and splash flow, built from AppLauncher's host
 * steps. They check that the Application configures the SDK and that the launch splash shows an
 * ad, then returns to the game once. They check that the skip button counts down and ends the
 * splash early. They also check that coming back from the background replays the splash unless
 * AdConstants.SHOW_SPLASH_IN_RESUME is off. A Reports server per test takes the reports the app
 * sends.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppLauncher.closeSplash;
import static org.cocos2dx.javascript.AppLauncher.countLogs;
import static org.cocos2dx.javascript.AppLauncher.find;
import static org.cocos2dx.javascript.AppLauncher.idle;
import static org.cocos2dx.javascript.AppLauncher.openSplash;
import static org.cocos2dx.javascript.AppLauncher.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.R;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.impl.CSJSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Reports reports;

    @Before
    public void startReportServer() throws Exception {
        reports = new Reports();
    }

    @After
    public void stopReportServer() {
        reports.stop();
    }

    @Test
    public void appStartConfiguresTheSdkAndRegistersPush() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        // Creating the Application already ran the ad configuration, so the TopOn app id holds the
        // configured value.
        assertEquals("YOUR_TOPON_APP_ID", AdConstants.TOPON_APP_ID);
        assertNotNull(NativeAdManager.instance);
        assertNotNull(AppApplication.api);
        idle(0);
        // The registration success line is expected once idle(0) has run the main looper's due
        // tasks.
        assertEquals(1, countLogs("AppApplication", "注册成功"));
    }

    @Test
    public void launchSplashShowsTheAdThenReturnsToTheGameAndLoadsTheBanner() {
        ActivityController<AppActivity> main = Robolectric.buildActivity(AppActivity.class).setup();
        ActivityController<CSJSplashActivity> splash = openSplash(main);
        ViewGroup container = splash.get().findViewById(R.id.splash_ad_container);
        // Right after setup, the splash container already holds one ad view.
        assertEquals(1, container.getChildCount());
        idle(5000);
        closeSplash(main, splash);
        // The splash hands control back to the game exactly once.
        assertEquals(1, countLogs("ZJSDK", "entryFromSplash"));
        ViewGroup banner = (ViewGroup) ((ViewGroup) find(main.get().getWindow().getDecorView(), "mBannerContainer")).getChildAt(0);
        // The banner view is still empty on return, and one second later it holds the loaded ad.
        assertEquals(0, banner.getChildCount());
        idle(1000);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void skipCountdownTapReturnsToTheGameOnce() {
        ActivityController<AppActivity> main = Robolectric.buildActivity(AppActivity.class).setup();
        ActivityController<CSJSplashActivity> splash = openSplash(main);
        TextView skip = splash.get().findViewById(R.id.splash_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The seconds are read from the first character, so the countdown must start below 10.
        int secondsLeft = Character.getNumericValue(skip.getText().charAt(0));
        assertEquals(secondsLeft + " | 跳过", skip.getText().toString());
        idle(1000);
        // One second of looper time lowers the count by one.
        assertEquals((secondsLeft - 1) + " | 跳过", skip.getText().toString());
        skip.performClick();
        // The tap finishes the splash at once, without waiting for the countdown.
        assertTrue(splash.get().isFinishing());
        idle(5000);
        closeSplash(main, splash);
        // Even after the countdown would have run out, the game is entered once and the banner
        // loaded once.
        assertEquals(1, countLogs("ZJSDK", "entryFromSplash"));
        assertEquals(1, countLogs("ZJSDK", "loadExpressBannerAd"));
    }

    @Test
    public void returnFromBackgroundShowsTheSplashAgainAndBringsBackTheBanner() {
        ActivityController<AppActivity> main = startGame();
        NativeAdManager.instance.showBanner();
        View banner = find(main.get().getWindow().getDecorView(), "mBannerContainer");
        // Going to the background and back: onPause marks that the next resume shows the splash,
        // and onResume opens it.
        main.pause().stop();
        main.restart().resume();
        ActivityController<CSJSplashActivity> splash = openSplash(main);
        // The banner is hidden while the splash is up and is visible again after it.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        idle(6000);
        closeSplash(main, splash);
        assertEquals(1, countLogs("ZJSDK", "entryFromSplash"));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // With the switch off, going to the background and back must start no new splash.
        AdConstants.SHOW_SPLASH_IN_RESUME = false;
        main.pause().stop();
        main.restart().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void processNameIsTheAppsOwn() {
        Application app = RuntimeEnvironment.getApplication();
        // getProcessName gives the package name for the app's own process and an empty string for
        // a null context.
        assertEquals(app.getPackageName(), AppApplication.getProcessName(app));
        assertEquals("", AppApplication.getProcessName(null));
    }
}
