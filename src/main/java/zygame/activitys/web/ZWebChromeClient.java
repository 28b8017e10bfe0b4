/*
 * A WebChromeClient with no overrides, so pages get the platform's default handling.
 */
package zygame.activitys.web;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * The WebChromeClient of the SDK's web pages.
 */
public class ZWebChromeClient extends WebChromeClient {
    public ZWebChromeClient(Activity activity) {
    }
}
