/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean networkLogDebug;
    private static String appId;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integration check: stand-in SDK, no ad networks");
    }

    /**
     * Only logs the id; the library starts its SDK with both the id and the key.
     */
    public static void init(Context context, String topOnAppId, String topOnAppKey) {
        appId = topOnAppId;
        Log.i(TAG, "init appId=" + appId + " networkLogDebug=" + networkLogDebug);
    }
}
