/*
 * Stand-in for the ObnoVex chat server (https://api.obnovex.io/v1, the io.obnovex SDK's REST API):
 * users log in and get a session, public channels are listed, joined, read and left, messages are
 * stored and listed, all in memory. Each channel event is published over MQTT as ObnoVex does: a
 * small {uid, type, notificationLink} note on the app's public-channel topic (public channels) or
 * on the members' user topics, and the link serves the gzipped event. Mounted by StubServer under
 * /obnovex/v1; the app reaches it through -Dobnovex.url.
 */
package com.ixravex.melvora.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public class ObnoVexHandler implements HttpHandler {

    private static final int PAGE = 20;

    /** ObnoVex error codes the app acts on. */
    private static final int ALREADY_MEMBER = 2008;
    private static final int NOT_MEMBER = 2005;

    private final String mqttHost;
    private final int mqttPort;
    private MqttClient mqtt;

    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Map<String, byte[]> notifications = new HashMap<>();
    private long nextId = 1;

    private static class Channel {
        JsonObject info = new JsonObject();
        Map<String, JsonObject> members = new LinkedHashMap<>();
        List<JsonObject> messages = new ArrayList<>();
    }

    private static class Fail extends Exception {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** mqttHost null tells the app the host it called, with mqttPort. */
    public ObnoVexHandler(String mqttHost, int mqttPort) {
        this.mqttHost = mqttHost;
        this.mqttPort = mqttPort;
        JsonObject host = user("obnovex-host", "Melvora||host", null);
        users.put("obnovex-host", host);
        channel("Idol talk lounge", host, "Welcome! Say hi to the other fans.");
        channel("Fan art corner", host, "Share your drawings here.");
    }

    private void channel(String name, JsonObject owner, String welcome) {
        Channel c = new Channel();
        String id = "ch" + (nextId++);
        c.info.addProperty("id", id);
        c.info.addProperty("name", name);
        c.info.addProperty("type", "public");
        c.info.addProperty("ownerId", owner.get("id").getAsString());
        c.info.addProperty("maxMemberCount", 30);
        c.info.addProperty("isFrozen", false);
        c.info.add("data", new JsonObject());
        channels.put(id, c);
        join(c, owner);
        c.messages.add(0, message(c, owner, welcome, "text"));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        try {
            byte[] out;
            String type = "application/json; charset=utf-8";
            synchronized (this) {
                if (path.startsWith("/notifications/")) {
                    out = notifications.get(path.substring(15));
                    if (out == null) {
                        throw new Fail(404, 404, "No such notification");
                    }
                    type = "application/octet-stream";
                } else {
                    out = dispatch(ex, path).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            send(ex, 200, type, out);
        } catch (Fail f) {
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("message", f.getMessage());
            send(ex, f.status, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private JsonObject dispatch(HttpExchange ex, String path) throws Exception {
        String method = ex.getRequestMethod();
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "localhost" : host) + ex.getHttpContext().getPath();
        String appId = ex.getRequestHeaders().getFirst("app-id");
        JsonObject answer = new JsonObject();

        if (path.equals("/users/login") && method.equals("POST")) {
            String userId = string(body, "userId");
            if (userId == null) {
                throw new Fail(400, 1001, "userId is required");
            }
            JsonObject user = user(userId, string(body, "username"), string(body, "profileImageUrl"));
            users.put(userId, user);
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, userId);
            answer.add("user", user);
            answer.addProperty("sessionId", sessionId);
            String mqttServer = mqttHost != null ? mqttHost : host == null ? "localhost" : host.replaceAll(":\\d+$", "");
            answer.addProperty("iotEndpoint", mqttServer + ":" + mqttPort);
            answer.addProperty("identityPoolId", "local:obnovex");
            answer.addProperty("pingIntervalInSeconds", 30);
            return answer;
        }

        String sessionId = bearer(ex);
        String userId = sessionId == null ? null : sessions.get(sessionId);
        if (userId == null) {
            throw new Fail(401, 1002, "Please log in");
        }
        JsonObject me = users.get(userId);

        if (path.equals("/users/me/ping")) {
            return answer;
        }
        if (path.equals("/users/logout")) {
            sessions.remove(sessionId);
            return answer;
        }
        if (path.equals("/users/me") && method.equals("PUT")) {
            me.addProperty("username", string(body, "username"));
            me.addProperty("profileImageUrl", string(body, "profileImageUrl"));
            for (Channel c : channels.values()) {
                JsonObject member = c.members.get(userId);
                if (member != null) {
                    member.addProperty("username", string(body, "username"));
                    member.addProperty("profileImageUrl", string(body, "profileImageUrl"));
                }
            }
            answer.add("user", me);
            return answer;
        }
        if (path.equals("/channels/public") || path.equals("/channels")) {
            boolean mine = path.equals("/channels");
            JsonArray list = new JsonArray();
            boolean after = query.get("lastChannelId") == null;
            for (Channel c : channels.values()) {
                if (!after) {
                    after = c.info.get("id").getAsString().equals(query.get("lastChannelId"));
                    continue;
                }
                boolean listed = mine ? c.members.containsKey(userId) : "public".equals(string(c.info, "type"));
                if (listed && list.size() < PAGE) {
                    list.add(json(c, userId));
                }
            }
            answer.add("channels", list);
            return answer;
        }

        String[] parts = path.split("/");
        if (parts.length < 3 || !parts[1].equals("channels") || !channels.containsKey(parts[2])) {
            throw new Fail(404, 404, "Not found: " + path);
        }
        Channel c = channels.get(parts[2]);
        String action = parts.length > 3 ? parts[3] : "";
        boolean member = c.members.containsKey(userId);

        if (action.equals("join")) {
            if (member) {
                throw new Fail(400, ALREADY_MEMBER, "Already a member of this channel");
            }
            if (c.members.size() >= c.info.get("maxMemberCount").getAsInt()) {
                throw new Fail(400, 2007, "This channel is full");
            }
            join(c, me);
            JsonArray joined = new JsonArray();
            joined.add(c.members.get(userId));
            publish(c, appId, base, "memberAdded", "users", joined);
            answer.add("channel", json(c, userId));
            return answer;
        }
        if (!member) {
            throw new Fail(403, NOT_MEMBER, "Not a member of this channel");
        }
        if (action.equals("read")) {
            c.members.get(userId).addProperty("lastReadAt", System.currentTimeMillis());
            answer.add("channel", json(c, userId));
            return answer;
        }
        if (action.equals("leave")) {
            JsonArray left = new JsonArray();
            left.add(c.members.remove(userId));
            publish(c, appId, base, "memberLeft", "users", left);
            return answer;
        }
        if (action.equals("messages") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            boolean after = query.get("lastMessageId") == null;
            for (JsonObject m : c.messages) {
                if (!after) {
                    after = m.get("id").getAsString().equals(query.get("lastMessageId"));
                    continue;
                }
                if (list.size() < PAGE) {
                    list.add(m);
                }
            }
            answer.add("messages", list);
            return answer;
        }
        if (action.equals("messages") && method.equals("POST")) {
            String data = string(body, "data");
            String type = "custom".equals(data) || "admin".equals(data) ? data : "text";
            JsonObject m = message(c, c.members.get(userId), string(body, "text"), type);
            c.messages.add(0, m);
            c.members.get(userId).addProperty("lastReadAt", m.get("createdAt").getAsLong());
            publish(c, appId, base, "message", "message", m);
            answer.add("message", m);
            return answer;
        }
        if (action.isEmpty() && method.equals("PUT")) {
            owner(c, userId);
            c.info.addProperty("name", string(body, "name"));
            c.info.addProperty("maxMemberCount", body.get("maxMemberCount").getAsInt());
            if (body.has("data") && body.get("data").isJsonObject()) {
                c.info.add("data", body.get("data"));
            }
            publish(c, appId, base, "channelChanged", null, null);
            answer.add("channel", json(c, userId));
            return answer;
        }
        if (action.equals("members") && method.equals("DELETE")) {
            owner(c, userId);
            JsonArray left = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("userIds")) {
                JsonObject removed = c.members.remove(id.getAsString());
                if (removed != null) {
                    left.add(removed);
                }
            }
            publish(c, appId, base, "memberLeft", "users", left);
            answer.add("channel", json(c, userId));
            return answer;
        }
        throw new Fail(404, 404, "Not found: " + path);
    }

    private static void owner(Channel c, String userId) throws Fail {
        if (!userId.equals(string(c.info, "ownerId"))) {
            throw new Fail(403, 2006, "Only the channel owner can do this");
        }
    }

    private void join(Channel c, JsonObject user) {
        JsonObject member = user.deepCopy();
        member.addProperty("lastReadAt", System.currentTimeMillis());
        c.members.put(user.get("id").getAsString(), member);
    }

    private JsonObject message(Channel c, JsonObject from, String text, String type) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "m" + (nextId++));
        m.addProperty("channelId", c.info.get("id").getAsString());
        m.addProperty("userId", from.get("id").getAsString());
        m.addProperty("username", string(from, "username"));
        m.addProperty("profileImageUrl", string(from, "profileImageUrl"));
        m.addProperty("text", text);
        m.addProperty("type", type);
        m.addProperty("createdAt", System.currentTimeMillis());
        return m;
    }

    /** The channel as userId sees it: members, count, last message and unread count. */
    private static JsonObject json(Channel c, String userId) {
        JsonObject json = c.info.deepCopy();
        JsonArray members = new JsonArray();
        c.members.values().forEach(members::add);
        json.add("members", members);
        json.addProperty("memberCount", c.members.size());
        json.add("lastMessage", c.messages.isEmpty() ? null : c.messages.get(0));
        JsonObject me = c.members.get(userId);
        long readAt = me == null ? Long.MAX_VALUE : me.get("lastReadAt").getAsLong();
        int unread = 0;
        for (JsonObject m : c.messages) {
            if (m.get("createdAt").getAsLong() > readAt) {
                unread++;
            }
        }
        json.addProperty("unreadCount", unread);
        return json;
    }

    /**
     * Stores the event under a new uid and announces it over MQTT: public channels on the app's
     * public-channel topic, the others on each member's session topic.
     */
    private void publish(Channel c, String appId, String base, String type, String key, JsonElement value) {
        String uid = UUID.randomUUID().toString();
        JsonObject event = new JsonObject();
        event.add("channel", json(c, null));
        if (key != null) {
            event.add(key, value);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(event.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        notifications.put(uid, bytes.toByteArray());
        JsonObject note = new JsonObject();
        note.addProperty("uid", uid);
        note.addProperty("type", type);
        note.addProperty("notificationLink", base + "/notifications/" + uid);
        List<String> topics = new ArrayList<>();
        if ("public".equals(string(c.info, "type"))) {
            topics.add("obnovex/public-channels/app/" + appId);
        } else {
            for (Map.Entry<String, String> session : sessions.entrySet()) {
                if (c.members.containsKey(session.getValue())) {
                    topics.add("obnovex/user/" + session.getKey());
                }
            }
        }
        try {
            if (mqtt == null || !mqtt.isConnected()) {
                String server = mqttHost == null ? "localhost" : mqttHost;
                mqtt = new MqttClient("tcp://" + server + ":" + mqttPort, "obnovex-stub-" + UUID.randomUUID(), new MemoryPersistence());
                mqtt.connect();
            }
            for (String topic : topics) {
                mqtt.publish(topic, note.toString().getBytes(StandardCharsets.UTF_8), 1, false);
            }
        } catch (MqttException e) {
            System.err.println("ObnoVex stand-in: no MQTT broker on port " + mqttPort + ": " + e);
        }
    }

    private static JsonObject user(String id, String username, String profileImageUrl) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("username", username);
        user.addProperty("profileImageUrl", profileImageUrl);
        return user;
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
