/* Stand-in for the Umeng SDK (com.umeng; the registry's SDKs do not run here): only what the app calls. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    /**
     * Only logs; the library records the event.
     */
    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", eventId + ": " + label);
    }
}
