/* Stand-in for the Umeng SDK (com.umeng; the registry's SDKs do not run here): only what the app calls. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Keeps the key, channel and push secret that Umeng was started with. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;
    public static String pushSecret;

    public static void init(Context context, String key, String appChannel, int deviceType, String messageSecret) {
        appKey = key;
        channel = appChannel;
        pushSecret = messageSecret;
        Log.i("UMConfigure", "init appKey=" + key + " channel=" + appChannel);
    }
}
