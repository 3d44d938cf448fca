/*
 * Runs YJHttpClient against a stub server, covering three things: how answers are decoded into the
 * requested type, how error codes reach onFailure and clear the shared login, and how an
 * unreachable server is reported. Each test calls TestServer.start first. The requests complete
 * asynchronously, so every call waits on a Result's done flag before asserting.
 */
package com.dradelor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.yoju.TestServer;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class YJHttpClientTest {

    /**
     * Target type for decoding; the stub's JSON keys x and name fill these fields.
     */
    public static class Point {
        int x;
        String name;
    }

    /** Records what the client hands to the completion. */
    static class Result<T> implements YJHttpCompletion<T> {
        T value;
        YJHttpException error;
        /**
         * Set by either callback, so waiting on it ends on success and on failure alike.
         */
        boolean done;

        @Override
        public void onSuccess(YJHttpResponse response, T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFailure(YJHttpException exception) {
            error = exception;
            done = true;
        }
    }

    /**
     * Sends q as "a b&c", with a space and an ampersand, so the object route can show the value
     * survived encoding; the assertTrue fails the test if waitFor gives up.
     */
    private <T> Result<T> get(String path, Class<?> clazz) {
        final Result<T> result = new Result<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("q", "a b&c");
        YJHttpClient.getInstance().get(path, params, clazz, result);
        assertTrue(TestServer.waitFor(() -> result.done));
        return result;
    }

    @Test
    public void decodesObjectListAndBareValue() {
        StubServer server = TestServer.start();
        // Echoes the q parameter back as name, so the equality below proves the round trip kept "a
        // b&c" whole.
        server.route("/test/object", call -> Collections.singletonMap("name", call.param("q")));
        server.route("/test/list", call -> Arrays.asList(Collections.singletonMap("x", 1), Collections.singletonMap("x", 2)));
        server.route("/test/value", call -> "plain");

        Result<Point> object = get("/test/object", Point.class);
        assertEquals("a b&c", object.value.name);

        // Same Point.class as above, yet an array body arrives as a List; the second element has x
        // 2.
        Result<List<Point>> list = get("/test/list", Point.class);
        assertEquals(2, list.value.size());
        assertEquals(2, list.value.get(1).x);

        // A bare string body is handed over as a JsonElement even though Map.class was asked for.
        Result<JsonElement> value = get("/test/value", Map.class);
        assertEquals("plain", value.value.getAsString());
    }

    @Test
    public void errorCodesReachOnFailureAndExpiryClearsTheLogin() {
        StubServer server = TestServer.start();
        server.route("/test/error", call -> {
            throw new StubServer.ApiError(Integer.parseInt(call.param("code")), "failed");
        });
        YJShareModel share = YJShareModel.getInstance();
        // The login is reset on each pass, so every code starts from a logged-in state; 85004 must
        // leave it alone while the three other codes clear it.
        for (int code : new int[]{85004, 85009, 85010, 80516}) {
            share.setUserId(7);
            share.setUserLoginToken("token");
            share.setUserName("name");
            final Result<Object> result = new Result<>();
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            YJHttpClient.getInstance().post("/test/error", params, Object.class, result);
            assertTrue(TestServer.waitFor(() -> result.done));
            assertEquals(code, result.error.getErrorCode());
            // true for 85009, 85010 and 80516, for which user id must drop to 0 and token and name
            // to null.
            boolean expired = code != 85004;
            assertEquals(expired ? 0 : 7, share.getUserId());
            assertEquals(expired ? null : "token", share.getUserLoginToken());
            assertEquals(expired ? null : "name", share.getUserName());
        }
    }

    @Test
    public void unreachableServerGivesMinusOne() throws Exception {
        TestServer.start();
        // Binds a free port and closes it at once, so nothing listens there; pointing
        // http.proxyPort at it makes the request fail to connect.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            Result<Object> result = get("/test/value", Object.class);
            // A connection failure is reported with error code -1 and no value.
            assertEquals(-1, result.error.getErrorCode());
            assertNull(result.value);
        } finally {
            // Runs even when an assertion fails, restarting the stub server for the tests that
            // follow.
            TestServer.start();
        }
    }
}
