/*
 * Central singleton that the game calls for configuration, lifecycle events and account events. At
 * application attach it loads plugin info, reads the SDK parameter set and the meta-data, and sets
 * the sandbox flag. It also builds application listeners by reflection from class names in the
 * meta-data; these listeners then receive the create, configuration and terminate forwards.
 * init(Activity) stores the activity and starts each plugin singleton, and Activity lifecycle
 * calls fan out to the registered activity callbacks. When an auth URL resolves, login results go
 * through an AsyncTask auth exchange, and the token it returns drives the real-name, forbid and
 * listener callbacks.
 */
package com.zallazo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.zallazo.sdk.activitys.XLoginActivity;
import com.zallazo.sdk.analytics.ODAgent;
import com.zallazo.sdk.analytics.ODManager;
import com.zallazo.sdk.base.IActivityCallback;
import com.zallazo.sdk.base.IOnlySDKListener;
import com.zallazo.sdk.base.PluginFactory;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.online.OnlineTimeReport;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.plugin.OnlyAdChannel;
import com.zallazo.sdk.plugin.OnlyAdLog;
import com.zallazo.sdk.plugin.OnlyAdTrack;
import com.zallazo.sdk.plugin.OnlyAdvertise;
import com.zallazo.sdk.plugin.OnlyAnalytics;
import com.zallazo.sdk.plugin.OnlyBugly;
import com.zallazo.sdk.plugin.OnlyCustomerService;
import com.zallazo.sdk.plugin.OnlyDownload;
import com.zallazo.sdk.plugin.OnlyForbid;
import com.zallazo.sdk.plugin.OnlyPay;
import com.zallazo.sdk.plugin.OnlyPush;
import com.zallazo.sdk.plugin.OnlyRealName;
import com.zallazo.sdk.plugin.OnlyReview;
import com.zallazo.sdk.plugin.OnlyShare;
import com.zallazo.sdk.plugin.OnlyUser;
import com.zallazo.sdk.utils.OaidBroadReceiver;
import com.zallazo.sdk.utils.XGUtils;
import com.zallazo.sdk.verify.OToken;
import com.zallazo.sdk.verify.OnlyProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class OnlySDK {

    /**
     * Prefix added to proxy class names that start with a dot in newApplicationInstance.
     */
    private static final String DEFAULT_PKG_NAME = "com.zallazo.sdk";

    /**
     * Key-value parameters from PluginFactory; null until onAppAttachBaseContext runs, and every
     * getter below treats null as "not configured".
     */
    private SDKParams developInfo;

    /**
     * Meta-data from PluginFactory; onAppAttachBaseContext reads it without a null check, and the
     * two keys below name listener classes in it.
     */
    private Bundle metaData;

    private Application application;
    /**
     * Meta-data key whose value is a comma-separated list of IApplicationListener class names.
     */
    private static final String APP_PROXY_NAME = "ONLY_APPLICATION_PROXY_NAME";
    /**
     * Meta-data key holding one more listener class name, which is added after the proxy list.
     */
    private static final String APP_GAME_NAME = "ONLY_GAME_APPLICATION";

    /**
     * Set from a successful token in onAuthResult or in the AuthTask XSwitch branch; null until
     * then.
     */
    private String sdkUserID = null;
    private OToken tokenData = null;

    /**
     * Chooses which server URL key getOnlyServerURL reads; static, so it is set for the process by
     * the last onAppAttachBaseContext.
     */
    private static boolean SANDBOX = false;

    private static OnlySDK instance;

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static OnlySDK getInstance() {
        if (instance == null) {
            instance = new OnlySDK();
        }
        return instance;
    }

    /**
     * The game Activity from init or setContext; it is used to launch XLoginActivity and to retry
     * login on resume.
     */
    private Activity context;

    /**
     * Bound to the main looper in the constructor, so runOnMainThread posts there whatever thread
     * calls it.
     */
    private Handler mainThreadHandler;
    /**
     * Holds at most one game listener, because setSDKListener clears the list before adding.
     */
    private List<IOnlySDKListener> listeners;

    /**
     * Grows without removal; each Activity lifecycle forward below walks it in registration order.
     */
    private List<IActivityCallback> activityCallbacks;

    /**
     * Rebuilt from meta-data on each onAppAttachBaseContext, which clears it first.
     */
    private List<IApplicationListener> applicationListeners;

    private OnlySDK() {
        mainThreadHandler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<IOnlySDKListener>();
        activityCallbacks = new ArrayList<IActivityCallback>(1);
        applicationListeners = new ArrayList<IApplicationListener>(2);
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    /**
     * Returns an empty string when parameters are not loaded or the key is absent, so callers
     * never get null.
     */
    public String getSubChannel() {
        if (developInfo != null && developInfo.contains("ONLY_SUB_CHANNEL")) {
            return developInfo.getString("ONLY_SUB_CHANNEL");
        }
        return "";
    }

    /**
     * 0 means no channel is configured; getAppID uses the same fallback.
     */
    public int getCurrChannel() {
        if (developInfo != null && developInfo.contains("ONLY_CHANNEL")) {
            return developInfo.getInt("ONLY_CHANNEL");
        }
        return 0;
    }

    public int getAppID() {
        if (developInfo != null && developInfo.contains("ONLY_APPID")) {
            return developInfo.getInt("ONLY_APPID");
        }
        return 0;
    }

    public String getAppKey() {
        if (developInfo != null && developInfo.contains("ONLY_APPKEY")) {
            return developInfo.getString("ONLY_APPKEY");
        }
        return "";
    }

    public String getPayPrivateKey() {
        if (developInfo != null && developInfo.contains("ONLY_PAY_PRIVATEKEY")) {
            return developInfo.getString("ONLY_PAY_PRIVATEKEY");
        }
        return "";
    }

    /**
     * Auth is on exactly when getAuthURL resolves to non-null; onLoginResult uses this to choose
     * between server auth and a local token.
     */
    public boolean isAuth() {
        return getAuthURL() != null;
    }

    public boolean isGetOrder() {
        return getOrderURL() != null;
    }

    /**
     * An explicit ONLY_ORDER_URL wins; otherwise the URL is built from the server base, e.g. base
     * B with app id 12 gives B/ufo/api/12/fee/order. Unlike the auth URL, a base of "test" is
     * still used here.
     */
    public String getOrderURL() {
        if (developInfo == null) {
            return null;
        }

        if (developInfo.contains("ONLY_ORDER_URL")) {
            return developInfo.getString("ONLY_ORDER_URL");
        }
        String baseUrl = getOnlyServerURL();
        if (baseUrl == null) {
            return null;
        }

        return baseUrl + "/ufo/api/" + getAppID() + "/fee/order";
    }

    /**
     * A base of exactly "test" yields null, which turns isAuth off and makes login succeed locally
     * without a server call.
     */
    public String getAuthURL() {
        if (developInfo == null) {
            return null;
        }

        if (developInfo.contains("ONLY_AUTH_URL")) {
            return developInfo.getString("ONLY_AUTH_URL");
        }
        String baseUrl = getOnlyServerURL();
        if (baseUrl == null || baseUrl.equals("test")) {
            return null;
        }

        return baseUrl + "/ufo/api/" + getAppID() + "/user/token";
    }

    /**
     * Same override-then-base pattern, but this path is not scoped by app id.
     */
    public String getReportPspURL() {
        if (developInfo == null) {
            return null;
        }

        if (developInfo.contains("ONLY_PSP_URL")) {
            return developInfo.getString("ONLY_PSP_URL");
        }
        String baseUrl = getOnlyServerURL();
        if (baseUrl == null || baseUrl.equals("test")) {
            return null;
        }

        return baseUrl + "/push/api/reportPsp";
    }


    /**
     * An ONLY_AUTH_URL override is returned unchanged, the same key getAuthURL reads; otherwise
     * the result is the /user/report path under the app.
     */
    public String getReportURL() {
        if (developInfo == null) {
            return null;
        }

        if (developInfo.contains("ONLY_AUTH_URL")) {
            return developInfo.getString("ONLY_AUTH_URL");
        }
        String baseUrl = getOnlyServerURL();
        if (baseUrl == null || baseUrl.equals("test")) {
            return null;
        }

        return baseUrl + "/ufo/api/" + getAppID() + "/user/report";
    }

    /**
     * No "test" check here, so a "test" base still produces B/ufo/api/<id>/user.
     */
    public String getAnalyticsURL() {
        if (developInfo == null) {
            return null;
        }

        if (developInfo.contains("ONLY_ANALYTICS_URL")) {
            return developInfo.getString("ONLY_ANALYTICS_URL");
        }

        String baseUrl = getOnlyServerURL();
        if (baseUrl == null) {
            return null;
        }

        return baseUrl + "/ufo/api/" + getAppID() + "/user";
    }

    /**
     * Resolves the same way as getAnalyticsURL, including the shared ONLY_ANALYTICS_URL override.
     */
    public String getDeviceURL() {
        if (developInfo == null) {
            return null;
        }

        if (developInfo.contains("ONLY_ANALYTICS_URL")) {
            return developInfo.getString("ONLY_ANALYTICS_URL");
        }

        String baseUrl = getOnlyServerURL();
        if (baseUrl == null) {
            return null;
        }

        return baseUrl + "/ufo/api/" + getAppID() + "/user";
    }

    /**
     * Shares the ONLY_ANALYTICS_URL override; otherwise it appends /user/advert under the app
     * path.
     */
    public String getAdInfoURL() {
        if (developInfo == null) {
            return null;
        }

        if (developInfo.contains("ONLY_ANALYTICS_URL")) {
            return developInfo.getString("ONLY_ANALYTICS_URL");
        }

        String baseUrl = getOnlyServerURL();
        if (baseUrl == null) {
            return null;
        }

        return baseUrl + "/ufo/api/" + getAppID() + "/user/advert";
    }

    /**
     * Uses the ONLY_AUTH_URL override like getAuthURL, and has no "test" exclusion.
     */
    public String getDistinctURL() {
        if (developInfo == null) {
            return null;
        }

        if (developInfo.contains("ONLY_AUTH_URL")) {
            return developInfo.getString("ONLY_AUTH_URL");
        }

        String baseUrl = getOnlyServerURL();
        if (baseUrl == null) {
            return null;
        }

        return baseUrl + "/ufo/api/" + getAppID() + "/thinking/reportDistinctId";
    }

    /**
     * Null before parameters load; an empty string when only the key is missing.
     */
    public String getDemoAppkey() {
        if (developInfo == null) {
            return null;
        }

        if (developInfo.contains("DEMO_APPKEY")) {
            return developInfo.getString("DEMO_APPKEY");
        }

        return "";
    }

    /**
     * SANDBOX selects the key. A blank or whitespace-only value gives null, and all trailing
     * slashes are stripped so that appended paths get one separator, e.g. "B//" becomes "B".
     */
    public String getOnlyServerURL() {
        String serverUrlKey = null;
        if (SANDBOX) {
            serverUrlKey = "ONLY_SANDBOX_SERVER_URL";
        } else {
            serverUrlKey = "ONLY_SERVER_URL";
        }
        String url = null;
        if (developInfo != null && developInfo.contains(serverUrlKey)) {
            url = developInfo.getString(serverUrlKey);
        } else {
            return null;
        }

        if (url == null || url.trim().length() == 0) {
            return null;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Only a case-insensitive "true" enables it; any other value or a missing key gives false.
     * init checks this before starting ODAgent.
     */
    public boolean isUseOnlyAnalytics() {
        if (developInfo == null) {
            return false;
        }

        if (developInfo != null && developInfo.contains("ONLY_ANALYTICS")) {
            String use = developInfo.getString("ONLY_ANALYTICS");
            return "true".equalsIgnoreCase(use);
        }

        return false;
    }

    /**
     * Same parsing as isUseOnlyAnalytics: only "true", in any case, returns true.
     */
    public boolean isSDKShowSplash() {
        if (developInfo == null) {
            return false;
        }
        if (developInfo != null && developInfo.contains("ONLY_SDK_SHOW_SPLASH")) {
            String use = developInfo.getString("ONLY_SDK_SHOW_SPLASH");
            return "true".equalsIgnoreCase(use);
        }
        return false;
    }

    public String getSDKVersionCode() {
        if (developInfo != null && developInfo.contains("ONLY_SDK_VERSION_CODE")) {

            return developInfo.getString("ONLY_SDK_VERSION_CODE");

        }

        return "";
    }


    /**
     * Replaces rather than adds: a new non-null listener clears the list first, so only the latest
     * one is notified. Passing the current listener again, or null, changes nothing.
     */
    public void setSDKListener(IOnlySDKListener listener) {
        if (!listeners.contains(listener) && listener != null) {
            listeners.clear();
            listeners.add(listener);
        }
    }

    /**
     * Adds without clearing and ignores null and duplicates, so several callbacks can each receive
     * the lifecycle forwards.
     */
    public void setActivityCallback(IActivityCallback callback) {
        if (!activityCallbacks.contains(callback) && callback != null) {
            activityCallbacks.add(callback);
        }
    }

    public Application getApplication() {
        return application;
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    public OToken getUToken() {
        return tokenData;
    }

    /**
     * Relies on onAppAttachBaseContext having filled applicationListeners; each listener receives
     * onProxyCreate in the order it was added.
     */
    public void onAppCreate(Application application) {
        this.application = application;
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyCreate();
        }
    }

    /**
     * Must run from Application.attachBaseContext before any other call. It installs MultiDex,
     * starts logging and loads the plugin config. It then builds the listeners, proxies first and
     * the game application last, and only after that forwards attach to them.
     */
    public void onAppAttachBaseContext(Application application, Context context) {
        this.application = application;
        MultiDex.install(context);
        Log.init(context);
        // Clearing stops a repeated attach from adding every listener a second time.
        applicationListeners.clear();
        //处理所有插件
        PluginFactory.getInstance().loadPluginInfo(context);
        // Parameters and meta-data are read only after loadPluginInfo has processed the plugins.
        developInfo = PluginFactory.getInstance().getSDKParams(context);
        metaData = PluginFactory.getInstance().getMetaData(context);
        if (developInfo != null) {
            // Only the exact string "true" enables sandbox; this check is case-sensitive, unlike
            // the ONLY_ANALYTICS check.
            String val = developInfo.getString("ONLY_SANDBOX");
            SANDBOX = val != null && val.equals("true");
            Log.i("OnlySDK", "ONLY_SANDBOX = " + SANDBOX);
        }

        // Empty segments, e.g. from "A,,B", are skipped; names that fail to load give null and are
        // dropped.
        if (metaData.containsKey(APP_PROXY_NAME)) {
            String[] names = metaData.getString(APP_PROXY_NAME).split(",");
            for (String appProxyName : names) {
                if (!TextUtils.isEmpty(appProxyName)) {
                    Log.d("OnlySDK", "add a new application listener:" + appProxyName);
                    IApplicationListener listener = newApplicationInstance(application, appProxyName);
                    if (null != listener) {
                        applicationListeners.add(listener);
                    }
                }
            }
        }

        // The game listener is added after the proxies, so it receives each forward last.
        if (metaData.containsKey(APP_GAME_NAME)) {
            String gameAppName = metaData.getString(APP_GAME_NAME);
            IApplicationListener listener = newApplicationInstance(application, gameAppName);
            if (null != listener) {
                Log.e("OnlySDK", "add a game application listener:" + gameAppName);
                applicationListeners.add(listener);
            }
        }

        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyAttachBaseContext(context);
        }
    }

    /**
     * Forwards to each listener in list order; the application argument is not read.
     */
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Notifies the listeners first, then tears down the Log that onAppAttachBaseContext
     * initialised.
     */
    public void onTerminate() {
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyTerminate();
        }
        Log.destory();
    }

    /**
     * Loads the class by name and calls its no-arg constructor. A lookup or construction failure
     * prints a stack trace and returns null, which the caller skips. A class that does not
     * implement IApplicationListener raises ClassCastException, which is not caught here.
     */
    private IApplicationListener newApplicationInstance(Application application, String proxyAppName) {
        if (proxyAppName == null || SDKTools.isNullOrEmpty(proxyAppName)) {
            return null;
        }
        // A leading dot is relative to DEFAULT_PKG_NAME, so ".Foo" becomes "com.zallazo.sdk.Foo".
        if (proxyAppName.startsWith(".")) {
            proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
        }
        Class<?> clazz;
        try {
            clazz = Class.forName(proxyAppName);
            return (IApplicationListener) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses two try blocks. A failure in the ad-channel or OAID receiver setup does not stop the
     * plugin inits. An exception in any plugin init skips every init listed after it.
     */
    public void init(final Activity context) {
        Log.e("OnlySDK", "游戏调用抽象层init----");
        this.context = context;
        try {
            OnlyAdChannel.getInstance().init();
            OaidBroadReceiver.getInstance().register(OnlySDK.getInstance().getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isUseOnlyAnalytics()) {
                ODAgent.getInstance().init(context);
            }
            OnlyPush.getInstance().init();
            OnlyUser.getInstance().init();
            OnlyReview.getInstance().init();
            OnlyPay.getInstance().init();
            OnlyShare.getInstance().init();
            OnlyAnalytics.getInstance().init();
            OnlyDownload.getInstance().init();
            OnlyAdTrack.getInstance().init();
            OnlyAdvertise.getInstance().init();
            OnlyAdLog.getInstance().init();
            OnlyRealName.getInstance().init();
            OnlyForbid.getInstance().init();
            OnlyBugly.getInstance().init();
            OnlyCustomerService.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always posts, even on the main thread, so the runnable runs later rather than inline.
     */
    public void runOnMainThread(final Runnable runnable) {
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    /**
     * Set true by onResult code 1 while a listener is registered; nothing here resets it.
     */
    public boolean channelInit = false;

    /**
     * 游戏调用的回调函数，请不要随意修改。
     */

    public void onResult(int code, String msg) {
        // Code 1 marks the channel as initialised. If ODManager.isSubmit is false, the method
        // returns before the listener is told, so the game gets no code 1 from this call. Every
        // other code reaches each listener.
        Log.d("OnlySDK", "onResult: code:" + code + ", msg:" + msg);

        for (IOnlySDKListener lis : listeners) {
            if (code == 1) {
                channelInit = true;
                Log.i("OnlySDK", "channel - init true");
                if (!ODManager.isSubmit) {
                    return;
                }
            }
            lis.onResult(code, msg);
        }
    }

    /**
     * Delivers any code directly, without the channel flag or the isSubmit gate that onResult
     * applies.
     */
    public void onInitResult(int code, String msg) {
        for (IOnlySDKListener lis : listeners) {
            lis.onResult(code, msg);
        }
    }

    public void onAdResult(int code, String msg) {
        for (IOnlySDKListener lis : listeners) {
            lis.onAdResult(code, msg);
        }
    }

    /**
     * Listeners get the raw login result first. Then AuthTask runs when auth is on; otherwise a
     * successful token carrying the result as its sdkUserID goes straight to the listeners'
     * onAuthResult. The local path does not set sdkUserID or tokenData.
     */
    public void onLoginResult(String result) {
        for (IOnlySDKListener lis : listeners) {
            lis.onLoginResult(result);
        }

        if (isAuth()) {
            startAuthTask(result, 0);
        } else {
            OToken token = new OToken();
            token.setSuc(true);
            token.setSdkUserID(result);
            for (IOnlySDKListener lis : listeners) {
                lis.onAuthResult(token);
            }
        }
    }

    /**
     * Like the one-argument form, but passes loginType on: 1 picks Auth2Task and any other value
     * picks AuthTask.
     */
    public void onLoginResult(String result, int loginType) {
        for (IOnlySDKListener lis : listeners) {
            lis.onLoginResult(result);
        }

        if (isAuth()) {
            startAuthTask(result, loginType);
        } else {
            OToken token = new OToken();
            token.setSuc(true);
            token.setSdkUserID(result);
            for (IOnlySDKListener lis : listeners) {
                lis.onAuthResult(token);
            }
        }
    }

    public void onSwitchAccount() {
        for (IOnlySDKListener lis : listeners) {
            lis.onSwitchAccount();
        }
    }

    /**
     * Re-authenticates through AuthTask when auth is on; with auth off no token is dispatched,
     * unlike onLoginResult.
     */
    public void onSwitchAccount(String result) {
        for (IOnlySDKListener lis : listeners) {
            lis.onSwitchAccount(result);
        }

        if (isAuth()) {
            startAuthTask(result, 0);
        }
    }

    /**
     * Stops online time reporting before the listeners hear of the logout.
     */
    public void onLogout() {
        OnlineTimeReport.getInstance().stop();
        for (IOnlySDKListener lis : listeners) {
            lis.onLogout();
        }
    }

    /**
     * A failed token is ignored: no state changes and no listener is called. On success the user
     * id and token are stored and the user id is reported in the background. With real-name open
     * the real-name plugin takes over and no listener is called here. Forbid 1 shows a dialog
     * without notifying, forbid 2 shows the timed dialog and still notifies, and any other value
     * notifies. Push reporting runs on every success.
     */
    private void onAuthResult(OToken token) {
        if (token.isSuc()) {
            sdkUserID = token.getSdkUserID();
            tokenData = token;
            try {
                ReportDistinctId reportDistinctId = new ReportDistinctId();
                // Creates a new cached pool per call; the user id is sent as a string, e.g. 42
                // becomes "42".
                reportDistinctId.executeOnExecutor(Executors.newCachedThreadPool(), "" + tokenData.getUserID());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (token.isRealOpen()) {
                OnlyRealName.getInstance().startRealName(getAppID(), "" + token.getUserID(), token.getAge(), token.getForbid(), token.getForbidMsg());
            } else {
                if (token.getForbid() == 1) {
                    OnlyRealName.getInstance().forbidDialog(1, token.getForbidMsg());
                } else if (token.getForbid() == 2) {
                    OnlyForbid.getInstance().forbidDialog(2, token.getForbidTime(), token.getForbidMsg());

                    for (IOnlySDKListener lis : listeners) {
                        lis.onAuthResult(token);
                    }
                } else {
                    for (IOnlySDKListener lis : listeners) {
                        lis.onAuthResult(token);
                    }
                }
            }
            // A failure in reportPsp is logged, like the distinct-id report above.
            try {
                OnlyPush.getInstance().reportPsp(token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code 0 signals success and carries the verified age; the message is fixed.
     */
    public void onRealNameSuccess(int age) {
        Log.e("OnlySDK", "onRealNameSuccess age:" + age);
        for (IOnlySDKListener lis : listeners) {
            lis.onRealNameCallBack(0, age, "实名认证成功！");
        }
    }


    /**
     * Code 1 with age 0 and the caller's message.
     */
    public void onRealNameFailed(String msg) {
        Log.e("OnlySDK", "onRealNameFailed tokenData msg:" + msg);
        for (IOnlySDKListener lis : listeners) {
            lis.onRealNameCallBack(1, 0, msg);
        }
    }

    /**
     * Code 0 hands the stored tokenData to the listeners. Any other code ends the process with
     * System.exit(0) and makes no listener call.
     */
    public void onForbidPlay(int code, String msg) {
        Log.d("OnlySDK", "onForbidPlay code:" + code + "--msg:" + msg);
        if (code == 0) {
            for (IOnlySDKListener lis : listeners) {
                lis.onAuthResult(tokenData);
            }
        } else {
            Log.d("OnlySDK", "onForbidPlay 监管时间段内，不可进入游戏,退出游戏");
            System.exit(0);
        }
    }


    /**
     * Empty string until it is set. ReportDistinctId does not read it and sends the token's user
     * id instead.
     */
    private String distinctId = "";

    public void setDistinctId(String id) {
        Log.e("OnlySDK", "setDistinctId:" + id);
        this.distinctId = id;
    }

    public String getDistinctId() {
        Log.e("OnlySDK", "getDistinctId:" + distinctId);
        return this.distinctId;
    }

    /**
     * Passes the query results to the listener unchanged.
     */
    public void onProductQueryResult(List<ProductQueryResult> results) {
        for (IOnlySDKListener lis : listeners) {
            lis.onProductQueryResult(results);
        }
    }

    /**
     * 请不要随意修改如下代码.
     */

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This and each lifecycle forward below call the callbacks in registration order.
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onBackPressed();
            }
        }
    }

    public void onCreate() {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onCreate();
            }
        }
    }

    public void onStart() {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onStart();
            }
        }
    }

    /**
     * Online time reporting pauses only once init or setContext has supplied an activity.
     * OnlyAdLog.onPause runs once per callback: twice with two callbacks, never with none.
     * isOnPause is set in every case.
     */
    public void onPause() {
        if (context != null)
            OnlineTimeReport.getInstance().setOnPause();
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onPause();
                OnlyAdLog.getInstance().onPause();
            }
        }
        OnlyPlatform.getInstance().isOnPause = true;
    }

    /**
     * Mirrors onPause, then clears isOnPause. If login was held back because the game went to the
     * background, it is retried with the stored activity.
     */
    public void onResume() {
        if (context != null)
            OnlineTimeReport.getInstance().setOnResume();
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onResume();
                OnlyAdLog.getInstance().onResume();
            }
        }
        OnlyPlatform.getInstance().isOnPause = false;
        if (OnlyPlatform.getInstance().isGameLoginPause) {
            Log.d("OnlySDK", "因为游戏进入后台而停止登录的，重新调用登录...");
            OnlyPlatform.getInstance().login(context);
        }
    }

    public void onNewIntent(Intent newIntent) {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onNewIntent(newIntent);
            }
        }
    }

    public void onStop() {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onStop();
            }
        }
    }

    /**
     * As in onPause, OnlyAdLog.onDestroy runs once for each registered callback.
     */
    public void onDestroy() {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onDestroy();
                OnlyAdLog.getInstance().onDestroy();
            }
        }
    }

    public void onRestart() {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onRestart();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onConfigurationChanged(newConfig);
            }
        }
    }


    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onWindowFocusChanged(hasFocus);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onSaveInstanceState(outState);
            }
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (activityCallbacks != null) {
            for (IActivityCallback lis : activityCallbacks) {
                lis.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    /**
     * loginType 1 runs Auth2Task, which also sends the stored tokenData; each call creates a new
     * cached thread pool.
     */
    private void startAuthTask(String result, int loginType) {
        if (loginType == 1) {
            Auth2Task authTask = new Auth2Task();
            authTask.executeOnExecutor(Executors.newCachedThreadPool(), result);
        } else {
            AuthTask authTask = new AuthTask();
            authTask.executeOnExecutor(Executors.newCachedThreadPool(), result);
        }
    }

    /**
     * Calls OnlyProxy.auth off the main thread; onPostExecute handles the token back on the main
     * thread.
     */
    class AuthTask extends AsyncTask<String, Void, OToken> {

        protected OToken doInBackground(String... args) {
            Log.d("OnlySDK", "begin to auth...");
            return OnlyProxy.auth(args[0]);
        }

        @Override
        protected void onPostExecute(OToken result) {
            // Expects auth to return a token. isNewUser chooses between registration and login
            // tracking, with the user id as a string.
            if (result.isNewUser()) {
                OnlyAdTrack.getInstance().reg(result.getUserID() + "");
            } else {
                OnlyAdTrack.getInstance().login(result.getUserID() + "");
            }
            try {
                // An ad-log registration failure is only logged, so the auth handling below still
                // runs.
                OnlyAdLog.getInstance().register(String.valueOf(result.getUserID()), OnlySDK.getInstance().getCurrChannel() + "", result.isNewUser(), String.valueOf(result.getAccountChannelId()), true);
            } catch (Exception e) {
                Log.e("OnlySDK", e.toString());
            }
            // When XGUtils.XSwitch is 1, the token is stored directly and XLoginActivity is
            // launched in place of onAuthResult, so the listener, real-name and push steps do not
            // run from here.
            if (XGUtils.XSwitch == 1) {
                sdkUserID = result.getSdkUserID();
                tokenData = result;
                Intent intent = new Intent(context, XLoginActivity.class);
                context.startActivity(intent);
            } else {
                onAuthResult(result);
            }
        }
    }

    /**
     * Sends the stored tokenData with the login result, so it depends on an earlier auth having
     * set it. It never takes the XLoginActivity branch.
     */
    class Auth2Task extends AsyncTask<String, Void, OToken> {

        protected OToken doInBackground(String... args) {
            Log.d("OnlySDK", "begin to auth...");
            return OnlyProxy.auth2(args[0], tokenData);
        }

        @Override
        protected void onPostExecute(OToken result) {
            if (result.isNewUser()) {
                Log.d("OnlySDK", "begin auth user isNewUser...");
                OnlyAdTrack.getInstance().reg(result.getUserID() + "");
            } else {
                Log.d("OnlySDK", "begin auth user notUser...");
                OnlyAdTrack.getInstance().login(result.getUserID() + "");
            }
            try {
                OnlyAdLog.getInstance().register(String.valueOf(result.getUserID()), OnlySDK.getInstance().getCurrChannel() + "", result.isNewUser(), String.valueOf(result.getAccountChannelId()), true);
            } catch (Exception e) {
                Log.e("OnlySDK", e.toString());
            }
            onAuthResult(result);
            // Sets the XBAND preference to true after the result is handled, whether or not the
            // token succeeded.
            XGUtils.putBoolean(context, "XBAND", true);
        }
    }

    /**
     * Uploads the user id in the background; the string it returns is ignored.
     */
    class ReportDistinctId extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... args) {
            Log.d("OnlySDK", "begin to report distinctId...");
            return OnlyProxy.reportDistinctId(args[0]);
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }


}
