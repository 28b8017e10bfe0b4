/*
 * Robolectric tests of the alert z178, the input dialog z181 and the web dialog a182, each opened
 * through its static show method after l268 has the test Activity. An Answer listener decides
 * through its allow flag whether a button click may close a dialog, and it records the text typed
 * into z181. The last test also checks that the three HTML assets the window links to are
 * packaged.
 */
package o149.y177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;

import o149.g215.w220;
import o149.v257.l268;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zygame.baseframe.kengsdk.R;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity game;

    @Before
    public void handInTheGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // l268 keeps its context statically, so each test points it at its own new Activity.
        l268.setContext(game);
    }

    /** A w220 that lets the dialog close only once allow is true, and remembers what was typed. */
    static class Answer implements w220 {
        /**
         * False by default, so a new Answer keeps every dialog open.
         */
        boolean allow;
        String typed;

        @Override
        public boolean onOk(z178 dialog) {
            // Only z181 dialogs have the edit field, so the text is read only for them.
            if (dialog instanceof z181) {
                typed = dialog.findEditTextById(R.id.edit).getText().toString();
            }
            return allow;
        }

        @Override
        public boolean onCannel(z178 dialog) {
            return allow;
        }
    }

    @Test
    public void alertShowsItsTextsAndClosesOnlyWhenTheListenerAgrees() {
        Answer answer = new Answer();
        // Takes the title, the content, the ok label, the cancel label and the listener, in that
        // order.
        z178 alert = z178.show("标题", "内容", "确定", "取消", answer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("标题", alert.findTextViewById(R.id.title).getText().toString());
        assertEquals("内容", ((TextView) alert.findViewGroupById(R.id.box).getChildAt(0)).getText().toString());
        assertEquals("确定", alert.findButtonById(R.id.close).getText().toString());
        assertEquals("取消", alert.findButtonById(R.id.cannel).getText().toString());

        // With allow still false, neither button may close the dialog.
        alert.findButtonById(R.id.close).performClick();
        alert.findButtonById(R.id.cannel).performClick();
        assertTrue(dialog.isShowing());
        answer.allow = true;
        alert.findButtonById(R.id.cannel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void plainAlertHasNoCancelAndClosesOnOk() {
        // The two-argument form takes no listener: cancel is hidden and ok closes the dialog
        // directly.
        z178 alert = z178.show("提示", "内容");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, alert.findButtonById(R.id.cannel).getVisibility());
        alert.findButtonById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // A null listener in the three-argument form hides the ok button too, so no button closes
        // such a dialog.
        z178 waiting = z178.show("身份认证", "请稍等", null);
        assertEquals(View.GONE, waiting.findButtonById(R.id.close).getVisibility());
    }

    @Test
    public void inputDialogShowsTheHintAndHandsOnWhatWasTyped() {
        Answer answer = new Answer();
        answer.allow = true;
        // allow is true, so ok both hands the typed text to the listener and closes the dialog.
        z181 input = z181.show("昵称", "请输入昵称", "确定", "取消", answer);
        assertEquals("请输入昵称", input.findEditTextById(R.id.edit).getHint().toString());
        input.findEditTextById(R.id.edit).setText("小明");
        input.findButtonById(R.id.close).performClick();
        assertEquals("小明", answer.typed);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void webDialogLoadsTheBundledPageWithJavaScript() throws Exception {
        a182 page = a182.show("file:///android_asset/sxk_public.html", "【星野游戏】用户协议");
        WebView webView = page.findWebViewById(R.id.webview);
        assertEquals("【星野游戏】用户协议", page.findTextViewById(R.id.title).getText().toString());
        assertEquals("file:///android_asset/sxk_public.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, page.findButtonById(R.id.cannel).getVisibility());
        // Each page the window links to must be packaged as an asset with real content, checked
        // here by an h2 heading.
        for (String asset : new String[] {"sxk_fcmtz.html", "sxk_public.html", "sxk_private.html"}) {
            try (InputStream in = game.getAssets().open(asset)) {
                assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h2>"));
            }
        }
    }
}
