/*
 * Launcher screen that only shows the privacy dialog; agreeing or declining is handled by that
 * dialog.
 */
package com.draveno.apps;

import android.app.Activity;
import android.os.Bundle;

import app.privacy.PrivacyTipsDialog;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PrivacyTipsDialog(this).show();
    }
}
