/*
 * Gives the game one shared entry point for store-review and Facebook actions, and hands each call
 * to a review plugin held in a single field. init resolves that plugin once from the plugin
 * factory. If the factory yields none, it falls back to a simple default, so init must run before
 * the other calls. Until init runs, every action does nothing and isSupport returns false.
 */
package com.zallazo.sdk.plugin;

import com.zallazo.sdk.IReview;
import com.zallazo.sdk.base.PluginFactory;
import com.zallazo.sdk.impl.SimpleDefaultReview;
import com.zallazo.sdk.log.Log;

public class OnlyReview {
    private static OnlyReview instance;
    private IReview reviewPlugin;

    private OnlyReview() {
    }

    public boolean isSupport(String method){
        if(reviewPlugin == null) return false;
        return reviewPlugin.isSupportMethod(method);
    }

    public void init() {
        // 通过简单工厂模式取出对应的实例对象
        reviewPlugin = (IReview) PluginFactory.getInstance().initPlugin(13);
        if(reviewPlugin == null){
            Log.d("OnlySDK", "Review构造方法出错，进入simple模式");
            reviewPlugin = new SimpleDefaultReview();
        }
    }

    public static OnlyReview getInstance() {
        if (instance == null) {
            instance = new OnlyReview();
        }
        return instance;
    }

    // 打开商店评价界面
    public void openStoreReview(){
        if(reviewPlugin == null) return;
        reviewPlugin.openStoreReview();
    }

    // 打开facebook粉丝主页
    public void openFacebookFans(){
        if(reviewPlugin == null) return;
        reviewPlugin.openFacebookFans();
    }

    // 打开facebook公共主页
    public void openFacebookPage(){
        if(reviewPlugin == null) return;
        reviewPlugin.openFacebookPage();
    }

    // 打开facebook分享页面
    public void openFacebookShare(){
        if(reviewPlugin == null) return;
        reviewPlugin.openFacebookShare();
    }
}
