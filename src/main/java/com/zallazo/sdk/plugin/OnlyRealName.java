package com.zallazo.sdk.plugin;

import android.view.View;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.dialog.RealConfirmDialog;
import com.zallazo.sdk.dialog.RealNameDialog;

/**
 * The real-name step after a login the server holds back (realOpen), and the notice that ends
 * play when the server forbids it.
 */
public class OnlyRealName {
    private static OnlyRealName instance;

    private OnlyRealName() {
    }

    public static OnlyRealName getInstance() {
        if (instance == null) {
            instance = new OnlyRealName();
        }
        return instance;
    }

    /**
     * The real-name step is the SDK's own; there is nothing to set up.
     */
    public void init() {
    }

    /**
     * Asks the player's name and ID number; the server's check then decides (RealNameDialog).
     */
    public void startRealName(final int appId, final String userId, int age, int forbid, String forbidMsg) {
        OnlySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                new RealNameDialog(OnlySDK.getInstance().getContext(), appId, userId).show();
            }
        });
    }

    /**
     * A notice that can't be closed; its button ends play through onForbidPlay.
     */
    public void forbidDialog(final int code, final String msg) {
        OnlySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RealConfirmDialog dialog = new RealConfirmDialog(OnlySDK.getInstance().getContext());
                dialog.setTitleDes("温馨提示").setContent(msg).setButtonDes("退出游戏").setButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnlySDK.getInstance().onForbidPlay(code, msg);
                    }
                });
                dialog.show();
            }
        });
    }
}
