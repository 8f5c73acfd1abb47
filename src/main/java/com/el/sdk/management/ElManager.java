/*
 * Entry object the game calls. Each SDKinterfaces method is passed unchanged to the shared
 * SDKManagementImpl, which applies the init check and forwards to the channel layer. Only SDKinit
 * does extra work first, handing the activity to Util. Lifecycle methods should be called from the
 * matching callbacks of the game's Activity; they reach SDKSCHLImpl without any init check.
 */
package com.el.sdk.management;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.interfaces.SDKinterfaces;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.utils.Util;

public class ElManager implements SDKinterfaces {

    /**
     * Assigned in the constructor, so whichever ElManager, or subclass, was built last is the
     * shared one.
     */
    public static ElManager instance;
    protected ElManager() {
        instance = this;
    }

    /**
     * With instance null, the first call builds an object and the constructor stores it; the
     * second call returns that same object.
     */
    public static ElManager getInstance(){
        if (instance == null){
            return new ElManager();
        }
        return instance;
    }

    @Override
    public void SDKinit(Activity activity,boolean isBug,SDKDockingInterface CPInterface) {
        // Runs before SDKManagementImpl.SDKinit, so Util already holds the activity when the init
        // chain starts; each SDKinit call replaces it.
        Util.setContext(activity);
        SDKManagementImpl.getInstace().SDKinit(activity,isBug,CPInterface);
    }

    @Override
    public void SDKlogin(Activity activity) {
        SDKManagementImpl.getInstace().SDKlogin(activity);
    }

    @Override
    public void SDKloguot(Activity activity) {
        SDKManagementImpl.getInstace().SDKloguot(activity);
    }

    @Override
    public void SDKpay(Activity activity,SDKpayBean payBean) {
        // payBean is not checked here; ElangManagement reads its fields to build the pay request.
        SDKManagementImpl.getInstace().SDKpay(activity,payBean);
    }

    @Override
    public void SDKupRoleInfo(Activity activity,SdkRoleBean roleinfo) {
        SDKManagementImpl.getInstace().SDKupRoleInfo(activity,roleinfo);
    }

    @Override
    public void SDKexit(Activity activity) {
        SDKManagementImpl.getInstace().SDKexit(activity);
    }

    @Override
    public void SDKturntableGift(Activity activity) {
        SDKManagementImpl.getInstace().SDKturntableGift(activity);
    }

    @Override
    public void SDKgiftPackage(Activity activity) {
        SDKManagementImpl.getInstace().SDKgiftPackage(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        SDKManagementImpl.getInstace().onRestart(activity);
    }

    @Override
    public void onCreate(Activity activity){
        SDKManagementImpl.getInstace().onCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        SDKManagementImpl.getInstace().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        SDKManagementImpl.getInstace().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SDKManagementImpl.getInstace().onStop(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SDKManagementImpl.getInstace().onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        SDKManagementImpl.getInstace().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity,Intent intent) {
        SDKManagementImpl.getInstace().onNewIntent(activity,intent);
    }

    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are passed unchanged to SDKSCHLImpl.
        SDKManagementImpl.getInstace().onActivityResult(activity,requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {
        SDKManagementImpl.getInstace().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }

    @Override
    public void onConfigurationChanged(Activity mActivity,Configuration newConfig) {
        SDKManagementImpl.getInstace().onConfigurationChanged(mActivity,newConfig);
    }
}
