/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAds;

import java.util.Map;

/**
 * One load gives one play: play start, play end, reward and close; then a new load is needed.
 * A play without a loaded ad, or on a finishing activity, fails.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready = false;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // The stand-in has no ad server to pass them on to.
    }

    public void setAdListener(ATRewardVideoListener rewardVideoListener) {
        listener = rewardVideoListener;
    }

    public void load() {
        StubAds.load(placementId, error -> listener.onRewardedVideoAdFailed(error), () -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, String scenario) {
        ATAdInfo info = new ATAdInfo(placementId);
        if (!ready || activity == null || activity.isFinishing()) {
            StubAds.onMain(() -> listener.onRewardedVideoAdPlayFailed(new AdError("no ad ready to play in a live activity"), info), 0);
            return;
        }
        ready = false;
        // onReward always follows play end, since the placeholder cannot be skipped, and the click
        // callback never fires; the library fires it when the user taps the ad.
        StubAds.onMain(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            StubAds.showFullscreen(activity, 0xFF2E7D32, () -> {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            });
        }, 0);
    }
}
