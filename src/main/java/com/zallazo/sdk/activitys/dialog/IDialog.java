/*
 * Lets build and dismiss callbacks receive the dialog as an object they can only dismiss.
 */
package com.zallazo.sdk.activitys.dialog;

import android.view.View;

/**
 * A dialog built by SYDialog.Builder.
 */
public interface IDialog {
    void dismiss();

    interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }

    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }
}
