/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on the
 * loopback address (the JDK's HttpServer) that answers the client's calls (POST api/..., JSON
 * bodies, replies {status, msg, json}) from an in-memory store loaded from its seed data
 * (backend/seed.json). Lists page by pageNo, details come by id, and what a create, update or
 * delete writes shows in later replies. The user is found by the token header that the app's
 * OkHttpInterceptor sends.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Backend {
    /** The header that carries the login token (written by the app's OkHttpInterceptor). */
    public static final String TOKEN_HEADER = "au_token";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static Store store;
    private static String url;

    private Backend() {}

    /** A call's handler: returns the reply's json, or throws {@link Fail} for status 1. */
    interface Route {
        JsonElement handle(Call c);
    }

    /** A refused call: the reply's msg. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static void route(String path, Route r) {
        ROUTES.put(path, r);
    }

    /** Starts the server once per JVM (port: property backend.port, else a free one); returns its base URL. */
    public static synchronized String start() {
        if (url == null) {
            try {
                store = Store.load();
                Routes.register(store);
                HttpServer server = HttpServer.create(
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.port", 0)), 0);
                server.createContext("/", Backend::serve);
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
                System.out.println("backend stand-in: " + url);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return url;
    }

    /** Starts over from the seed data, as a freshly set-up server (each run of the app begins so). */
    public static synchronized void reset() {
        start();
        store = Store.load();
        Routes.register(store);
    }

    /** The store, for a test's own calls (e.g. the code that an SMS would bring). */
    public static Store store() {
        start();
        return store;
    }

    /** The key prefix of an upload token that api/qiniu/token issued, or null for a token it did not issue. */
    public static String uploadPrefix(String token) {
        return store().uploadPrefix(token);
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath();
            int at = path.indexOf("/api/");
            path = at < 0 ? path.substring(1) : path.substring(at + 5);
            JsonObject body = new JsonObject();
            try (InputStream in = ex.getRequestBody()) {
                JsonElement e = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    body = e.getAsJsonObject();
                }
            } catch (RuntimeException empty) {
                // GET or an empty body
            }
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    String[] p = kv.split("=", 2);
                    body.addProperty(p[0], p.length > 1 ? java.net.URLDecoder.decode(p[1], "UTF-8") : "");
                }
            }
            // the longest registered path wins; the rest of the path is the call's parameter
            String key = path;
            String param = "";
            while (!ROUTES.containsKey(key) && key.contains("/")) {
                param = key.substring(key.lastIndexOf('/') + 1) + (param.isEmpty() ? "" : "/" + param);
                key = key.substring(0, key.lastIndexOf('/'));
            }
            Route r = ROUTES.get(key);
            if (r == null) {
                throw new Fail("unknown api " + path);
            }
            Call c = new Call(store, body, param, store.userByToken(ex.getRequestHeaders().getFirst(TOKEN_HEADER)));
            JsonElement json;
            synchronized (store) {
                json = r.handle(c);
            }
            reply.addProperty("status", 0);
            reply.addProperty("msg", "成功");
            reply.add("json", json == null ? JsonNull.INSTANCE : json);
        } catch (Fail f) {
            reply.addProperty("status", 1);
            reply.addProperty("msg", f.getMessage());
            reply.add("json", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("status", 500);
            reply.addProperty("msg", "服务器错误");
            reply.add("json", JsonNull.INSTANCE);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: its body fields, the path parameter and the logged-in user (or null). */
    static final class Call {
        final Store store;
        final JsonObject body;
        final String param;
        final JsonObject user;

        Call(Store store, JsonObject body, String param, JsonObject user) {
            this.store = store;
            this.body = body;
            this.param = param;
            this.user = user;
        }

        String str(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        int num(String k, int dflt) {
            String s = str(k);
            try {
                return s.isEmpty() ? dflt : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        int paramInt() {
            try {
                return Integer.parseInt(param.contains("/") ? param.substring(param.lastIndexOf('/') + 1) : param);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误");
            }
        }

        /** The logged-in user, or a refusal. */
        JsonObject user() {
            if (user == null) {
                throw new Fail("请先登录");
            }
            return user;
        }

        String need(String k, String msg) {
            String s = str(k).trim();
            if (s.isEmpty()) {
                throw new Fail(msg);
            }
            return s;
        }

        /** The page {pageNo,pageSize,totalCount,totalPages,result} of the list for the body's pageNo/pageSize. */
        JsonObject page(JsonArray all, int defaultSize) {
            int no = Math.max(1, num("pageNo", 1));
            int size = Math.max(1, num("pageSize", defaultSize));
            JsonArray result = new JsonArray();
            for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
                result.add(all.get(i));
            }
            JsonObject p = new JsonObject();
            p.addProperty("pageNo", no);
            p.addProperty("pageSize", size);
            p.addProperty("totalCount", all.size());
            p.addProperty("totalPages", (all.size() + size - 1) / size);
            p.add("result", result);
            return p;
        }
    }

    static JsonPrimitive p(String s) {
        return new JsonPrimitive(s);
    }

    static JsonPrimitive p(Number n) {
        return new JsonPrimitive(n);
    }
}
