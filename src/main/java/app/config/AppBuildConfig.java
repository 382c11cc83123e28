/*
 * Build-time constants for a release build, with logging and debug switched off, an empty channel
 * and version code 1 named "1.0.0".
 */
package app.config;

public final class AppBuildConfig {
    public static final boolean enableLog = false;
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String channel = "";
    public static final String applicationId = "com.jz.duiwa.huawei";
    public static final String versionName = "1.0.0";
    public static final int versionCode = 1;

}
