/*
 * Stand-in replacement of the app's backend, for running and testing the app on this machine:
 * the socket.io (Engine.IO v3) endpoint. Clients connect with ?token=<access token>; the server
 * sends its events on "message" as {message:"<name>", ...} and answers the client's
 * "<entity>:<activity>:<start|stop>" commands with an ack {headers, statusCode, body}.
 */
package stubs.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class SocketHub {

    private final BackendServer server;
    private final Store s;
    private SocketIOServer io;
    private int port;
    private final Map<Long, Set<UUID>> clientsByUser = new HashMap<>();
    private final Map<UUID, Set<long[]>> watchingByClient = new HashMap<>();

    SocketHub(BackendServer server) { this.server = server; this.s = server.store; }

    int port() { return port; }

    void start(int requestedPort) throws IOException {
        port = requestedPort;
        if (port == 0) try (ServerSocket probe = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) { port = probe.getLocalPort(); }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setAuthorizationListener(data -> {
            String token = data.getSingleUrlParam("token");
            synchronized (s) { return token != null && s.userForAccessToken(token) != null; }
        });
        io = new SocketIOServer(config);
        io.addConnectListener(client -> {
            Long uid;
            synchronized (s) { uid = s.userForAccessToken(client.getHandshakeData().getSingleUrlParam("token")); }
            if (uid == null) { client.disconnect(); return; }
            client.set("userId", uid);
            synchronized (clientsByUser) { clientsByUser.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(client.getSessionId()); }
        });
        io.addDisconnectListener(client -> {
            Long uid = client.get("userId");
            if (uid != null) synchronized (clientsByUser) {
                Set<UUID> set = clientsByUser.get(uid);
                if (set != null) { set.remove(client.getSessionId()); if (set.isEmpty()) clientsByUser.remove(uid); }
            }
            synchronized (s) {
                Set<long[]> w = watchingByClient.remove(client.getSessionId());
                if (w != null && uid != null) for (long[] pm : w) { Store.Media m = s.media.get(pm[1]); if (m != null) m.watching.remove(uid); }
            }
        });
        io.addEventListener("handshake:hello", Object.class, (client, data, ack) -> reply(ack, 200, new JsonObject()));
        for (String entity : new String[]{"post:watching", "user:visit", "chat:typing"}) {
            for (String state : new String[]{"start", "stop"}) {
                String name = entity + ":" + state;
                boolean start = state.equals("start");
                io.addEventListener(name, Map.class, (client, data, ack) -> command(client, name, start, data, ack));
            }
        }
        io.start();
    }

    void stop() { if (io != null) io.stop(); }

    boolean isOnline(long userId) {
        synchronized (clientsByUser) { return clientsByUser.containsKey(userId); }
    }

    void send(long userId, JsonObject event) {
        List<UUID> ids;
        synchronized (clientsByUser) {
            Set<UUID> set = clientsByUser.get(userId);
            if (set == null) return;
            ids = new ArrayList<>(set);
        }
        Object payload = plain(event);
        for (UUID id : ids) {
            SocketIOClient c = io.getClient(id);
            if (c != null) c.sendEvent("message", payload);
        }
    }

    void broadcast(JsonObject event) {
        io.getBroadcastOperations().sendEvent("message", plain(event));
    }

    private void command(SocketIOClient client, String name, boolean start, Map<?, ?> data, AckRequest ack) {
        Long uid;
        synchronized (s) {
            uid = s.userForAccessToken(client.getHandshakeData().getSingleUrlParam("token"));
            if (uid == null) { reply(ack, 401, new JsonObject()); return; }
            try {
                if (name.startsWith("post:watching")) {
                    long postId = num(data, "postId"), mediaId = num(data, "mediaId");
                    Store.Media m = s.media(postId, mediaId);
                    Set<long[]> w = watchingByClient.computeIfAbsent(client.getSessionId(), k -> new LinkedHashSet<>());
                    if (start) { m.watching.add(uid); w.add(new long[]{postId, mediaId}); } else m.watching.remove(uid);
                    reply(ack, 200, Views.o("postId", postId, "mediaId", mediaId, "watching", m.watching.size()));
                } else if (name.startsWith("user:visit")) {
                    Store.User u = s.user(num(data, "userId"));
                    if (start) u.visitors.add(uid); else u.visitors.remove(uid);
                    reply(ack, 200, Views.o("userId", u.id, "visitors", u.visitors.size()));
                } else {
                    Store.Chat ch = s.chatFor(num(data, "chatId"), uid);
                    JsonObject ev = Views.o("message", start ? "chatTyping" : "chatStoppedTyping", "chat", ch.id,
                            "user", Views.user(s, s.users.get(uid), null));
                    for (long other : ch.participants) if (other != uid) send(other, ev);
                    reply(ack, 200, Views.o("chatId", ch.id));
                }
            } catch (BackendServer.ApiError e) {
                reply(ack, e.status, Views.o("statusCode", e.status, "error", e.error, "message", e.getMessage()));
            } catch (RuntimeException e) {
                reply(ack, 400, Views.o("statusCode", 400, "error", "Bad Request", "message", String.valueOf(e.getMessage())));
            }
        }
    }

    private static long num(Map<?, ?> data, String key) {
        Object v = data == null ? null : data.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof String) return Long.parseLong((String) v);
        throw BackendServer.err(400, key + "_required");
    }

    private static void reply(AckRequest ack, int status, JsonObject body) {
        if (ack == null || !ack.isAckRequested()) return;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("headers", new LinkedHashMap<>());
        r.put("statusCode", status);
        r.put("body", plain(body));
        ack.sendAckData(r);
    }

    /** Gson tree to maps, lists and boxed values, which the socket library writes as JSON. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(plain(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        double d = p.getAsDouble();
        if (d == Math.rint(d) && Math.abs(d) < 9e15) return p.getAsLong();
        return d;
    }
}
