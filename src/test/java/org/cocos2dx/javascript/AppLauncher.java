/*
 * Drives the app's activities by hand under Robolectric, so tests can step through the launch
 * splash on a simulated clock. startGame chains the host steps. It creates the game, then
 * openSplash takes the splash intent the game started. It then idles through the splash, and
 * closeSplash returns to the game. Time moves only inside idle, so every delay the SDK posts on
 * the main looper runs there. countLogs and find read the results from ShadowLog and from the view
 * tree.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.impl.CSJSplashActivity;

/**
 * Starts the app under Robolectric and plays the host's part: Android has created AppApplication
 * from the manifest; this creates the main activity, builds the splash that it starts, lets the
 * main looper run through the splash, then prints the app's log and what is on screen. Run:
 * mvn -B test -Dtest=AppLauncher -Dsdk.server=http://127.0.0.1:PORT (the SDK server stand-in).
 * The static methods are the same host steps for the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        // The server address comes from -Dsdk.server, or from the default when that property is
        // not given.
        AdConstants.API_SERVER_URL = System.getProperty("sdk.server", "http://127.0.0.1:8080");
        // setup() runs create, start and resume, and onCreate starts the ads and asks for the
        // splash activity.
        ActivityController<AppActivity> main = Robolectric.buildActivity(AppActivity.class).setup();
        ActivityController<CSJSplashActivity> splash = openSplash(main);
        // One second in, the splash is printed while it is still on screen; five more seconds let
        // it finish before closeSplash checks that it has.
        idle(1000);
        System.out.println("screen during the splash:");
        printVisible(splash.get().getWindow().getDecorView(), "  ");
        idle(5000);
        closeSplash(main, splash);
        idle(1000);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
        System.out.println("screen after the splash:");
        printVisible(main.get().getWindow().getDecorView(), "  ");
    }

    /** Creates the main activity as the launcher does, then runs the launch splash through. */
    public static ActivityController<AppActivity> startGame() {
        ActivityController<AppActivity> main = Robolectric.buildActivity(AppActivity.class).setup();
        ActivityController<CSJSplashActivity> splash = openSplash(main);
        // Six seconds is enough for the splash to finish by itself, and closeSplash fails if it
        // has not.
        idle(6000);
        closeSplash(main, splash);
        // One more second lets the banner load after the return to the game.
        idle(1000);
        return main;
    }

    /** Builds the splash activity that the app asked for, over the paused game. */
    public static ActivityController<CSJSplashActivity> openSplash(ActivityController<AppActivity> main) {
        // This takes the intent off Robolectric's queue of started activities; if the app started
        // nothing, it is null and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CSJSplashActivity.class.getName(), intent.getComponent().getClassName());
        // The game is paused before the splash is created, as Android does when another activity
        // starts over it, so NativeAdManager.onPause runs here.
        main.pause();
        ActivityController<CSJSplashActivity> splash = Robolectric.buildActivity(CSJSplashActivity.class, intent).setup();
        // Runs the tasks already due without moving the clock.
        idle(0);
        return splash;
    }

    /** Once the splash has finished, brings the game back and destroys the splash. */
    public static void closeSplash(ActivityController<AppActivity> main, ActivityController<CSJSplashActivity> splash) {
        assertTrue(splash.get().isFinishing());
        // This follows Android's order when returning to the activity below: the leaving one
        // pauses, the game resumes, then the leaving one stops and is destroyed.
        splash.pause();
        main.resume();
        splash.stop().destroy();
    }

    /** The number of log lines with this tag that hold the text. */
    public static long countLogs(String tag, String text) {
        // Matches by substring, so a text that is part of a longer message also counts.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    /** The view under this one, or this one, with the content description, shown or not. */
    public static View find(View view, String description) {
        // equals on a null description is false, so views without one are passed over.
        if (description.equals(view.getContentDescription())) {
            return view;
        }
        // The search goes depth first in child order; the first match wins, and null means there
        // is none in this subtree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), description);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs what is due on the main looper, then lets the time pass. */
    public static void idle(long millis) {
        // idle() runs what is already due, then idleFor advances the clock and runs each task as
        // it falls due, so idle(0) does only the first part.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void printVisible(View view, String indent) {
        // Skips invisible and gone views together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String label = view.getContentDescription() != null ? " (" + view.getContentDescription() + ")" : "";
        System.out.println(indent + view.getClass().getSimpleName() + label + text
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printVisible(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
