// Stands in for the app's own backend server: the HTTP API (net/api/APIService) and the notification WebSocket, in-process.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.map;

/**
 * Start with {@code new StubServer().start(0)} (0 = free ports), point the app at it with the system property
 * {@code lanrinex.api.url = getBaseUrl()}, and {@link #stop()} it afterwards. The SMS code that client/GetMc "sends"
 * is printed and kept ({@link #lastSmsCode}). GET/POST {@code admin/notice?title=&content=} publishes a system notice.
 */
public final class StubServer {
    private HttpServer http;
    private WsServer ws;
    private Api api;
    private ExecutorService pool;

    /** Starts the HTTP server on {@code port} and the WebSocket server on {@code port + 1} (both free ports for 0). */
    public synchronized StubServer start(int port) throws IOException {
        Store store = new Store();
        store.fileDir = Files.createTempDirectory("stub-server-files");
        api = new Api(store);
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        store.baseUrl = "http://localhost:" + getPort() + "/";
        ws = new WsServer(port == 0 ? 0 : port + 1, api);
        ws.start();
        try {
            ws.awaitStart();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        store.wsPort = ws.getPort();
        api.pusher = ws;
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getWsPort() {
        return ws.getPort();
    }

    /** "http://localhost:PORT/", the value for the system property lanrinex.api.url. */
    public String getBaseUrl() {
        return api.store.baseUrl;
    }

    /** "localhost:WSPORT/", the ws_url handed out on sign-in (NotifyService prefixes "ws://"). */
    public String getWsUrl() {
        return "localhost:" + getWsPort() + "/";
    }

    /** The code last "sent" by client/GetMc to this phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        synchronized (api) {
            return api.store.smsCodes.get(phone);
        }
    }

    /** Publishes a system notice: kept for client/getmessages type 4 and pushed as systemmsg to every connected user. */
    public Map<String, Object> publishNotice(String title, String content) {
        return api.publishNotice(title, content);
    }

    /** Ends every session of the user: the tokens they hold now get "-101". */
    public void expireSessions(String accountid) {
        synchronized (api) {
            api.store.sessions.values().removeIf(accountid::equals);
        }
    }

    /** Open WebSocket connections of a user. */
    public int wsConnections(String accountid) {
        return ws.connections(accountid);
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pool.shutdownNow();
        try (var files = Files.walk(api.store.fileDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // temp files only
        }
        http = null;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend HTTP: " + s.getBaseUrl() + "   WebSocket: ws://" + s.getWsUrl());
        System.out.println("Point the app at it with -Dlanrinex.api.url=" + s.getBaseUrl());
        System.out.println("Publish a notice: curl '" + s.getBaseUrl() + "admin/notice?title=...&content=...'");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Api.Req r = new Api.Req();
            r.token = ex.getRequestHeaders().getFirst("token");
            parseQuery(ex.getRequestURI().getRawQuery(), r.q);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) parseMultipart(body, ct, r);
            else if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parseQuery(new String(body, StandardCharsets.UTF_8), r.q);

            if (path.startsWith("files/")) {
                Path f = api.store.fileDir.resolve(path.substring(6)).normalize();
                if (!f.startsWith(api.store.fileDir) || !Files.isRegularFile(f)) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, URLConnection.guessContentTypeFromName(f.toString()), Files.readAllBytes(f));
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", placeholder(path));
            } else if (path.equals("share")) {
                send(ex, 200, "text/html; charset=utf-8", api.sharePage(r).getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, Object> env;
                try {
                    Object data = api.call(path, r);
                    if (data == Api.UNKNOWN) {
                        send(ex, 404, "application/json; charset=utf-8", json(map("code", "1", "message", "接口不存在", "data", null)));
                        return;
                    }
                    env = map("code", "0", "message", "成功", "data", data);
                } catch (Api.Fail f) {
                    env = map("code", f.code, "message", f.getMessage(), "data", null);
                }
                send(ex, 200, "application/json; charset=utf-8", json(env));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(map("code", "1", "message", "服务器错误", "data", null)));
        } finally {
            ex.close();
        }
    }

    private static byte[] json(Object o) {
        return Store.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) into.put(decode(kv), "");
            else into.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: text parts go to the fields, parts with a filename to the files. */
    private static void parseMultipart(byte[] body, String contentType, Api.Req r) {
        String b = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
            if (n.find()) {
                if (f.find()) {
                    r.files.put(n.group(1), content);
                    r.fileNames.put(n.group(1), f.group(1));
                } else r.q.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 64x64 solid-colour PNG, its colour taken from the path, for the seed's img/ paths. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((Math.floorMod(path.hashCode(), 360)) / 360f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
