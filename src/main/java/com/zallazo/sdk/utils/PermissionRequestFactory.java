/*
 * Keeps one listener per request code between the request and the activity's result callback.
 * requestPermission stores the listener only when a permission is missing.
 * onRequestPermissionsResult removes that listener and reports success only when every result is
 * granted. A second request with the same code before the answer replaces the stored listener.
 */
package com.zallazo.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions and tells the listener the outcome. The game activity passes its
 * onRequestPermissionsResult here.
 */
public class PermissionRequestFactory {
    private static PermissionRequestFactory instance;
    /**
     * Each entry lives from its request until its result arrives.
     */
    private final SparseArray<IRequestResultListener> listeners = new SparseArray<>();

    public static PermissionRequestFactory getInstance() {
        if (instance == null) {
            instance = new PermissionRequestFactory();
        }
        return instance;
    }

    /**
     * Succeeds at once when every permission is held; otherwise asks for the missing ones.
     */
    public void requestPermission(Activity activity, int requestCode, IRequestResultListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // This is called synchronously, before any dialog and before the method returns.
            listener.onSuccess(requestCode);
            return;
        }
        listeners.put(requestCode, listener);
        // Only the missing permissions are asked for.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IRequestResultListener listener = listeners.get(requestCode);
        // Codes this class did not store are ignored, so the activity can pass every result here.
        if (listener == null) {
            return;
        }
        // The listener is removed before it is notified, so each one fires at most once.
        listeners.remove(requestCode);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onFailed();
                return;
            }
        }
        // Android delivers an empty results array when the request is cancelled, and that counts
        // as failure.
        if (grantResults.length == 0) {
            listener.onFailed();
        } else {
            listener.onSuccess(requestCode);
        }
    }

    public interface IRequestResultListener {
        void onSuccess(int requestCode);

        void onFailed();
    }
}
