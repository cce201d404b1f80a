// Stand-in for the app's HTTP server: a small JDK com.sun.net.httpserver program that keeps the app's data in memory
// (seeded from seed.json beside this file), answers each endpoint the app calls from that state in the app's envelope
// {"result":"0","message":"...","data":{...}}, stores uploads and serves them back, and carries the chat stand-in's messages.
// Endpoints are matched on Controller/action, module prefix (/Xiucai, /App, /Api ...) and letter case ignored.
// Start: java standin.Server [port]   (default 8089); the app reaches it through the system property standin.server.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class Server {
    /** One endpoint: computes the reply (an envelope) from the request and the state. */
    public interface Endpoint {
        JsonObject answer(Request r);
    }

    /** A parsed request: its parameters (query, JSON body, form or multipart fields) and uploaded files' URLs. */
    public static class Request {
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, String> files = new HashMap<String, String>();
        public JsonObject json = new JsonObject();
        public String path;

        /** A parameter, "" when missing; the app's JSON bodies write a null value as the text "null". */
        public String get(String name) {
            String v = params.get(name);
            return v == null || v.equals("null") ? "" : v;
        }
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
    final File uploads;
    public final Store store;
    HttpServer http;
    int port;

    Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        String seed = new String(readAll(Server.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
        store = new Store(JsonParser.parseString(seed.replace("{base}", base())).getAsJsonObject());
        uploads = Files.createTempDirectory("standin-uploads").toFile();
        Account.register(this);
        Chat.register(this);
        Onboarding.register(this);
        Browse.register(this);
        Detail.register(this);
        Publish.register(this);
        Tasks.register(this);
        Circles.register(this);
        Profiles.register(this);
        Messages.register(this);
        Rewards.register(this);
        Wallet.register(this);
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server on " + s.base());
    }

    public static Server start(int port) throws IOException {
        Server s = new Server(port);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + port;
    }

    public void route(String controllerAction, Endpoint e) {
        if (routes.put(controllerAction.toLowerCase(Locale.ROOT), e) != null) throw new IllegalStateException("two answers for " + controllerAction);
    }

    /** The key of a path: its last two segments, lower case ("/index.php/Xiucai/User/checkSession" gives "user/checksession"). */
    static String key(String path) {
        String[] seg = path.replaceAll("/+$", "").split("/");
        return seg.length < 2 ? path : (seg[seg.length - 2] + "/" + seg[seg.length - 1]).toLowerCase(Locale.ROOT);
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                serveFile(ex, path);
                return;
            }
            Request r = parse(ex);
            Endpoint e = routes.get(key(path));
            if (e == null) {
                send(ex, 404, envelope("404", "no such endpoint: " + path, null).toString().getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            JsonObject reply;
            synchronized (store) {
                reply = e.answer(r);
            }
            send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope("500", String.valueOf(e), null).toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.path = ex.getRequestURI().getPath();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(r, new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader(new java.io.StringReader(s));
                reader.setLenient(true);
                r.json = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    r.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }
        return r;
    }

    static void form(Request r, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) r.params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body: text fields go to params, files are stored and their URL goes to files and params. */
    void multipart(Request r, byte[] body, String boundary) throws IOException {
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : latin.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                String url = saveUpload(file.group(1), bytes);
                r.files.put(name.group(1), url);
                r.params.put(name.group(1), url);
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** Stores an uploaded file under a fresh name and gives back its URL on this server. */
    public String saveUpload(String original, byte[] bytes) throws IOException {
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = UUID.randomUUID().toString().replace("-", "") + ext.replaceAll("[^.A-Za-z0-9]", "");
        Files.write(new File(uploads, name).toPath(), bytes);
        return base() + "/files/" + name;
    }

    void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        File f = new File(uploads, name);
        if (path.startsWith("/files/") && f.isFile()) {
            send(ex, 200, Files.readAllBytes(f.toPath()), name.endsWith(".png") ? "image/png" : "application/octet-stream");
        } else if (path.startsWith("/img/")) {
            send(ex, 200, Png.solid(name), "image/png");
        } else {
            send(ex, 404, new byte[0], "text/plain");
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static JsonObject envelope(String result, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    public static JsonObject ok(JsonElement data) {
        return envelope("0", "成功", data == null ? new JsonObject() : data);
    }

    public static JsonObject fail(String result, String message) {
        return envelope(result, message, new JsonObject());
    }

    public String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    static final Gson GSON = new Gson();

    public static JsonArray array(Object... items) {
        return GSON.toJsonTree(items).getAsJsonArray();
    }
}
