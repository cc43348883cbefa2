/*
 * Starts the app-wide SDKs and sends ad reports to the SDK server. appInit starts Umeng, then
 * creates the ZAdImpl held in NativeAdManager.instance, so it must run before the activity calls
 * NativeAdManager.init. Both report methods add the player's NativeAdManager.uniqueAdId to a JSON
 * body and pass it to post. post sends each body as a POST on one background thread, and callers
 * never wait for or learn the outcome.
 */
package fun.brariza.sdk;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.impl.ZAdImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZJSDK {
    /**
     * There is one worker thread, so reports go out one at a time in the order they were handed
     * over.
     */
    private static final ExecutorService reporter = Executors.newSingleThreadExecutor();

    /**
     * Called from Application.onCreate after AdConfig.init: starts Umeng, then the ad SDK.
     */
    public static void appInit(Application application) {
        UMConfigure.init(application, AdConstants.UMENG_APP_KEY, AdConstants.CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, AdConstants.UMENG_MESSAGE_SECRET);
        NativeAdManager.instance = new ZAdImpl();
        NativeAdManager.instance.appInit(application);
    }

    public static void reportAdRevenue(JSONObject event) {
        try {
            // The id is read when the report is made, so before the game sets it the report
            // carries the empty string.
            event.put("unique_ad_id", NativeAdManager.uniqueAdId);
        } catch (JSONException e) {
            ZLog.log("reportAdRevenue: " + e);
        }
        post("/ad/revenue", event);
    }

    public static void reportVideoWatch(String videoName, String platform) {
        JSONObject report = new JSONObject();
        try {
            report.put("video_name", videoName);
            report.put("platform", platform);
            report.put("unique_ad_id", NativeAdManager.uniqueAdId);
        } catch (JSONException e) {
            ZLog.log("reportVideoWatch: " + e);
        }
        post("/ad/video_watch", report);
    }

    // POSTs the JSON body to the SDK server off the main thread; a failure is only logged.
    private static void post(final String path, JSONObject body) {
        final String url = AdConstants.API_SERVER_URL + path;
        // The body is serialised here on the calling thread, so later changes to the JSONObject do
        // not reach the request.
        final byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
        reporter.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(data);
                    }
                    // Reading the code waits for the server's answer, and the connection is closed
                    // before the code is checked.
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    // Any answer other than 200 is only logged, and the report is not sent again.
                    if (code != HttpURLConnection.HTTP_OK) {
                        ZLog.log("report " + path + " answered " + code);
                    }
                } catch (Exception e) {
                    ZLog.log("report " + path + " failed: " + e);
                }
            }
        });
    }
}
