/*
 * Runs the app's start under Robolectric against a PromoServer on loopback. It sets up
 * SplashActivity, prints the four texts of the privacy dialog it shows, and writes a PNG
 * screenshot of the screen.
 */
package com.draveno.apps;

import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import app.popularize.PopularizeApi;
import app.popularize.PopularizeConfig;
import app.privacy.PrivacyTipsDialog;
import http.ApiFactory;
import promo.PromoServer;

/**
 * The app's start (see README): SplashActivity with the server stand-in up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        PromoServer server = new PromoServer(PopularizeConfig.appKey, PopularizeConfig.appSecret);
        // The static client must point at this server before the splash starts any call.
        PopularizeApi.apiClient = ApiFactory.create(server.url());
        // setup takes the splash through onCreate, which shows the dialog fetched on the next
        // line.
        Robolectric.buildActivity(SplashActivity.class).setup();
        PrivacyTipsDialog dialog = (PrivacyTipsDialog) ShadowDialog.getLatestDialog();
        for (TextView text : new TextView[] {dialog.userAgreementText, dialog.privacyPolicyText,
                dialog.declineText, dialog.agreeText}) {
            System.out.println(text.getText());
        }
        // Under the class's NATIVE graphics mode, Robolectric renders real pixels, so the
        // screenshot shows the drawn dialog.
        Bitmap screen = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        // The path is relative to the working directory, so target/ must exist, otherwise
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
