package com.zallazo.sdk.plugin;

/**
 * The advertising ids of this device and the broadcast that carries them to OaidBroadReceiver.
 * No vendor OAID service is built in, so oaid and vaid stay empty; aaid is the device id.
 */
public class OaidSDKCore {
    public static final String OAID_ACTION = "com.zallazo.sdk.action.OAID";
    public static final String OAID_CODE_ACTION = "com.zallazo.sdk.action.OAID_CODE";
    public static final String MSG_CODE = "msgCode";
    public static final String MSG = "msg";
    public static final String OAID = "oaid";
    public static final String VAID = "vaid";
    public static final String AAID = "aaid";

    /**
     * Set once the ad device info has been sent to the server.
     */
    public static boolean isSubmitAdInfo = false;

    public static String oaid = "";
    public static String vaid = "";
    public static String aaid = "";
}
