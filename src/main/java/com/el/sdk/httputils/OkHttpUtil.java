package com.el.sdk.httputils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client the SDK posts with; Eapplicition.onCreate builds it.
 */
public class OkHttpUtil {
    private static OkHttpClient client;

    public static void init() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static OkHttpClient getClient() {
        init();
        return client;
    }
}
