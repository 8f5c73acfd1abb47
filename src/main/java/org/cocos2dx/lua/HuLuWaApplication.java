/*
 * Application subclass that adds nothing beyond OnlyApplication's onCreate.
 */
package org.cocos2dx.lua;

import com.zallazo.sdk.OnlyApplication;

public class HuLuWaApplication extends OnlyApplication{
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
