/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAds;

/** One load gives one show: show, video start, video end and close; then a new load is needed. */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready = false;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public void load() {
        StubAds.load(placementId, error -> listener.onInterstitialAdLoadFail(error), () -> {
            ready = true;
            listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        // Click and video-error callbacks never fire here; the library fires them when the user
        // taps the ad or playback fails.
        StubAds.onMain(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            StubAds.showFullscreen(activity, 0xFF6A1B9A, () -> {
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            });
        }, 0);
    }
}
