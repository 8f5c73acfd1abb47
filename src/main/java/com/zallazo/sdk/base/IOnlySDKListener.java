/*
 * Declares the callbacks through which SDK results reach their one listener: codes with messages,
 * login and auth data, real-name state, product lists and ad results.
 */
package com.zallazo.sdk.base;

import com.zallazo.sdk.ProductQueryResult;
import com.zallazo.sdk.verify.OToken;

import java.util.List;

/**
 * OnlySDK's results; OnlyPlatform registers the one listener.
 */
public interface IOnlySDKListener {
    void onResult(int code, String msg);

    void onLogout();

    void onSwitchAccount();

    void onLoginResult(String result);

    /**
     * Overloads the no-argument onSwitchAccount; an implementer must provide both.
     */
    void onSwitchAccount(String result);

    void onAuthResult(OToken token);

    void onRealNameCallBack(int state, int age, String msg);

    void onProductQueryResult(List<ProductQueryResult> results);

    void onAdResult(int code, String msg);
}
