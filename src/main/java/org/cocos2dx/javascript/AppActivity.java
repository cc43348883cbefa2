/*
 * Lets the ad SDK follow the Cocos game activity: onCreate starts the ads and the splash, and
 * pause and resume go to NativeAdManager, each after the superclass call.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import fun.brariza.sdk.NativeAdManager;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeAdManager.init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NativeAdManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeAdManager.onResume();
    }
}
