/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.splashad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StubAds;

/** Loads and shows at once into the container, ticks once a second and dismisses after five. */
public class ATSplashAd {
    private static final int SECONDS = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ATSplashAd(Context context, ViewGroup container, String placementId, ATMediationRequestInfo requestInfo, ATSplashAdListener listener) {
        handler.post(() -> {
            AdError error = StubAds.loadError(placementId);
            if (error != null) {
                listener.onNoAdError(error);
                return;
            }
            listener.onAdLoaded();
            container.addView(StubAds.placeholder(context, 0xFF283593));
            ATAdInfo info = new ATAdInfo(placementId);
            // onAdClick never fires here; the library fires it when the user taps the splash.
            listener.onAdShow(info);
            for (int second = 1; second <= SECONDS; second++) {
                long left = (SECONDS - second) * 1000L;
                handler.postDelayed(() -> {
                    if (left > 0) {
                        listener.onAdTick(left);
                    } else {
                        listener.onAdDismiss(info);
                    }
                }, second * 1000L);
            }
        });
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
