/*
 * Shows a full-screen splash ad through the AnyThink splash API and then closes itself. onCreate
 * sizes the container and builds the ATSplashAd with this activity as its listener. The failure
 * and show callbacks report through ZJSDK.reportAdRevenue. Failure, dismissal, the skip button and
 * a five-second countdown all call jumpToMainActivity. hasHandleJump lets only the first of these
 * finish the activity, and NativeAdManager's static flags decide whether entryFromSplash is
 * called.
 */
package fun.brariza.sdk.ad.impl;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.R;
import fun.brariza.sdk.ZJSDK;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.AdUtils;

public class CSJSplashActivity extends Activity implements ATSplashAdListener {
    private static final String TAG = "CSJSplashActivity";

    private ATSplashAd splashAd;
    /**
     * Set on the first exit so that later exit triggers do nothing.
     */
    boolean hasHandleJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_show);
        FrameLayout splashContainer = findViewById(R.id.splash_ad_container);

        ViewGroup.LayoutParams splashAdLayoutParams = splashContainer.getLayoutParams();
        splashAdLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The container takes 85% of the screen height, for example 2000 px gives 1700 px, and the
        // full screen width.
        splashAdLayoutParams.height = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.85);

        splashAd = new ATSplashAd(this, splashContainer, AdConstants.TOPON_SPLASH_PLACEMENT_ID, (ATMediationRequestInfo) null, this);

    }

    @Override
    public void onAdLoaded() {
        AdUtils.makeToast("onAdLoaded---------");
    }

    @Override
    public void onNoAdError(AdError adError) {
        AdUtils.makeToast("onNoAdError---------:" + adError.printStackTrace());
        // The failure is reported before leaving, so a load error still produces a report.
        ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromFail(13, "Splash"));
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        AdUtils.makeToast("onAdShow:" + atAdInfo.toString());
        ZJSDK.reportAdRevenue(ZAdImpl.jsonInfoFromAT(atAdInfo, 6, "Splash"));
        // The skip control and countdown are only set up once an ad is actually shown.
        skipViewSetting();
    }

    private void skipViewSetting() {
        final TextView skipView = findViewById(R.id.splash_ad_skip);

        // Runs 5000 ms with a tick each 1000 ms. Integer division shows whole seconds, so 3400 ms
        // remaining displays 3.
        new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {

                skipView.setText(millisUntilFinished / 1000  + " | 跳过");
            }

            public void onFinish() {
                // If the user already skipped, the guard in jumpToMainActivity makes this call a
                // no-op.
                jumpToMainActivity();
            }
        }.start();
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity();
            }
        });
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        AdUtils.makeToast("onAdClick: " + atAdInfo.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        AdUtils.makeToast("onAdDismiss: " + atAdInfo.toString());
        jumpToMainActivity();
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        AdUtils.makeToast("onAdTick---------：" + millisUntilFinished);
    }

    public void jumpToMainActivity() {
        if (!hasHandleJump) {
            hasHandleJump = true;
            finish();
            // entryFromSplash runs only when showSplashNextResume is false. Both flags are then
            // cleared whichever path was taken.
            if (!NativeAdManager.showSplashNextResume) {
                NativeAdManager.instance.entryFromSplash();
            }
            NativeAdManager.showSplashNextResume = false;
            NativeAdManager.pausedBySplash = false;
        }
    }

    // return dp在不同密度的手机上，占了几个像素
    public int dip2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, for example 10 dp at density 2.75 gives 27.5 +
        // 0.5, truncated to 28.
        return (int) (dp * scale + 0.5f);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            // Releases the splash ad when the activity is destroyed.
            splashAd.onDestory();
        }
    }
}
