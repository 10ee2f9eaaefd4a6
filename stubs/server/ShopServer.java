// Replacement of the shop's server for this build: the app's only server, on the JDK's HttpServer with Gson.
// Answers POST /api/<ApiUtil path> (form or multipart) with the envelope {code, msg, data}: "0" success,
// "2" no records, "401" invalid token, "1" other failure. Also serves /img/* (generated placeholder PNGs),
// /upload/* (uploaded files) and /apk/* (a small dummy .apk). Start: java server.ShopServer [host] [port].
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class ShopServer {

    /** A failure answered as {code, msg}; code "1" unless given. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String msg) { this("1", msg); }

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer other than plain success with data: "no records", or extra top-level fields (WeChat pay). */
    static class Reply {
        String code = "0", msg = "success";
        Object data;
        final Map<String, Object> top = new LinkedHashMap<>();

        static Reply empty(String msg) {
            Reply r = new Reply();
            r.code = "2";
            r.msg = msg;
            return r;
        }

        static Reply ok(String msg, Object data) {
            Reply r = new Reply();
            r.msg = msg;
            r.data = data;
            return r;
        }
    }

    /** One request: its form fields, uploaded files, the token's user and the server's base URL. */
    static class Call {
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Store.User user;
        String base;

        String p(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String msg) {
            String v = p(key);
            if (v.isEmpty()) throw new Fail(msg);
            return v;
        }

        int num(String key, int def) {
            try {
                return p(key).isEmpty() ? def : Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                throw new Fail("参数" + key + "不正确");
            }
        }

        /** Absolute URL of a server-relative path such as "img/goods/1.png". */
        String url(String rel) {
            if (rel == null || rel.isEmpty()) return "";
            return rel.startsWith("http://") || rel.startsWith("https://") ? rel : base + rel;
        }
    }

    interface Handler { Object handle(Call c); }

    private record Route(boolean token, Handler handler) { }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Store store;
    private HttpServer http;

    private ShopServer() {
        store = Store.load();
        AccountApi.register(this);
        ContentApi.register(this);
        ShopApi.register(this);
        MoneyApi.register(this);
    }

    /** Starts a server with fresh seeded state; port 0 takes a free port. */
    public static ShopServer start(String host, int port) throws IOException {
        ShopServer s = new ShopServer();
        s.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.log("Shop server listening on http://" + host + ":" + s.port() + "/");
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The server's log lines (requests, SMS codes, payments), oldest first. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The state; lock on it when changing it while the server runs. */
    public Store store() { return store; }

    /** The latest SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            String[] sms = store.smsCodes.get(phone);
            return sms == null ? null : sms[0];
        }
    }

    public static void main(String[] args) throws IOException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(host, port);
    }

    void log(String line) {
        synchronized (log) {
            if (log.size() >= 20000) log.subList(0, 10000).clear();
            log.add(line);
        }
        System.out.println(line);
    }

    void route(String path, boolean token, Handler handler) { routes.put(path, new Route(token, handler)); }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholderPng(path));
            } else if (path.startsWith("/upload/")) {
                byte[] file;
                synchronized (store) {
                    file = store.uploads.get(path.substring(1));
                }
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
            } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", dummyApk());
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("Error: " + e);
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Call call = new Call();
        String host = ex.getRequestHeaders().getFirst("Host");
        call.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        readForm(ex, call);
        Reply reply;
        synchronized (store) {
            reply = dispatch(path, call);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", reply.code);
        body.put("msg", reply.msg);
        body.putAll(reply.top);
        body.put("data", reply.data);
        log("POST /api/" + path + " -> " + reply.code + " " + reply.msg);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply dispatch(String path, Call call) {
        Route route = routes.get(path);
        if (route == null) return fail("1", "接口不存在");
        call.user = store.userByToken(call.form.get("token"));
        if (route.token && call.user == null) return fail("401", "token失效请重新登录");
        try {
            Object result = route.handler.handle(call);
            return result instanceof Reply ? (Reply) result : Reply.ok("success", result);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    private static Reply fail(String code, String msg) {
        Reply r = new Reply();
        r.code = code;
        r.msg = msg;
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- request bodies: query string, url-encoded form, multipart ----

    private static void readForm(HttpExchange ex, Call call) throws IOException {
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), call.form);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), call.form);
        }
    }

    private static void parseUrlEncoded(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) form.put(key, value);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    call.files.put(name, content);
                    call.fileNames.put(name, fileName);
                } else {
                    call.form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- generated files ----

    /** A small one-colour PNG, its colour taken from the path, so every image looks alike but not the same. */
    private static byte[] placeholderPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.95f);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A small zip named .apk (not installable), for the update download. */
    private static byte[] dummyApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Dummy update package of the shop server for this build.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
