/*
 * Callback pair that YJHttpClient.request calls with a typed result or an error.
 */
package com.dradelor.common.network;

public interface YJHttpCompletion<T> {

    public void onSuccess(YJHttpResponse response, T result);

    public void onFailure(YJHttpException exception);
}
