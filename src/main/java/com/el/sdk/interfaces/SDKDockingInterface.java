/*
 * Callbacks the game hands to SDKinit; for example, a failed pay request arrives as
 * sdk_payOnsuccess(0, "", "").
 */
package com.el.sdk.interfaces;

import com.el.sdk.bean.CpuserDao;

/**
 * 对外的sdk接口，实现实现接口告知效果
 */

public interface SDKDockingInterface {
    void sdk_initOnSuccess(int state);
    void sdk_loginOnSuccess(CpuserDao userDao);
    void sdk_loginoutOnsuccess(int state);
    void sdk_payOnsuccess(int state,String data,String msg);
    void sdk_releOnsuccess(int state);
}
