/* Stand-in for the QuickSDK channel SDK (an outside sign-in and billing SDK that cannot be had): only the members the EL SDK calls. */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Every callback here goes out at once on the calling thread: init reports to the registered
 * InitNotifier, exit to the ExitNotifier, and the lifecycle methods only log.
 */
public class Sdk {
    private static final String TAG = "QuickSDK";
    private static Sdk instance;
    Context context;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /** The stand-in channel always initialises; a missing product code or key fails as a real channel would. */
    public void init(Activity activity, String productCode, String productKey) {
        // The context is stored before the notifier check so that Extend.getExtrasConfig still
        // finds it when no InitNotifier is set.
        context = activity.getApplicationContext();
        QuickSDK sdk = QuickSDK.getInstance();
        if (sdk.initNotifier == null) {
            return;
        }
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            sdk.initNotifier.onFailed("product code or key missing", "");
        } else {
            sdk.initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        Log.d(TAG, "exit");
        if (QuickSDK.getInstance().exitNotifier != null) {
            QuickSDK.getInstance().exitNotifier.onSuccess();
        }
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
