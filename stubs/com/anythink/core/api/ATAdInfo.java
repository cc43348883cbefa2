/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.core.api;

/** A stand-in ad's info: it comes from the placement it was loaded for and earns nothing. */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    /**
     * Fixed in this stub; TopOn returns the id of the ad source that filled the ad.
     */
    public String getAdsourceId() {
        return "stand-in";
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public boolean isHeaderBiddingAdsource() {
        return false;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdNetworkType() {
        return "Network";
    }

    public double getEcpm() {
        return 0;
    }

    public int getEcpmLevel() {
        return 0;
    }

    public String getEcpmPrecision() {
        return "exact";
    }

    public String getCurrency() {
        return "CNY";
    }

    public double getPublisherRevenue() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
