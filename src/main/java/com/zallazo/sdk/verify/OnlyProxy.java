/*
 * Builds signed request parameters for the SDK's server calls (authentication, push-registration
 * and distinct-id reports, and order creation), sends them over HTTP, and turns the JSON replies
 * into OToken or OOrder objects. Each request fills a key-sorted TreeMap from the OnlySDK
 * singleton and the caller's data, and some requests merge in base parameters. A sign is then
 * computed over the map before the sign entry itself is added. auth and auth2 pass their replies
 * to parseAuthResult, and getOrder passes its reply to parseOrderResult; on a non-success code
 * these parsers post a toast, a tip dialog or a login screen to the SDK activity's UI thread.
 * Exceptions raised while building, sending or parsing are caught, so callers get an empty OToken,
 * null or a log line instead of a throw.
 */
package com.zallazo.sdk.verify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.activitys.XLoginActivity;
import com.zallazo.sdk.download.OnlyCustomDialog;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.plugin.OnlyRealName;
import com.zallazo.sdk.utils.EncryptUtils;
import com.zallazo.sdk.utils.GUtils;
import com.zallazo.sdk.utils.OnlyHttpUtils;
import com.zallazo.sdk.utils.ToastCompat;
import com.zallazo.sdk.utils.XGUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlyProxy {

    /**
     * Returns whatever parseAuthResult makes of the server reply: a filled OToken on code 1, or an
     * OToken holding the server message on other codes. An empty OToken comes back on a blank
     * reply or on any exception.
     */
    public static OToken auth(String result) {
        try {
            // TreeMap keeps keys in sorted order, so genSign receives the parameters in the same
            // key order every time, whatever order they are put in.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("subChannelId", OnlySDK.getInstance().getSubChannel() + "");
            params.put("appId", OnlySDK.getInstance().getAppID() + "");
            params.put("channelId", OnlySDK.getInstance().getCurrChannel() + "");
            // The timestamp is in whole seconds, not milliseconds.
            params.put("ts", System.currentTimeMillis() / 1000 + "");
            params.put("data", result);
            params.put("deviceId", GUtils.getDeviceID(OnlySDK.getInstance().getContext()));
            params.put("version", GUtils.getPackageInfo(OnlySDK.getInstance().getContext()).versionName);
            String uniDeviceId = XGUtils.getString(OnlySDK.getInstance().getContext(), "ONLY_UNI_DEVICE_ID");
            params.put("uniDeviceId", uniDeviceId);
            // The map returned here replaces params, so any entries getBaseParams adds are put in
            // before signing and are covered by the sign.
            params = GUtils.getBaseParams(params, OnlySDK.getInstance().getContext());
            // The sign is computed before the "sign" key is added, so the sign never covers its
            // own value.
            String sign = EncryptUtils.genSign(params);
            params.put("sign", sign);
            String authResult = OnlyHttpUtils.httpGet(OnlySDK.getInstance().getAuthURL(), params);
            Log.d("OnlySDK", "The sign is " + sign + " The auth result is " + authResult);
            return parseAuthResult(authResult);
        } catch (Exception e) {
            Log.e("OnlySDK", "onlyserver auth exception.", e);
            e.printStackTrace();
            return new OToken();
        }
    }

    /**
     * Sends the same request as auth plus loginType "1" and the current token, and passes the
     * reply to the same parser.
     */
    public static OToken auth2(String result, OToken otoken) {
        try {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("subChannelId", OnlySDK.getInstance().getSubChannel() + "");
            params.put("appId", OnlySDK.getInstance().getAppID() + "");
            params.put("channelId", OnlySDK.getInstance().getCurrChannel() + "");
            params.put("ts", System.currentTimeMillis() / 1000 + "");
            params.put("data", result);
            params.put("deviceId", GUtils.getDeviceID(OnlySDK.getInstance().getContext()));
            params.put("version", GUtils.getPackageInfo(OnlySDK.getInstance().getContext()).versionName);
            params.put("loginType", "1");
            // A null otoken sends an empty token string, so the "token" key is always present in
            // the signed set.
            if (otoken == null) {
                params.put("token", "");
            } else {
                params.put("token", otoken.getToken());
            }
            String uniDeviceId = XGUtils.getString(OnlySDK.getInstance().getContext(), "ONLY_UNI_DEVICE_ID");
            params.put("uniDeviceId", uniDeviceId);
            params = GUtils.getBaseParams(params, OnlySDK.getInstance().getContext());
            String sign = EncryptUtils.genSign(params);
            params.put("sign", sign);
            String authResult = OnlyHttpUtils.httpGet(OnlySDK.getInstance().getAuthURL(), params);
            Log.d("OnlySDK", "The sign is " + sign + " The auth result is " + authResult);
            return parseAuthResult(authResult);
        } catch (Exception e) {
            Log.e("OnlySDK", "onlyserver auth exception.", e);
            e.printStackTrace();
            return new OToken();
        }
    }

    /**
     * Only the reply is logged and nothing is returned. Unlike the auth and order requests, this
     * map skips getBaseParams and the device fields, so only the seven keys put here are signed.
     */
    public static void reportPsp(String psp, String pushRegId, OToken otoken) {
        try {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("psp", psp);
            params.put("pushRegId", pushRegId);
            if (otoken == null) {
                params.put("token", "");
            } else {
                params.put("token", otoken.getToken());
            }
            params.put("appId", OnlySDK.getInstance().getAppID() + "");
            params.put("channelId", OnlySDK.getInstance().getCurrChannel() + "");
            params.put("ts", System.currentTimeMillis() / 1000 + "");
            String sign = EncryptUtils.genSign(params);
            params.put("sign", sign);
            String pspResult = OnlyHttpUtils.httpGet(OnlySDK.getInstance().getReportPspURL(), params);
            Log.d("OnlySDK", "The sign is " + sign + " The psp result is " + pspResult);
        } catch (Exception e) {
            Log.e("OnlySDK", "onlyserver reportPsp exception:", e);
            e.printStackTrace();
        }
    }

    // 上报 distinctId
    public static String reportDistinctId(String userId) {
        // Returns the raw reply text unparsed. On any exception it returns the literal "report
        // error", so callers cannot tell a failed request from a server reply by type alone.
        try {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("userId", userId);
            params.put("distinctId", OnlySDK.getInstance().getDistinctId());
            params.put("appId", OnlySDK.getInstance().getAppID() + "");
            params.put("ts", System.currentTimeMillis() / 1000 + "");

            String sign = EncryptUtils.genSign(params);
            params.put("sign", sign);
            String authResult = OnlyHttpUtils.httpGet(OnlySDK.getInstance().getDistinctURL(), params);
            Log.d("OnlySDK", "The sign is " + sign + " The reportDistinctId result is " + authResult);
            return authResult;
        } catch (Exception e) {
            Log.e("OnlySDK", "onlyserver reportDistinctId exception.", e);
            e.printStackTrace();
            return "report error";
        }
    }

    /**
     * Needs a logged-in token: with no OToken in OnlySDK it returns null before building any
     * request. Otherwise the order fields are signed and sent by POST, unlike the GET requests
     * above. A null result means no token, a failed request or a refused order.
     */
    public static OOrder getOrder(PayParams data) {
        try {
            OToken tokenInfo = OnlySDK.getInstance().getUToken();
            if (tokenInfo == null) {
                Log.e("OnlySDK", "The user not logined. the token is null");
                return null;
            }
            TreeMap<String, String> params = new TreeMap<>();
            params.put("subChannelId", OnlySDK.getInstance().getSubChannel() + "");
            params.put("channelId", OnlySDK.getInstance().getCurrChannel() + "");
            // The user id comes from the stored token, not from PayParams, so the order is tied to
            // the current session.
            params.put("userId", tokenInfo.getUserID() + "");
            params.put("productId", data.getProductId());
            params.put("productName", data.getProductName());
            params.put("productDesc", data.getProductDesc());
            params.put("currency", data.getCurrency());
            params.put("price", data.getPrice() + "");
            params.put("roleId", data.getRoleId() + "");
            params.put("roleName", data.getRoleName());
            params.put("roleLevel", data.getRoleLevel() + "");
            params.put("serverId", data.getServerId());
            params.put("serverName", data.getServerName());
            params.put("extension", data.getExtension());
            params.put("notifyUrl", data.getPayNotifyUrl());
            params.put("cpOrderId", data.getOrderID());
            params.put("deviceId", GUtils.getDeviceID(OnlySDK.getInstance().getContext()) + "");
            params.put("ts", System.currentTimeMillis() / 1000 + "");
            params.put("appId", OnlySDK.getInstance().getAppID() + "");
            String uniDeviceId = XGUtils.getString(OnlySDK.getInstance().getContext(), "ONLY_UNI_DEVICE_ID");
            params.put("uniDeviceId", uniDeviceId);
            params = GUtils.getBaseParams(params, OnlySDK.getInstance().getContext());
            String sign = EncryptUtils.genSign(params);
            params.put("sign", sign);
            // parseOrderResult decides between an OOrder and null and shows any UI feedback
            // itself.
            String orderResult = OnlyHttpUtils.httpPost(OnlySDK.getInstance().getOrderURL(), params);
            android.util.Log.e("OnlySDK", "The order result is " + orderResult);
            Log.d("OnlySDK", "The order result is " + orderResult);
            return parseOrderResult(orderResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty reply yields an empty OToken without touching the UI.
     */
    private static OToken parseAuthResult(String authResult) {
        if (authResult == null || TextUtils.isEmpty(authResult)) {
            return new OToken();
        }
        try {
            JSONObject jsonObj = new JSONObject(authResult);
            // getInt throws if "code" is missing or not numeric, which leads to the JSONException
            // branch and an empty OToken.
            int state = jsonObj.getInt("code");
            if (state != 1) {
                if (state == 31) {
                    // UI work is posted to the activity's UI thread, so this parser can run on
                    // whichever thread made the request. For code 31 the stored "XBAND" flag is
                    // cleared to false before the login activity is started.
                    OnlySDK.getInstance().getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            XGUtils.putBoolean(OnlySDK.getInstance().getContext(), "XBAND", false);
                            Intent intent = new Intent(OnlySDK.getInstance().getContext(), XLoginActivity.class);
                            OnlySDK.getInstance().getContext().startActivity(intent);
                        }
                    });
                } else if (state == 42) {
                    // The message is read here, outside the runnable, so the lambda-free anonymous
                    // class captures an effectively final local.
                    String msg = jsonObj.optString("msg");
                    OnlySDK.getInstance().getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastCompat.makeText(OnlySDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Any other failure code shows a non-cancelable tip dialog whose button
                    // triggers logout.
                    String msg = jsonObj.optString("msg");
                    OnlySDK.getInstance().getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTipDialog(OnlySDK.getInstance().getContext(), msg, true);
                        }
                    });
                }
                Log.d("OnlySDK", "auth failed. the state is " + state);
                // The runnable above has only been scheduled, so this token carrying the message
                // returns before the UI appears.
                return new OToken(jsonObj.optString("msg"));
            }
            JSONObject jsonData = jsonObj.getJSONObject("data");

            int channelId = OnlySDK.getInstance().getCurrChannel();
            int accountChannelId = channelId;
            try {
                channelId = jsonData.optInt("channelId", channelId);
                accountChannelId = jsonData.optInt("accountChannelId", channelId);
            } catch (Exception e) {
                Log.e("OnlySDK", "get channelId/accountChannelId error");
            }

            boolean realOpen = false;
            int age = 0;
            int forbid = 0;
            long forbidTime = 0;
            String forbidMsg = "";

            // These reads run in order, and a throw stops the rest. If "realData" is missing,
            // every value keeps its default. If only forbidMsg is missing, the values read before
            // it are kept and forbidMsg stays empty.
            try {
                realOpen = jsonData.getJSONObject("realData").optBoolean("realOpen", false);
                age = jsonData.getJSONObject("realData").optInt("age", age);
                forbid = jsonData.getJSONObject("realData").optInt("forbid", 0);
                forbidTime = jsonData.getJSONObject("realData").optLong("gameEndTime", 0);
                forbidMsg = jsonData.getJSONObject("realData").getString("forbidMsg");
            } catch (Exception e) {
                Log.e("OnlySDK", "get channelId/accountChannelId error");
            }

            // userId, channelUserId, channelUserName, token and extension are required: a missing
            // one throws JSONException and an empty OToken is returned. lastLoginTime and newUser
            // fall back to "" and false.
            return new OToken(jsonData.getLong("userId"), jsonData.getString("channelUserId"),
                    jsonData.getString("channelUserName"),
                    jsonData.getString("token"),
                    jsonData.getString("extension"),
                    jsonData.optString("lastLoginTime"),
                    jsonData.optBoolean("newUser"),
                    channelId,
                    accountChannelId,
                    realOpen,
                    age,
                    forbid,
                    forbidTime,
                    forbidMsg);
        } catch (JSONException e) {
            Log.e("OnlySDK", "otoken json error");
            e.printStackTrace();
            return new OToken();
        }
    }

    private static OOrder parseOrderResult(String orderResult) {
        try {
            JSONObject jsonObj = new JSONObject(orderResult);
            // state and msg are final so the runnable below can use them.
            final int state = jsonObj.getInt("code");
            final String msg = jsonObj.optString("msg");
            if (state != 1) {
                Log.d("OnlySDK", "get order failed. the state is " + state);
                // Code 42 is passed to OnlyRealName.forbidDialog directly from the calling thread.
                // Every other failure goes through runOnUiThread.
                if (state == 42) {
                    Log.d("OnlySDK", "get order failed. the msg is " + msg);
                    OnlyRealName.getInstance().forbidDialog(state, msg);
                } else {
                    OnlySDK.getInstance().getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bounds are exclusive: 150 shows a tip dialog without the relogin
                            // action, while 100 and 200 show a short toast.
                            if (state > 100 && state < 200) {
                                showTipDialog(OnlySDK.getInstance().getContext(), msg, false);
                            } else {
                                ToastCompat.makeText(OnlySDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                return null;
            }
            JSONObject jsonData = jsonObj.getJSONObject("data");
            // orderId is required. If it is missing, the exception is caught and null is returned.
            // A missing currency defaults to "CNY" and a missing price defaults to 100.
            return new OOrder(jsonData.getString("orderId"),
                    jsonData.optString("extension", ""),
                    jsonData.optString("channelProductId", ""),
                    jsonData.optString("currency", "CNY"),
                    jsonData.optInt("price", 100),
                    jsonData.optString("callbackUrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Used by both parsers. isReLogin only switches the button label and whether the positive
     * click calls onLogout before closing. Because setCancelable is false, the dialog closes only
     * through its listener.
     */
    private static void showTipDialog(Activity context, String msg, final boolean isReLogin) {
        final OnlyCustomDialog dialog = new OnlyCustomDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setSingle(true);
        dialog.setProgressShow(false);
        if (isReLogin) {
            dialog.setPositive("重新登录");
        } else {
            dialog.setPositive("确定");
        }
        dialog.setOnClickBottomListener(new OnlyCustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // In both branches the dialog is dismissed. The relogin case calls onLogout first.
                if (isReLogin) {
                    OnlySDK.getInstance().onLogout();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
