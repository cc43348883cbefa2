/* Stand-in for the Umeng SDK (com.umeng; the registry's SDKs do not run here): only what the app calls. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String reason);
}
