package com.el.sdk.utils;

import android.content.Context;

import com.el.sdk.constant.Constants;
import com.el.sdk.httputils.OkHttpUtil;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkUtil {

    /**
     * Posts map as a form to Constants.BASE_UIR + path and returns the body, or "" when the request
     * fails. Blocks, so call it off the main thread.
     */
    public static String doPost(String path, TreeMap<String, Object> map, Context context) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(Constants.BASE_UIR + path).post(form.build()).build();
        try (Response response = OkHttpUtil.getClient().newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            LogUtils.log(path + " -> " + body);
            return body;
        } catch (Exception e) {
            LogUtils.log(path + " failed: " + e.getMessage());
            return "";
        }
    }
}
