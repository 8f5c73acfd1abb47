/*
 * Builds an AlertDialog around one EditText and reports exactly one outcome through the
 * PuidLoginResult it is given. OK with text gives success, OK with blank input gives an error, and
 * Cancel gives cancel. Each callLogin call builds and shows a new dialog.
 */
package com.zallazo.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * The Basic channel's login: asks for a player id.
 */
public class PuidLoginDialog {
    /**
     * Must be an Activity, because the AlertDialog needs an activity window to show in.
     */
    private final Activity context;

    public PuidLoginDialog(Activity context) {
        this.context = context;
    }

    /**
     * OK with an id gives onPuidLoginSuccess, OK with none onPuidLoginError, cancel
     * onPuidLoginCancel.
     */
    public void callLogin(final PuidLoginResult result) {
        // A new field for each call, so no text carries over between dialogs.
        final EditText input = new EditText(context);
        input.setHint("请输入玩家ID");
        // Not cancelable, so back and outside taps don't close it; only the two buttons do.
        new AlertDialog.Builder(context).setTitle("BASE登录测试").setView(input).setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed first, so "  42 " gives "42" and input of only spaces counts as
                        // empty.
                        String puid = input.getText().toString().trim();
                        if (TextUtils.isEmpty(puid)) {
                            result.onPuidLoginError();
                        } else {
                            result.onPuidLoginSuccess(puid);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.onPuidLoginCancel();
                    }
                })
                .create().show();
    }

    /**
     * Its methods run from the button handlers, so on the UI thread.
     */
    public interface PuidLoginResult {
        void onPuidLoginSuccess(String puid);

        void onPuidLoginError();

        void onPuidLoginCancel();
    }
}
