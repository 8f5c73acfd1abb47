package com.zallazo.sdk.impl;

import com.zallazo.sdk.IPay;
import com.zallazo.sdk.PayParams;

/**
 * OnlyPay's fallback: the Basic test channel's pay dialog.
 */
public class SimpleDefaultPay implements IPay {

    @Override
    public void pay(PayParams data) {
        OnlySDKBasic.getInstance().pay(data);
    }
}
