package unnamed;

import android.webkit.WebView;

/** Told by YJWebView when a page has finished loading. */
public interface OnPageFinishedListener {
    void onPageFinished(WebView webView, String url);
}
