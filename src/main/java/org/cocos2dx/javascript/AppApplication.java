/*
 * Sets up process-wide services when the app process starts. In order, it applies the ad
 * configuration, initializes ZJSDK, styles toasts, registers with WeChat and registers for push.
 * AdConfig.init runs first so its static settings are in place before ZJSDK.appInit and the later
 * steps. The static api field holds the WeChat client created in regToWx, and the WeChat broadcast
 * receiver reuses it. getProcessName is a standalone static helper.
 */
package org.cocos2dx.javascript;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.BaseToastStyle;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import fun.brariza.sdk.ZJSDK;

public class AppApplication extends Application {
        // IWXAPI 是第三方app和微信通信的openApi接口
        public static IWXAPI api;


    @Override
    public void onCreate() {
        super.onCreate();
        AdConfig.init();
        // ZJSDK APPLICATION
        ZJSDK.appInit(this);

        ToastUtils.initStyle(new BaseToastStyle(this) {
            @Override
            public int getCornerRadius() {
                return dp2px(8);
            }

            @Override
            public float getTextSize() {
                return sp2px(18);
            }

            @Override
            public int getPaddingStart() {
                return dp2px(24);
            }

            @Override
            public int getPaddingTop() {
                return dp2px(16);
            }

            @Override
            public int getBackgroundColor() {
                // ARGB values: an alpha of 0x88 (136 of 255, about 53%) gives a translucent black
                // background, and 0xEE (238, about 93%) gives nearly opaque white text.
                return 0x88000000;
            }

            @Override
            public int getTextColor() {
                return 0xEEFFFFFF;
            }
        });

        regToWx();

        Log.i("AppApplication","注册UPush");
        // 注册推送服务，每次调用register方法都会回调该接口
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("AppApplication", "注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("AppApplication", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
    }

        /**
         * Creates the WeChat client and registers the app ID at once. It then listens for WeChat's
         * refresh broadcast and registers the ID again each time that broadcast arrives. The
         * receiver is registered on the Application itself, so it stays active for the life of the
         * process.
         */
        private void regToWx() {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, AdConfig.WX_OPEN_APP_ID, true);

            // 将应用的appId注册到微信
            api.registerApp(AdConfig.WX_OPEN_APP_ID);

            //建议动态监听微信启动广播进行注册到微信
            registerReceiver(new BroadcastReceiver() {

                // Reads the static api, which regToWx assigns before registering this receiver.
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    AppApplication.api.registerApp(AdConfig.WX_OPEN_APP_ID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }

        /**
         * 获取当前进程名
         */
        public static String getProcessName(Context context) {
            // Returns an empty string rather than null in three cases: the context is null, the
            // ActivityManager is unavailable, or no running entry matches this pid with a
            // non-empty name.
            if (context == null) return "";
            int pid = Process.myPid();
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) return "";
            // Finds the entry whose pid equals this process's pid. An entry with a matching pid
            // but an empty name is skipped, and the scan continues.
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    if (!TextUtils.isEmpty(appProcess.processName)) {
                        return appProcess.processName;
                    }
                }
            }
            return "";
        }
}
