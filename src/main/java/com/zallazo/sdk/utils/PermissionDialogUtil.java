/*
 * Shows a modal dialog explaining a permission request, built from the core_permission_apply
 * layout, and reports the user's choice through OnConfirmPermissionListener. Back presses and
 * outside touches do not cancel it, so the user closes it with its buttons. Each button dismisses
 * the dialog before calling onConfirm or onRefuse. No state is kept between calls, so the same
 * instance can show the dialog any number of times.
 */
package com.zallazo.sdk.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.zallazo.sdk.activitys.dialog.IDialog;
import com.zallazo.sdk.activitys.dialog.SYDialog;

public class PermissionDialogUtil {
    private static PermissionDialogUtil instance;

    public static PermissionDialogUtil getInstance() {
        if (instance == null) {
            instance = new PermissionDialogUtil();
        }
        return instance;
    }

    public void showPermissionDialog(Activity context, final OnConfirmPermissionListener onConfirmPermissionListener) {
        new SYDialog.Builder(context)
                .setDialogView(ResourceHelper.getIdentifier(context, "R.layout.core_permission_apply"))
                .setAnimStyle(ResourceHelper.getStyleableResource(context, "R.style.core_translate_style"))
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.5f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                    }
                })
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // Both buttons are looked up by resource name at runtime, so the layout
                        // must define core_btn_ok and core_btn_refuse or the lookup yields no
                        // view.
                        Button btnConfirm = (Button) view.findViewById(ResourceHelper.getIdentifier(context, "R.id.core_btn_ok"));
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing first means the listener runs with the dialog already
                                // closed, so it can start an activity or show another dialog.
                                dialog.dismiss();
                                onConfirmPermissionListener.onConfirm();
                            }
                        });
                        Button btnCancel = (Button) view.findViewById(ResourceHelper.getIdentifier(context, "R.id.core_btn_refuse"));
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                onConfirmPermissionListener.onRefuse();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Receives onConfirm from the ok button and onRefuse from the refuse button.
     */
    public interface OnConfirmPermissionListener {
        void onConfirm();
        void onRefuse();
    }

}
