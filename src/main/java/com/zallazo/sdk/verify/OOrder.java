/*
 * All fields are set once by the constructor and only read afterwards. OnlyPay's order task copies
 * the order id, price and currency from here onto the pay params before the plugin pays.
 */
package com.zallazo.sdk.verify;

/**
 * An order the server made for a pay call.
 */
public class OOrder {
    private String order;
    private String extension;
    private String channelProductId;
    private String currency;
    private int price;
    private String callbackUrl;

    public OOrder(String order, String extension, String channelProductId, String currency, int price, String callbackUrl) {
        this.order = order;
        this.extension = extension;
        this.channelProductId = channelProductId;
        this.currency = currency;
        this.price = price;
        this.callbackUrl = callbackUrl;
    }

    public String getOrder() {
        return order;
    }

    public String getCurrency() {
        return currency;
    }

    public int getPrice() {
        return price;
    }
}
