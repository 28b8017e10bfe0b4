/*
 * Robolectric tests of the real-name window t179. Each test builds a fresh Activity, hands it to
 * l268, opens the window with a counting d221 and drives it by clicking views and advancing the
 * main looper. Meta-data switches are set through the shadow package manager. The server-time path
 * runs against a local HttpServer on the port of the manifest's SERVER_TIME_URL, and its answers,
 * which arrive on a background thread, are drained with idleUntil. Assertions go by the latest
 * dialog's title, toasts, SharedPreferences and the listener counts.
 */
package o149.y177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import o149.g215.d221;
import o149.r152.u153;
import o149.v257.l268;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import zygame.baseframe.kengsdk.R;
import zygame.core.TimeServer;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    private Activity game;
    /**
     * A new counter for every test, since JUnit creates a new test instance per test method.
     */
    private final Entry entry = new Entry();

    /** Counts how the player entered. */
    static class Entry implements d221 {
        int guest;
        int authentication;

        @Override
        public void onGuest() {
            guest++;
        }

        @Override
        public void onAuthentication() {
            authentication++;
        }
    }

    @Before
    public void handInTheGame() {
        // l268 keeps its context in a static field, so each test re-points it at its own Activity
        // rather than one left by an earlier test.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        l268.setContext(game);
    }

    /** Sets the game's meta-data key to "use", as its manifest would. */
    private void use(String key) {
        // l268.getMetaDataKey re-reads the application info on every call, so windows built after
        // this see the key. It relies on the manifest already giving a meta-data bundle, since
        // putString on a null bundle would throw.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.putString(key, "use");
    }

    private static String latestTitle() {
        // Tests tell which dialog opened last by the text of its title view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    private static void idle(long millis) {
        // Robolectric's paused main looper runs posted tasks only when its clock advances. idle(0)
        // runs just the tasks already due; idle(2500) also runs those delayed up to 2.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done, for at most 5 s, while the server answers on its thread. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s. The sleep lets the getServerTime thread finish,
        // and idle(0) then runs the callback it posted. It returns quietly on timeout, so callers
        // assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(0);
        }
    }

    /**
     * Fills the id and name fields, then clicks the close button, which is the one that submits
     * the form in these tests.
     */
    private static void submit(t179 window, String id, String name) {
        window.findEditTextById(R.id.authid_edit).setText(id);
        window.findEditTextById(R.id.authname_edit).setText(name);
        window.findButtonById(R.id.close).performClick();
    }

    @Test
    public void submitAuthenticatesWithTheServerTime() throws Exception {
        // The server listens on the port of the manifest's SERVER_TIME_URL, because getServerTime
        // reads its url from the same key.
        HttpServer server = TimeServer.start(URI.create(l268.getMetaDataKey("SERVER_TIME_URL", null)).getPort());
        try {
            t179 window = new t179(entry);
            Dialog windowDialog = ShadowDialog.getLatestDialog();
            // Ticks the agreement box first; with the box unticked, submitting shows the reminder
            // dialog instead.
            window.findCheckBoxById(R.id.cheakbox).performClick();
            // Taken before submitting, so the saved time can be bounded by this test's run.
            long before = System.currentTimeMillis();
            submit(window, "11010519491231002X", "张三");
            // Right after submitting, the latest dialog is the waiting dialog, not the window's
            // own dialog.
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertEquals("身份认证", latestTitle());
            // No toast at 2499 ms and the success toast at 2500 ms pin the delay between
            // submitting and the toast at exactly 2.5 s.
            idle(2499);
            assertNull(ShadowToast.getTextOfLatestToast());
            idle(1);
            assertEquals("实名信息认证成功", ShadowToast.getTextOfLatestToast());
            // The server answer comes back on a background thread, so the looper is drained until
            // onAuthentication has been counted.
            idleUntil(() -> entry.authentication > 0);
            assertEquals(1, entry.authentication);
            SharedPreferences saved = game.getSharedPreferences("u153", Context.MODE_PRIVATE);
            assertEquals("11010519491231002X", saved.getString("id", null));
            assertEquals("张三", saved.getString("name", null));
            long time = saved.getLong("time", 0);
            // The stored time must fall inside this test's run, since the local server answers
            // with its own current milliseconds.
            assertTrue(time >= before && time <= System.currentTimeMillis());
            assertFalse(waiting.isShowing());
            assertFalse(windowDialog.isShowing());
        }
        finally {
            // Stopped even when an assertion fails, so the port is free for the next test.
            server.stop(0);
        }
    }

    /** Submits valid input and waits until the waiting dialog has closed. */
    private static void submitAndWait(t179 window) throws InterruptedException {
        // idle(2500) passes the fixed delay, then idleUntil waits for the server call to end and
        // the waiting dialog to close.
        submit(window, "11010519491231002X", "张三");
        Dialog waiting = ShadowDialog.getLatestDialog();
        idle(2500);
        idleUntil(() -> !waiting.isShowing());
        assertFalse(waiting.isShowing());
    }

    @Test
    public void submitReportsAServerFailureAndKeepsTheWindow() throws Exception {
        // Nothing listens on the time port here, so the request fails, and the window must stay
        // open behind a failure dialog.
        t179 window = new t179(entry);
        Dialog windowDialog = ShadowDialog.getLatestDialog();
        window.findCheckBoxById(R.id.cheakbox).performClick();
        submitAndWait(window);
        assertEquals("身份验证失败", latestTitle());
        assertTrue(windowDialog.isShowing());

        // Closes the failure dialog so that the next submission's dialogs are the latest ones.
        ShadowDialog.getLatestDialog().dismiss();
        // This server answers valid JSON that carries no time, and the window must still report a
        // failure.
        HttpServer noTime = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                URI.create(l268.getMetaDataKey("SERVER_TIME_URL", null)).getPort()), 0);
        noTime.createContext("/", exchange -> {
            // The length 2 matches the two bytes of {} exactly.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        noTime.start();
        try {
            submitAndWait(window);
        }
        finally {
            noTime.stop(0);
        }
        assertEquals("身份验证失败", latestTitle());
        assertTrue(windowDialog.isShowing());
        assertEquals(0, entry.authentication);
    }

    @Test
    public void submitRefusesAnUntickedBoxAndBadInput() {
        t179 window = new t179(entry);
        Dialog windowDialog = ShadowDialog.getLatestDialog();
        submit(window, "11010519491231002X", "张三");
        assertEquals("温馨提示", latestTitle());

        window.findCheckBoxById(R.id.cheakbox).performClick();
        // A wrong check character, month 13 (which makes IDCardValidate throw rather than return
        // false) and an empty name: one case for each rule of x262.
        String[][] bad = {{"110105194912310021", "张三"}, {"11010519491331002X", "张三"}, {"11010519491231002X", ""}};
        for (String[] input : bad) {
            // Dismisses the previous dialog first, so latestTitle reads the one this submission
            // opened.
            ShadowDialog.getLatestDialog().dismiss();
            submit(window, input[0], input[1]);
            assertEquals("身份验证失败", latestTitle());
        }
        // Runs past the 2.5 s delay; the absence of a toast shows that no bad input reached the
        // success toast.
        idle(3000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(windowDialog.isShowing());
        // Neither callback fired, because bad input never leaves the window.
        assertEquals(0, entry.authentication + entry.guest);
    }

    /**
     * Clicks a link, then checks the web dialog it opens by the last url loaded into its WebView
     * and by its title.
     */
    private static void assertOpens(t179 window, int link, String url, String title) {
        window.findViewById(link).performClick();
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals(title, latestTitle());
    }

    @Test
    public void noticeAndAgreementLinksOpenTheirPages() {
        t179 window = new t179(entry);
        assertOpens(window, R.id.fcmtz1, "file:///android_asset/sxk_fcmtz.html", "防沉迷通知");
        // Both notice links lead to the same page.
        assertOpens(window, R.id.fcmtz2, "file:///android_asset/sxk_fcmtz.html", "防沉迷通知");
        assertOpens(window, R.id.userauthen1, "file:///android_asset/sxk_public.html", "【星野游戏】用户协议");
        assertOpens(window, R.id.userauthen2, "file:///android_asset/sxk_private.html", "【星野游戏】隐私协议");
    }

    @Test
    public void guestEntryNeedsTheAgreementAndCanBeDisallowed() {
        t179 window = new t179(entry);
        Dialog windowDialog = ShadowDialog.getLatestDialog();
        // The cancel button enters as a guest only once the box is ticked; before that it shows
        // the reminder.
        window.findButtonById(R.id.cannel).performClick();
        assertEquals("温馨提示", latestTitle());
        assertEquals(0, entry.guest);
        window.findCheckBoxById(R.id.cheakbox).performClick();
        window.findButtonById(R.id.cannel).performClick();
        assertFalse(windowDialog.isShowing());
        assertEquals(1, entry.guest);

        // The switch is set before a new window is built, and that window's guest button must be
        // gone.
        use("NOT_ALLOWED_GUEST");
        assertEquals(View.GONE, new t179(entry).findButtonById(R.id.cannel).getVisibility());
    }

    @Test
    public void payCoreModeConfirmsTheAgreement() {
        // Set before the window is built; in this mode the window asks to confirm the agreement
        // instead of showing the id form.
        use("KENGSDK_INIT_PAY_CORE");
        t179 window = new t179(entry);
        Dialog windowDialog = ShadowDialog.getLatestDialog();
        assertEquals("协议确认", latestTitle());
        assertTrue(window._content.startsWith("尊贵的用户"));
        assertEquals(View.GONE, window.findViewById(R.id.bottomlabel).getVisibility());
        // Ticks the box through the public setter rather than by a click; confirming then counts
        // as a guest entry, not an authentication.
        window.setSelectUserProtocol(true);
        window.findButtonById(R.id.close).performClick();
        assertFalse(windowDialog.isShowing());
        assertEquals(1, entry.guest);
    }

    @Test
    public void thirdPartyModeLogsInThroughTheSdk() {
        // In third-party mode the window has no id field, and confirming starts the SDK login.
        use("USE_THIRD_PARTY_LOGIN");
        t179 window = new t179(entry);
        Dialog windowDialog = ShadowDialog.getLatestDialog();
        assertEquals("账号登录", window.findButtonById(R.id.close).getText().toString());
        assertTrue(((TextView) window.findViewGroupById(R.id.box).getChildAt(0)).getText().toString().startsWith("为了加强未成年保护"));
        assertNull(window.findViewById(R.id.authid_edit));
        window.setSelectUserProtocol(true);
        window.findButtonById(R.id.close).performClick();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("开始第三方账号登录")));
        // idle(0) runs the callback that KengSDK.login posts to the main looper, so the count is
        // checked only after it has run.
        idle(0);
        assertEquals(1, entry.authentication);
        assertFalse(windowDialog.isShowing());
        // The window must clear u153.listener once the login has reported.
        assertNull(u153.listener);

        // With both switches set, a newly built window shows the pay-core label.
        use("KENGSDK_INIT_PAY_CORE");
        assertEquals("进入游戏", new t179(entry).findButtonById(R.id.close).getText().toString());
    }

    @Test
    public void setSelectUserProtocolTicksTheBox() {
        t179 window = new t179(entry);
        // The setter must tick and untick the box, checked both ways.
        window.setSelectUserProtocol(true);
        assertTrue(window.findCheckBoxById(R.id.cheakbox).isChecked());
        window.setSelectUserProtocol(false);
        assertFalse(window.findCheckBoxById(R.id.cheakbox).isChecked());
    }
}
