/*
 * Customer-service implementation that reports every method as supported and answers an open
 * request only with a long toast on OnlySDK's context; init and logout do nothing.
 */
package com.zallazo.sdk.impl;

import android.widget.Toast;

import com.zallazo.sdk.ICustomerService;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.utils.ToastCompat;

//客服系统
public class SimpleDefaultCustomer implements ICustomerService {

    private void tip(String str) {
        ToastCompat.makeText(OnlySDK.getInstance().getContext(), str, Toast.LENGTH_LONG).show();
    }

    /**
     * 客服系统是否支持指定方法
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        // Returns true for any name, null included.
        return true;
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
    }

    /**
     * 打开客服
     */
    @Override
    public void openCustomerService(UserExtraData extraData) {
        // The extra data is ignored; only the fixed message is shown.
        tip("调用[客服]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    /**
     * 登出
     */
    @Override
    public void logout() {
    }
}
