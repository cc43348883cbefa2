/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String printStackTrace() {
        return "desc: " + desc;
    }

    public String getFullErrorInfo() {
        return "AdError{desc=" + desc + "}";
    }
}
