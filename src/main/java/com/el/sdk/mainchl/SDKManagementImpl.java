/*
 * Gatekeeper between the public ElManager facade and the channel classes. SDKinit stores the
 * game's callback and the debug flag, then sets the base URL and the isInit flag before starting
 * ElangManagement. The account, pay and role calls check isInit and are handed to ElangManagement.
 * Lifecycle hooks go straight to SDKSCHLImpl with no check. State is held in static fields, so
 * every caller sees the same flags and callback.
 */
package com.el.sdk.mainchl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.constant.Constants;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.schl.ElangManagement;
import com.el.sdk.schlimpl.SDKSCHLImpl;

public class SDKManagementImpl {
    public static SDKManagementImpl instance;
    /**
     * Set by SDKinit and read later from ElangManagement's pay request thread to report failed
     * payments.
     */
    public static SDKDockingInterface sdkCpInterface;
    /**
     * When true, SDKinit points Constants.BASE_UIR at BASE_DUGUIL, the test environment according
     * to the SDKinit contract.
     */
    public static boolean isDebug = false;
    /**
     * Checked by every account, pay, role and gift method; set by SDKinit and never cleared here.
     */
    public static boolean isInit = false;

    protected SDKManagementImpl(){
        instance = this;
    }

    /**
     * The constructor stores itself in instance. The first call sees null, builds an object and
     * that object becomes instance; later calls return the same object.
     */
    public static SDKManagementImpl getInstace(){
        if (instance == null){
            return new SDKManagementImpl();
        }
        return instance;
    }

    /**
     * Must run before the other account and pay methods, and must get a non-null CPInterface,
     * because the pay failure paths call it directly.
     */
    public void SDKinit(Activity mActivity,boolean isDebug,SDKDockingInterface CPInterface){
        sdkCpInterface = CPInterface;
        SDKManagementImpl.isDebug = isDebug;
        // The URL is chosen before ElangManagement.SDKInit, so init and all later requests use the
        // selected environment.
        if (isDebug == true){
            Constants.BASE_UIR = Constants.BASE_DUGUIL;
        }else {
            Constants.BASE_UIR = Constants.BASE_UIR;
        }
        // Set before the channel init is called, so isInit means SDKinit was entered, not that
        // channel init finished.
        isInit = true;
        ElangManagement.getInstace().SDKInit(mActivity);
    }

    public void SDKlogin(Activity mActivity){
        // Without init, a long toast is shown, nothing is forwarded and no callback reaches the
        // game.
        if (isInit == false){
            toast(mActivity,"请先初始化");
            return;
        }
        ElangManagement.getInstace().SDKLogin(mActivity);
    }

    public void SDKloguot(Activity mActivity){
        if (isInit == false){
            toast(mActivity,"请先初始化");
            return;
        }
        ElangManagement.getInstace().SDKLoginout(mActivity);
    }

    public void SDKpay(Activity mActivity,SDKpayBean paybean){
        if (isInit == false){
            toast(mActivity,"请先初始化");
            return;
        }
        // paybean is passed unchanged; ElangManagement copies its fields into the request
        // parameters.
        ElangManagement.getInstace().SDKpay(mActivity,paybean);
    }

    public void SDKupRoleInfo(Activity mActivity,SdkRoleBean bean){
        if (isInit == false){
            toast(mActivity,"请先初始化");
            return;
        }
        ElangManagement.getInstace().SDKReleUp(mActivity,bean);
    }

    public void SDKexit(Activity mActivity){
        if (isInit == false){
            toast(mActivity,"请先初始化");
            return;
        }
        ElangManagement.getInstace().SDKExit(mActivity);
    }

    public void SDKturntableGift(Activity mActivity){
        if (isInit == false){
            toast(mActivity,"请先初始化");
            return;
        }
    }

    public void SDKgiftPackage(Activity mActivity){
        if (isInit == false){
            toast(mActivity,"请先初始化");
            return;
        }
    }

    /**
     * The lifecycle methods below have no isInit check and forward even before SDKinit.
     */
    public void onCreate(Activity mActivity){
        SDKSCHLImpl.getInstace().onCreate(mActivity);
    }

    public void onRestart(Activity mActivity){
        SDKSCHLImpl.getInstace().onRestart(mActivity);
    }

    public void onResume(Activity mActivity){
        SDKSCHLImpl.getInstace().onResume(mActivity);
    }

    public void onStart(Activity mActivity){
        SDKSCHLImpl.getInstace().onStart(mActivity);
    }

    public void onStop(Activity mActivity){
        SDKSCHLImpl.getInstace().onStop(mActivity);
    }

    public void onPause(Activity mActivity){
        SDKSCHLImpl.getInstace().onPause(mActivity);
    }

    public void onDestroy(Activity mActivity){
        SDKSCHLImpl.getInstace().onDestroy(mActivity);
    }

    public void onNewIntent(Activity mActivity,Intent intent){
        SDKSCHLImpl.getInstace().onNewIntent(mActivity,intent);
    }

    public void onActivityResult(Activity mActivity,int requestCode, int resultCode, Intent data){
        SDKSCHLImpl.getInstace().onActivityResult(mActivity,requestCode,resultCode,data);
    }

    public void onRequestPermissionsResult(Activity mActivity,int requestCode, String[] permissions, int[] grantResults){
        SDKSCHLImpl.getInstace().onRequestPermissionsResult(mActivity,requestCode,permissions,grantResults);
    }

    public void onConfigurationChanged(Activity mActivity,Configuration newConfig){
        SDKSCHLImpl.getInstace().onConfigurationChanged(mActivity,newConfig);
    }

    /**
     * Toast needs a thread with a Looper, normally the UI thread, so callers are expected to be on
     * it.
     */
    private void toast(Activity activity,String msg){
        Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
    }

}
