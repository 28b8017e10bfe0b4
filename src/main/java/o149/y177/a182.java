/*
 * Dialog that shows a web page in a WebView placed inside the alert layout's box area. The base
 * constructor calls onBuilderDisplay, which inflates and configures the WebView. Only after that
 * does this constructor load the URL, so the view already exists by then.
 */
package o149.y177;

import android.view.LayoutInflater;
import android.webkit.WebView;

import o149.g215.w220;
import o149.v257.l268;

import zygame.activitys.web.ZWebChromeClient;
import zygame.activitys.web.ZWebViewClient;
import zygame.baseframe.kengsdk.R;

public class a182 extends z178 {
    private String _url;

    public static a182 show(String url, String title) {
        return a182.show(url, title, "确定", null, null);
    }

    public static a182 show(String url, String title, String ok, String cannel, w220 listener) {
        return new a182(url, title, ok, cannel, listener);
    }

    private a182(String url, String title, String ok, String cannel, w220 listener) {
        super(title, null, ok, cannel, listener);
        this._url = url;

        // The lookup succeeds because the super constructor has already run onBuilderDisplay and
        // inflated v2_webview.
        WebView webView = this.findWebViewById(R.id.webview);
        webView.loadUrl(this._url);
    }

    @Override
    protected void onBuilderDisplay() {
        // 获取布局文件View
        LayoutInflater.from(l268.getContext()).inflate(R.layout.v2_webview,this.findViewGroupById(R.id.box));

        WebView webView = this.findWebViewById(R.id.webview);
        // JavaScript, zoom and wide viewport with overview mode let full-width pages fit inside
        // the dialog.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new ZWebChromeClient(null));
        webView.setWebViewClient(new ZWebViewClient(null));
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

    }
}
