package com.zallazo.sdk;

import android.view.View;

import com.zallazo.sdk.bean.RealNameResp;
import com.zallazo.sdk.dialog.RealConfirmDialog;
import com.zallazo.sdk.utils.ResourceUtils;

/**
 * Tells the player the result of a passed real-name check. Closing the notice ends the real-name
 * step: the held login goes through, or play ends when the server forbids it (forbid 1).
 */
public class RealName {
    private static RealName instance;

    public static RealName getInstance() {
        if (instance == null) {
            instance = new RealName();
        }
        return instance;
    }

    public void showRealNameResultDialog(final RealNameResp resp) {
        final RealConfirmDialog dialog = new RealConfirmDialog(OnlySDK.getInstance().getContext());
        String content = ResourceUtils.getString(OnlySDK.getInstance().getContext(), "R.string.tg_real_name_success");
        if (resp.getForbid() == 1 && !SDKTools.isNullOrEmpty(resp.getForbidMsg())) {
            content = resp.getForbidMsg();
        }
        dialog.setTitleDes("实名认证").setContent(content).setButtonDes("确定").setButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                OnlySDK.getInstance().onForbidPlay(resp.getForbid() == 1 ? 1 : 0, resp.getForbidMsg());
            }
        });
        dialog.show();
    }
}
