/*
 * Review and social implementation in which each of the four open methods shows a long toast with
 * a fixed message on OnlySDK's context, and every method name is reported as supported.
 */
package com.zallazo.sdk.impl;

import android.widget.Toast;

import com.zallazo.sdk.IReview;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.utils.ToastCompat;

//应用评价系统
public class SimpleDefaultReview implements IReview {

    private void tip(String str) {
        ToastCompat.makeText(OnlySDK.getInstance().getContext(), str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openStoreReview() {
        tip("调用[打开商店评分]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void openFacebookFans() {
        tip("调用[打开项目Facebook粉丝小组]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void openFacebookPage() {

        tip("调用[打开项目Facebook主页]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

    @Override
    public void openFacebookShare() {
        tip("调用[调用Facebook分享]接口成功，还需要经过打包工具来打出最终的渠道包");
    }

	@Override
	public boolean isSupportMethod(String methodName) {
		
		// Returns true for any input, null included, so callers treat every method as available.
		return true;
	}

}
