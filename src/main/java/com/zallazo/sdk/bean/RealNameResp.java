/*
 * Plain holder for the fields of a real-name answer, with no checks or defaults. Unset ints read
 * 0, strings null and realOpen false.
 */
package com.zallazo.sdk.bean;

/**
 * The server's answer to a real-name check.
 */
public class RealNameResp {
    private int code;
    private String msg;
    private int age;
    private int forbid;
    private boolean realOpen;
    private String forbidMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getForbid() {
        return forbid;
    }

    public void setForbid(int forbid) {
        this.forbid = forbid;
    }

    /**
     * realOpen has a setter but no getter; only toString shows it.
     */
    public void setRealOpen(boolean realOpen) {
        this.realOpen = realOpen;
    }

    public String getForbidMsg() {
        return forbidMsg;
    }

    public void setForbidMsg(String forbidMsg) {
        this.forbidMsg = forbidMsg;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order, which makes the object easy to log whole.
        return "code=" + code + ", msg=" + msg + ", age=" + age + ", forbid=" + forbid + ", realOpen=" + realOpen
                + ", forbidMsg=" + forbidMsg;
    }
}
