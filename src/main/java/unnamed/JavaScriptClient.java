package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.dradelor.yoju.ItemDetailActivity;

/** Bridge "Android" of the item page: its script hands over the share data (title, desc, link, imgUrl). */
public class JavaScriptClient {

    private final ItemDetailActivity activity;

    public JavaScriptClient(ItemDetailActivity activity, Context context) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void callBack(String[] data) {
        ItemDetailActivity.setShareData(activity, data);
    }
}
