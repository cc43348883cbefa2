/*
 * Connects a game's script layer to the AnyThink ad SDK for banner, rewarded-video, interstitial,
 * full-screen and native feed ads, and sends each ad event to the analytics and revenue reporters.
 * appInit sets up the SDK for the process, preInit builds the overlay views, and init creates the
 * ad objects and starts the first loads, so the three must run in that order. Shared flags track
 * what the game has asked for against what the SDK has loaded. Results go back to the game as
 * JavaScript strings through NativeUtils. Revenue events are JSON objects built by jsonInfoFromAT
 * on success and jsonInfoFromFail on failure, then passed to ZJSDK.reportAdRevenue.
 */
package fun.brariza.sdk.ad.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.umeng.analytics.MobclickAgent;

import fun.brariza.sdk.Config;
import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.NativeUtils;
import fun.brariza.sdk.ZJSDK;
import fun.brariza.sdk.ZLog;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.AdUtils;
import fun.brariza.sdk.ad.UIUtils;
import fun.brariza.sdk.ad.ZAdInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most SDK callbacks here only toast and log events; ad state lives in the fields below, which the
 * listeners and the public methods both read and write.
 */
public class ZAdImpl implements ZAdInterface {
    /**
     * Set by preInit. It is the host for the overlay views and for rewarded-video playback, while
     * several other calls use NativeAdManager.activity instead.
     */
    public Activity mActivity = null;
    private ATBannerView mBannerView;
    /**
     * Whether the game wants the banner visible. Only showBannerNoDelay and closeBanner change it.
     */
    private boolean mBannerShown = false;
    /**
     * Whether the banner is suppressed for now, for example during a splash screen. The banner is
     * made visible only when mBannerShown is true and this is false.
     */
    private boolean mBannerHidden = false;
    /**
     * Cleared when a rewarded video starts and set by onReward, so the close callback tells the
     * game whether the reward was earned. The full-screen ad path also writes it.
     */
    private boolean mRewarded = false;
    /**
     * Name passed to showRewardedVideo. The video callbacks add it to their event labels.
     */
    private String mCurrentVideoName = "";

    private boolean mInterstitialAdLoaded = false;

    private NativeAd mNativeAd = null;

    private NativeDemoRender anyThinkRender = null;

    private FrameLayout mBannerContainer;
    private RelativeLayout mAdContainer;
    private RelativeLayout mNativeAdContainer;

    private ATNative mATNative = null;

    private static ATNativeAdView mNativeAdView;

    private ATRewardVideoAd mRewardVideoAd;
    private ATInterstitial mInterstitialAd;

    /**
     * True from the moment a native ad is placed until closeNative runs. showNative refuses to
     * place a second one while it is set.
     */
    private boolean nativeShown = false;

    /**
     * Guards loadNative so that at most one native request is in flight. Both network callbacks
     * clear it.
     */
    private boolean nativeLoading = false;
    private boolean nativeLoaded = false;

    /**
     * Makes AppLog initialisation happen once, even though both preInit and init try it.
     */
    private boolean juliangInited = false;

