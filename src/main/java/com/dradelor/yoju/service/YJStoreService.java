/*
 * Requests the stores for one product and sends the user's latitude and longitude from the shared
 * session with it; the HTTP client decodes the reply into YJStoreModel items for the callback.
 */
package com.dradelor.yoju.service;

import android.content.Context;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.yoju.model.YJStoreModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class YJStoreService {

    private WeakReference<Context> context;

    public YJStoreService(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    /**
     * Only the product id and location are sent, with no user id or login token.
     */
    public void getStoreListByProductId(String productId, YJHttpCompletion<List<YJStoreModel>> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("productId", productId);
        params.put("lat", YJShareModel.getInstance().getUserLat());
        params.put("lng", YJShareModel.getInstance().getUserLng());

        YJHttpClient.getInstance().get("/youpin/storeList", params, YJStoreModel.class, callback);
    }

}
