/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

/** The stand-in's shared plumbing: callbacks on the main looper, load rule, placeholder ad views. */
public class StubAds {
    /** How long a fullscreen placeholder ad stays up before it closes. */
    private static final long FULLSCREEN_AD_MILLIS = 3000;

    public static void onMain(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** A load succeeds when the placement id is non-empty: null then, else the error saying why. */
    public static AdError loadError(String placementId) {
        return TextUtils.isEmpty(placementId) ? new AdError("placement id is empty") : null;
    }

    /** Loads on the main looper: onLoaded when the placement can load, else onFail with the error. */
    public static void load(String placementId, Consumer<AdError> onFail, Runnable onLoaded) {
        onMain(() -> {
            AdError error = loadError(placementId);
            if (error != null) {
                onFail.accept(error);
            } else {
                onLoaded.run();
            }
        }, 0);
    }

    public static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setBackgroundColor(color);
        return view;
    }

    /** Puts a full-screen placeholder over the activity, then removes it and runs onClose. */
    public static void showFullscreen(Activity activity, int color, Runnable onClose) {
        // Covers the activity with no close control and takes itself down after the fixed delay,
        // where the library's fullscreen ads stay up until the user closes them.
        View ad = placeholder(activity, color);
        activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onMain(() -> {
            ((ViewGroup) ad.getParent()).removeView(ad);
            onClose.run();
        }, FULLSCREEN_AD_MILLIS);
    }
}
