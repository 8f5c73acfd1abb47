/*
 * The three message constructors set suc to false, the full constructor sets it to true, and
 * setSuc can change it later. The full constructor stores its channelUserID argument in sdkUserID.
 * So getSdkUserID gives the channel's user id on success, and whatever id a failure constructor
 * received otherwise. realOpen, age, forbid, forbidTime and forbidMsg carry the server's real-name
 * and play-limit answers.
 */
package com.zallazo.sdk.verify;

/**
 * The server's answer to a login. Only a token built from a code 1 reply is successful; the others
 * carry the server's message.
 */
public class OToken {
    private boolean suc;
    private String msg;
    private String sdkUserID;
    private long userID;
    private String channelUserName;
    private String token;
    private String extension;
    private String lastLoginTime;
    private boolean newUser;
    private int channelId;
    private int accountChannelId;
    private boolean realOpen;
    private int age;
    private int forbid;
    private long forbidTime;
    private String forbidMsg;

    public OToken() {
        this.suc = false;
    }

    /**
     * A failure token leaves every other field at Java's default: null strings, 0 numbers and
     * false flags. Callers should check isSuc before reading them.
     */
    public OToken(String msg) {
        this.suc = false;
        this.msg = msg;
    }

    public OToken(String msg, String sdkUserID) {
        this.suc = false;
        this.msg = msg;
        this.sdkUserID = sdkUserID;
    }

    public OToken(long userID, String channelUserID, String channelUserName, String token, String extension,
                  String lastLoginTime, boolean newUser, int channelId, int accountChannelId, boolean realOpen,
                  int age, int forbid, long forbidTime, String forbidMsg) {
        this.suc = true;
        this.userID = userID;
        // The channel user id becomes sdkUserID; there is no separate channel user id field.
        this.sdkUserID = channelUserID;
        this.channelUserName = channelUserName;
        this.token = token;
        this.extension = extension;
        this.lastLoginTime = lastLoginTime;
        this.newUser = newUser;
        this.channelId = channelId;
        this.accountChannelId = accountChannelId;
        this.realOpen = realOpen;
        this.age = age;
        this.forbid = forbid;
        this.forbidTime = forbidTime;
        this.forbidMsg = forbidMsg;
    }

    public boolean isSuc() {
        return suc;
    }

    /**
     * This only flips the flag and leaves the other fields as they are.
     */
    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    /**
     * This lets a caller fill in the id after the token is built, for example on a failure token
     * made without one.
     */
    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public long getUserID() {
        return userID;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public String getToken() {
        return token;
    }

    public String getExtension() {
        return extension;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public int getAccountChannelId() {
        return accountChannelId;
    }

    public boolean isRealOpen() {
        return realOpen;
    }

    public int getAge() {
        return age;
    }

    public int getForbid() {
        return forbid;
    }

    /**
     * When play ends for a forbid of 2, in seconds since the epoch.
     */
    public long getForbidTime() {
        return forbidTime;
    }

    public String getForbidMsg() {
        return forbidMsg;
    }
}
