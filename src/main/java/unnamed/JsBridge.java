/*
 * callBack is invoked by the page's script off the main thread, so the navigation bar update is
 * posted to the main looper of the given context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;

import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;

/** Bridge "Android" of the web tabs: the city the page shows becomes the navigation bar's left item. */
public class JsBridge {

    private final Fragment fragment;
    private final Context context;

    public JsBridge(Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @JavascriptInterface
    public void callBack(final String city) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // By the time the post runs the fragment's view may be destroyed; the city is then
                // dropped instead of failing on a null view.
                if (fragment.getView() != null) {
                    ((YJNavigationBar) fragment.getView().findViewById(R.id.web_navigation_bar)).setLeftItemText(city);
                }
            }
        });
    }
}
