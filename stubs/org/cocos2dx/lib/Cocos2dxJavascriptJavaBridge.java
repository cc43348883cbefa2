/* Stand-in for the Cocos engine's JS bridge (the engine is not rebuilt here): logs the script it would run. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String js) {
        Log.i(TAG, js);
    }
}
