/*
 * Public contract the game calls: setup, account, payment, role and gift calls, plus Activity
 * lifecycle hooks the game forwards from its own callbacks. ElManager implements it by passing
 * each call to SDKManagementImpl. SDKinit must come first: until it has run, the account, payment,
 * role and gift calls only show a toast.
 */
package com.el.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;

public interface SDKinterfaces {
    /*
    SDK初始化
    参数说明：activity : 上下文
             isBug： 是否输出日志    ps：在输出日志的情况下会开启测试环境，不输出日志是正式环境
     */
    void SDKinit(Activity activity,boolean isBug,SDKDockingInterface CPInterface);

    void SDKlogin(Activity activity);

    void SDKloguot(Activity activity);

    /**
     * Returns nothing. The request runs on a background thread, and a failed request is reported
     * through sdk_payOnsuccess with state 0.
     */
    void SDKpay(Activity activity,SDKpayBean payBean);

    void SDKupRoleInfo(Activity activity,SdkRoleBean roleinfo);

    void SDKexit(Activity activity);

    void SDKturntableGift(Activity activity);

    void SDKgiftPackage(Activity activity);

    /*activity生命周期开始*/
    void onRestart(Activity activity);
    /**
     * These hooks skip the init check, so they are forwarded even before SDKinit.
     */
    void onCreate(Activity activity);
    void onResume(Activity activity);
    void onStart(Activity activity);
    void onStop(Activity activity);
    void onPause(Activity activity);
    void onDestroy(Activity activity);
    void onNewIntent(Activity activity,Intent intent);
    void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults);
    void onConfigurationChanged(Activity activity,Configuration newConfig);
    /*activity生命周期*/
}
