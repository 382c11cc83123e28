/*
 * Debug logging tagged with the application id, skipped unless AppBuildConfig.enableLog is set.
 */
package util;

import android.util.Log;

import app.config.AppBuildConfig;

public class LogUtil {
    public static void log(String msg) {
        if (AppBuildConfig.enableLog) {
            Log.d(AppBuildConfig.applicationId, msg);
        }
    }
}
