/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

/** A self-rendered stand-in ad: texts and image URLs only, no media or icon view. */
public class CustomNativeAd {
    private final String placementId;

    public CustomNativeAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView(ViewGroup parent, int width) {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public String getTitle() {
        return "Stand-in ad";
    }

    public String getDescriptionText() {
        return "Native ad for placement " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getAdFrom() {
        return "TopOn stand-in";
    }

    public String getIconImageUrl() {
        return "stub://" + placementId + "/icon.png";
    }

    public String getMainImageUrl() {
        return "stub://" + placementId + "/image.png";
    }

    public String getAdChoiceIconUrl() {
        return null;
    }
}
