package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Endpoints of the stub backend (see StubServer); state lives in this object. */
public class UserApi {

    private final StubServer s;
    /** The last SMS code sent, by "mobile/smsType"; used once. */
    private final Map<String, String> codes = new HashMap<>();
    public final Map<Long, String> feedback = new HashMap<>();
    private final Random random = new Random();

    UserApi(StubServer s) {
        this.s = s;
        s.route("/user/info/smsCode", call -> {
            String mobile = mobile(call, "mobile");
            String type = call.required("smsType");
            if (type.equals("register") && find(mobile) != null) {
                throw new StubServer.ApiError(StubServer.ERR_EXIST_PHONE, "phone already registered");
            }
            if (type.equals("password") && find(mobile) == null) {
                throw new StubServer.ApiError(StubServer.ERR_NO_ACCOUNT, "no such user");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile + "/" + type, code);
            StubServer.log("SMS to " + mobile + " (" + type + "): code " + code);
            return null;
        });
        s.route("/user/info/register", call -> {
            String mobile = mobile(call, "mobile");
            String password = call.required("password");
            if (find(mobile) != null) {
                throw new StubServer.ApiError(StubServer.ERR_EXIST_PHONE, "phone already registered");
            }
            useCode(mobile, "register", call.param("smsCode"));
            return login(register(mobile, password));
        });
        s.route("/user/info/login", call -> {
            StubServer.User u = find(call.required("userName"));
            if (u == null) {
                throw new StubServer.ApiError(StubServer.ERR_NO_ACCOUNT, "no such user");
            }
            if (!u.password.equals(call.param("password"))) {
                throw new StubServer.ApiError(StubServer.ERR_PASSWORD, "wrong password");
            }
            u.token = s.newToken();
            return login(u);
        });
        s.route("/user/info/modifyPassword", call -> {
            StubServer.User u = find(call.required("userName"));
            if (u == null) {
                throw new StubServer.ApiError(StubServer.ERR_NO_ACCOUNT, "no such user");
            }
            String password = call.required("newPassword");
            useCode(u.mobile, "password", call.param("smsCode"));
            u.password = password;
            u.token = null;
            return new HashMap<>(); // the app reads an object (YJRegisterModel), not null
        });
        s.route("/user/info/logout", call -> {
            call.user().token = null;
            return new HashMap<>(); // the app reads an object (YJLoginModel), not null
        });
        s.route("/user/feedback/save", call -> {
            StubServer.User u = call.user();
            String content = call.required("content");
            if (content.length() > 1024) {
                throw new StubServer.ApiError(StubServer.ERR_BAD_REQUEST, "content too long");
            }
            feedback.put(u.id, content);
            return null;
        });
    }

    /**
     * For tests: the user with this phone (registered now if new) with the given password and a
     * fresh login token.
     */
    public StubServer.User register(String mobile, String password) {
        synchronized (s) {
            StubServer.User u = find(mobile);
            if (u == null) {
                u = new StubServer.User();
                u.id = s.newId();
                u.mobile = mobile;
                s.users.put(u.id, u);
            }
            u.password = password;
            u.token = s.newToken();
            return u;
        }
    }

    /** The code last sent to this phone for this smsType ("register", "password") and not yet used. */
    public String code(String mobile, String type) {
        synchronized (s) {
            return codes.get(mobile + "/" + type);
        }
    }

    public StubServer.User find(String mobile) {
        for (StubServer.User u : s.users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private String mobile(StubServer.Call call, String name) {
        String mobile = call.param(name);
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new StubServer.ApiError(StubServer.ERR_NO_PHONE, "bad phone number");
        }
        return mobile;
    }

    private void useCode(String mobile, String type, String code) {
        String sent = codes.get(mobile + "/" + type);
        if (sent == null || !sent.equals(code)) {
            throw new StubServer.ApiError(StubServer.ERR_SMS_CODE, "wrong sms code");
        }
        codes.remove(mobile + "/" + type);
    }

    private Map<String, Object> login(StubServer.User u) {
        Map<String, Object> result = new HashMap<>();
        result.put("userId", u.id);
        result.put("loginToken", u.token);
        return result;
    }
}
