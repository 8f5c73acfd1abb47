/*
 * Application subclass that stores its instance statically for getInstance and starts the HTTP
 * helper when created.
 */
package com.el.sdk.application;

import com.el.sdk.httputils.OkHttpUtil;
import com.quicksdk.QuickSdkApplication;

import java.io.File;
import java.util.List;

public class Eapplicition extends QuickSdkApplication {
    private static Eapplicition baseApplication;
    List<File> files;
    String filesKey;


    public Eapplicition() {
        baseApplication = this;
    }

    public static Eapplicition getInstance() {

        return baseApplication;
    }


    @Override
    public void onCreate() {
        // Parent setup runs before the HTTP helper is initialized.
        super.onCreate();
        //初始化
        OkHttpUtil.init();
    }

}
