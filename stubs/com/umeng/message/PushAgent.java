/* Stand-in for the Umeng SDK (com.umeng; the registry's SDKs do not run here): only what the app calls. */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * register answers on the main looper: a device token made from the app key and the package name
 * once Umeng has been started with a key, a failure otherwise.
 */
public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    /**
     * Makes a new agent on each call, where the library returns one shared instance.
     */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(IUmengRegisterCallback callback) {
        String appKey = UMConfigure.appKey;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                callback.onFailure("-1", "Umeng was not started with an app key");
                return;
            }
            byte[] seed = (appKey + "/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8);
            callback.onSuccess(UUID.nameUUIDFromBytes(seed).toString().replace("-", ""));
        });
    }
}
