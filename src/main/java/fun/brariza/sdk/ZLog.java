/*
 * Writes debug log lines under the ZJSDK tag, and writes nothing while Config.LOG_DEBUG is off.
 */
package fun.brariza.sdk;

import android.util.Log;

public class ZLog {
    private static final String TAG = "ZJSDK";

    public static void log(String msg) {
        if (Config.LOG_DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
