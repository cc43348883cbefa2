/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAds;

/** loadAd loads and shows the banner in this view; a click on it is reported to the listener. */
public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private String unitId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(ATBannerListener bannerListener) {
        listener = bannerListener;
    }

    public void setUnitId(String placementId) {
        unitId = placementId;
    }

    public void loadAd() {
        String placementId = unitId;
        StubAds.load(placementId, error -> listener.onBannerFailed(error), () -> {
            ATAdInfo info = new ATAdInfo(placementId);
            // Shows a plain coloured view in place of a network ad, unlike TopOn.
            View ad = StubAds.placeholder(getContext(), 0xFFEF6C00);
            ad.setOnClickListener(v -> listener.onBannerClicked(info));
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        });
    }
}
