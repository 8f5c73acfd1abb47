/*
 * Plain holder for the logged-in user's id, name and token; setters fill it, getters read it back,
 * and nothing is checked or defaulted, so unset fields stay null.
 */
package com.el.sdk.bean;

/**
 * The logged-in user handed to the game by sdk_loginOnSuccess.
 */
public class CpuserDao {
    private String uid;
    private String uname;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