    /**
     * Process-wide setup. Call it once from the Application, before any ad object is created.
     */
    @Override
    public void appInit(Application application) {
        //设置WebView的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, WebView data directories cannot be shared between processes. Any
            // process other than the main one, whose name equals the package name, gets its own
            // suffix so the ads' WebViews do not fail.
            String processName = Application.getProcessName();
            if (!application.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        //SDK日志输出
        ATSDK.setNetworkLogDebug(Config.LOG_DEBUG);
        // Logging and integration checking are set up before ATSDK.init, so they apply from the
        // first SDK request onward.
        ATSDK.integrationChecking(application.getApplicationContext());//针对用户的集成测试
        AdUtils.makeToast("Topon AppId: " + AdConstants.TOPON_APP_ID);
        //SDK初始化
        ATSDK.init(application, AdConstants.TOPON_APP_ID, AdConstants.TOPON_APP_KEY);
    }

    /**
     * uniqueAdId goes into the reward request's user extras, so loading waits for it. The method
     * re-posts itself on the main looper every 1000 ms while the id is null or empty, and it does
     * not stop polling until the id arrives.
     */
    public void checkAndLoadRewardedVideoAd() {
        if (NativeAdManager.uniqueAdId == null || NativeAdManager.uniqueAdId.isEmpty()) {
            ZLog.log("NativeAdManager.uniqueAdId is empty, check after 1s");
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndLoadRewardedVideoAd();
                }
            }, 1000);
        } else {
            loadRewardedVideo();
        }
    }

    /**
     * Must run before init, because init puts the banner view into mBannerContainer. Each call
     * adds a new overlay to the activity's content.
     */
    @Override
    public void preInit(final Activity mainActivity) {
        mActivity = mainActivity;

        // The same guard appears in init. Whichever of the two runs first initialises AppLog, and
        // the flag stops the second.
        if ((AdConstants.RANGERS_APP_LOG_APP_ID != null) && !AdConstants.RANGERS_APP_LOG_APP_ID.isEmpty() && !juliangInited) {
            AdUtils.makeToast("初始化巨量引擎数据上报");
            initJuliangLog(mainActivity);
            juliangInited = true;
        }

        // 横幅广告和原生广告的容器
        mAdContainer = new RelativeLayout(mActivity);
        mAdContainer.setContentDescription("mAdContainer");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // addContentView stacks the full-screen overlay above the game's own content, so the ads
        // draw on top of it.
        mActivity.addContentView(mAdContainer, params);

        // 创建 LayoutParams
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBannerContainer = new FrameLayout(mActivity);
        mBannerContainer.setContentDescription("mBannerContainer");
        // 添加规则，使 bannerContainer 贴靠在 adContainer 的底部
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the banner strip to the bottom of the overlay. The native container added below
        // fills the whole overlay.
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.END_OF);
        mAdContainer.addView(mBannerContainer, bannerParams);
        // 设置容器不可见
        mBannerContainer.setVisibility(View.INVISIBLE);

        mNativeAdContainer = new RelativeLayout(mActivity);
        mNativeAdContainer.setContentDescription("mNativeAdContainer");
        // 创建 LayoutParams
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mAdContainer.addView(mNativeAdContainer);
    }

    /**
     * Creates the banner view, then starts the rewarded, native and interstitial loads. The banner
     * itself is not loaded here; entryFromSplash does that.
     */
    @Override
    public void init(final Activity mainActivity) {
        mBannerView = new ATBannerView(mainActivity);
        int deviceWidth = mainActivity.getResources().getDisplayMetrics().widthPixels;
        // The width is in raw pixels, so the banner spans the full screen width, for example 1080
        // px on a 1080-wide display.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBannerContainer.addView(mBannerView);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                AdUtils.makeToast("onBannerLoaded");
            }

            // Failures report a placeholder revenue event that carries only the numeric type code
            // and the format name.
            @Override
            public void onBannerFailed(AdError adError) {
                AdUtils.makeToast("onBannerFailed：" + adError.printStackTrace());
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromFail(14, "Banner"));
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                AdUtils.makeToast("onBannerClicked:" + entity.toString());
                // The script calls cc.BannerCallback only if the game has defined it, so a game
                // without that hook does not throw.
                NativeUtils.invokeCocosJS(ZAdImpl.this.getActivity(), "if (cc[\"BannerCallback\"] != null) {cc[\"BannerCallback\"]();}");
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                AdUtils.makeToast("onBannerShow:" + entity.toString());
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromAT(entity, 7, "Banner"));
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                AdUtils.makeToast("onBannerClose:" + entity.toString());
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                AdUtils.makeToast("onBannerAutoRefreshed:" + entity.toString());//广告自动刷新后返回此回调
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.i("BannerAdActivity", "onBannerAutoRefreshFail");
                AdUtils.makeToast("onBannerAutoRefreshFail");
            }
        });

        //Topon 横幅广告
        mBannerView.setUnitId(AdConstants.TOPON_BANNER_600_90_PLACEMENT_ID);//广告位ID

        //激励视频广告
        mRewardVideoAd = new ATRewardVideoAd(mainActivity, AdConstants.TOPON_REWARDED_VIDEO_PLACEMENT_ID);
        // The rewarded ad object exists from here on, but it is loaded only once uniqueAdId is
        // known.
        checkAndLoadRewardedVideoAd();


        //原生 信息流样式广告
        initNative(AdConstants.NATIVE_FEED_AD_WIDTH);
        // initNative must come first, because loadNative calls makeAdRequest on the mATNative it
        // creates.
        loadNative();

        // 插屏广告
        loadExpressInsertAd();

        //Init Juliang
        if ((AdConstants.RANGERS_APP_LOG_APP_ID != null) && !AdConstants.RANGERS_APP_LOG_APP_ID.isEmpty() && !juliangInited) {
            AdUtils.makeToast("初始化巨量引擎数据上报");
            initJuliangLog(mainActivity);
            juliangInited = true;
        }
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Builds an AppLog config from the ids and name in AdConstants and starts AppLog. The uploaded
     * statistics are compressed and encrypted.
     */
    public static void initJuliangLog(Activity activity) {
        InitConfig config = new InitConfig(AdConstants.RANGERS_APP_LOG_APP_ID, AdConstants.RANGERS_APP_LOG_CHANNEL);
        config.setUriConfig(0);
        //建议调试阶段开启日志，后面关闭。
        AppLog.setEnableLog(Config.LOG_DEBUG);
        //appName
        config.setAppName(AdConstants.RANGERS_APP_LOG_APP_NAME);
        config.setEnablePlay(true);
        //对统计数据进行压缩+加密
        AppLog.setEncryptAndCompress(true);
        AppLog.init(activity, config);
    }

    /**
     * Hides the banner through NativeAdManager before the splash activity starts, so the banner
     * does not show over it. pausedBySplash tells other code that the pause came from the splash.
     */
    @Override
    public void jumpToSplash() {
        NativeAdManager.pausedBySplash = true;
        new Throwable().printStackTrace();
        NativeAdManager.instance.hideBanner();
        Intent intent = new Intent(mActivity, CSJSplashActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Called on return from the splash screen. It lifts the hidden state first, then loads a new
     * banner one second later on the main thread.
     */
    @Override
    public void entryFromSplash() {
        AdUtils.makeToast("entryFromSplash");
        showBannerIfNeeded();
        AdUtils.runAfterOnMain(new Runnable() {
            @Override
            public void run() {
                // 获取屏幕宽度
                int screenWidthDP = (int)UIUtils.getScreenWidthDp(NativeAdManager.instance.getActivity());
                // The height is 15% of the width in dp. For a 360 dp screen that gives 360 by 54.
                loadExpressBannerAd(AdConstants.TOPON_BANNER_600_90_PLACEMENT_ID, screenWidthDP, (int)(screenWidthDP*0.15f));
                AdUtils.makeToast("屏幕宽度: "+ screenWidthDP);
            }
        }, 1000);
    }

    /**
     * Each call replaces the listener and starts a new load. Every failure or close path calls
     * this method again, so there is always another ad on the way.
     */
    @Override
    public void loadRewardedVideo() {
        ZLog.log("Reward uniqueAdId: " + NativeAdManager.uniqueAdId);
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "CSJLoadRewardedVideo");

        // uniqueAdId is sent as both the user id and the custom data. The extras go with every
        // request, which is why checkAndLoadRewardedVideoAd waits for the id.
        String userId = NativeAdManager.uniqueAdId;
        String customData = NativeAdManager.uniqueAdId;
        // 设置媒体透传的数据，每次请求广告都会透传给广告主
        Map<String, Object> extraJson = new HashMap<>();
        extraJson.put("user_id", userId);                        // 用于区分用户身份
        extraJson.put("user_custom_data", customData);        // 自定义用户透传参数
        mRewardVideoAd.setLocalExtra(extraJson);
        // 设置激励广告事件监听器
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // 广告加载完成回调
                AdUtils.makeToast("onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // 广告加载失败回调
                AdUtils.makeToast("onRewardedVideoAdFailed error:" + adError.printStackTrace());
                // Retries every 10 s for as long as loads keep failing. The failure is also
                // reported as a revenue event.
                mRewarded = false;
                AdUtils.runAfterOnMain(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardedVideo();
                    }
                }, 10000);
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromFail(5, "RewardedVideo"));
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // 视频开始播放回调
                AdUtils.makeToast("onRewardedVideoAdPlayStart");
                // Cleared at play start, so a reward left over from an earlier video cannot leak
                // into this one's close callback.
                mRewarded = false;
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromAT(entity, 4, "RewardedVideo"));
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // 视频播放结束回调
                AdUtils.makeToast("onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                // 视频播放错误回调
                MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "激励视频_播放错误_" + mCurrentVideoName);
                AdUtils.makeToast("激励视频_播放错误_" + mCurrentVideoName);

                // 回调 js 广告状态
                Log.d("ZJSDK","if (window[\"NativeAdCallback\"] != null) {\n    window[\"NativeAdCallback\"](" + false + ");\n}");
                NativeUtils.invokeCocosJS(mActivity,"if (window[\"NativeAdCallback\"] != null) {\n    window[\"NativeAdCallback\"](" + false + ");\n}");
                NativeUtils.invokeLayaJS(mActivity,"if (window[\"NativeAdCallback\"] != null) {\n    window[\"NativeAdCallback\"](" + false + ");\n}");

                AdUtils.makeToast("onRewardedVideoAdPlayFailed:" + adError.printStackTrace());
                AdUtils.runAfterOnMain(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardedVideo();
                    }
                }, 10000);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // 视频广告关闭回调
                MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "激励视频_关闭_" + mCurrentVideoName);
                AdUtils.makeToast("激励视频_关闭_" + mCurrentVideoName);

                // 回调 js 广告状态
                String setCallbackJs = "setTimeout(()=>{\n" +
                        "    if (window[\"NativeAdCallback\"] != null) {\n" +
                        "        window[\"NativeAdCallback\"](" + mRewarded + ");\n" +
                        "    }" +
                        "}, 0);";
                // The script built above wraps the callback in setTimeout 0, so the game's handler
                // runs later on the JS side instead of inside the bridge call. It passes the
                // current value of mRewarded.
                Log.d("ZJSDK",setCallbackJs);
                NativeUtils.invokeCocosJS(mActivity,setCallbackJs);
                NativeUtils.invokeLayaJS(mActivity,setCallbackJs);

                // 重新加载新广告
                AdUtils.makeToast("rewardVideoAd close");
                MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "onCSJRewardedVideoAdClose");
                // Waits 5 s after a close before loading the next video.
                AdUtils.runAfterOnMain(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardedVideo();
                    }
                }, 5000);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                // 视频广告被点击回调
                MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "激励视频_被点击_" + mCurrentVideoName);
                AdUtils.makeToast("激励视频_被点击_" + mCurrentVideoName);
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // 激励发放回调
                MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "激励视频_发放奖励_" + mCurrentVideoName);
                AdUtils.makeToast("激励视频_发放奖励_" + mCurrentVideoName);

                ZJSDK.reportVideoWatch(mCurrentVideoName, "Topon");
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromAT(entity,1, "RewardedVideo"));
                // Set last, after the watch and revenue reports. The close callback reads it.
                mRewarded = true;
            }
        });
        // 加载广告
        mRewardVideoAd.load();
    }

    /**
     * False until init has created the ad object. After that it reflects the SDK's ready state.
     */
    @Override
    public boolean rewardVideoReady() {
        return (mRewardVideoAd != null) && mRewardVideoAd.isAdReady();
    }

    /**
     * Can be called from any thread, because the readiness check and show both run through
     * AdUtils.runOnMain.
     */
    @Override
    public void showRewardedVideo(String videoName) {
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "激励视频_界面点击_" + videoName);
        AdUtils.makeToast("激励视频_界面点击_" + videoName);
        // 确保在主线程执行
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // When no ad is ready, nothing plays. A reload is scheduled 5 s later, so the game
                // has to call again to play.
                if (mRewardVideoAd == null || !mRewardVideoAd.isAdReady()) {
                    AdUtils.makeToast("请先加载广告");
                    AdUtils.runAfterOnMain(new Runnable() {
                        @Override
                        public void run() {
                            loadRewardedVideo();
                        }
                    }, 5000);
                } else { // 已加载
                    MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "激励视频_播放_" + videoName);
                    AdUtils.makeToast("激励视频_播放_" + videoName);
                    // The second argument is a fixed scenario id passed to the SDK with the show
                    // request.
                    mRewardVideoAd.show(getActivity(), "f5e5492eca9668");

                    // The name is stored right after show. Callbacks that fire after this method
                    // returns label their events with it.
                    mCurrentVideoName = videoName;
                }
            }
        });
    }

    private void loadExpressBannerAd(String systemID, int adWidth, int adHeight) {
        AdUtils.makeToast("loadExpressBannerAd");

        // Before init, mBannerView is null and the call does nothing.
        if (mBannerView == null) {
            return;
        }
        mBannerView.loadAd();
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "CSJLoadExpressBanner");
    }

    @Override
    public void showBanner() {
        showBannerNoDelay();
    }

    /**
     * Records the request even when the banner is suppressed, so that a later showBannerIfNeeded
     * can make it visible.
     */
    @Override
    public void showBannerNoDelay() {
        AdUtils.makeToast("显示 Banner");
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "showBannerNoDelay");
        mBannerShown = true;
        if (!mBannerHidden) {
            AdUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    mBannerContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Clears the request and hides the container. A later showBannerIfNeeded will not bring it
     * back.
     */
    @Override
    public void closeBanner() {
        AdUtils.makeToast("关闭 Banner");
        mBannerShown = false;
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The counterpart of hideBanner. It lifts the suppression and shows the banner again only if
     * the game had asked for it, for example hide, then show, then showBannerIfNeeded makes it
     * visible.
     */
    @Override
    public void showBannerIfNeeded() {
        mBannerHidden = false;
        if (mBannerShown) {
            showBanner();
        }
    }

    /**
     * Suppresses the banner without clearing mBannerShown, so the game's request is kept.
     */
    @Override
    public void hideBanner() {
        AdUtils.makeToast("隐藏 Banner");
        mBannerHidden = true;
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Returns every descendant in depth-first pre-order, without the root group. For a group with
     * children A (which holds B) and C, the result is [A, B, C]. A non-group root comes back as a
     * one-item list, and null gives an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<View>();
        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) view;
                for (int i = 0; i < vp.getChildCount(); i++) {
                    View childView = vp.getChildAt(i);
                    allChildren.add(childView);
                    // Each child is added before its own descendants, which is what gives the
                    // pre-order.
                    allChildren.addAll(getAllChildViews(childView));
                }
            } else if (view instanceof ImageView) {
                AdUtils.makeToast("找到一个imageview");
                allChildren.add(view);
            } else {
                allChildren.add(view);
            }
        }
        return allChildren;
    }

    /**
     * Builds a fresh interstitial object and listener on each call, then starts a load. The object
     * is kept in mInterstitialAd for showInterstitialNoDelay.
     */
    private void loadExpressInsertAd(String systemID, int expressViewWidth, int expressViewHeight) {

        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "CSJLoadExpressInteractionAd");
        // Always uses the placement from AdConstants, whatever systemID was passed in.
        mInterstitialAd = new ATInterstitial(mActivity, AdConstants.TOPON_INTERSTITIAL_PLACEMENT_ID);

        // 插屏广告监听器 InterstitialAdListener 定义
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                //插屏广告加载完成回调
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                //插屏广告加载失败回调
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromFail(11, "Interstitial"));
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                //插屏广告点击回调
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                //插屏广告展示回调
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromAT(entity, 2, "Interstitial"));
            }

            // Reloads on close, so a new interstitial is ready for the next show.
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                //插屏广告关闭回调
                loadExpressInsertAd();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                //插屏广告视频开始播放回调
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                //插屏广告视频播放结束回调
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }

        });

        mInterstitialAd.load();
    }

    /**
     * Width and height are both the screen width in dp. For a 360 dp screen the call passes 360
     * and 360.
     */
    private void loadExpressInsertAd() {
        int deviceWidth = (int)UIUtils.getScreenWidthDp(mActivity);
        loadExpressInsertAd(AdConstants.TOPON_INTERSTITIAL_PLACEMENT_ID, deviceWidth, deviceWidth);
    }

    @Override
    public void showInterstitial() {
        showInterstitialNoDelay();
    }

    /**
     * Needs init to have run, because mInterstitialAd is created by the first loadExpressInsertAd.
     */
    @Override
    public void showInterstitialNoDelay() {
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "CSJShowInterstitialNoDelay");
                // When nothing is ready, this call only starts a load and the game must ask again.
                if(mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show(NativeAdManager.activity);
                } else {
                    loadExpressInsertAd();
                }
            }
        });
    }

    @Override
    public void showNative() {
        showNative(0);
    }

    @Override
    public void showNative(int index) {
    }

    /**
     * Sets the requested size of the native ad from a fraction of the screen width, using a fixed
     * 1.52 width-to-height ratio. For 1080 px and a ratio of 0.9, the width is 972 and the height
     * is 639 after truncation.
     */
    public void initNative(float ratio) {
        // 获取屏幕宽度（包括系统状态栏）
        int screenWidth = NativeAdManager.activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = NativeAdManager.activity.getResources().getDisplayMetrics().heightPixels;
        // 计算广告View宽高
        int viewWidth = (int)(screenWidth * ratio);
        int viewHeight = (int)(viewWidth / 1.52);

        // The network listener only changes the loading flags. Showing is left to showNative,
        // which pulls the cached ad.
        mATNative = new ATNative(NativeAdManager.activity, AdConstants.TOPON_NATIVE_PLACEMENT_ID, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                AdUtils.makeToast("onNativeAdLoaded");
                nativeLoaded = true;
                nativeLoading = false;
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                AdUtils.makeToast("onNativeAdLoadFail");
                nativeLoaded = false;
                nativeLoading = false;
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromFail(12, "Native"));

            }
        });


        // These local extras go with each request that mATNative makes. The keys are the ones the
        // SDK's adapters read for the requested size.
        Map<String, Object> localParams = new HashMap<>();
        AdUtils.makeToast("Native Ad Width: " + viewWidth);
        AdUtils.makeToast("Native Ad Height: " + viewHeight);
        localParams.put("key_width", viewWidth);
        localParams.put("key_height", viewHeight);
        localParams.put("tt_image_height", 0);
        // 设置gdt广告view的期望高度
        localParams.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        mATNative.setLocalExtra(localParams);
    }

    /**
     * A call made while a request is in flight is ignored. nativeLoaded drops to false until the
     * new result arrives.
     */
    public void loadNative() {
        AdUtils.makeToast("loadNative: " + nativeLoading);
        if (nativeLoading) return;
        nativeLoading = true;
        nativeLoaded = false;
        mATNative.makeAdRequest();
        AdUtils.makeToast("mATNative.makeAdRequest()");
    }

    // startHeightRatio: 0 - 1, in vertical
    // viewWidthRatio: 0 - 1, in horizontal
    @Override
    public void showNative(float startHeightRatio, float viewWidthRatio) {
        // Showing takes two calls when nothing is cached. The first call only requests an ad and
        // returns, and a later call places it. Calls made while a request is still loading do
        // nothing.
        AdUtils.makeToast("()showNative");
        AdUtils.makeToast("mNativeAdLoading: " + nativeLoading);
        AdUtils.makeToast("mNativeAdLoaded: " + nativeLoaded);
        if (!nativeLoading && !nativeLoaded) {
            loadNative();
            return;
        }
        // Only one native ad is shown at a time. nativeShown is cleared again by closeNative, or
        // when the cache has no ad to show.
        if (nativeShown || !nativeLoaded) {
            return;
        }
        // 在主线程执行
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Set inside the posted task, before the cache lookup. If the cache turns out to
                // be empty it is cleared again below.
                nativeShown = true;
                // 获取屏幕宽度（包括系统状态栏）
                int screenWidth = NativeAdManager.activity.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = NativeAdManager.activity.getResources().getDisplayMetrics().heightPixels;
                // 计算广告View宽高
                int viewWidth = (int)(screenWidth * viewWidthRatio);
                // Same sizing as initNative but with the caller's ratio. At 1080 px and 0.8, that
                // is 864 by 568.
                int viewHeight = (int)(viewWidth / 1.52);

                // getNativeAd takes the ad out of the SDK cache. From here it belongs to this
                // class until closeNative destroys it.
                NativeAd nativeAd = mATNative.getNativeAd();
                if (nativeAd != null) {
                    mNativeAd = nativeAd;
                    nativeAd.setNativeEventListener(new ATNativeEventListener() {
                        @Override
                        public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                            AdUtils.makeToast("native ad onAdImpressed: " + entity.toString());
                            ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromAT(entity, 3, "Native"));
                            // Starts loading the next native ad as soon as this one is seen, so
                            // one is usually cached for the next showNative.
                            loadNative();
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                            AdUtils.makeToast("native ad onAdClicked: " + entity.toString());
                            // A click removes and destroys the ad view and clears nativeShown.
                            closeNative();
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView view) {
                            AdUtils.makeToast("native ad onAdVideoStart");
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView view) {
                            AdUtils.makeToast("native ad onAdVideoEnd");
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView view, int progress) {
                            AdUtils.makeToast("native ad onAdVideoProgress:" + progress);
                        }
                    });
                    nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                        @Override
                        public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                            AdUtils.makeToast("native ad onAdCloseButtonClick");

                            // The close button only detaches the view from its parent.
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                        }
                    });
                } else {
                    AdUtils.makeToast("this placement no cache!");
                    // Nothing to show: the next showNative requests a new ad.
                    nativeShown = false;
                    nativeLoaded = false;
                    return;
                }

                mNativeAdView = new ATNativeAdView(NativeAdManager.activity);

                anyThinkRender = new NativeDemoRender(NativeAdManager.activity);
                try {
                    // Rendering fills mNativeAdView through the demo renderer. An exception here
                    // is printed, and the view is still prepared and added.
                    nativeAd.renderAdView(mNativeAdView, anyThinkRender);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mNativeAdView.setVisibility(View.VISIBLE);
                // prepare binds the SDK's click tracking to the click view returned by the
                // renderer.
                mNativeAd.prepare(mNativeAdView, anyThinkRender.getClickView(), null);

                // 创建 LayoutParams
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                // The left margin centres the ad, and the top margin puts it at startHeightRatio
                // of the screen height. For a 1080 by 2340 screen with ratios 0.3 and 0.8, that is
                // left 108 and top 702.
                params.setMargins((int)(screenWidth * (1 - viewWidthRatio)/ 2), (int)(screenHeight * startHeightRatio), 0, 0);

                // Clears the container first, so only the new ad view stays inside it.
                mNativeAdContainer.removeAllViews();
                mNativeAdContainer.addView(mNativeAdView, params);
            }
        });
    }


    /**
     * Runs on the main thread. Clearing nativeShown lets the next showNative place a new ad.
     */
    @Override
    public void closeNative() {
        AdUtils.makeToast("closeNative()");
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                nativeShown = false;
                mNativeAdContainer.removeAllViews();
                if (mNativeAd != null) {
                    // Releases the ad taken from the cache in showNative.
                    mNativeAd.destory();
                }
            }
        });
    }

    /**
     * Creates a new full-screen interstitial on each call and shows it as soon as it loads.
     * Nothing is cached between calls.
     */
    @Override
    public void showFullscreenAd() {
        ATInterstitial fullscreenAd = new ATInterstitial(NativeAdManager.activity, AdConstants.TOPON_FULLSCREEN_PLACEMENT_ID);
        fullscreenAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Shows right after loading, so a load that finishes after the game has moved on
                // still shows.
                fullscreenAd.show(NativeAdManager.activity);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                AdUtils.makeToast("onInterstitialAdLoadFail: " + adError.getFullErrorInfo());
                // Failure revenue is reported only once a real uniqueAdId exists. An empty id or
                // "UNDEFINED" skips the report.
                if (TextUtils.isEmpty(NativeAdManager.uniqueAdId) || "UNDEFINED".equals(NativeAdManager.uniqueAdId)) {
                    AdUtils.makeToast("uniqueAdId is empty or \"UNDEFINED\", skip");
                    return;
                }
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromFail(10, "Interstitial"));
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                //key fields
                String adsourceid = entity.getAdsourceId();
                int network_type = entity.getNetworkFirmId();
                String ad_unit_id = entity.getNetworkPlacementId();

                // 价格字段
                double revenue = entity.getEcpm();
                String precision = entity.getEcpmPrecision();// 精度类型
                String currency = entity.getCurrency();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "全屏视频_关闭_");
                AdUtils.makeToast("全屏视频_关闭_");
                // The closing callback always tells the game true here. This path shares mRewarded
                // with the rewarded video.
                mRewarded = true;

                // 回调 js
                String setCallbackJs = "if (window[\"FullScreenAdCallback\"] != null) {\n" +
                        "    window[\"FullScreenAdCallback\"](" + mRewarded + ");\n" +
                        "}";
                // The script passes the result to FullScreenAdCallback on both the Cocos and Laya
                // bridges, guarded against the function being undefined.
                Log.d("ZJSDK",setCallbackJs);
                NativeUtils.invokeCocosJS(mActivity,setCallbackJs);
                NativeUtils.invokeLayaJS(mActivity,setCallbackJs);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                AdUtils.makeToast("onInterstitialAdVideoStart");
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromAT(entity, 9, "Interstitial"));
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                AdUtils.makeToast("onInterstitialAdVideoEnd");
                ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromAT(entity, 8, "Interstitial"));
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                AdUtils.makeToast("onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }
        });

        fullscreenAd.load();
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating. At
     * density 3.0, 10 dp becomes 30.5 and then 30.
     */
    public int dip2px(float dpValue) {
        final float scale = NativeAdManager.activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds the success revenue event from the ad info. It has the same 13 keys as
     * jsonInfoFromFail, with adType as the caller's numeric code. A JSONException is printed and
     * the partly filled object is still returned.
     */
    public static JSONObject jsonInfoFromAT(ATAdInfo entity, int adType, String adUnitFormat) {
        JSONObject event = new JSONObject();
        try {
            event.put("ad_type", adType);                                                       // 广告类型
            event.put("adsource_id", entity.getAdsourceId());                                   // Topon广告源ID
            event.put("adsource_index", entity.getAdsourceIndex());                             // 广告源index(瀑布流排序)
            event.put("adsource_isheaderbidding", entity.isHeaderBiddingAdsource());            // 是否是bidding广告源
            // Prices pass through convertNebulaNum so that very small or very large values do not
            // appear in exponent form.
            event.put("adsource_price", convertNebulaNum(entity.getEcpm()));                                      // 广告源价格
            event.put("adunit_format", adUnitFormat);
            event.put("destoon_ad_place", entity.getTopOnPlacementId());                        // Topon广告placement ID
            event.put("ecpm_level", entity.getEcpmLevel());                                     // ecpm层级
            event.put("network_firm_id", entity.getNetworkFirmId());                            // 渠道ID
            event.put("network_placement_id", entity.getNetworkPlacementId());                  // 广告源位ID
            event.put("network_type", entity.getAdNetworkType());                               // 广告网络类型
            event.put("precision_ecpm", entity.getEcpmPrecision());                             // 上报精度类型
            event.put("publisher_revenue", convertNebulaNum(entity.getPublisherRevenue()));                       // 包含开发者单次收益
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return event;
    }

    /**
     * Narrows the value to float and returns 0 when Java's string form of that float uses an
     * exponent. Float.toString does this below 0.001 or from 10,000,000 up, so 0.0005 becomes
     * "5.0E-4" and then 0, while 12.5 comes back as 12.5.
     */
    public static float convertNebulaNum(double num) {
        float converted = (float)num;
        // Lower-casing catches the "E" that Float.toString produces.
        if (("" + converted).toLowerCase().contains("e")) {
            return 0; // 科学计数法表示的数值按 0 处理
        }
        return converted;
    }

    /**
     * Builds a failure event with the same keys as jsonInfoFromAT. Only ad_type and adunit_format
     * carry values, and every other field is an empty string, so the receiver always sees the same
     * key set.
     */
    public static JSONObject jsonInfoFromFail(int adType, String adUnitFormat) {
        JSONObject event = new JSONObject();
        try {
            event.put("ad_type", adType);                       // 广告类型
            event.put("adsource_id", "");                  // Topon广告源ID
            event.put("adsource_index", "");             // 广告源index(瀑布流排序)
            event.put("adsource_isheaderbidding", "");        // 是否是bidding广告源
            event.put("adsource_price", "");               // 广告源价格
            event.put("adunit_format", adUnitFormat);
            event.put("destoon_ad_place", "");        // Topon广告placement ID
            event.put("ecpm_level", "");                    // ecpm层级
            event.put("network_firm_id", "");              // 渠道ID
            event.put("network_placement_id", "");        // 广告源位ID
            event.put("network_type", "");                // 广告网络类型
            event.put("precision_ecpm", "");              // 上报精度类型
            event.put("publisher_revenue", "");     // 包含开发者单次收益
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }

    @Override
    public void closeInterstitial() {
    }

}
