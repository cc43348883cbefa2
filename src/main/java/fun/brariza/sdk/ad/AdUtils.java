/*
 * Shows SDK messages, and moves work onto the Android main thread either at once or after a delay.
 */
package fun.brariza.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hjq.toast.ToastUtils;

import fun.brariza.sdk.Config;

public class AdUtils {
    private static final String TAG = "ZJSDK";

    /**
     * Always logs the message; it is shown as a toast only while Config.LOG_DEBUG is on.
     */
    public static void makeToast(String msg) {
        Log.i(TAG, msg);
        if (Config.LOG_DEBUG) {
            ToastUtils.show(msg);
        }
    }

    public static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void runAfterOnMain(Runnable runnable, long delayMillis) {
        // This always posts, even on the main thread, so the runnable never runs before
        // delayMillis pass.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
