/*
 * Gives a game a single entry point into the SDK: startup, login, payment and account actions.
 * init runs, in order, an optional privacy dialog, an optional one-time phone-permission prompt
 * with a five-second fallback, and then onlySdkInit. onlySdkInit registers one listener that turns
 * numeric SDK result codes into calls on the game's OnlyInitListener on the main thread. The
 * game-facing methods mostly hand work to the user, pay, review and customer-service plugins on
 * the main thread. Shared fields link these flows: payData from pay is used to log payment
 * results, and a successful login's token is cached so login can replay it after hotReboot.
 */
package com.zallazo.sdk.platform;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.PayParams;
import com.zallazo.sdk.ProductQueryResult;
import com.zallazo.sdk.SDKTools;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.analytics.ODAgent;
import com.zallazo.sdk.base.IOnlySDKListener;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.online.OnlineTimeReport;
import com.zallazo.sdk.plugin.OaidSDKCore;
import com.zallazo.sdk.plugin.OnlyAdLog;
import com.zallazo.sdk.plugin.OnlyAdTrack;
import com.zallazo.sdk.plugin.OnlyCustomerService;
import com.zallazo.sdk.plugin.OnlyOaid;
import com.zallazo.sdk.plugin.OnlyPay;
import com.zallazo.sdk.plugin.OnlyReview;
import com.zallazo.sdk.plugin.OnlyUser;
import com.zallazo.sdk.utils.PermissionDialogUtil;
import com.zallazo.sdk.utils.PermissionRequestFactory;
import com.zallazo.sdk.utils.PrivateDialogUtil;
import com.zallazo.sdk.utils.XGUtils;
import com.zallazo.sdk.verify.OToken;

import java.util.List;

import org.json.JSONObject;

public class OnlyPlatform {
	private static OnlyPlatform instance;
	private OnlyInitListener mCallback;
	private boolean isSwitchAccount = false;
	private OToken mAuthResult;
	private PayParams payData;
	private String h5gameUrl;
	/**
	 * Set by init and cleared only by init result codes 1 and 2 or by an exception in onlySdkInit,
	 * so init calls made while one is pending are ignored.
	 */
	private boolean isIniting = false;
	
	public String getH5gameUrl() {
		return h5gameUrl;
	}

	public void setH5gameUrl(String h5gameUrl) {
		this.h5gameUrl = h5gameUrl;
	}

	private OnlyPlatform() {
		
	}

	public static OnlyPlatform getInstance() {
		if (instance == null) {
			instance = new OnlyPlatform();
		}
		return instance;
	}
	
	/**
	 * Three paths in applyPermission can finish the permission step; this flag lets only the first
	 * one run onlySdkInit.
	 */
	private boolean isPermissionRequest = false;

	/**
	 * SDK初始
	 * @param context activity
	 * @param callback 回调
	 */
	public void init(final Activity context,final OnlyInitListener callback) {
		if(isIniting){
			return;
		}
		isIniting = true;
		Log.d("OnlySDK", "init 初始化中!");
		// When the manifest flag is set, the rest of init waits until the user confirms the
		// privacy dialog.
		final boolean isShowPrivateDialog = SDKTools.getMateDataBoolean(context,"isShowPrivateDialog",false);
		if(isShowPrivateDialog){
			PrivateDialogUtil.getInstance().showPrivateDialog(context, new PrivateDialogUtil.OnConfirmListener() {
				@Override
				public void onConfirm() {
					showPermissionDialog(context,callback);
				}
			});
		}else{
			showPermissionDialog(context,callback);
		}

	}

	private void showPermissionDialog(final Activity context, final OnlyInitListener callback){
		final boolean isShowPermissionDialog = SDKTools.getMateDataBoolean(context,"isShowPermissionDialog",false);
		if(isShowPermissionDialog){
			//隐私已经同意
			boolean isReadPhoneAfter = XGUtils.getBoolean(context,"ONLY_READ_PHONE_PERMISSIONS",false);
			if(!isReadPhoneAfter){
				// The flag is saved before the dialog is shown, so the permission prompt is
				// offered at most once per install, whatever the user answers.
				XGUtils.putBoolean(context,"ONLY_READ_PHONE_PERMISSIONS",true);
				Log.d("OnlySDK", "弹出隐私弹框!");
				PermissionDialogUtil.getInstance().showPermissionDialog(context, new PermissionDialogUtil.OnConfirmPermissionListener() {
					@Override
					public void onConfirm() {
						applyPermission(context,callback);
					}

					@Override
					public void onRefuse() {
						// Refusing the prompt still continues init, just without asking for the
						// permission.
						onlySdkInit(context,callback);
					}
				});
			}else{
				onlySdkInit(context,callback);
			}
		}else{
			onlySdkInit(context,callback);
		}
	}

