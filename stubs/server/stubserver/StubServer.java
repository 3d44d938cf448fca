/*
 * Stand-in for the app's REST backend (not to be had): a small working replacement on the JDK's
 * com.sun.net.httpserver, with in-memory state seeded from seed.json beside it. The app reaches it
 * only through the JVM proxy setting (http.proxyHost / http.proxyPort), so one server answers
 * every host the app names. Replies use the app's envelope {code, msg, result, timestamp}; the file
 * host's pictures are plain PNGs (FileApi).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    /** Answers one API path; what it returns becomes the envelope's result. */
    public interface Handler {
        Object handle(Call call);
    }

    /** Thrown by a handler to answer with an error code of YJHttpError. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final int ERR_NO_ACCOUNT = 85001;
    public static final int ERR_PASSWORD = 85004;
    public static final int ERR_SMS_CODE = 85006;
    public static final int ERR_NO_PHONE = 85007;
    public static final int ERR_EXPIRE = 85009;
    public static final int ERR_EXIST_PHONE = 85014;
    public static final int ERR_BAD_REQUEST = 400;
    public static final int ERR_NOT_FOUND = 404;

    /** A registered user. */
    public static class User {
        public long id;
        public String mobile;
        public String password;
        public String token;
    }

    /** One request: the host it was meant for, its path and its query and form parameters. */
    public class Call {
        public final String host;
        public final String path;
        public final Map<String, String> params;

        Call(String host, String path, Map<String, String> params) {
            this.host = host;
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String required(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError(ERR_BAD_REQUEST, "missing " + name);
            }
            return v;
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(ERR_BAD_REQUEST, "bad " + name);
            }
        }

        public double doubleParam(String name, double def) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(ERR_BAD_REQUEST, "bad " + name);
            }
        }

        /** The user named by userId whose current login token is loginToken; 85009 otherwise. */
        public User user() {
            String token = params.get("loginToken");
            User u = users.get((long) intParam("userId", 0));
            if (u == null || u.token == null || !u.token.equals(token)) {
                throw new ApiError(ERR_EXPIRE, "login expired");
            }
            return u;
        }

        /** One page of list: {list, page, size (the rows on this page), total}; page counts from 1. */
        public Map<String, Object> page(List<?> list) {
            int page = Math.max(1, intParam("page", 1));
            int size = Math.max(1, intParam("pageSize", 20));
            int from = Math.min(list.size(), (page - 1) * size);
            int to = Math.min(list.size(), from + size);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", new ArrayList<>(list.subList(from, to)));
            result.put("page", page);
            result.put("size", to - from);
            result.put("total", list.size());
            return result;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The seed data, read from seed.json. */
    public final JsonObject seed;
    public final Map<Long, User> users = new LinkedHashMap<>();
    /** Replies for whole hosts that are no API (the old version's domain lookup). */
    public final Map<String, Handler> hosts = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    public final UserApi userApi;
    public final AddressApi addressApi;
    public final GeoApi geoApi;
    public final GoodsApi goodsApi;
    public final OrderApi orderApi;
    public final DomainApi domainApi;
    public final FileApi fileApi;
    private final HttpServer server;
    private final ServerSocket front;
    private long nextId = 1000;

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        userApi = new UserApi(this);
        addressApi = new AddressApi(this);
        geoApi = new GeoApi(this);
        goodsApi = new GoodsApi(this);
        orderApi = new OrderApi(this);
        domainApi = new DomainApi(this);
        fileApi = new FileApi(this);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread relay = new Thread(this::relay, "stub-server-front");
        relay.setDaemon(true);
        relay.start();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public synchronized long newId() {
        return ++nextId;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public int port() {
        return front.getLocalPort();
    }

    /**
     * The port the app reaches. The JDK server finds no context for a proxied request line without
     * a path ("GET http://domain.groupbuy.example HTTP/1.1", as the old version's domain lookup
     * sends it), so this front adds the "/" to each connection's request line and passes the bytes
     * on. Replies close their connection (send), so a connection carries one request.
     */
    private void relay() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Socket back = new Socket("127.0.0.1", server.getAddress().getPort());
                new Thread(() -> pipe(client, back, true)).start();
                new Thread(() -> pipe(back, client, false)).start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private static void pipe(Socket from, Socket to, boolean requestLine) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            if (requestLine) {
                ByteArrayOutputStream line = new ByteArrayOutputStream();
                for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
                    line.write(b);
                }
                String l = line.toString("ISO-8859-1").replaceFirst("^(\\S+ \\w+://[^/?\\s]+) ", "$1/ ");
                out.write((l + "\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed the connection
        }
    }

    /** Points the JVM's HTTP proxy at this server, so every host the app names reaches it. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    public void stop() {
        server.stop(0);
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseQuery(uri.getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        String path = uri.getPath();
        log(ex.getRequestMethod() + " " + host + path + " " + params);

        if (FileApi.HOST.equals(host)) {
            byte[] png = fileApi.picture(new Call(host, path, params));
            if (png == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such picture: " + path);
            } else {
                send(ex, 200, "image/png", png);
            }
            return;
        }

        Handler hostHandler = hosts.get(host);
        if (hostHandler != null) {
            Object result;
            synchronized (this) {
                result = hostHandler.handle(new Call(host, path, params));
            }
            send(ex, 200, "text/plain; charset=utf-8", String.valueOf(result));
            return;
        }

        Map<String, Object> envelope = new LinkedHashMap<>();
        Handler handler = routes.get(path);
        int code = 200;
        String msg = "success";
        Object result = null;
        try {
            if (handler == null) {
                throw new ApiError(ERR_NOT_FOUND, "no such api: " + path);
            }
            synchronized (this) {
                result = handler.handle(new Call(host, path, params));
            }
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            msg = e.toString();
        }
        envelope.put("code", code);
        envelope.put("msg", msg);
        if (result != null) {
            envelope.put("result", result); // none when null: "result":null reaches the app as JsonNull, no model
        }
        envelope.put("timestamp", String.valueOf(System.currentTimeMillis()));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Runs the server on its own: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("stub server on 127.0.0.1:" + s.port());
        System.out.println("point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
    }
}
