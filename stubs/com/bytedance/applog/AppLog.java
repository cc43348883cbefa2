/* Stand-in for Ocean Engine AppLog (com.bytedance.applog, not served): keeps the config and logs that it started. */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private static boolean enableLog;
    private static boolean encryptAndCompress;
    private static InitConfig config;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Log.i("AppLog", "started appId=" + config.appId + " channel=" + config.channel + " appName=" + config.appName
                + " log=" + enableLog + " encrypt=" + encryptAndCompress);
    }
}
