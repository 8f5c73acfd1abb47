package com.zallazo.sdk;

/**
 * A user (login channel) plugin, reached through OnlyUser.
 */
public interface IUser {
    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String customData);

    void switchLogin();

    void showAccountCenter();

    void logout();

    void submitExtraData(UserExtraData extraData);

    void exit();

    void postGiftCode(String code);

    void queryProducts();
}
