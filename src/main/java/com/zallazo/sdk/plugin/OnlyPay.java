package com.zallazo.sdk.plugin;

import android.os.AsyncTask;

import com.zallazo.sdk.IPay;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.base.PluginFactory;
import com.zallazo.sdk.impl.SimpleDefaultPay;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.verify.OOrder;
import com.zallazo.sdk.verify.OnlyProxy;

import java.util.concurrent.Executors;

/**
 * Facade over the pay plugin. With an order URL the server's order is fetched off the main thread
 * first, and the plugin pays on the main thread only when there is one.
 */
public class OnlyPay {
    private static OnlyPay instance;
    private IPay payPlugin;

    private OnlyPay() {
    }

    public static OnlyPay getInstance() {
        if (instance == null) {
            instance = new OnlyPay();
        }
        return instance;
    }

    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
        if (payPlugin == null) {
            Log.d("OnlySDK", "Pay构造方法出错，进入simple模式");
            payPlugin = new SimpleDefaultPay();
        }
    }

    public void pay(PayParams data) {
        if (payPlugin == null) return;
        if (OnlySDK.getInstance().isGetOrder()) {
            new OrderTask().executeOnExecutor(Executors.newCachedThreadPool(), data);
        } else {
            payPlugin.pay(data);
        }
    }

    private class OrderTask extends AsyncTask<PayParams, Void, PayParams> {

        @Override
        protected PayParams doInBackground(PayParams... args) {
            OOrder order = OnlyProxy.getOrder(args[0]);
            if (order == null) {
                return null;
            }
            args[0].setOrderID(order.getOrder());
            args[0].setPrice(order.getPrice());
            args[0].setCurrency(order.getCurrency());
            return args[0];
        }

        @Override
        protected void onPostExecute(PayParams data) {
            // Without an order the reason has already been shown (OnlyProxy) and nothing is paid.
            if (data != null) {
                payPlugin.pay(data);
            }
        }
    }
}
