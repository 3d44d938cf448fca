package unnamed;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.dradelor.yoju.base.YJWebActivity;

/** Bridge "Android" of the invite and one-yuan pages: the page's title becomes the screen's title. */
public class TitleJsBridge {

    private final YJWebActivity activity;
    private final Context context;

    public TitleJsBridge(YJWebActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @JavascriptInterface
    public void callBack(final String title) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.setPageTitle(title);
            }
        });
    }
}
