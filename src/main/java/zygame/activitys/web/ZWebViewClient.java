/*
 * A WebViewClient with no overrides, so pages get the platform's default loading behaviour.
 */
package zygame.activitys.web;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * The WebViewClient of the SDK's web pages.
 */
public class ZWebViewClient extends WebViewClient {
    public ZWebViewClient(Activity activity) {
    }
}
