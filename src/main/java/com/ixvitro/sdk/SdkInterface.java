/*
 * Abstract contract for a platform SDK, plus static helpers that report SDK events back through
 * SdkProxy's native callback. An implementation is registered with SdkProxy, which forwards calls
 * to these abstract methods. The static onSdk helpers send a fixed event name, a result code and a
 * message string.
 */
package com.ixvitro.sdk;

public abstract class SdkInterface {
	
	public abstract String sdk_getFlag_function();
	
	public abstract void sdk_init_function();
	
	public abstract void sdk_openCharge_function(String message);
	
	public abstract void sdk_changeAccount_function();
	
	public abstract void sdk_openUcenter_function();
	
	public abstract void sdk_openLogin_function();
	
	public abstract void sdk_setRoleInfor_function(String message);
	
	public abstract void sdk_extendFunc_function(String message);
	
	/**
	 * Init and restart events always send result 0 and an empty message.
	 */
	public static void onSdkInitDone(){
		SdkProxy.sdkCallBack("initDone", 0, "");
	}
	
	public static void onSdkLoginDone(int result,String token){
		SdkProxy.sdkCallBack("loginDone", result,token);
	}
	
	public static void onSdkChargeDone(int result,String message){
		SdkProxy.sdkCallBack("chargeDone", result, message);
	}
	
	public static void onSdkRestart(){
		SdkProxy.sdkCallBack("restart", 0, "");
	}
	
	public static void onSdkExtendFunc(String message){
		SdkProxy.sdkCallBack("extendFunc", 0, message);
	}
	
	public static void sdkCallBack(String method,int result, String message){
		SdkProxy.sdkCallBack(method, result, message);
	}

}