	private void applyPermission(final Activity context, final OnlyInitListener callback) {
		//申请读取手机权限
		PermissionRequestFactory.getInstance().requestPermission(context, 100002, new PermissionRequestFactory.IRequestResultListener() {
			@Override
			public void onSuccess(int requestCode) {
				if(!isPermissionRequest){
					isPermissionRequest = true;
					Log.d("OnlySDK", "read phone permission request success");
					onlySdkInit(context,callback);
				}
			}

			@Override
			public void onFailed() {
				if(!isPermissionRequest){
					isPermissionRequest = true;
					Log.d("OnlySDK", "read phone request failed");
					onlySdkInit(context,callback);
				}
			}
		}, Manifest.permission.READ_PHONE_STATE);
		//延迟5秒，若权限请求仍无结果则继续初始化
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(!isPermissionRequest){
							Log.d("OnlySDK", "延迟5秒执行，如果用户还没同意权限请求，则继续初始化!");
							onlySdkInit(context,callback);
							isPermissionRequest = true;
						}
					}
				});
			}
		}, 5000);
	}

	private void onlySdkInit(final Activity context,final OnlyInitListener callback){
		// Without a listener no results could be delivered, so init stops here and isIniting stays
		// set.
		if(callback==null){
			Log.d("OnlySDK","OnlyInitListener must be not null.");
			return;
		}
		try {
			OnlySDK.getInstance().setSDKListener(new IOnlySDKListener() {
				@Override
				public void onResult(final int code, final String msg) {
					Log.d("OnlySDK", "onResult.code:" + code + ";msg:" + msg);
					OnlySDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							switch (code) {
								// Code 1 is init success: it unblocks init, reports to the game,
								// then starts OAID, whose errors are only logged.
								case 1: // 初始化SDK
									isIniting = false;
									callback.onInitResult(1, msg);
									try {
										OnlyOaid.getInstance().init();
									}catch (Exception e){
										Log.e("OnlySDK", "init oaid error");
										e.printStackTrace();
									}
									break;
								case 2: // 初始化SDK
									isIniting = false;
									callback.onInitResult(2, msg);
									break;
								// Code 10 is payment success: the order from the last pay call
								// goes to ad tracking and ad logging before the game hears of it.
								case 10: // 支付成功
									try {
										Log.e("OnlySDK", payData.toString());
									}catch (Exception e){
										e.printStackTrace();
									}

									try {

										if(payData != null){
											OnlyAdTrack.getInstance().pay(payData);
											OnlyAdLog.getInstance().pay(payData, true);
										}else{
											Log.e("OnlySDK", " pay success ,payData null");
										}
									}catch (Exception e){
										e.printStackTrace();
									}
									callback.onPayResult(10, msg);
									break;
								// Codes 11 and 33 log the last order as unpaid; 34 and 35 are
								// passed to the game with no logging.
								case 11: // 支付失败
									try {
										if(payData != null){
											OnlyAdLog.getInstance().pay(payData, false);
										}
									}catch (Exception e){
										e.printStackTrace();
									}
									callback.onPayResult(11, msg);
									break;
								case 33:
									if(payData != null){
										OnlyAdLog.getInstance().pay(payData, false);
									}
									callback.onPayResult(33, msg);
									break;
								case 34:
									callback.onPayResult(34, msg);
									break;
								case 35:
									callback.onPayResult(35, msg);
									break;
								// Code 5 has no token of its own, so a failed OToken is built for
								// the login callback.
								case 5:
									callback.onLoginResult(5, new OToken("login failed", "未知"));
									break;
								default:
									callback.onResult(code, msg);
									break;
							}
						}
					});
				}

				@Override
				public void onLogout() {
					OnlySDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							callback.onLogout();
						}
					});
				}

				@Override
				public void onSwitchAccount() {
					OnlySDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							callback.onLogout();
						}
					});
				}

				@Override
				public void onLoginResult(String loginCode) {
					Log.e("OnlySDK", "SDK 登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
					Log.d("OnlySDK", loginCode);
					// onLoginResult and onSwitchAccount only set this flag; onAuthResult later
					// reads it to tell a fresh login from an account switch.
					isSwitchAccount = false;
				}

				@Override
				public void onSwitchAccount(String switchCode) {
					Log.d("OnlySDK", "SDK 切换帐号并登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
					Log.d("OnlySDK", switchCode);
					isSwitchAccount = true;
				}

				@Override
				public void onAuthResult(final OToken authResult) {
					OnlySDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							// A successful switch notifies the game and starts time reporting; a
							// failed switch is only logged and the game gets no callback.
							if (isSwitchAccount) {
								if (authResult.isSuc()) {
									callback.onSwitchAccount(authResult);
									OnlineTimeReport.getInstance().startReport();
								} else {
									Log.e("OnlySDK", "switch account auth failed.");
								}
							} else {
								if (!authResult.isSuc()) {
									callback.onLoginResult(5, authResult);
								} else {
									// Only a successful normal login is cached; login replays this
									// token after hotReboot.
									mAuthResult = authResult;
									mCallback = callback;
									callback.onLoginResult(4, authResult);
									OnlineTimeReport.getInstance().startReport();
								}
							}
						}
					});
					// Runs right away on the caller's thread, not inside the posted runnable, and
					// errors here never reach the game.
					try {

						if (!OaidSDKCore.isSubmitAdInfo) {
							ODAgent.getInstance().submitAdInfoOaid();
						}
					}catch (Exception e){
						Log.e("OnlySDK", e.toString());
					}
				}
				
				@Override
	            public void onRealNameCallBack(int state,int age, String msg) {
					
	                JSONObject obj=new JSONObject();
	                try {
	                	obj.put("age", age);
						obj.put("msg", msg);
						// State 0 is sent to the game as result 27 and any other state as 28, with
						// age and msg packed into a JSON string.
						if(state==0){
		                    callback.onResult(27, obj.toString());
		                }
						else{
							callback.onResult(28, obj.toString());
						}     
	                } catch (Exception e) {
	                	Log.e("OnlySDK", "onRealNameCallBack error: " + e.toString());
	                }
	              
	            }
				
				/**
				 * 商品上报查询信息回调
				 */
				@Override
				public void onProductQueryResult(List<ProductQueryResult> productList) {
					// A null list is logged and no callback is made.
					if (productList == null) {
						Log.e("OnlySDK", "product query result with null. ");
						return;
					}
					Log.e("OnlySDK", "product query result:" + productList.size());
					callback.onProductQueryResult(productList);
				}

				@Override
				public void onAdResult(int code, String msg) {
					Log.e("OnlySDK", "onAdResult.code:" + code + ";msg:" + msg);
					callback.onAdResult(code, msg);
				}
			});
			// The listener is registered before init, so results produced during init or onCreate
			// already reach it.
			OnlySDK.getInstance().init(context);
			OnlySDK.getInstance().onCreate();
		} catch (Exception e) {
			// A startup failure unblocks init and reports code 2, the same code the SDK sends for
			// failed init.
			isIniting = false;
			callback.onInitResult(2, e.getMessage());
			Log.e("OnlySDK", "init failed.", e);
			e.printStackTrace();
		}
	}

	public boolean isOnPause = false;
	public boolean isGameLoginPause = false;
	/**
	 * 用户登录
	 * @param context activity
	 */
	public void login(final Activity context) {
		// While paused, the login request is dropped and only flagged in isGameLoginPause.
		if(isOnPause){
			isGameLoginPause = true;
			return;
		}
		isGameLoginPause = false;
		OnlySDK.getInstance().setContext(context);
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// After hotReboot, a cached successful login is replayed once without showing
				// login UI; isHotReboot is then cleared, so the next call goes through the user
				// plugin.
				if (mAuthResult != null && mCallback != null&&mAuthResult.isSuc() && isHotReboot) {
					mCallback.onLoginResult(4, mAuthResult);
					isHotReboot = false;
				} else {
					OnlyUser.getInstance().login();
				}
			}
		});

	}

	/**
	 * 退出登录
	 */
	public void logout() {
		// Clearing the cache and the hot-reboot flag makes the next login show the real login
		// flow.
		mAuthResult = null;
		isHotReboot = false;
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (OnlyUser.getInstance().isSupport("logout")) {
					OnlyUser.getInstance().logout();
				}
				if (OnlyCustomerService.getInstance().isSupport("logout")) {
					OnlyCustomerService.getInstance().logout();
				}
			}
		});
		
	}
	/**
	 * Set by hotReboot and used up by the next login; logout and switchAccount clear it.
	 */
	boolean isHotReboot = false;
	// 成功登录后调用该接口。游戏热重启后(不是进程被杀后的启动)，之前的登录的信息仍然有效，此时需调用该接口告知游戏当前登录账户信息
	public void hotReboot() {
		isHotReboot = true;
	}

	/**
	 * 切换账号，跳转到登录界面
	 */
	public void switchAccount() {
		// Clears the cached login like logout does, so a later hotReboot cannot replay the old
		// account.
		mAuthResult = null;
		isHotReboot = false;
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				OnlyUser.getInstance().switchLogin();
			}
		});

	}
	
	/**
	 * 显示用户中心
	 */
	public void showAccountCenter() {
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (OnlyUser.getInstance().isSupport("showAccountCenter")) {
					OnlyUser.getInstance().showAccountCenter();
				}
			}
		});
	}

	/**
	 * 五星好评
	 */
	public void openStoreReview() {
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (OnlyReview.getInstance().isSupport("openStoreReview")) {
					OnlyReview.getInstance().openStoreReview();
				}
			}
		});
	}

	/**
	 * 打开FacebookFans
	 */
	public void openFacebookFans() {
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (OnlyReview.getInstance().isSupport("openFacebookFans")) {
					OnlyReview.getInstance().openFacebookFans();
				}
			}
		});
	}
	
	/**
	 * 打开FacebookPage
	 */
	public void openFacebookPage() {
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (OnlyReview.getInstance().isSupport("openFacebookPage")) {
					OnlyReview.getInstance().openFacebookPage();
				}
			}
		});
	}
	/**
	 * FacebookShare
	 */
	public void openFacebookShare() {
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (OnlyReview.getInstance().isSupport("openFacebookShare")) {
					OnlyReview.getInstance().openFacebookShare();
				}
			}
		});
	}

	/**
	 * 客服
	 */
	public void openCustomerService(final UserExtraData data) {
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (OnlyCustomerService.getInstance().isSupport("openCustomerService")) {
					OnlyCustomerService.getInstance().openCustomerService(data);
				}
			}
		});
	}

	public void submitExtraData(final UserExtraData exReq) {
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				OnlyUser.getInstance().submitExtraData(exReq);
			}
		});

	}

	/**
	 * 退出
	 * @param callback callback
	 */
	public void exitSDK(final OnlyExitListener callback) {
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// If the user plugin supports exit, the game's exit callback is not called here;
				// otherwise it is called directly when given.
				if (OnlyUser.getInstance().isSupport("exit")) {
					OnlyUser.getInstance().exit();
				} else if (callback != null) {
					callback.onGameExit();
				}
			}
		});

	}

	/**
	 * 支付
	 * @param context activity
	 * @param data 参数
	 */
	public void pay(final Activity context, final PayParams data) {
		// Stored before the order is created, so result codes 10, 11 and 33 log this order; a new
		// pay call replaces it.
		payData = data;
		OnlySDK.getInstance().setContext(context);

		// The order is logged on the calling thread before the pay plugin is started on the main
		// thread.
		OnlyAdLog.getInstance().createOrder(data);
		// 支付
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				OnlyPay.getInstance().pay(data);
			}
		});
	}


	//查询商品上报信息 queryProducts
	public void queryProducts(final Activity context) {
		OnlySDK.getInstance().setContext(context);
		OnlySDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				OnlyUser.getInstance().queryProducts();
			}
		});

	}
}
