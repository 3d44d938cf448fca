package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dradelor.yoju.base.YJWebView;

/** Chrome client of a YJWebView (script dialogs work through it): stops the loading circle once the page is fully loaded. */
public class YJWebChromeClient extends WebChromeClient {

    private final YJWebView yjWebView;

    public YJWebChromeClient(YJWebView yjWebView) {
        this.yjWebView = yjWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            yjWebView.setRefreshing(false);
        }
    }
}
