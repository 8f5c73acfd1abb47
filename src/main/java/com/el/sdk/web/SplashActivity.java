/*
 * Splash screen built on QuickSdkSplashActivity with a white background. When the SDK calls
 * onSplashStop, it opens the activity class named in this activity's "jy_class" manifest meta-data
 * and finishes itself.
 */
package com.el.sdk.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        try {
            // Meta-data is loaded only with GET_META_DATA. If the name or the class cannot be
            // found, the error is printed and no activity starts.
            ActivityInfo actInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            String mainClassName = actInfo.metaData.getString("jy_class");
            Class<?> mainClass = Class.forName(mainClassName);
            Intent intent = new Intent(this, mainClass);
            startActivity(intent);
            finish();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
