package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dradelor.yoju.ItemDetailActivity;

/** The share thumbnail failed to load: sends the WeChat message with the app's own picture. */
public class ShareImageErrorListener implements Response.ErrorListener {

    private final ItemDetailActivity activity;
    private final int scene;

    public ShareImageErrorListener(ItemDetailActivity activity, int scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.sendWxMessage(scene, null);
    }
}
