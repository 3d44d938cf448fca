/*
 * Fetches one saved address of the signed-in user with a GET request through the shared HTTP
 * client, which parses the reply into YJAddressModel and hands it to the caller's callback.
 */
package com.dradelor.yoju.service;

import android.content.Context;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.yoju.model.YJAddressModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class YJAddressService {

    private WeakReference<Context> context;

    // region constructor

    public YJAddressService(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    // endregion

    public void GetAddressById(Integer addressId, YJHttpCompletion<YJAddressModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("addressId", addressId);
        // The user id and login token are read from the shared session when the request is built,
        // so a later login change does not alter a request already sent.
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        YJHttpClient.getInstance().get("/user/address/addressInfo", params, YJAddressModel.class, callback);
    }


}
