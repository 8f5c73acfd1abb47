/*
 * Mutable role record, set field by field and read back unchanged. No field is validated, and
 * unset fields keep Java defaults: 0, 0L or null. OnlySdkInterface fills one from the game's role
 * JSON for submitExtraData and for opening customer service.
 */
package com.zallazo.sdk;

/**
 * Role data the game submits; dataType 2 to 5 are the analytics events (see ODAgent).
 */
public class UserExtraData {
    /**
     * An int, so a record whose type was never set reads as 0, which lies outside the 2 to 5
     * analytics range.
     */
    private int dataType;
    private String stringServerID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Kept as text, unlike the int level in PayParams, so a level like 30 is stored as "30"; vip
     * is also a string.
     */
    private String roleLevel;
    /**
     * An int, so amounts beyond the int range cannot be held; OnlySdkInterface fills it with
     * optInt, giving 0 for a missing key.
     */
    private int moneyNum;
    /**
     * Both times are longs copied as given; nothing here fixes their unit, which is whatever the
     * caller supplies.
     */
    private long roleCreateTime;
    private long roleLevelUpTime;
    private String vip;
    private String action;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getStringServerID() {
        return stringServerID;
    }

    public void setStringServerID(String stringServerID) {
        this.stringServerID = stringServerID;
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

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
