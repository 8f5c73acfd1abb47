/*
 * Static forwarder between native code and one registered SdkInterface. Each sdk_ call logs its
 * name when logEnable is set, then delegates to the registered implementation, or does nothing
 * when none is set. sdkCallBack is the native entry used to report results back. Calls have effect
 * only after initSdkInterface has registered an implementation.
 */
package com.ixvitro.sdk;

import android.util.Log;

public class SdkProxy 
{
	private static SdkProxy proxy = null;
	/**
	 * Shared by all static forwarders; initSdkInterface replaces it, so the latest registration
	 * wins.
	 */
	private static SdkInterface sdkInterface = null;
	
	public static boolean logEnable = false;
	
	private SdkProxy()
	{
		
	}
    
	/**
	 * Creates one instance on first call; later calls return the same object.
	 */
	public static SdkProxy getInstance()
	{
		if ( null == proxy ){
			proxy = new SdkProxy();
		}
		return proxy;	
	}
	
	protected static native void sdkCallBack(String method,int result, String message);
	
	public static String sdk_getFlag_function(){
		if(logEnable){
			Log.i("zzy", "sdk_getFlag_function");
		}
		if(null != sdkInterface){
			return sdkInterface.sdk_getFlag_function();
		}
		// With no registered implementation, the flag falls back to the literal DEFAULT.
		return "DEFAULT";
	}
	
	public static void sdk_init_function(){
		if(logEnable){
			Log.i("zzy", "sdk_init_function");
		}
		if(null != sdkInterface){
			sdkInterface.sdk_init_function();
		}
	}
	
	public static void sdk_openLogin_function(){
		if(logEnable){
			Log.i("zzy", "sdk_openLogin_function");
		}
		if(null != sdkInterface){
			sdkInterface.sdk_openLogin_function();
		}
	}
	
	public static void sdk_changeAccount_function(){
		if(logEnable){
			Log.i("zzy", "sdk_changeAccount_function");
		}
		if(null != sdkInterface){
			sdkInterface.sdk_changeAccount_function();
		}
	}
	
	public static void sdk_openUcenter_function(){
		if(logEnable){
			Log.i("zzy", "sdk_getFlag_function");
		}
		if(null != sdkInterface){
			sdkInterface.sdk_openUcenter_function();
		}
	}
	
	public static void sdk_openCharge_function(String message){
		if(logEnable){
			Log.i("zzy", "sdk_openCharge_function");
		}
		if(null != sdkInterface){
			sdkInterface.sdk_openCharge_function(message);
		}
	}
	
	public static void sdk_setRoleInfor_function(String message){
		if(logEnable){
			Log.i("zzy", "sdk_setRoleInfor_function");
		}
		if(null != sdkInterface){
			sdkInterface.sdk_setRoleInfor_function(message);
		}
	}
	
	public static void sdk_extendFunc_function(String message){
		if(logEnable){
			Log.i("zzy", "sdk_extendFunc_function");
		}
		if(null != sdkInterface){
			sdkInterface.sdk_extendFunc_function(message);
		}
	}
	
	/**
	 * Instance method that sets the static field, so callers reach it through getInstance().
	 */
	public void initSdkInterface(SdkInterface sdkInterface){
		SdkProxy.sdkInterface = sdkInterface;
	}
	
}
