/*
 * Collects the SDK's fixed values: a log tag, base addresses, request paths, version strings, a
 * file path and an enum of actions.
 */
package com.el.sdk.constant;

public class Constants {

    /**
     * 日志打印tag
     */
    public static final String LOG_TAG = "e_l";
    /**
     * Paths ending in a question mark are followed directly by query parameters, while the v1
     * paths have no trailing mark.
     */
    public static final String ACCOUNT_VERIFYMOBILE = "/account/verifyMobile?";
    public static final String CHANNEL_LOGIN_URL = "/v1/user/channelLogin";
    public static final String LOGIN_URL = "/v1/user/login";
    /**
     * Not final, so both base addresses can be reassigned at runtime.
     */
    public static String BASE_UIR = "https://sdkpay.example";
    public static String BASE_DUGUIL = "https://sdkpay.example";
    /**
     * 初始化
     */
    public static String SDK_INIT = "/init?";

    /**
     * 注册
     */
    public static String SDK_REIGTER = "/account/register?";
    /**
     * 自动登录
     */
    public static String SDK_AUTOLOGIN = "/account/autoLogin?";
    /**
     * 登录
     */
    public static String SDK_LOGIN = "/account/login?";
    /**
     * 上报
     */
    public static String SDK_RELE = "/character/report?";
    /**
     * 实名认证
     */
    public static String SDK_AUTHCHECK = "/account/bindIdCard?";
    /**
     * 退出登录
     */
    public static String SDK_LOGINOUT = "/server/loginout?";
    /**
     * 去充值
     */
    public static String SDK_PAY = "/pay/createOrder?";
    /**
     * 获取订单
     */
    public static String SDK_PAYORDER = "/pay/gamePay?";

    /**
     * The numeric code is the version's digits joined: 3.1.1 becomes 311.
     */
    public static final String SDK_VERSION = "3.1.1";
    public static final String SDK_CODE = "311";

    /**
     * QUICK渠道登录
     */
    public static String SDK_CHANNELLOGIN = "/account/channelLogin?";

    public static String SDK_yiYuanPaySign = "/pay/yiYuanPaySign?";

    /**
     * 绑定手机
     */
    public static String SDK_bindingMobile = "/account/bindMobile?";


    public static final String IMSI_FILE = "/elgame/data/code/DQ.DAT";


    /**
     * Constants are declared as init, login, then role submission, so their ordinal values follow
     * that order.
     */
    public enum action {
        INIT,
        LOGIN,
        SubmitRoleInfo
    }
}
