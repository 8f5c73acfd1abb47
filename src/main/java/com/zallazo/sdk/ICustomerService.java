package com.zallazo.sdk;

/**
 * A customer service plugin, reached through OnlyCustomerService.
 */
public interface ICustomerService {
    boolean isSupportMethod(String methodName);

    void init();

    void openCustomerService(UserExtraData extraData);

    void logout();
}
