/*
 * Stand-in for the brabelor reward server's XML API (com.brabelor.http.CSyncApi's paths): reads
 * the request's <function> and serves no ad: nothing is published or shown, and as no ad was ever
 * done, the user's points are 0.
 */
package com.ixravex.melvora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RewardApiServer implements HttpHandler {

    private static final Pattern FUNCTION = Pattern.compile("<function>([^<]*)</function>");

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Matcher m = FUNCTION.matcher(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String function = m.find() ? m.group(1) : "";
            String value;
            switch (function) {
                case "check_popup_count":
                    value = "<count>0</count>";
                    break;
                case "get_point":
                case "withdraw_point":
                    value = "<point>0</point>";
                    break;
                default:
                    value = "<status>0</status>";
                    break;
            }
            byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><api_value><result>true</result>" + value
                    + "</api_value>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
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
