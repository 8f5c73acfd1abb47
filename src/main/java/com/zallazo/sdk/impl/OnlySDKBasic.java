/*
 * Runs the account, payment, init, logout, exit and data-report flows by showing dialogs on
 * OnlySDK's context and passing the user's choice back to OnlySDK as result codes or callbacks. A
 * single shared instance comes from a holder class. The init flag is the only state the flows
 * share: the init dialog's positive button sets it, and login checks it. A successful login stores
 * the account id and sends a JSON payload signed with MD5. A successful init or logout registers a
 * lifecycle callback that only writes log lines.
 */
package com.zallazo.sdk.impl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.base.IActivityCallback;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.utils.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OnlySDKBasic {

    /**
     * The init dialog's positive button sets this to true and its negative button sets it to
     * false; only login reads it.
     */
    private boolean init = false;

    private static final String TAG = "OnlySDK";

    /**
     * The instance is created once, when SingletonHolder is first loaded on the first call here,
     * and the same object is returned every time.
     */
    public static OnlySDKBasic getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 账号登录
     */
    public void login() {
        // Without a successful init first, only an error is logged and no OnlySDK callback runs,
        // so the caller receives no result at all.
        if (init) {
            PuidLoginDialog lDialog = new PuidLoginDialog(
                    OnlySDK.getInstance().getContext());
            // Each of the three listener methods turns one dialog outcome into an OnlySDK call:
            // the JSON payload for success, code 5 for error and code 6 for cancel.
            lDialog.callLogin(new PuidLoginDialog.PuidLoginResult() {
                @Override
                public void onPuidLoginSuccess(String pPuid) {
                    // The id is stored in the field before the payload is built, so the JSON and
                    // the sign below use the same value.
                    mUid = pPuid;

                    // The sign is the lowercased MD5 of the id followed by the app key; for
                    // example, id "42" and key "k" hash the string "42k".
                    try {
                        JSONObject lData = new JSONObject();
                        // 账号体系Id
                        lData.put("playerId", mUid);
                        // 登录校验串
                        lData.put("sign", EncryptUtils.md5(mUid
                                + OnlySDK.getInstance().getDemoAppkey())
                                .toLowerCase());
                        // 处理登录回调
                        OnlySDK.getInstance().onLoginResult(lData.toString());
                    } catch (Exception eLogin) {
                        // Any exception while building the JSON or hashing is reported with the
                        // same code 5 and message that a dialog error uses, so the caller cannot
                        // tell the two apart.
                        OnlySDK.getInstance().onResult(5, "login failed");
                        eLogin.printStackTrace();
                    }

                }

                @Override
                public void onPuidLoginError() {
                    OnlySDK.getInstance().onResult(5, "login failed");
                }

                @Override
                public void onPuidLoginCancel() {
                    // Cancel gets its own code 6, separate from the failure code 5.
                    OnlySDK.getInstance().onResult(6, "login cancel");
                }
            });
        } else {
            Log.e(TAG, "初始化未成功");
        }

    }

    /**
     * Holds the id from the most recent successful login and is null before that; logout does not
     * clear it.
     */
    private String mUid;

    /**
     * 支付
     */
    public void pay(PayParams lPayParameters) {
        // The dialog body is the PayParams toString() text, shown whether or not init has
        // succeeded.
        AlertDialog.Builder mDialog = new AlertDialog.Builder(OnlySDK
                .getInstance().getContext());

        String lMsg = lPayParameters.toString();

        // Because the dialog cannot be cancelled, the user has to press a button, so exactly one
        // of code 10 or code 11 is reported for each dialog shown.
        mDialog.setTitle("BASE支付测试").setMessage(lMsg).setCancelable(false)
                .setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        OnlySDK.getInstance().onResult(10, "pay succ");

                    }
                })
                .setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        OnlySDK.getInstance().onResult(11, "pay fail");

                    }
                });

        mDialog.create().show();
    }

    /**
     * 初始化
     */
    public void init() {
        // The positive button sets the flag, reports code 1 and then installs the lifecycle
        // callback; the negative button clears the flag and reports code 2, so a later login only
        // logs an error.
        AlertDialog.Builder mDialog = new AlertDialog.Builder(OnlySDK.getInstance()
                .getContext());

        mDialog.setMessage("BASE初始化测试").setCancelable(false)
                .setPositiveButton("成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        init = true;

                        OnlySDK.getInstance().onResult(1, "init success");
                        // This runs after onResult, so the lifecycle callback is registered only
                        // after the success result has been delivered.
                        setActivityCallBack();
                    }
                })
                .setNegativeButton("失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        init = false;
                        OnlySDK.getInstance().onResult(2, "init fail");

                    }
                });

        mDialog.create().show();

    }

    /**
     * 登出
     */
    public void logout() {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(OnlySDK.getInstance()
                .getContext());

        // On success, onLogout is called before code 8 is reported, and a new lifecycle callback
        // instance is registered again; failure reports only code 9.
        mDialog.setMessage("BASE登出测试").setCancelable(false)
                .setPositiveButton("成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        OnlySDK.getInstance().onLogout();
                        OnlySDK.getInstance().onResult(8, "logout success");
                        setActivityCallBack();
                    }
                })
                .setNegativeButton("失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        OnlySDK.getInstance().onResult(9, "logout fail");

                    }
                });

        mDialog.create().show();
    }

    /**
     * Every method of the registered IActivityCallback only logs its own name at error level; it
     * is called after a successful init and after a successful logout.
     */
    public void setActivityCallBack() {

        // 注册仅输出日志的生命周期回调
        OnlySDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onStart() {
                Log.e(TAG, "onStart");
            }

            @Override
            public void onPause() {
                Log.e(TAG, "onPause");
            }

            @Override
            public void onResume() {
                Log.e(TAG, "onResume");
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                Log.e(TAG, "onNewIntent");
            }

            @Override
            public void onStop() {
                Log.e(TAG, "onStop");
            }

            @Override
            public void onDestroy() {
                Log.e(TAG, "onDestroy");
            }

            @Override
            public void onRestart() {
                Log.e(TAG, "onRestart");
            }

            @Override
            public void onCreate() {
                Log.e(TAG, "onCreate");

            }

            @Override
            public void onBackPressed() {
                Log.e(TAG, "onBackPressed");

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                Log.e(TAG, "onActivityResult");
            }

            @Override
            public void onConfigurationChanged(final Configuration newConfig) {
                Log.e(TAG, "onConfigurationChanged");
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                Log.e(TAG, "onRequestPermissionResult");
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                Log.e(TAG, "onWindowFocusChanged");
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                Log.e(TAG, "onSaveInstanceState");

            }

            @Override
            public void onRestoreInstanceState(Bundle savedInstanceState) {
                Log.e(TAG, "onRestoreInstanceState");
            }

        });
    }

    /**
     * 退出
     */
    public void exit() {
        // The dialog has only a positive button and cannot be cancelled, so confirming is the only
        // way to close it, and confirming ends this app's process at once without reporting
        // anything to OnlySDK.
        AlertDialog.Builder mDialog = new AlertDialog.Builder(OnlySDK.getInstance()
                .getContext());

        mDialog.setTitle("退出游戏")
                .setMessage("确定要退出么 :")
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                });

        mDialog.create().show();
    }

    /**
     * Copies eleven fields of the data into a map and shows them in a dialog, one "key : value"
     * line each; HashMap does not keep insertion order, so the lines can appear in any order.
     */
    public void sendExtraData(UserExtraData data) {
        String temp = "";
        Map<String, String> extradata = new HashMap<String, String>();
        extradata.put("zoneName", data.getServerName());
        extradata.put("roleLevel", data.getRoleLevel());
        extradata.put("roleName", data.getRoleName());
        // Appending "" turns the value into text; a null reference becomes the word null, which is
        // also how the unconverted fields print when concatenated below.
        extradata.put("dataType", data.getDataType() + "");
        extradata.put("roleID", data.getRoleID());
        extradata.put("serverID", data.getStringServerID() + "");
        extradata.put("moneyNum", data.getMoneyNum() + "");
        extradata.put("roleCreateTime", data.getRoleCreateTime() + "");
        extradata.put("roleLevelUpTime", data.getRoleLevelUpTime() + "");
        extradata.put("vip", data.getVip());
        extradata.put("action", data.getAction());
        for (Map.Entry<String, String> entry : extradata.entrySet()) {
            // Each entry adds one line; for example, roleName "hero" adds "roleName : hero\n". For
            // eleven entries, repeated String concatenation is acceptable.
            temp += entry.getKey() + " : " + entry.getValue() + "\n";
        }
        AlertDialog.Builder mDialog = new AlertDialog.Builder(OnlySDK.getInstance()
                .getContext());
        mDialog.setTitle("提交数据接口调用").setMessage("数据 :\n" + temp)
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming only closes the dialog; nothing is reported to OnlySDK.
                        dialog.dismiss();
                    }
                });

        mDialog.create().show();

    }

    /**
     * The JVM loads this class only when getInstance first touches INSTANCE, so the object is
     * created lazily and only once.
     */
    private static class SingletonHolder {
        private static final OnlySDKBasic INSTANCE = new OnlySDKBasic();
    }

}
