package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.draveno.apps.MainActivity;
import com.draveno.apps.SplashActivity;
import com.draveno.apps.view.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import app.popularize.PopularizeConfig;
import auth.AuthHelper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTipsDialogTest {
    private SplashActivity splash;
    private PrivacyTipsDialog dialog;

    @Before
    public void launch() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialog = (PrivacyTipsDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherShowsPrivacyTips() {
        assertTrue(dialog.isShowing());
        assertEquals("Agree", dialog.agreeText.getText().toString());
    }

    @Test
    public void agreeStartsSdkAndOpensMainScreen() {
        AuthHelper.setAuthKey(splash, "saved-key");
        dialog.agreeText.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals("saved-key", AuthHelper.getAuthKey(splash));
    }

    @Test
    public void declineFinishesAndExitsWithZero() {
        SecurityManager previous = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            dialog.declineText.performClick();
            fail("the process was not ended");
        } catch (SecurityException expected) {
            assertEquals(0, status[0]);
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linksOpenTheirPagesInWebActivity() {
        dialog.userAgreementText.performClick();
        assertShowsPage("用户协议", PopularizeConfig.userAgreementUrl);
        dialog.privacyPolicyText.performClick();
        assertShowsPage("隐私政策", PopularizeConfig.privacyPolicyUrl);
    }

    private void assertShowsPage(String title, String url) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, web.getTitle().toString());
        ViewGroup content = web.findViewById(android.R.id.content);
        assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
