/*
 * Declares one method for each activity lifecycle step or event, with the arguments the activity
 * itself receives. An implementer can react to each one without subclassing the activity.
 */
package com.zallazo.sdk.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game activity's calls, passed on by OnlySDK to each registered callback.
 */
public interface IActivityCallback {
    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent newIntent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    /**
     * The arrays are passed on as delivered, so grantResults[i] answers permissions[i].
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onWindowFocusChanged(boolean hasFocus);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
