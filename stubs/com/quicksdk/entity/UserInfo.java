/* Stand-in for the QuickSDK channel SDK (an outside sign-in and billing SDK that cannot be had): only the members the EL SDK calls. */
package com.quicksdk.entity;

public class UserInfo {
    private String UID;
    private String token;

    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUID() {
        return UID;
    }

    public String getToken() {
        return token;
    }
}
