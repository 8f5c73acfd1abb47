/*
 * Each lifecycle and system callback goes to the OnlySDK singleton after the framework's own
 * handling. The Lua-facing SdkProxy is wired to an OnlySdkInterface built on this activity.
 * Permission results reach PermissionRequestFactory first, so listeners waiting on
 * requestPermission hear back, and then OnlySDK.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixvitro.sdk.OnlySdkInterface;
import com.ixvitro.sdk.SdkProxy;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.utils.PermissionRequestFactory;

/**
 * The game activity. The engine (its native library, where the Lua side calls SdkProxy) is loaded
 * here; this activity registers the platform's SdkInterface and passes its calls to OnlySDK.
 */
public class AppActivity extends Activity {

    static {
        // The static block runs once per process, when the class is first loaded. If the library
        // is missing, UnsatisfiedLinkError is thrown and the activity cannot start.
        System.loadLibrary("cocos2dlua");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty FrameLayout is the content view.
        setContentView(new FrameLayout(this));
        // Each new instance of this activity registers a fresh interface that holds that instance.
        SdkProxy.getInstance().initSdkInterface(new OnlySdkInterface(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        OnlySDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        OnlySDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OnlySDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        OnlySDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        OnlySDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnlySDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OnlySDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnlySDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The framework sees the result before either SDK handler does.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This must stay before OnlySDK's handler so the factory's listeners fire first.
        PermissionRequestFactory.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        OnlySDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OnlySDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // By default the framework finishes the activity here, so OnlySDK hears of the back press
        // after finishing has begun.
        super.onBackPressed();
        OnlySDK.getInstance().onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        OnlySDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // OnlySDK writes into the same bundle after the framework has saved its own state.
        OnlySDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        OnlySDK.getInstance().onRestoreInstanceState(savedInstanceState);
    }
}
