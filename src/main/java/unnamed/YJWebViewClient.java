/*
 * Each callback first runs the default WebViewClient behaviour. It then forwards to the matching
 * listener field of the YJWebView, read at the time of the event, so listeners set or replaced
 * later still take effect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradelor.yoju.base.YJWebView;

/** Hands the page events of a YJWebView's inner WebView to the listeners set on the YJWebView. */
public class YJWebViewClient extends WebViewClient {

    private final YJWebView yjWebView;

    public YJWebViewClient(YJWebView yjWebView) {
        this.yjWebView = yjWebView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each listener is optional; when it is null the event ends after the default handling.
        if (yjWebView.pageStartedListener != null) {
            yjWebView.pageStartedListener.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (yjWebView.pageFinishedListener != null) {
            yjWebView.pageFinishedListener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The listener gets no error code or url, only the fact that loading failed.
        if (yjWebView.receivedErrorListener != null) {
            yjWebView.receivedErrorListener.onReceivedError();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no listener, or one answering false, this returns false and the WebView loads the
        // link itself.
        return yjWebView.urlOverrideListener != null && yjWebView.urlOverrideListener.shouldOverrideUrlLoading(view, url);
    }
}
