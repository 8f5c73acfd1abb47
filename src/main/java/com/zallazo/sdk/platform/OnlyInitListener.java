package com.zallazo.sdk.platform;

import com.zallazo.sdk.ProductQueryResult;
import com.zallazo.sdk.verify.OToken;

import java.util.List;

/**
 * The game's listener for OnlyPlatform's results, all called on the main thread.
 */
public interface OnlyInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, OToken token);

    void onSwitchAccount(OToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> results);

    void onAdResult(int code, String msg);
}
