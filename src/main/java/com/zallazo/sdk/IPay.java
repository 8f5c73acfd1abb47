package com.zallazo.sdk;

/**
 * A pay channel plugin, reached through OnlyPay.
 */
public interface IPay {
    void pay(PayParams data);
}
