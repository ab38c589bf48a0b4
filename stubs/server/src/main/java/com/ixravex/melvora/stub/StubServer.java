/*
 * Stand-in for the app's servers: the bootstrap server (OptClient: /v1/auth, /v1/get_server,
 * /v1/errorlog), the main API (every ApiClient path), the terms server (/tos/info/v1/...) and the
 * role-play Realtime Database (/<path>.json), the ObnoVex chat API (/obnovex/v1, ObnoVexHandler) and
 * the older versions' APIs (/<module>/<action>, /legacy/<name>: LegacyApi), all on one local port,
 * state in memory (Backend).
 * This class is the wire: form and multipart bodies, the AES "data" field, gzipped AES answers,
 * the session cookie.
 */
package com.ixravex.melvora.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int port;
    private final Backend backend;
    private final LegacyApi legacy;
    private final ObnoVexHandler obnovex;
    private HttpServer server;
    private ExecutorService executor;

    /** port 0 takes a free port; start() returns the one bound. */
    public StubServer(int port) {
        this(port, null, 1883);
    }

    /** mqttHost null answers get_server with the host the client used. */
    public StubServer(int port, String mqttHost, int mqttPort) {
        this.port = port;
        this.backend = new Backend(mqttHost, mqttPort);
        this.legacy = new LegacyApi(backend);
        this.obnovex = new ObnoVexHandler(mqttHost, mqttPort);
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/tnk/", new TnkAdServer());
        server.createContext("/obnovex/v1", obnovex);
        for (String path : new String[]{"/api_adv/", "/partner/", "/api_sdk/"}) {
            server.createContext(path, new RewardApiServer());
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: port [mqttPort [mqttHost]]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int mqttPort = args.length > 1 ? Integer.parseInt(args[1]) : 1883;
        String mqttHost = args.length > 2 ? args[2] : null;
        int bound = new StubServer(port, mqttHost, mqttPort).start();
        System.out.println("melvora stub server on http://localhost:" + bound);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Backend.Call c = read(ex);
            byte[] out;
            String type;
            synchronized (backend) {
                if (c.path.startsWith("/tos/info/v1/")) {
                    out = backend.terms(c).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (c.path.startsWith("/files/")) {
                    out = backend.file(c.path.substring(7));
                    type = c.path.endsWith(".png") ? "image/png" : "application/octet-stream";
                } else if (c.path.equals("/wv/coupon")) {
                    out = backend.couponPage(c).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else if (c.path.equals("/wv/offer")) {
                    out = backend.offerPage(c).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else if (c.path.endsWith(".json")) {
                    out = backend.database(c).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (legacy.has(c.path)) {
                    out = legacy.answer(c).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                } else if (backend.has(c.path)) {
                    out = answer(c);
                    type = "text/plain; charset=utf-8";
                } else {
                    out = null;
                    type = null;
                }
            }
            if (c.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", c.setCookie);
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(200, out.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (Backend.Fail f) {
            ex.sendResponseHeaders(f.status, -1);
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** The ApiResponse envelope, AES-encrypted with the device's key once it has one, then gzipped. */
    private byte[] answer(Backend.Call c) throws Exception {
        JsonObject envelope = new JsonObject();
        String key = c.device == null ? null : c.device.aesKey;
        try {
            if (c.form.containsKey("data")) {
                c.params = decryptParams(c.form.get("data"), key);
            }
            Object data = backend.dispatch(c);
            envelope.addProperty("status", 200);
            envelope.addProperty("message", c.message);
            envelope.add("data", GSON.toJsonTree(data));
        } catch (Backend.Fail f) {
            envelope.addProperty("status", f.status);
            envelope.addProperty("message", f.getMessage());
            envelope.add("data", null);
        }
        if (c.user != null) {
            envelope.add("user", backend.userJson(c, c.user));
        }
        String json = GSON.toJson(envelope);
        String text = c.plain || key == null ? json : Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, json.getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static JsonObject decryptParams(String data, String key) throws Backend.Fail {
        if (data.isEmpty()) {
            return new JsonObject();
        }
        try {
            byte[] plain = aes(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(data));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Backend.Fail(502, "Unknown device key. Please start again.");
        }
    }

    /** AES/CBC/PKCS5Padding, key = UTF-8 bytes of the key string, IV = its first 16 bytes (as EncryptUtil). */
    static byte[] aes(int mode, String key, byte[] input) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(Arrays.copyOf(keyBytes, 16)));
        return cipher.doFinal(input);
    }

    private Backend.Call read(HttpExchange ex) throws IOException {
        Backend.Call c = new Backend.Call();
        c.path = ex.getRequestURI().getPath();
        c.query = decodeForm(ex.getRequestURI().getRawQuery());
        c.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        c.host = host == null ? "localhost" : host.replaceAll(":\\d+$", "");
        c.port = host != null && host.matches(".*:\\d+$") ? host.replaceAll(".*:", "") : "80";
        c.base = "http://" + c.host + ":" + c.port;
        c.deviceId = header(ex, "DEVICEID");
        c.lang = header(ex, "LANG");
        c.version = header(ex, "VERSION");
        String cookie = header(ex, "Cookie");
        for (String part : cookie.split(";")) {
            if (part.trim().startsWith("SID=")) {
                c.sid = part.trim().substring(4);
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = header(ex, "Content-Type");
        if (contentType.startsWith("multipart/form-data")) {
            readMultipart(c, body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            c.form.putAll(decodeForm(new String(body, StandardCharsets.UTF_8)));
        } else {
            c.body = new String(body, StandardCharsets.UTF_8);
        }
        synchronized (backend) {
            c.device = backend.devices.get(c.deviceId);
            c.user = c.sid == null ? null : backend.sessions.get(c.sid);
        }
        return c;
    }

    private static String header(HttpExchange ex, String name) {
        String value = ex.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Parts with a filename go to c.files, the others (the "data" part) to c.form. */
    private static void readMultipart(Backend.Call c, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                c.files.put(name, new Backend.Upload(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content));
            } else {
                c.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
