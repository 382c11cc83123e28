package auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the auth key that login hands out; none is read before the user agreed (initAppSdk).
 */
public class AuthHelper {
    private static final String PREFS = "auth";
    private static final String KEY_AUTH = "authKey";
    private static boolean sdkStarted;

    public static void initAppSdk(Activity activity) {
        sdkStarted = true;
    }

    public static void setAuthKey(Context ctx, String authKey) {
        prefs(ctx).edit().putString(KEY_AUTH, authKey).apply();
    }

    public static String getAuthKey(Context ctx) {
        // Only reads are gated; writes go through at any time. The result is "" both before
        // initAppSdk and when nothing is stored, and never null.
        return sdkStarted ? prefs(ctx).getString(KEY_AUTH, "") : "";
    }

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
