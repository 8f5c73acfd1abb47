/*
 * GET appends the URL-encoded params to the URL, and POST sends them as a form body. Both go
 * through request, which sets a connect and a read timeout, counts any status but 200 as failure
 * and decodes the body as UTF-8. The calls block, so callers must run them off the main thread,
 * where Android forbids network access.
 */
package com.zallazo.sdk.utils;

import com.zallazo.sdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls for the SDK's server requests. Each returns the response body, or "" when the
 * request fails; never null.
 */
public class OnlyHttpUtils {
    /**
     * This is in milliseconds and applies separately to connecting and to each read, so one
     * request can take longer than 15 seconds overall.
     */
    private static final int TIMEOUT = 15000;

    public static String httpGet(String url, Map<String, String> params) {
        if (url == null) {
            return "";
        }
        // A null map throws inside encode's try and yields "", so it is treated like no params.
        String query = encode(params);
        // For example, "a/b?x=1" with {k=v} becomes "a/b?x=1&k=v", while "a/b" becomes "a/b?k=v".
        // An empty query leaves the URL unchanged.
        return request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, "GET", null);
    }

    public static String httpPost(String url, Map<String, String> params) {
        if (url == null) {
            return "";
        }
        // The body is never null here, even when it is "", so request always sets output and the
        // form content type for POST.
        return request(url, "POST", encode(params));
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair but the first, which avoids a trailing "&".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value is sent as "key=". Keys and values use form encoding, so a space
                // becomes "+".
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (Exception e) {
            // If encoding fails partway, the pairs already encoded are still returned.
            Log.e("OnlySDK", "encode params failed", e);
        }
        return sb.toString();
    }

    private static String request(String url, String method, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // Any other code, even another 2xx, counts as failure, and its body is never read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("OnlySDK", url + " answered " + conn.getResponseCode());
                return "";
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.e("OnlySDK", method + " " + url + " failed: " + e);
            return "";
        } finally {
            // This runs on every path, including the early returns, so the connection is always
            // released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
