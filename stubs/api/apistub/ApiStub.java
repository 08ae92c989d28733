package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in of the app's HTTP API, for the tests and the start command. The app reaches it as its
 * HTTP proxy (http.proxyHost/http.proxyPort), so "http://api.example/api.php?cmd=UserApi/..." and
 * the image hosts arrive here unchanged. It answers each cmd with the envelope OkHttpHelper reads,
 * from records kept in memory and seeded from stubs/api/data.json, and serves uploaded files back.
 * Command handlers live in one class per module (AccountCommands, CommonCommands, ...).
 */
public class ApiStub {

    /** A command handler: returns the reply's data, or throws Fail. */
    public interface Handler {
        JsonElement handle(Req r);
    }

    /** A failure reply: {"err":1,"code":code,"msg":msg}. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Records records;
    private HttpServer server;

    public ApiStub(Records records) {
        this.records = records;
        AccountCommands.register(this);
        CommonCommands.register(this);
        OrderCommands.register(this);
        UserCentreCommands.register(this);
        StewardCommands.register(this);
        UserCommands.register(this);
        RecycleCommands.register(this);
        LifeCommands.register(this);
        WalletCommands.register(this);
        OfflineShopCommands.register(this);
        OnlineOwnerCommands.register(this);
        OnlineShopCommands.register(this);
        OfflineOwnerCommands.register(this);
        OnlineOrderCommands.register(this);
    }

    /** Starts a stand-in on 127.0.0.1 (port 0 = a free one), seeded from stubs/api/data.json. */
    public static ApiStub start(int port) throws IOException {
        ApiStub stub = new ApiStub(Records.load(dataFile()));
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::exchange);
        stub.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        }));
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Points this JVM's HTTP clients (OkHttp, HttpURLConnection) at the stand-in. */
    public void useAsProxy() {
        useAsProxy(port());
    }

    /** The same for a stand-in listening on 127.0.0.1:port (e.g. one started by main). */
    public static void useAsProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.clearProperty("http.nonProxyHosts");
    }

    public Records records() {
        return records;
    }

    /** The last SMS code issued for the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** One handler a command: a second registration is a mistake between two *Commands files. */
    public void on(String command, Handler handler) {
        if (handlers.put(command, handler) != null) {
            throw new IllegalStateException("command registered twice: " + command
                    + " (keep one handler, in the file that owns its table)");
        }
    }

    /**
     * Extends a command that another class registered and owns (e.g. for another kind of user):
     * the given function wraps its handler.
     */
    void extend(String command, java.util.function.UnaryOperator<Handler> with) {
        Handler h = handlers.get(command);
        if (h == null) {
            throw new IllegalStateException("no command to extend: " + command);
        }
        handlers.put(command, with.apply(h));
    }

    public static void main(String[] args) throws IOException {
        ApiStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API stand-in on 127.0.0.1:" + stub.port());
    }

    /** stubs/api/data.json, or the file named by -Dapistub.data; looked up from here upwards. */
    static File dataFile() {
        String named = System.getProperty("apistub.data");
        if (named != null) {
            return new File(named);
        }
        File dir = new File("").getAbsoluteFile();
        for (; dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/api/data.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/api/data.json not found from " + new File("").getAbsolutePath());
    }

    // ---- SMS codes and uploads, used by the command classes ----

    synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Checks the code against the last one issued for the phone, and uses it up. */
    synchronized void useSmsCode(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            throw new Fail("400", "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** Stores the file and returns its path; the app puts an image host in front of it. */
    synchronized String storeFile(Upload upload) {
        String name = upload.fileName == null ? "" : upload.fileName;
        int dot = name.lastIndexOf('.');
        String path = "/upload/" + (files.size() + 1) + (dot >= 0 ? name.substring(dot) : "");
        files.put(path, upload);
        return path;
    }

    static String randomToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (path.endsWith("/api.php")) {
                byte[] body = readAll(ex.getRequestBody());
                String reply = dispatch(uri.getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Upload file;
            synchronized (this) {
                file = files.get(path);
            }
            if (file != null && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs one command and returns the envelope's JSON text. */
    synchronized String dispatch(String rawQuery, String contentType, byte[] body) {
        Req r = new Req(this);
        parseForm(rawQuery, r.query);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body, r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.form);
        }
        String cmd = r.query.get("cmd");
        cmd = cmd == null ? "" : cmd.trim();
        if (cmd.startsWith("UserApi/")) {
            cmd = cmd.substring("UserApi/".length());
        }
        r.cmd = cmd;
        JsonObject reply = new JsonObject();
        try {
            Handler h = handlers.get(cmd);
            if (h == null) {
                throw new Fail("404", "接口不存在：" + cmd);
            }
            JsonElement data = h.handle(r);
            reply.addProperty("err", 0);
            reply.add("data", data == null ? new JsonPrimitive("") : data);
            for (Map.Entry<String, JsonElement> e : r.top.entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
        } catch (Fail f) {
            reply = new JsonObject();
            reply.addProperty("err", 1);
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        }
        return GSON.toJson(reply);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseMultipart(String contentType, byte[] body, Req r) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (fileName != null) {
                String type = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                r.files.put(name, new Upload(fileName, type, content));
            } else if (name != null) {
                r.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String part : head.split("[;\r\n]")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One request: its command, query and form fields, uploaded files and extra reply fields. */
    public static class Req {
        public final ApiStub stub;
        public String cmd;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        final Map<String, JsonElement> top = new LinkedHashMap<>();

        Req(ApiStub stub) {
            this.stub = stub;
        }

        /** A form field (or else a query parameter), or "" when absent. */
        public String get(String name) {
            String v = form.get(name);
            if (v == null) {
                v = query.get(name);
            }
            return v == null ? "" : v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The field, or a failure with msg when it is empty. */
        public String need(String name, String msg) {
            String v = get(name);
            if (v.trim().isEmpty()) {
                throw new Fail("400", msg);
            }
            return v;
        }

        /** Adds a top-level field to the success reply (e.g. order_id). */
        public void top(String key, String value) {
            top.put(key, new JsonPrimitive(value));
        }

        /** The user named by user_id whose token matches; otherwise code 348 (logged out). */
        public JsonObject user() {
            String id = get("user_id");
            String token = get("token");
            JsonObject u = id.isEmpty() ? null : stub.records.find("users", "user_id", id);
            if (u == null || token.isEmpty()) {
                throw new Fail("348", "请先登录");
            }
            if (!token.equals(Records.str(u, "token"))) {
                throw new Fail("348", "您的账号已在其他设备登录，请重新登录");
            }
            return u;
        }

        /** The logged-in user's id; code 348 as in user() otherwise. */
        public String userId() {
            return Records.str(user(), "user_id");
        }

        /** The user's id when the request names one (a checked login), else "". */
        public String userIdIfAny() {
            return get("user_id").isEmpty() ? "" : userId();
        }

        /** The page asked for by page (from 1) and limit (default 10). */
        public List<JsonObject> page(List<JsonObject> all) {
            int page = Math.max(1, getInt("page", 1));
            int limit = getInt("limit", 10);
            if (limit <= 0) {
                limit = 10;
            }
            int from = Math.min(all.size(), (page - 1) * limit);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
        }
    }
}
