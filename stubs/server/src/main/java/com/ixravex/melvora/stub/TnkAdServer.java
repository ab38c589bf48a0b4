/*
 * Stand-in for the TNK ad server (com.tnkfactory.ad's PacketService): reads the SDK's packets
 * (RC4, then deflate, then typed values) and serves no ad: list calls get an empty table, image
 * and address calls nothing, every other call an empty answer.
 */
package com.ixravex.melvora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Handles each HTTP exchange by undoing the request's RC4 layer and inflating it, reading a count
 * of named typed values and taking the call name from the "m" entry; it then builds an answer in
 * the same format, deflates it, applies the same keystream and sends it, or answers 500 with no
 * body if any step throws. The rc4 keystream restarts on each call, so one routine both decrypts
 * and encrypts.
 */
class TnkAdServer implements HttpHandler {

    /** The SDK's packet key (TnkCore.RC4_KEY). */
    private static final byte[] KEY = "tnk.ad.packet".getBytes(StandardCharsets.UTF_8);

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            rc4(body);
            DataInputStream in = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(body)));
            Map<String, Object> headers = new HashMap<>();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String name = in.readUTF();
                headers.put(name, readValue(in));
            }
            String method = String.valueOf(headers.get("m"));

            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(packet));
            out.writeInt(1);
            out.writeUTF("p");
            out.writeByte(2);
            out.writeInt(10);
            out.writeInt(1);
            if (method.endsWith("Image") || method.startsWith("getCpcUrl")) {
                out.writeByte(0);
            } else {
                out.writeByte(8);
                out.writeInt(0);
            }
            out.close();
            byte[] answer = packet.toByteArray();
            rc4(answer);
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** A value as PacketOutputStream writes it: a type byte, then the value. */
    private static Object readValue(DataInputStream in) throws IOException {
        int type = in.readByte();
        switch (type) {
            case 0: return null;
            case 1: return in.readUTF();
            case 2: return in.readInt();
            case 3: return in.readLong();
            case 4: return in.readBoolean();
            case 5: return in.readDouble();
            case 6: {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                return data;
            }
            case 7: return readMap(in);
            case 8: {
                int rows = in.readInt();
                Object[] table = new Object[rows];
                for (int i = 0; i < rows; i++) {
                    table[i] = readMap(in);
                }
                return table;
            }
            default: throw new IOException("unknown value type " + type);
        }
    }

    private static Map<String, Object> readMap(DataInputStream in) throws IOException {
        Map<String, Object> map = new HashMap<>();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String key = in.readUTF();
            map.put(key, readValue(in));
        }
        return map;
    }

    /** RC4 from the start of the key stream, in place. */
    private static void rc4(byte[] data) {
        int[] s = new int[256];
        for (int n = 0; n < 256; n++) {
            s[n] = n;
        }
        for (int n = 0, m = 0; n < 256; n++) {
            m = (m + s[n] + (KEY[n % KEY.length] & 0xff)) & 0xff;
            int t = s[n];
            s[n] = s[m];
            s[m] = t;
        }
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            data[n] ^= s[(s[i] + s[j]) & 0xff];
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
