/*
 * Robolectric tests that drive the app against a PromoServer on loopback. Each test starts a fresh
 * server, points PopularizeApi at it, launches SplashActivity and takes the privacy dialog it
 * shows. Tests then click dialog texts or block on API Observables, and check screens, stored auth
 * keys and reply codes: 200 for success, 400 for bad input, 401 for a bad sign or no login.
 * agreeAndLogin is the shared path: agree, request a code, read it from the server's codes map and
 * store the returned key.
 */
package com.draveno.apps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.draveno.apps.model.data.BannerListData;
import com.draveno.apps.model.data.MonthHaveListData;
import com.draveno.apps.model.response.BaseResponseModel;
import com.draveno.apps.view.WebActivity;
import com.draveno.apps.viewmodel.BannerListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.popularize.PopularizeApi;
import app.popularize.PopularizeConfig;
import app.privacy.PrivacyTipsDialog;
import auth.AuthHelper;
import http.ApiFactory;
import io.reactivex.rxjava3.core.Observable;
import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Eleven digits, as PromoServer's phone check requires; "12345" is used where a refusal is
     * expected.
     */
    private static final String PHONE = "13800000000";
    private PromoServer server;
    private SplashActivity splash;
    private PrivacyTipsDialog dialog;

    @Before
    public void launch() throws IOException {
        server = new PromoServer(PopularizeConfig.appKey, PopularizeConfig.appSecret);
        // The shared static client is replaced before the splash launches, so every call in this
        // test reaches this server's random port.
        PopularizeApi.apiClient = ApiFactory.create(server.url());
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash shows its dialog in onCreate, so after setup it is the latest dialog.
        dialog = (PrivacyTipsDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void stopServer() {
        // Frees the port. Since each test builds a new server, codes and accounts never carry over
        // between tests.
        server.stop();
    }

    private void agreeAndLogin() {
        // Agreement comes first because AuthHelper.getAuthKey returns "" until initAppSdk has run.
        dialog.agreeText.performClick();
        // blockingFirst waits for the reply, so the server has already stored the code when it is
        // read from codes below.
        PopularizeApi.sendLoginCode(PHONE).blockingFirst();
        AuthHelper.setAuthKey(splash,
                PopularizeApi.loginWithCode(PHONE, server.codes.get(PHONE)).blockingFirst().getData());
    }

    /**
     * Blocks for the single reply and keeps only its status code, for example 400 for a refused
     * call.
     */
    private static int code(Observable<? extends BaseResponseModel> call) {
        return call.blockingFirst().getCode();
    }

    /**
     * Maps a list reply to its rids in the server's order, for example [r1, r2] for the open
     * rights.
     */
    private static List<String> rids(
            Observable<? extends BaseResponseModel<List<MonthHaveListData>>> call) {
        return call.blockingFirst().getData().stream().map(MonthHaveListData::getRid)
                .collect(Collectors.toList());
    }

    @Test
    public void launcherShowsPrivacyTipsAndAgreeOpensMainScreen() {
        assertTrue(dialog.isShowing());
        // The key is stored before agreement; after the click, getAuthKey must return it
        // unchanged.
        AuthHelper.setAuthKey(splash, "saved-key");
        dialog.agreeText.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals("saved-key", AuthHelper.getAuthKey(splash));
    }

    @Test
    public void declineFinishesAndExitsWithZero() {
        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM. This manager allows everything except exit, which
        // becomes a catchable exception carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Declining must call System.exit(0), which arrives here as "exit 0".
            dialog.declineText.performClick();
            fail("the process was not ended");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so later tests run under the previous manager.
            System.setSecurityManager(previous);
        }
        // Passes only if the splash was finished before the exit call was made.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linksOpenTheirPagesInWebActivity() {
        // Each click starts an activity; assertShowsPage takes that Intent and runs WebActivity
        // with it.
        dialog.userAgreementText.performClick();
        assertShowsPage("用户协议", PopularizeConfig.userAgreementUrl);
        dialog.privacyPolicyText.performClick();
        assertShowsPage("隐私政策", PopularizeConfig.privacyPolicyUrl);
    }

    private void assertShowsPage(String title, String url) {
        // Builds WebActivity from the Intent the splash started last, then checks the window title
        // and the URL loaded into the WebView that is the only child of the content view.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals(title, web.getTitle().toString());
        ViewGroup content = web.findViewById(android.R.id.content);
        assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void mainScreenListsTheServersBanners() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView banners = (TextView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The banners come over real HTTP, so the loop sleeps and drains the main looper up to 100
        // times (about 5 seconds) until text appears.
        for (int i = 0; i < 100 && banners.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Expected titles in the server's order, each followed by the newline MainActivity
        // appends.
        assertEquals("Spring sale\nDouble points week\n", banners.getText().toString());
    }

    @Test
    public void bannerHolderIgnoresNullAndCopiesOnlyTheSnapshotOfSetData() {
        // Pins the holder's rules. setData and setValue ignore null. setData takes the source's
        // current value once and does not follow later changes. setValue(index, v) sets the single
        // value whatever the index, and it also ignores null.
        BannerListViewModel model = new BannerListViewModel();
        List<BannerListData> first = new ArrayList<>();
        List<BannerListData> second = new ArrayList<>();
        MutableLiveData<List<BannerListData>> source = new MutableLiveData<>(first);
        model.setData(source);
        model.setData(null);
        model.setValue(null);
        // Runs queued main-thread work first, so an asynchronous update would already show in the
        // check.
        shadowOf(getMainLooper()).idle();
        source.setValue(second);
        shadowOf(getMainLooper()).idle();
        assertSame(first, model.getValue());

        model.setValue(5, second);
        model.setValue(5, null);
        shadowOf(getMainLooper()).idle();
        assertSame(second, model.getValue(0));
    }

    /**
     * The fixed timestamp makes the sign repeatable; the expected hex holds only while
     * PopularizeConfig's appKey and appSecret keep their current values.
     */
    @Test
    public void buildSignIsMd5OfKeyTimestampAndSecret() {
        // md5sum of "PIPappKeyYOUR_APP_KEYtimestamp1700000000000YOUR_APP_SECRET"
        assertEquals("b6480bca7e64f61beeb3886ffab0214f", PopularizeApi.buildSign("1700000000000"));
    }

    @Test
    public void sendLoginCodeTextsACodeThatLoginWithCodeTakesAlone() {
        // A phone that is too short is refused with 400 before any code is made.
        assertEquals(400, code(PopularizeApi.sendLoginCode("12345")));
        assertEquals(200, code(PopularizeApi.sendLoginCode(PHONE)));
        // The server keeps the code it sent: six digits, zero-padded.
        assertTrue(server.codes.get(PHONE).matches("\\d{6}"));
        // A wrong code gets 400 and leaves the stored code in place, so the login that follows
        // still succeeds.
        assertEquals(400, code(PopularizeApi.loginWithCode(PHONE, "x")));
        agreeAndLogin();
        assertNotEquals("", AuthHelper.getAuthKey(splash));
    }

    @Test
    public void sendLoginCodeDisAutoOnlyReachesKnownPhones() {
        // With no account for the phone, the disAuto send gets 400. Logging in creates the
        // account, after which the same call succeeds.
        assertEquals(400, code(PopularizeApi.sendLoginCodeDisAuto(PHONE)));
        agreeAndLogin();
        assertEquals(200, code(PopularizeApi.sendLoginCodeDisAuto(PHONE)));
    }

    @Test
    public void getBannerListAndGetNavsReturnThePositionsItems() {
        // The second banner at the configured position, and the first nav under "home", whose link
        // must be the contact URL.
        assertEquals("Double points week", PopularizeApi.getBannerList(PopularizeConfig.bannerPosId)
                .blockingFirst().getData().get(1).getTitle());
        assertEquals(PopularizeConfig.contactUrl, PopularizeApi.getNavs(splash, "home")
                .blockingFirst().getData().get(0).getLink());
    }

    @Test
    public void doExchangeMovesTheRightToThisMonthsExchangesOnce() {
        agreeAndLogin();
        // After login, both r1 and r2 are open. Exchanging r1 returns it and moves it to this
        // month's exchanged page. A second exchange of r1 in the same month is refused with 400.
        assertEquals(List.of("r1", "r2"), rids(PopularizeApi.getCurrentMonth(splash)));
        assertEquals("r1", PopularizeApi.doExchange(splash, "r1").blockingFirst().getData().getRid());
        assertEquals(List.of("r2"), rids(PopularizeApi.getCurrentMonth(splash)));
        assertEquals(List.of("r1"), rids(PopularizeApi.getMonthExchangePage(splash)));
        assertEquals(400, code(PopularizeApi.doExchange(splash, "r1")));
    }

    @Test
    public void getMyServiceNeedsLoginAndLogOffEndsIt() {
        // With no valid stored key, the server finds no account and answers 401.
        assertEquals(401, code(PopularizeApi.getMyService(splash)));
        agreeAndLogin();
        assertEquals(PHONE, PopularizeApi.getMyService(splash).blockingFirst().getData());
        // logOff drops the account and every key mapped to it, so the same stored key gets 401
        // again.
        assertEquals(200, code(PopularizeApi.logOff(splash)));
        assertEquals(401, code(PopularizeApi.getMyService(splash)));
    }
}
