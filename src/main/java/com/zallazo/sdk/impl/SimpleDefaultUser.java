/*
 * Implements IUser for the test channel. It forwards login, logout, submitExtraData and exit to
 * the OnlySDKBasic singleton. The other actions only show a toast and do nothing else.
 */
package com.zallazo.sdk.impl;

import android.widget.Toast;

import com.zallazo.sdk.IUser;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.utils.ToastCompat;

/**
 * OnlyUser's fallback: the Basic test channel (OnlySDKBasic). Making it starts the channel's init.
 */
public class SimpleDefaultUser implements IUser {

    public SimpleDefaultUser() {
        // Each new instance calls the singleton's init again.
        OnlySDKBasic.getInstance().init();
    }

    /**
     * Uses OnlySDK's context, so OnlySDK must already hold one.
     */
    private void tip(String str) {
        ToastCompat.makeText(OnlySDK.getInstance().getContext(), str, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // True for any name, even for methods that only show a toast.
        return true;
    }

    @Override
    public void login() {
        OnlySDKBasic.getInstance().login();
    }

    @Override
    public void loginCustom(String customData) {
        tip("调用[自定义登录]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void switchLogin() {
        tip("调用[切换帐号]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void showAccountCenter() {
        tip("调用[个人中心]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void logout() {
        OnlySDKBasic.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        OnlySDKBasic.getInstance().sendExtraData(extraData);
    }

    @Override
    public void exit() {
        OnlySDKBasic.getInstance().exit();
    }

    @Override
    public void postGiftCode(String code) {
        tip("调用[礼包码]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void queryProducts() {
        tip("调用[查询商品]接口成功，还需要经过打包工具来打出最终的渠道包");
    }
}
