/* Stand-in for Ocean Engine AppLog (com.bytedance.applog, not served): keeps the config and logs that it started. */
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;
    String appName;
    int uriConfig;
    boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int config) {
        uriConfig = config;
    }

    public void setAppName(String name) {
        appName = name;
    }

    public void setEnablePlay(boolean enable) {
        enablePlay = enable;
    }
}
