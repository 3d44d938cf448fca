/*
 * Sends JSON API calls through a shared, uncached Volley queue and turns the server's code/result
 * envelope into typed callbacks; a second queue with a disk cache backs the ImageLoader. The get
 * and post overloads fill in null for omitted params and headers and all end in request, which
 * appends query parameters for GET, builds a YJHttpRequest and enqueues it. A reply with code 200
 * has its result converted by the Gson instance that carries the Float adapter. Other codes,
 * handling errors and network failures go to the same completion's onFailure, and token-expiry
 * codes also clear the login kept in YJShareModel.
 */
package com.dradelor.common.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dradelor.common.app.YJApplication;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.utils.YJUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class YJHttpClient {

    private final static String DEFAULT_CACHE_DIR = "yoju";

    /**
     * Built during class initialisation, so the context from YJApplication must be ready before
     * the first getInstance call; both queues start running as soon as the instance exists.
     */
    private static YJHttpClient ourInstance = new YJHttpClient();

    private final Gson mGson;

    private final RequestQueue mRequestQueue;
    private final RequestQueue mImageRequestQueue;
    private final ImageLoader mImageLoader;

    public static YJHttpClient getInstance() {
        return ourInstance;
    }

    private YJHttpClient() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Float.class, floatTypeAdapter);
        mGson = gsonBuilder.create();

        // Normal request queue with no cache
        mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // With NoCache, every API call goes to the network, and getCache() below hands out this
        // cache, which stores nothing.
        mRequestQueue.start();

        // Image request queue
        File cacheDir = new File(YJApplication.getContext().getCacheDir(), DEFAULT_CACHE_DIR);
        // Images use a disk cache of 64 * 1024 * 1024 = 67108864 bytes under the app cache
        // directory, and the ImageLoader checks YJLruImageCache in memory before that.
        Cache cache = new DiskBasedCache(cacheDir, 64 * 1024 * 1024);  // 64MB
        mImageRequestQueue = new RequestQueue(cache, new BasicNetwork(new HurlStack()));
        mImageRequestQueue.start();
        mImageLoader = new ImageLoader(mImageRequestQueue, new YJLruImageCache());
    }

    public RequestQueue getRequestQueue() { return mRequestQueue; }

    public Cache getCache() { return mRequestQueue.getCache(); }

    public RequestQueue getImageRequestQueue() { return mImageRequestQueue; }

    public Cache getImageCache() { return mImageRequestQueue.getCache(); }

    public ImageLoader getImageLoader() { return mImageLoader; }

    public <T> void get(@NonNull String url, Class<?> clazz, @NonNull YJHttpCompletion<T> completion) {
        get(url, null, clazz, completion);
    }

    public <T> void get(@NonNull String url, HashMap<String, Object> params, Class<?> clazz,
                        @NonNull YJHttpCompletion<T> completion) {
        get(url, params, null, clazz, completion);
    }

    public <T> void get(@NonNull String url, HashMap<String, Object> params, HashMap<String, String> headers,
                        Class<?> clazz, @NonNull YJHttpCompletion<T> completion) {
        request(Request.Method.GET, url, params, headers, clazz, completion);
    }

    public <T> void post(@NonNull String url, HashMap<String, Object> params, Class<?> clazz,
                         @NonNull YJHttpCompletion<T> completion) {
        post(url, params, null, clazz, completion);
    }

    public <T> void post(@NonNull String url, HashMap<String, Object> params, HashMap<String, String> headers,
                         Class<?> clazz, @NonNull YJHttpCompletion<T> completion) {
        request(Request.Method.POST, url, params, headers, clazz, completion);
    }

    private <T> void request(int method, @NonNull String url, HashMap<String, Object> params,
                             HashMap<String, String> headers, final Class<?> clazz,
                             @NonNull final YJHttpCompletion<T> completion) {
        if (method == Request.Method.GET) {
            try {
                // Picks the separator so that an existing query string is kept: "a/b" gets "?"
                // plus the encoded params and "a/b?x=1" gets "&" plus them. If encoding throws,
                // the URL is left as it was and the request goes out without the params.
                if (url.contains("?")) {
                    url += "&" + YJUtils.requestUrlParams(params);
                }
                else {
                    url += "?" + YJUtils.requestUrlParams(params);
                }
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The listeners below are called on the main thread, which is Volley's default delivery
        // for a RequestQueue built with this constructor.
        YJHttpRequest request = new YJHttpRequest(method, YJUtils.url(url), params, headers,
                /* Success Listener => */ new Response.Listener<YJHttpResponse>() {

            @Override
            public void onResponse(YJHttpResponse response) {
                try {
                    try {
                        // getCode returns an Integer, so a reply without "code" fails while
                        // unboxing and ends in the catch below as a failure with code 0.
                        final int code = response.getCode();
                        if (code == YJHttpError.ERR_CODE_SUCCESS) {
                            JsonElement elem = response.getResult();
                            Object obj = null;
                            if (elem != null) {
                                // Arrays are read as List<clazz> through the ParameterizedType
                                // built here; for example, [{...},{...}] with clazz Item gives a
                                // List of two Item objects. An object becomes one clazz instance,
                                // any other element is passed on as the raw JsonElement, and a
                                // missing result gives null.
                                if (elem.isJsonArray()) {
                                    obj = mGson.fromJson(elem, new ParameterizedType() {

                                        @Override
                                        public Type getRawType() { return List.class; }

                                        @Override
                                        public Type getOwnerType() { return null; }

                                        @Override
                                        public Type[] getActualTypeArguments() {
                                            return new Type[] { clazz };
                                        }
                                    });
                                } else if (elem.isJsonObject()) {
                                    obj = mGson.fromJson(elem, clazz);
                                } else {
                                    obj = elem;
                                }
                            }
                            // The cast is unchecked, so T must match what was built above; a
                            // mismatch shows up as a ClassCastException inside the caller's
                            // onSuccess. Anything thrown from onSuccess is caught below, so the
                            // same completion can then also receive onFailure.
                            completion.onSuccess(response, (T)obj);
                        }
                        else {
                            // The three expiry codes reset the id, token and name in YJShareModel
                            // before onFailure runs, so failure handlers already see the
                            // signed-out state.
                            if (code == YJHttpError.ERR_CODE_EXPIRE ||
                                    code == YJHttpError.ERR_CODE_EXPIRE2 ||
                                    code == YJHttpError.ERR_CODE_EXPIRE3) {
                                YJShareModel.getInstance().setUserId(0);
                                YJShareModel.getInstance().setUserLoginToken(null);
                                YJShareModel.getInstance().setUserName(null);
                            }
                            try {
                                // Connect Server Success, but error has occurred.
                                YJHttpException ex = new YJHttpException(response.toString(), code);
                                Log.e("netdebug", "[Error1] = " + ex.toString());
                                completion.onFailure(ex);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        // Error has occurred while handling the response
                        YJHttpException err = new YJHttpException(ex.toString(), 0);
                        // Code 0 marks failures while handling a reply, such as Gson errors, and
                        // keeps them apart from server codes and from -1.
                        Log.e("netdebug", "[Error2] = " + err.toString());
                        completion.onFailure(err);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, /* Error Listener => */ new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Error has occurred, Network error occurred
                    YJHttpException err = new YJHttpException(error.toString(), -1);
                    // Code -1 marks Volley errors such as timeouts, no connection or an HTTP
                    // status outside 2xx.
                    Log.e("netdebug", "[Error3] = " + err.toString());
                    completion.onFailure(err);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        mRequestQueue.add(request);
    }

    /**
     * Field initialisers run before the constructor body, so this adapter is already set when the
     * constructor registers it for Float.class.
     */
    private TypeAdapter<Float> floatTypeAdapter = new TypeAdapter<Float>() {

        @Override
        public void write(JsonWriter writer, Float aFloat) throws IOException {
            if (aFloat == null) {
                writer.nullValue();
            } else {
                writer.value(aFloat);
            }
        }

        @Override
        public Float read(JsonReader reader) throws IOException {
            // A JSON null or "" reads as 0f, a number or numeric string reads as its value ("3.5"
            // or 3.5 gives 3.5f), and any other text reads as null instead of throwing.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return 0f;
            }

            String stringValue = reader.nextString();
            try {
                if (TextUtils.isEmpty(stringValue)) {
                    return 0f;
                }
                return Float.valueOf(stringValue);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    };
}
