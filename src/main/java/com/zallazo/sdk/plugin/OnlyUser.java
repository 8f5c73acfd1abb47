/*
 * Gives the game one shared front for account operations and forwards each call to a user plugin.
 * init resolves that plugin from the plugin factory and substitutes a simple default when the
 * factory returns null. Before init runs, every call returns silently and isSupport reports false.
 * login and submitExtraData add logic of their own. A stored XBAND flag sends login to an
 * auto-login dialog. submitExtraData also feeds the SDK's own analytics when that is enabled.
 */
package com.zallazo.sdk.plugin;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;

import com.zallazo.sdk.IUser;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.activitys.XLoginActivity;
import com.zallazo.sdk.analytics.ODAgent;
import com.zallazo.sdk.base.PluginFactory;
import com.zallazo.sdk.fragments.AutoLoginDialog;
import com.zallazo.sdk.impl.SimpleDefaultUser;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.utils.XGUtils;

public class OnlyUser {
    private static OnlyUser instance;
    private IUser userPlugin;

    private OnlyUser() {
    }

    public void init() {
        // 通过简单工厂模式取出对应的实例对象
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
        if(userPlugin == null){
            Log.d("OnlySDK", "User构造方法出错，进入simple模式");
            userPlugin = new SimpleDefaultUser();
        }
    }

    public static OnlyUser getInstance() {
        if (instance == null) {
            instance = new OnlyUser();
        }
        return instance;
    }

    public boolean isSupport(String method){
        if(userPlugin == null) return false;
        return userPlugin.isSupportMethod(method);
    }

    // 登录
    public void login() {
        if (userPlugin == null) return;
        // When the XBAND flag (default false) is set, the plugin's login is skipped. An auto-login
        // dialog is shown instead, and its change-account action opens XLoginActivity.
        if(XGUtils.getBoolean(OnlySDK.getInstance().getContext(), "XBAND", false)){
            AutoLoginDialog dialog = new AutoLoginDialog();
            dialog.setChangeAccountListener(new AutoLoginDialog.ChangeAccountListener() {
                @Override
                public void onChangeAccount() {
                    OnlySDK.getInstance().getContext().startActivity(new Intent(OnlySDK.getInstance().getContext(), XLoginActivity.class));
                }
            });
            // The SDK context is used here as the host whose fragment manager adds the dialog.
            FragmentManager fm = OnlySDK.getInstance().getContext().getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, "AutoLoginDialog");
            // Allowing state loss lets the dialog be added even after the host has saved its
            // state, but then it is not restored with that state.
            ft.commitAllowingStateLoss();
        }else{
            userPlugin.login();
        }
    }

    // 登录自定义账号
    public void login(String customData) {
        if (userPlugin == null) return;
        userPlugin.loginCustom(customData);
    }

    // 切换账号
    public void switchLogin(){
        if (userPlugin == null) return;
        userPlugin.switchLogin();
    }

    // 显示渠道账号中心
    public void showAccountCenter(){
        if (userPlugin == null) return;
        userPlugin.showAccountCenter();
    }

    // 账号登出
    public void logout(){
        if (userPlugin == null) return;
        userPlugin.logout();
    }

    // 提交数据
    public void submitExtraData(UserExtraData extraData) {
        if (userPlugin == null) return;
        // Analytics receive the data before the plugin does, and both get the same object.
        if(OnlySDK.getInstance().isUseOnlyAnalytics()){
            ODAgent.getInstance().submitUserInfo(OnlySDK.getInstance().getContext(),extraData);
        }
        userPlugin.submitExtraData(extraData);
    }

    // 退出游戏
    public void exit(){
        if (userPlugin == null) return;
        userPlugin.exit();
    }

    // 礼包码
    public void postGiftCode(String code){
        if (userPlugin == null) return;
        userPlugin.postGiftCode(code);
    }

    //商品信息
    public void queryProducts() {
        if (userPlugin == null) return;
        userPlugin.queryProducts();
    }
}
