/* Stand-in for the QuickSDK channel SDK (an outside sign-in and billing SDK that cannot be had): only the members the EL SDK calls. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Billing stand-in: nothing is ever paid, every order is answered as failed. */
public class Payment {
    private static Payment instance;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (QuickSDK.getInstance().payNotifier != null) {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
