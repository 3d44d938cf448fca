package unnamed;

import android.webkit.WebView;

/** Asked by YJWebView before a link loads: true when the listener handled it, false to load it in place. */
public interface ShouldOverrideUrlLoadingListener {
    boolean shouldOverrideUrlLoading(WebView webView, String url);
}
