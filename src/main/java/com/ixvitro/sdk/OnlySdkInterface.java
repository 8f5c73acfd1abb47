/*
 * Connects the game's sdk_ calls to OnlyPlatform. sdk_init_function registers one listener on the
 * UI thread, and that listener routes init, login, account-switch, logout, pay, product and ad
 * results back through SdkInterface callbacks such as onSdkLoginDone and onSdkChargeDone. Requests
 * arrive as JSON strings, are read leniently with optX calls into PayParams or UserExtraData, and
 * are then handed to the platform. Results reach the game only through that listener, so init
 * comes first. Parse failures are logged; only a bad charge message is also reported back to the
 * game.
 */
package com.ixvitro.sdk;

import android.app.Activity;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.ProductQueryResult;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.platform.OnlyExitListener;
import com.zallazo.sdk.platform.OnlyInitListener;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.verify.OToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This platform's SdkInterface: the Lua side's sdk_ calls drive OnlyPlatform, and its results go
 * back through SdkInterface's static callbacks.
 */
public class OnlySdkInterface extends SdkInterface {
    /**
     * The activity given to every platform call that needs one; init is posted to its UI thread.
     */
    private final Activity activity;

    public OnlySdkInterface(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String sdk_getFlag_function() {
        return String.valueOf(OnlySDK.getInstance().getCurrChannel());
    }

    @Override
    public void sdk_init_function() {
        // Only init is posted to the UI thread; the other sdk_ calls reach the platform on
        // whatever thread they are made on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnlyPlatform.getInstance().init(activity, new OnlyInitListener() {
                    @Override
                    public void onInitResult(int code, String msg) {
                        // Only code 1 counts as success; any other code is forwarded, with its
                        // message, under the name "initFail".
                        if (code == 1) {
                            onSdkInitDone();
                        } else {
                            sdkCallBack("initFail", code, msg);
                        }
                    }

                    @Override
                    public void onLoginResult(int code, OToken token) {
                        onSdkLoginDone(code, tokenJson(token));
                    }

                    @Override
                    public void onSwitchAccount(OToken token) {
                        // The order matters: onSdkRestart is called first, then onSdkLoginDone
                        // with code 4 and the new token's JSON.
                        onSdkRestart();
                        onSdkLoginDone(4, tokenJson(token));
                    }

                    @Override
                    public void onLogout() {
                        onSdkRestart();
                    }

                    @Override
                    public void onPayResult(int code, String msg) {
                        onSdkChargeDone(code, msg);
                    }

                    @Override
                    public void onResult(int code, String msg) {
                        sdkCallBack("result", code, msg);
                    }

                    @Override
                    public void onProductQueryResult(List<ProductQueryResult> results) {
                        // If building fails, the partly built object is still sent. For example, a
                        // null results list makes the loop throw, the catch logs it, and "{}" goes
                        // to onSdkExtendFunc.
                        JSONObject obj = new JSONObject();
                        try {
                            JSONArray products = new JSONArray();
                            for (ProductQueryResult result : results) {
                                // Each product becomes {"productId", "price"}, and the price stays
                                // the string the plugin reported.
                                products.put(new JSONObject().put("productId", result.getProductId()).put("price", result.getPrice()));
                            }
                            obj.put("method", "queryProducts").put("products", products);
                        } catch (Exception e) {
                            Log.e("OnlySDK", "product json error", e);
                        }
                        onSdkExtendFunc(obj.toString());
                    }

                    @Override
                    public void onAdResult(int code, String msg) {
                        sdkCallBack("adResult", code, msg);
                    }
                });
            }
        });
    }

    @Override
    public void sdk_openLogin_function() {
        // The outcome comes back later through the listener's onLoginResult, not as a return
        // value.
        OnlyPlatform.getInstance().login(activity);
    }

    @Override
    public void sdk_changeAccount_function() {
        OnlyPlatform.getInstance().switchAccount();
    }

    @Override
    public void sdk_openUcenter_function() {
        OnlyPlatform.getInstance().showAccountCenter();
    }

    /**
     * message: {"orderId", "productId", "productName", "productDesc", "price" (fen), "currency",
     * "roleId", "roleName", "roleLevel", "serverId", "serverName", "extension", "notifyUrl"}.
     */
    @Override
    public void sdk_openCharge_function(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            PayParams params = new PayParams();
            params.setOrderID(obj.optString("orderId"));
            params.setProductId(obj.optString("productId"));
            params.setProductName(obj.optString("productName"));
            params.setProductDesc(obj.optString("productDesc"));
            // optInt gives 0 when "price" is missing or not numeric, so a bad price makes a
            // zero-priced order rather than an error; a string "600" is parsed to 600.
            params.setPrice(obj.optInt("price"));
            // "CNY" is used only when the key is absent; the other optString reads fall back to
            // "".
            params.setCurrency(obj.optString("currency", "CNY"));
            params.setRoleId(obj.optString("roleId"));
            params.setRoleName(obj.optString("roleName"));
            params.setRoleLevel(obj.optInt("roleLevel"));
            params.setServerId(obj.optString("serverId"));
            params.setServerName(obj.optString("serverName"));
            params.setExtension(obj.optString("extension"));
            params.setPayNotifyUrl(obj.optString("notifyUrl"));
            OnlyPlatform.getInstance().pay(activity, params);
        } catch (Exception e) {
            Log.e("OnlySDK", "charge message error: " + message, e);
            onSdkChargeDone(11, "bad charge message");
        }
    }

    /**
     * message: {"dataType", "serverId", "serverName", "roleId", "roleName", "roleLevel", "moneyNum",
     * "roleCreateTime", "roleLevelUpTime", "vip", "action"}.
     */
    @Override
    public void sdk_setRoleInfor_function(String message) {
        // roleData returns null only for text that is not a JSON object; then nothing is submitted
        // and the game is not told.
        UserExtraData data = roleData(message);
        if (data != null) {
            OnlyPlatform.getInstance().submitExtraData(data);
        }
    }

    /**
     * message: {"method": logout | exit | hotReboot | openStoreReview | openFacebookFans |
     * openFacebookPage | openFacebookShare | openCustomerService | queryProducts}; the customer
     * service call carries the role fields of sdk_setRoleInfor_function.
     */
    @Override
    public void sdk_extendFunc_function(String message) {
        String method;
        try {
            // Parse failure ends the call after a log, with no callback. Valid JSON without
            // "method" gives "", which falls through to the unknown-method log.
            method = new JSONObject(message).optString("method");
        } catch (Exception e) {
            Log.e("OnlySDK", "extend message error: " + message, e);
            return;
        }
        OnlyPlatform platform = OnlyPlatform.getInstance();
        if ("logout".equals(method)) {
            platform.logout();
        } else if ("exit".equals(method)) {
            // The game learns of the exit only when the platform calls onGameExit, which sends
            // {"method":"exit"} back through onSdkExtendFunc.
            platform.exitSDK(new OnlyExitListener() {
                @Override
                public void onGameExit() {
                    onSdkExtendFunc("{\"method\":\"exit\"}");
                }
            });
        } else if ("hotReboot".equals(method)) {
            platform.hotReboot();
        } else if ("openStoreReview".equals(method)) {
            platform.openStoreReview();
        } else if ("openFacebookFans".equals(method)) {
            platform.openFacebookFans();
        } else if ("openFacebookPage".equals(method)) {
            platform.openFacebookPage();
        } else if ("openFacebookShare".equals(method)) {
            platform.openFacebookShare();
        } else if ("openCustomerService".equals(method)) {
            // The same message is read again as role data, so the role fields sit beside "method"
            // in one object. Since it already parsed above, roleData returns a filled object here.
            platform.openCustomerService(roleData(message));
        } else if ("queryProducts".equals(method)) {
            platform.queryProducts(activity);
        } else {
            Log.e("OnlySDK", "unknown extend method: " + method);
        }
    }

    /**
     * Reads every field with optX calls, so absent keys become 0, "" or 0L instead of errors. It
     * logs and returns null only when the text is not a JSON object.
     */
    private static UserExtraData roleData(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            UserExtraData data = new UserExtraData();
            data.setDataType(obj.optInt("dataType"));
            data.setStringServerID(obj.optString("serverId"));
            data.setServerName(obj.optString("serverName"));
            data.setRoleID(obj.optString("roleId"));
            data.setRoleName(obj.optString("roleName"));
            // Read as a string, so a number 30 in the JSON becomes "30"; vip is read the same way.
            data.setRoleLevel(obj.optString("roleLevel"));
            data.setMoneyNum(obj.optInt("moneyNum"));
            data.setRoleCreateTime(obj.optLong("roleCreateTime"));
            data.setRoleLevelUpTime(obj.optLong("roleLevelUpTime"));
            data.setVip(obj.optString("vip"));
            data.setAction(obj.optString("action"));
            return data;
        } catch (Exception e) {
            Log.e("OnlySDK", "role message error: " + message, e);
            return null;
        }
    }

    /**
     * A successful token gives the user fields, and a failed one gives only {"msg"}. A null token
     * makes isSuc throw inside the try, so "{}" is returned.
     */
    private static String tokenJson(OToken token) {
        JSONObject obj = new JSONObject();
        try {
            if (token.isSuc()) {
                obj.put("userId", token.getUserID());
                obj.put("sdkUserId", token.getSdkUserID());
                obj.put("userName", token.getChannelUserName());
                obj.put("token", token.getToken());
                obj.put("extension", token.getExtension());
            } else {
                obj.put("msg", token.getMsg());
            }
        } catch (Exception e) {
            Log.e("OnlySDK", "token json error", e);
        }
        return obj.toString();
    }
}
