/*
 * Carries one role event as plain fields that the caller fills through the setters. Unset numbers
 * read 0 and unset strings null, since nothing here gives a default or checks a value.
 */
package com.zallazo.sdk.analytics;

/**
 * One role event for the server's user/stat.
 */
public class OnlyUserLog {
    /**
     * Kind of role event. The values are chosen by whoever builds the log; none are defined here.
     */
    private int opType;
    /**
     * A long, unlike appID and channelID, so user ids beyond the int range fit.
     */
    private long userID;
    private int appID;
    private int channelID;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Kept as text, not a number, so whatever the caller passes is stored unchanged.
     */
    private String roleLevel;
    private String deviceID;
    /**
     * An int, so amounts above Integer.MAX_VALUE can't be held.
     */
    private int moneyNum;
    /**
     * Stored as a long with no unit or conversion applied here; the caller decides what it counts.
     */
    private long roleCreateTime;
    /**
     * Set like the other times, but only the setter exists; no getter reads it back.
     */
    private long roleLevelUpTime;
    /**
     * Text, like roleLevel, so any VIP label the caller sets is kept as given.
     */
    private String vip;

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
