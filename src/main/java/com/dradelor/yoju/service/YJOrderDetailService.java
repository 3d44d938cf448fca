/*
 * Sends order-related GET requests for the signed-in user through the shared HTTP client. Each
 * method builds a parameter map and adds the session user id; every request except the buy-count
 * query also carries the login token. Order lookups decode into YJOrderDetailModel, and the order
 * actions decode only as Object, so their outcome shows in which callback runs. The buy-count
 * request decodes a raw map and adapts it into the Integer callback the caller passed in.
 */
package com.dradelor.yoju.service;

import android.content.Context;
import android.text.TextUtils;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.yoju.model.YJOrderDetailModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class YJOrderDetailService {

    private WeakReference<Context> context;

    public YJOrderDetailService(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    /**
     * Looks an order up by its order-number string, sent under orderCn, while getOrderById sends
     * the numeric id under the key id.
     */
    public void getOrderByOrderCn(String orderCn, YJHttpCompletion<YJOrderDetailModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderCn", orderCn);
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        YJHttpClient.getInstance().get("/user/order/getByOrdercn", params, YJOrderDetailModel.class, callback);
    }

    public void getOrderById(int orderId, YJHttpCompletion<YJOrderDetailModel> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", orderId);
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        YJHttpClient.getInstance().get("/user/order/get", params, YJOrderDetailModel.class, callback);
    }

    /**
     * The server's reply body is kept only as Object, so callers tell success from failure by
     * whether onSuccess or onFailure runs.
     */
    public void cancelByUser(int orderId, YJHttpCompletion<Object> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        YJHttpClient.getInstance().get("/user/order/cancelByUser", params, Object.class, callback);
    }

    public void applyRefund(int orderId, YJHttpCompletion<Object> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        YJHttpClient.getInstance().get("/user/order/applyRefund", params, Object.class, callback);
    }

    public void enterByUser(int orderId, YJHttpCompletion<Object> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        YJHttpClient.getInstance().get("/user/order/enterByUser", params, Object.class, callback);
    }

    /**
     * Sends only the user id, product and site module, with no login token.
     */
    public void getBuyCount(String productId, String siteModule, final YJHttpCompletion<Integer> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("productId", productId);
        params.put("siteModule", siteModule);

        // The class of params is a HashMap, so the reply is decoded as a plain map and converted
        // here before the caller's callback runs.
        YJHttpClient.getInstance().get("/user/order/getBuyCount", params, params.getClass(), new YJHttpCompletion<HashMap<String,Object>>() {
            @Override
            public void onSuccess(YJHttpResponse response, HashMap<String, Object> model) {

                // A missing canBuys key, a null value or an empty string all end in onSuccess with
                // null, not in onFailure.
                if (model != null && model.containsKey("canBuys")) {
                    String canBuysStr = model.get("canBuys") == null ? "" : model.get("canBuys").toString();
                    if (!TextUtils.isEmpty(canBuysStr)) {
                        // The value is parsed as a float and then truncated, so "3", "3.0" and
                        // "3.7" all give 3.
                        Float canBuy = Float.parseFloat(canBuysStr);
                        callback.onSuccess(response, canBuy.intValue());
                    } else {
                        callback.onSuccess(response, null);
                    }
                } else {
                    callback.onSuccess(response, null);
                }

            }

            @Override
            public void onFailure(YJHttpException e) {
                // Request and server errors reach the caller's callback unchanged.
                callback.onFailure(e);
            }
        });

    }

}
