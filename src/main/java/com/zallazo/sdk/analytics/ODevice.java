/*
 * Holds device and install details as plain fields that are set one at a time. Nothing here checks
 * or derives a value, so each field is whatever the caller last set, or null (0 for deviceOS) if
 * it was never set.
 */
package com.zallazo.sdk.analytics;

/**
 * The device, as reported to the server at init.
 */
public class ODevice {
    /**
     * Boxed Integer, like channelID, so it can stay null when never set, unlike the primitive
     * deviceOS.
     */
    private Integer appID;
    private Integer channelID;
    private String subChannelID;
    private String deviceID;
    private String mac;
    private String deviceType;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int deviceOS;
    private String deviceDpi;
    private String net;

    public Integer getAppID() {
        return appID;
    }

    public void setAppID(Integer appID) {
        this.appID = appID;
    }

    public Integer getChannelID() {
        return channelID;
    }

    public void setChannelID(Integer channelID) {
        this.channelID = channelID;
    }

    public void setSubChannelID(String subChannelID) {
        this.subChannelID = subChannelID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceOS(int deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getDeviceDpi() {
        return deviceDpi;
    }

    public void setDeviceDpi(String deviceDpi) {
        this.deviceDpi = deviceDpi;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }
}
