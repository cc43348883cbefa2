/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.StubAds;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

/** makeAdRequest loads one self-rendered ad, which getNativeAd hands out once. */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // The stand-in's ads are self-rendered: the requested size is the renderer's to use.
    }

    public void makeAdRequest() {
        StubAds.load(placementId, error -> listener.onNativeAdLoadFail(error), () -> {
            loadedAd = new NativeAd(placementId, new CustomNativeAd(placementId));
            listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
