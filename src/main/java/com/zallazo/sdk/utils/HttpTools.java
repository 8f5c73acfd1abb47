/*
 * Sends the real-name verification request. It reads appId, userId, name and idCard from a JSON
 * string, adds the current channel and a timestamp in seconds, signs the sorted parameters, posts
 * them and maps the JSON reply into a RealNameResp. Null comes back when the input or the reply is
 * not valid JSON, when the reply is empty, or when a reply with code 1 has no data object. Any
 * other code yields a response with only code and msg set.
 */
package com.zallazo.sdk.utils;

import android.util.Log;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.bean.RealNameResp;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTools {

    public static RealNameResp httpRealName(String url, String s) {
        // A TreeMap gives genSign the keys in ascending order whatever the insertion order. sign
        // is put in only after signing, so it is not part of its own input.
        TreeMap<String, String> params = new TreeMap<>();
        try {
            JSONObject json = new JSONObject(s);
            // optInt and optString turn missing fields into "0" or an empty string instead of
            // failing.
            params.put("appId", "" + json.optInt("appId", 0));
            params.put("userId", json.optString("userId"));
            params.put("realName", json.optString("name"));
            params.put("idCardNo", json.optString("idCard"));
            params.put("channelId", "" + OnlySDK.getInstance().getCurrChannel());
            // The timestamp is in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
            params.put("ts", "" + System.currentTimeMillis() / 1000);
            String sign = EncryptUtils.genSign(params);
            Log.e("HttpTools", "sign result:" + sign);
            params.put("sign", sign);
            String result = OnlyHttpUtils.httpPost(url, params);
            Log.e("HttpTools", "real name result:" + result);
            if (!result.isEmpty()) {
                RealNameResp realNameResp = new RealNameResp();
                JSONObject resultJson = new JSONObject(result);
                try {
                    realNameResp.setCode(resultJson.optInt("code"));
                    realNameResp.setMsg(resultJson.optString("msg"));
                    if (resultJson.optInt("code") != 1) {
                        return realNameResp;
                    }
                    // getJSONObject throws when data is absent, and the inner catch turns that
                    // into a null result.
                    realNameResp.setAge(resultJson.getJSONObject("data").optInt("age"));
                    realNameResp.setForbid(resultJson.getJSONObject("data").optInt("forbid"));
                    realNameResp.setRealOpen(resultJson.getJSONObject("data").optBoolean("realOpen", false));
                    realNameResp.setForbidMsg(resultJson.getJSONObject("data").optString("forbidMsg", ""));
                    return realNameResp;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
