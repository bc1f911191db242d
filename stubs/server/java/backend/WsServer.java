// Stands in for the app's own backend server: the notification WebSocket that service/NotifyService connects to.
package backend;

import com.google.gson.JsonObject;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static backend.Store.map;

/**
 * ws://host:port/?accountid=..&type=as&onesign=..: the onesign must be the user's current one. Accepts
 * {"cmd":"alive",...}; pushes {"cmd":"atmemsg|commentmsg|collectmsg|systemmsg","data":{...}}.
 */
final class WsServer extends WebSocketServer implements Api.Pusher {
    private final Api api;
    private final Map<String, Set<WebSocket>> byUser = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    WsServer(int port, Api api) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.api = api;
        setReuseAddr(true);
    }

    void awaitStart() throws InterruptedException {
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("WebSocket server did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> q = new HashMap<>();
        String res = handshake.getResourceDescriptor();
        if (res.contains("?")) {
            for (String kv : res.substring(res.indexOf('?') + 1).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String accountid = q.get("accountid");
        boolean ok;
        synchronized (api) {
            Store.User u = accountid == null ? null : api.store.users.get(accountid);
            ok = u != null && u.onesign != null && u.onesign.equals(q.get("onesign"));
        }
        if (!ok) {
            conn.close(CloseFrame.POLICY_VALIDATION, "onesign无效");
            return;
        }
        conn.setAttachment(accountid);
        byUser.computeIfAbsent(accountid, k -> ConcurrentHashMap.newKeySet()).add(conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String accountid = conn.getAttachment();
        if (accountid != null && byUser.containsKey(accountid)) byUser.get(accountid).remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JsonObject o = Store.GSON.fromJson(message, JsonObject.class);
            if (o != null && o.has("cmd") && "alive".equals(o.get("cmd").getAsString())) return;   // keepalive: nothing to answer
        } catch (RuntimeException e) {
            // not JSON: ignored like any unknown command
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("WebSocket error: " + ex);
    }

    private static String frame(String cmd, Map<String, Object> data) {
        return Store.GSON.toJson(map("cmd", cmd, "data", data));
    }

    @Override
    public void push(String accountid, String cmd, Map<String, Object> data) {
        Set<WebSocket> conns = byUser.get(accountid);
        if (conns == null) return;
        String text = frame(cmd, data);
        for (WebSocket c : conns) if (c.isOpen()) c.send(text);
    }

    @Override
    public void broadcast(String cmd, Map<String, Object> data) {
        String text = frame(cmd, data);
        for (Set<WebSocket> conns : byUser.values()) for (WebSocket c : conns) if (c.isOpen()) c.send(text);
    }

    /** Number of open connections of a user (for tests that wait for NotifyService to connect). */
    int connections(String accountid) {
        Set<WebSocket> conns = byUser.get(accountid);
        return conns == null ? 0 : (int) conns.stream().filter(WebSocket::isOpen).count();
    }
}
