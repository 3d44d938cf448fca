package unnamed;

import android.graphics.Bitmap;

import com.android.volley.Response;

import com.dradelor.yoju.ItemDetailActivity;

/** The share thumbnail has loaded: sends the WeChat message with it. */
public class ShareImageListener implements Response.Listener<Bitmap> {

    private final ItemDetailActivity activity;
    private final int scene;

    public ShareImageListener(ItemDetailActivity activity, int scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        activity.sendWxMessage(scene, bitmap);
    }
}
