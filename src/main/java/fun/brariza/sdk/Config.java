package fun.brariza.sdk;

/**
 * SDK switches set by the game's AdConfig.
 */
public class Config {
    // 日志开关：debug 日志与调试 toast
    public static boolean LOG_DEBUG = false;
}
