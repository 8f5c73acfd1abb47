/*
 * Connects the game's SDK calls to the QuickSDK channel library and sends its results back through
 * SDKManagementImpl.sdkCpInterface. SDKinit registers every channel notifier through quickNotifier
 * and then starts the channel SDK on the UI thread, so results for init, login, logout, account
 * switch, payment and exit all arrive in those listeners. A channel login goes on to the game
 * server in channiLogin on a worker thread, and the server's user record is handed to the game.
 * SDKupRoleInfo stores the role that SDKpay needs, so a role report must come before channel
 * payment. The lifecycle methods forward activity events to the Sdk singleton.
 */
package com.el.sdk.schlimpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.el.sdk.bean.CpuserDao;
import com.el.sdk.bean.SDKInitDao;
import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.constant.Constants;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.utils.LogUtils;
import com.el.sdk.utils.NetworkUtil;
import com.el.sdk.utils.SharedPreferencesUtils;
import com.el.sdk.utils.Util;
import com.el.sdk.view.SDKWEBPayView;
import com.google.gson.Gson;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Date;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKSCHLImpl {
    /**
     * Set by the constructor, so it holds the most recently built object.
     */
    public static SDKSCHLImpl instance;
    /**
     * Overwritten by most entry points and read later by callbacks, so a callback uses whichever
     * activity was stored last.
     */
    private Activity mActivity;
    /**
     * Last reported role. SDKpay reads it to build the channel role info and refuses to pay while
     * it is null.
     */
    private SdkRoleBean quickBean;
    public static SDKDockingInterface sdkCpInterface;
    /**
     * The product code and key are passed unchanged to Sdk.init in SDKinit.
     */
    private static String ProductKey = "YOUR_PRODUCT_KEY";
    private static String ProductCode = "YOUR_PRODUCT_CODE";


    /**
     * Storing this in instance makes the first object built through getInstace the shared one.
     */
    protected SDKSCHLImpl() {
        instance = this;
    }

    /**
     * If instance is unset, the new object's constructor assigns it, so later calls return that
     * same object.
     */
    public static SDKSCHLImpl getInstace() {
        if (instance == null) {
            return new SDKSCHLImpl();
        } else {
            return instance;
        }
    }

    /**
     * SDK初始化
     */
    public void SDKinit(final Activity activity, int debug) {
        // The notifiers are set before init is posted, so an init result from the channel SDK
        // finds its InitNotifier already registered.
        mActivity = activity;
        quickNotifier();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread. The outcome arrives in the InitNotifier set by
                // quickNotifier.
                Sdk.getInstance().init(activity, ProductCode, ProductKey);
            }
        });
    }

    private void quickNotifier() {
        // Built once at registration from the manifest metadata key e_sdk_app_key. TreeMap keeps
        // the request parameters sorted by key.
        final TreeMap<String, Object> map = new TreeMap<>();
        map.put("app_key", Util.getMetadata(mActivity,"e_sdk_app_key"));

        //初始化回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // Android forbids network calls on the main thread, so the server init request
                // runs on its own thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String stringjson = NetworkUtil.doPost(Constants.SDK_INIT, map, Util.getContext());
                        try {
                            JSONObject jsonData = new JSONObject(stringjson);
                            // In this callback 0 means success and 1 means failure. A status of 1
                            // gives 0; any other status gives 1.
                            if (jsonData.getInt("status") == 1) {
                                SDKInitDao sdkInitDao = new Gson().fromJson(stringjson, SDKInitDao.class);
                                //防沉迷switch
                                SharedPreferencesUtils.setString(mActivity, "user", "indulge_switch", "0");
                                SDKManagementImpl.sdkCpInterface.sdk_initOnSuccess(0);
                            } else {
                                SDKManagementImpl.sdkCpInterface.sdk_initOnSuccess(1);
                            }
                        } catch (Exception e) {
                            // A failed request or a response that is not JSON is a failed init.
                            SDKManagementImpl.sdkCpInterface.sdk_initOnSuccess(1);
                        }
                    }
                }).start();
            }

            @Override
            public void onFailed(String errorMessage, String trace) {
                // A channel init failure is reported with the same code 1 as a server rejection.
                SDKManagementImpl.sdkCpInterface.sdk_initOnSuccess(1);
            }
        });

        //登录回调 SDK登录成功时，返回的用户token和uid相关信息
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //该回调为登录成功的回调，请使用第三方渠道返回的Token和uid调用您自己的服务器进行二次验证接口。
                //用户uid
                channiLogin(userInfo.getUID(), userInfo.getToken());
            }

            @Override
            public void onFailed(final String msg, String trace) {
            }

            @Override
            public void onCancel() {
            }
        });

        //登出回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                LogUtils.log("注销成功");
                // Logout success is reported as 0. A failed logout is only logged.
                SDKManagementImpl.sdkCpInterface.sdk_loginoutOnsuccess(0);
            }

            @Override
            public void onFailed(String errorMessage, String trace) {
                LogUtils.log("注销失败");
            }
        });

        //切换账号回调
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // An account switch is reported to the game exactly like a logout. A failed or
                // cancelled switch sends nothing.
                SDKManagementImpl.sdkCpInterface.sdk_loginoutOnsuccess(0);
            }

            @Override
            public void onFailed(String errorMessage, String trace) {

            }

            @Override
            public void onCancel() {

            }
        });

        //支付回调 根据SDK返回支付结果进行接下来的操作
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String queryOrderId, String extrasParams, String orderId) {
                // Unlike init, 1 means success here, and the channel's queryOrderId is passed
                // along. A cancelled payment sends no callback.
                SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(1,queryOrderId, "");
                LogUtils.log("支付成功：" + queryOrderId + "----" + extrasParams + "---" + orderId);
            }

            @Override
            public void onCancel(String extrasParams) {
            }

            @Override
            public void onFailed(String orderId, String errorMsg, String trace) {
                LogUtils.log("支付失败：" + errorMsg + "----" + orderId + "---" + trace);
                SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
            }
        });
        //退出界面回调
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Confirming the channel's own exit dialog ends the process at once.
                System.exit(0);
            }

            @Override
            public void onFailed(String errorMessage, String trace) {

            }
        });

    }

    /**
     * 渠道登录成功后来游戏服登录
     */
    private void channiLogin(final String uid, final String token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TreeMap<String, Object> map = new TreeMap<>();
                // The server gets the channel uid as cuid, the channel token, and the customchl
                // value from the channel's extras config.
                map.put("cuid", uid);
                map.put("token", token);
                map.put("customchl", Extend.getInstance().getExtrasConfig("customchl"));
                // Posted with whichever activity was stored last as the context.
                String stringjson = NetworkUtil.doPost(Constants.SDK_CHANNELLOGIN, map, mActivity);
                try {
                    JSONObject jsonData = new JSONObject(stringjson);
                    // Any status other than 1, or a reply that is not JSON, produces no login
                    // callback. On success the token is saved under "user" before the game is told.
                    if (jsonData.getInt("status") == 1) {
                        // The data field is read as a string and parsed again as its own JSON
                        // object, which must hold token, uid and uname.
                        JSONObject jsoninfo = new JSONObject(jsonData.getString("data"));

                        SharedPreferencesUtils.setString(mActivity, "user", "token", jsoninfo.getString("token"));
                        CpuserDao cpinfo = new CpuserDao();
                        cpinfo.setUid(jsoninfo.getString("uid"));
                        cpinfo.setUname(jsoninfo.getString("uname"));
                        cpinfo.setToken(jsoninfo.getString("token"));
                        SDKManagementImpl.sdkCpInterface.sdk_loginOnSuccess(cpinfo);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, so the game waits without a login result.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 登录
     */
    public void SDKlogin(final Activity mActivity) {
        // Keeps the activity for the server login that follows a channel login success.
        this.mActivity = mActivity;
        LogUtils.log("登录");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the channel login on the UI thread. The result comes through the
                // LoginNotifier.
                User.getInstance().login(mActivity);
            }
        });
    }

    /**
     * 退出
     */
    public void SDKloguot(final Activity mActivity) {
        this.mActivity = mActivity;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result comes through the LogoutNotifier, which tells the game on success.
                User.getInstance().logout(mActivity);
            }
        });
    }

    /**
     *  switch为1 web支付  否则渠道支付
     */
    public void SDKpay(final Activity mActivity, final SDKpayBean paybean, String payTitleInfo, String servicephone) {
        this.mActivity = mActivity;
        // Without an earlier SDKupRoleInfo call, payment stops here with only a log line and no
        // callback to the game.
        if (quickBean==null){
            LogUtils.log("请先角色上报！");
            return;
        }
        try {
            JSONObject jsonwebandchl = new JSONObject(payTitleInfo);
            // payTitleInfo must be JSON with an integer channel_pay_switch. A value of 1 opens the
            // web store and anything else uses channel payment. A missing key is reported as a
            // failed payment.
            int channel_pay_switch = jsonwebandchl.getInt("channel_pay_switch");
            if (channel_pay_switch == 1) {
                SDKWEBPayView payview = new SDKWEBPayView();
                // The web store gets the raw payTitleInfo and servicephone unchanged.
                payview.gotoGMStore(mActivity, paybean, payTitleInfo, servicephone);
            } else {
                //角色信息
                final GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setServerID(quickBean.getServer_id());//#游戏服ID
                roleInfo.setServerName(quickBean.getSname());//#游戏服name
                roleInfo.setGameRoleName(quickBean.getRole_name());//#角色名字
                roleInfo.setGameRoleID(quickBean.getRole_id());//#角色id
                // The role creation time is the current time, not the time sent in the role
                // report.
                roleInfo.setRoleCreateTime(new Date().getTime() + "");
                roleInfo.setGameUserLevel(quickBean.getRole_level() + "");//#角色等级
                roleInfo.setVipLevel(quickBean.getVip_level() + "");//#角色vip等级
                // Balance is sent as "0" here, while the role report sends "5000".
                roleInfo.setGameBalance("0");//#角色剩余代币
                roleInfo.setPartyName(quickBean.getParty_name());//#角色所属帮派

                OrderInfo orderInfo = new OrderInfo();//#创建订单信息
                orderInfo.setCpOrderID(paybean.getCp_order_no());// #透传订单号
                orderInfo.setGoodsName(paybean.getProduct_name());// #购买的商品名称
                // product_num and money are parsed from strings. A non-numeric value throws
                // NumberFormatException, which the JSONException handler does not catch. A count
                // of 0 gives an infinite unit price instead of an exception.
                orderInfo.setCount(Integer.valueOf(paybean.getProduct_num()));// #购买数量
                orderInfo.setAmount(Double.valueOf(paybean.getMoney()));// #支付金额
                // A product id of "0" is sent as "q_0". Any other id is sent unchanged.
                if (TextUtils.equals(paybean.getProduct_id(), "0")) {
                    orderInfo.setGoodsID("q_" + paybean.getProduct_id());// #购买的商品ID
                } else {
                    orderInfo.setGoodsID(paybean.getProduct_id());// #购买的商品ID
                }
                orderInfo.setGoodsDesc(paybean.getProduct_dest());// #购买描述信息
                // Price is the unit price: a count of 3 with money "30" sends 10 per item.
                orderInfo.setPrice(Double.valueOf(paybean.getMoney()) / Integer.valueOf(paybean.getProduct_num()));// #商品价格
                orderInfo.setExtrasParams(paybean.getCp_ext());  //#购买商品的时候，cp透传参数信息

                // The channel payment UI runs on the UI thread. Its outcome arrives in the
                // PayNotifier.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Payment.getInstance().pay(mActivity, orderInfo, roleInfo);
                    }
                });
            }
        } catch (JSONException e) {
            // Bad JSON, including a missing switch, is reported as payment failure code 0 with
            // empty order fields.
            SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
        }
    }

    /**
     * 悬浮框
     */
    public void showMenu(final Activity mActivity) {

    }

    /**
     * 角色上报
     */
    public void SDKupRoleInfo(final Activity mActivity, final SdkRoleBean bean, int type) {
        this.mActivity = mActivity;
        // Each report replaces the stored role, so later payments use the newest one.
        quickBean = bean;
        //创建角色
        final GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(bean.getServer_id());//#游戏服ID
        roleInfo.setServerName(bean.getSname());//#游戏服name
        roleInfo.setGameRoleName(bean.getRole_name());//#角色名字
        roleInfo.setGameRoleID(bean.getRole_id());//#角色id
        // Balance, party ids, gender, party role name and friend list are fixed values and do not
        // come from the bean.
        roleInfo.setGameBalance("5000");//#角色剩余元宝 固定设置5000元宝
        roleInfo.setVipLevel(bean.getVip_level() + "");//#角色vip等级
        roleInfo.setGameUserLevel(bean.getRole_level() + "");//#角色等级
        roleInfo.setPartyName(bean.getParty_name());//#角色所属公会帮派
        // The creation time is the current time at each report.
        roleInfo.setRoleCreateTime(new Date().getTime() + "");//#创建角色的时间 毫秒时间戳
        roleInfo.setPartyId("11");//#角色所属工会帮派id
        roleInfo.setGameRoleGender("男");//#角色性别
        roleInfo.setGameRolePower(bean.getPower() + "");//#角色战力
        roleInfo.setPartyRoleId("11");//#角色所属工会帮派中的role id
        roleInfo.setPartyRoleName("帮主");//#角色在工会帮派中的等级名称
        roleInfo.setProfessionId(bean.getProfessionId() + "");//#角色职业id
        roleInfo.setProfession(bean.getProfession() + "");//#角色职业名称
        roleInfo.setFriendlist("无");//#角色的游戏好友关系列表
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag comes from bean.getType(), not from the type argument. A value of 2
                // submits with true, and any other value submits with false.
                if (bean.getType() == 2) {
                    User.getInstance().setGameRoleInfo(mActivity, roleInfo, true);//#提交游戏角色信息
                } else {
                    User.getInstance().setGameRoleInfo(mActivity, roleInfo, false);//#提交游戏角色信息
                }
            }
        });
        // Success is reported right after the submission is posted, before the UI thread runs it
        // and whatever its outcome.
        SDKManagementImpl.sdkCpInterface.sdk_releOnsuccess(0);
    }

    /**
     * 退出游戏
     */
    public void SDKexit(final Activity mActivity) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //根据是否接入渠道退出框显示退出框
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(mActivity);
                } else {
                    new AlertDialog.Builder(mActivity).setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            Sdk.getInstance().exit(mActivity);
                                            // On confirm, the process is ended right after the
                                            // channel exit call without waiting for its notifier.
                                            // Cancel only closes the dialog.
                                            System.exit(0);
                                        }
                                    })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
        LogUtils.log("tyucgy");
    }

    /**
     * 下列为生命周期回调
     */

    public void onCreate(Activity mActivity) {
        // Each lifecycle method passes its activity to the Sdk singleton. onNewIntent passes only
        // the intent.
        Sdk.getInstance().onCreate(mActivity);
    }

    public void onRestart(Activity mActivity) {
        Sdk.getInstance().onRestart(mActivity);
    }

    public void onResume(Activity mActivity) {
        Sdk.getInstance().onResume(mActivity);
    }

    public void onStart(Activity mActivity) {
        Sdk.getInstance().onStart(mActivity);
    }

    public void onStop(Activity mActivity) {
        Sdk.getInstance().onStop(mActivity);
    }

    public void onPause(Activity mActivity) {
        Sdk.getInstance().onPause(mActivity);
    }

    public void onDestroy(Activity mActivity) {
        Sdk.getInstance().onDestroy(mActivity);
    }

    public void onNewIntent(Activity mActivity, Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity mActivity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Activity mActivity, Configuration newConfig) {
    }

    private void toast(final Activity activity, final String string) {
        // Toast needs a thread with a Looper, so a caller on one of this class's worker threads
        // would have to post this to the UI thread.
        Toast.makeText(activity, string, Toast.LENGTH_LONG).show();
    }

}
