/*
 * Runs a JavaScript string in the game engine: invokeCocosJS hands it to the Cocos JS bridge on
 * the GL thread, and invokeLayaJS hands it to the Laya bridge by reflection.
 */
package fun.brariza.sdk;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands a JS snippet to the engine the game runs on.
 */
public class NativeUtils {
    public static void invokeCocosJS(Activity activity, final String js) {
        ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    /**
     * Runs the script through the Laya engine's JNI bridge when the game is a Laya game; a Cocos
     * game has no such class and nothing happens.
     */
    public static void invokeLayaJS(Activity activity, String js) {
        try {
            // RunJS is static, hence the null receiver.
            Class.forName("layaair.game.browser.ConchJNI").getMethod("RunJS", String.class).invoke(null, js);
        } catch (ReflectiveOperationException e) {
            // not a Laya game
        }
    }
}
