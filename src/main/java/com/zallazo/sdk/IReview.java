package com.zallazo.sdk;

/**
 * A review plugin, reached through OnlyReview.
 */
public interface IReview {
    boolean isSupportMethod(String methodName);

    void openStoreReview();

    void openFacebookFans();

    void openFacebookPage();

    void openFacebookShare();
}
