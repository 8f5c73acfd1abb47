/*
 * Reports three kinds of data to a server as signed HTTP GET requests: user action logs,
 * advertising and device identifiers, and device details, the last of which also configures the
 * SDK from the reply. Each report fills a sorted TreeMap, merges the common parameters, signs the
 * whole map, then sends it and reads the JSON reply, where only code 1 counts as success.
 * submitOaidInfo saves the server's uniDeviceId under "ONLY_UNI_DEVICE_ID", and submitUserInfo
 * reads that key back, so user logs carry it only after an ad info report has succeeded. A device
 * report that fails shows a retry dialog that runs SDK init again. On success the report sets
 * isSubmit, and checkInit reports init success once the channel is also initialised.
 */
package com.zallazo.sdk.analytics;

import android.app.Activity;
import android.os.Build;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.download.OnlyCustomDialog;
import com.zallazo.sdk.download.OnlyDownLoadHelper;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.plugin.OaidSDKCore;
import com.zallazo.sdk.utils.EncryptUtils;
import com.zallazo.sdk.utils.GUtils;
import com.zallazo.sdk.utils.OnlyHttpUtils;
import com.zallazo.sdk.utils.XGUtils;

import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

public class ODManager {

    /**
     * Lazily created single instance; getInstance creates it on the first call and returns the
     * same object after that.
     */
    private static ODManager instance = null;
    //设备信息是否已成功上报到服务器的标识位
    public static boolean isSubmit =false;

    private ODManager() {
    }

    public static ODManager getInstance(){
        if(instance == null){
            instance = new ODManager();
        }

        return instance;
    }

    /**
     *上传用户行为日志到onlyserver
     * */
    public void submitUserInfo(final Activity context, String url, final OnlyUserLog userLog) {
        try {
            // Every failure below is caught and logged, so callers are never told whether the log
            // was stored.
            Log.d("OnlySDK", "begin submit user info to onlyserver:" + userLog.getOpType());
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("subChannelId", ""+ OnlySDK.getInstance().getSubChannel());
            params.put("userId", ""+ userLog.getUserID());
            params.put("appId", ""+ userLog.getAppID());
            params.put("channelId", ""+ userLog.getChannelID());
            params.put("serverId", userLog.getServerID());
            params.put("serverName", userLog.getServerName());
            params.put("roleId", userLog.getRoleID());
            params.put("roleName", userLog.getRoleName());
            params.put("roleLevel", userLog.getRoleLevel());
            params.put("deviceId", userLog.getDeviceID());
            params.put("type", ""+ userLog.getOpType());
            params.put("money", ""+ userLog.getMoneyNum());
            params.put("roleCreateTime", ""+ userLog.getRoleCreateTime());
            params.put("vip", ""+ userLog.getVip());
            // The timestamp is in whole seconds, so 12345678 ms is sent as "12345".
            params.put("ts", ""+ System.currentTimeMillis()/1000);
            params.put("model", Build.MODEL);//设备型号
            // Only the "×" character is changed, so a value such as "1080×1920" is sent as
            // "1080*1920".
            String dpi = GUtils.getScreenDpi(OnlySDK.getInstance().getContext()).replace("×", "*");//设备分辨率
            params.put("resolution", dpi);//设备分辨率
            params.put("net", GUtils.GetNetworkType(OnlySDK.getInstance().getContext()));//网络类型
            // Only a null country maps to "CN"; an empty country code is sent unchanged.
            params.put("area", Locale.getDefault().getCountry()==null?"CN":Locale.getDefault().getCountry());//地区
            params.put("version", GUtils.getPackageInfo(OnlySDK.getInstance().getContext()).versionName);//当前资源版本

            String uniDeviceId = XGUtils.getString(OnlySDK.getInstance().getContext(), "ONLY_UNI_DEVICE_ID");
            params.put("uniDeviceId", uniDeviceId);

            //公共参数
            params = GUtils.getBaseParams(params, OnlySDK.getInstance().getContext());
            String sign = EncryptUtils.genSign(params);
            params.put("sign", sign);

            // The request is synchronous and the method returns only after the reply or an
            // exception.
            String result = OnlyHttpUtils.httpGet( url + "/stat", params);
            Log.d("OnlySDK", "The sign is " + sign + " The result is " + result);

            // A null or blank reply is skipped without a log line. A reply that is not JSON, or
            // has no "code", throws and is logged by the catch.
            if(result !=null && result.trim().length()>0){
                JSONObject jsonObj = new JSONObject(result);

                int state = jsonObj.getInt("code");
                if (state != 1) {
                    Log.d("OnlySDK", "submit user info failed. the state is " + state );
                    return;
                }

                Log.d("OnlySDK", "submit user info success");
            }
        }catch (Exception e){
            Log.e("OnlySDK", "submit user info failed.\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    /*
    * 提交广告设备信息，并保存服务器返回的uniDeviceId
    * */
    public void submitOaidInfo(String url) {
        try {
            Log.d("OnlySDK", "begin submit oaid info to server");
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("appId", ""+OnlySDK.getInstance().getAppID());
            params.put("ts", ""+ System.currentTimeMillis()/1000);
            //分包
            params.put("channelId", ""+OnlySDK.getInstance().getCurrChannel());
            params.put("subChannelId", ""+OnlySDK.getInstance().getSubChannel());
            params.put("deviceId", ""+GUtils.getDeviceID(OnlySDK.getInstance().getContext()));

            params.put("advertInfo", GUtils.getAdDevicesInfo(OnlySDK.getInstance().getContext()));

            params.put("version", ""+GUtils.getPackageInfo(OnlySDK.getInstance().getContext()).versionName);
            params.put("versionCode", ""+GUtils.getPackageInfo(OnlySDK.getInstance().getContext()).versionCode);

            String dpi = GUtils.getScreenDpi(OnlySDK.getInstance().getContext()).replace("×", "*");
            params.put("resolution", dpi);

            params.put("net", GUtils.GetNetworkType(OnlySDK.getInstance().getContext()));
            params.put("area", Locale.getDefault().getCountry()==null?"CN":Locale.getDefault().getCountry());

            //公共参数
            params = GUtils.getBaseParams(params, OnlySDK.getInstance().getContext());

            String sign = EncryptUtils.genSign(params);
            params.put("sign",sign);
            String result = OnlyHttpUtils.httpGet( url, params);
            // Set as soon as the request returns, whatever the reply says, so a refused or
            // unreadable report still counts as submitted.
            OaidSDKCore.isSubmitAdInfo=true;
            Log.d("OnlySDK", "The sign is " + sign + " The result is " + result);

            if(result !=null && result.trim().length()>0){
                JSONObject jsonObj = new JSONObject(result);

                int state = jsonObj.getInt("code");

                if (state != 1) {
                    Log.d("OnlySDK", "submit ad info failed. the state is " + state);
                    return;
                }
                JSONObject data = jsonObj.getJSONObject("data");
                // The ID must be a JSON number; a missing or non-numeric value throws, and the ID
                // stored earlier is kept.
                String uniDeviceId = String.valueOf(data.getLong("uniDeviceId"));
                XGUtils.putString(OnlySDK.getInstance().getContext(),"ONLY_UNI_DEVICE_ID",uniDeviceId);
                Log.d("OnlySDK", "submit ad info success");
            }
        } catch (Exception e) {
            Log.e("OnlySDK", "submit ad info failed.\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    /*
    * 上报设备信息，并处理服务器下发的配置
    * */
    public void submitDeviceInfo(final Activity context, String url, ODevice device) {
        try {
            Log.d("OnlySDK", "begin submit device info to onlyserver");
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("subChannelId", ""+OnlySDK.getInstance().getSubChannel());
            params.put("appId", ""+device.getAppID());
            params.put("deviceId", device.getDeviceID());
            Log.i("OnlySDK","my deviceid = "+device.getDeviceID());
            params.put("version", ""+GUtils.getPackageInfo(context).versionName);
            params.put("versionCode", ""+GUtils.getPackageInfo(context).versionCode);
            params.put("area", Locale.getDefault().getCountry()==null?"CN":Locale.getDefault().getCountry());
            String dpi = device.getDeviceDpi().replace("×", "*");
            params.put("resolution", dpi);
            params.put("net", ""+device.getNet());
            params.put("channelId", ""+device.getChannelID());
            params.put("ts", ""+ System.currentTimeMillis()/1000);

            //公共参数
            params = GUtils.getBaseParams(params, context);
            String sign = EncryptUtils.genSign(params);
            params.put("sign", sign);

            // The path "/device" is appended to the base url, in the same way submitUserInfo
            // appends "/stat".
            String result = OnlyHttpUtils.httpGet(url + "/device", params);
            Log.d("OnlySDK", "The sign is " + sign + " The result is " + result);

            if(result !=null && result.trim().length()>0){
                JSONObject jsonObj = new JSONObject(result);

                int state = jsonObj.getInt("code");
                // A refused report leaves isSubmit false, so checkInit cannot report success from
                // this call.
                if (state != 1) {
                    offerRetry(context);

                    Log.d("OnlySDK", "submit device info failed. the state is " + state);
                    return;
                }
                Log.d("OnlySDK", "submit device info success");

                JSONObject data = jsonObj.getJSONObject("data");
                // getString throws if "gameUrl" is missing. That skips all the settings below, and
                // the catch offers the retry.
                OnlyPlatform.getInstance().setH5gameUrl(data.getString("gameUrl"));//H5游戏地址
                // The optInt defaults make any missing flag 0, which means no update for
                // updateType.
                final int updateType = data.optInt("updateType", 0);//更新类型
                XGUtils.XSwitch = data.optInt("shadowType", 0);
                int reportStatus = data.optInt("reportStatus", 0);
                // These values are saved in XGUtils storage, where later runs can read them.
                // XSwitch is only held in a static field, for this process.
                XGUtils.putInteger(context, "reportStatus", reportStatus);
                int adLostRate = data.optInt("adLostRate", 0);
                XGUtils.putInteger(context, "adLostRate", adLostRate);

                //存储服务器下发的证书信息
                String certMd5 = data.optString("certMd5");
                String certUrl = data.optString("certUrl");
                // optString gives "" for a missing key, so both values must be present. If either
                // is absent, the pair saved earlier stays in place.
                if(!certMd5.isEmpty() && !certUrl.isEmpty()){ //存储数据
                    XGUtils.putString(context,"ONLY_CERT_MD5",certMd5);
                    XGUtils.putString(context,"ONLY_CERT_URL",certUrl);
                }

                if(updateType != 0){//不为0 需要检查更新
                    // Both keys are required once updateType is non-zero. If either is missing,
                    // the settings above are already saved, but the report still fails and the
                    // retry is offered.
                    final String fileUrl = data.getString("updateUrl");
                    final String fileMd5 = data.getString("packageSign");
                    // The version check runs on the UI thread because it may show a dialog. This
                    // method itself may be running on a worker thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OnlyDownLoadHelper.getInstance().checkVersion(fileUrl, context, fileMd5, updateType);
                        }
                    });
                }

                // The flag is set after the update check is queued, so the check never delays init
                // success.
                isSubmit = true;
                checkInit();//检查设备信息上报和渠道初始化是否都已完成
            } else {
                // No response: offer the same retry as a refused report.
                offerRetry(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("OnlySDK", "submit device info failed.\n" + e.getMessage());
            // A reply that cannot be read also offers the retry.
            offerRetry(context);
        }
    }

    public void checkInit() {
        Log.e("OnlySDK", "submit device info suc. and to check init ");
        // Either side can call this last. Init success is reported only when both flags are true,
        // and each later call reports it again.
        if(isSubmit &&  OnlySDK.getInstance().channelInit){//两个都初始化好了才能直接调用返回initSuc
            OnlySDK.getInstance().onInitResult(1,"check init suc");
        }
    }

    private static void offerRetry(final Activity context) {
        // The dialog is posted through the SDK's own activity but built with the activity that was
        // passed in. This lets failures from a background thread reach the UI.
        OnlySDK.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTipDialog(context);
            }
        });
    }

    /*
     * 初始化失败时的重试弹窗
     * */
    private static void showTipDialog(final Activity context) {
        // The dialog cannot be cancelled and shows one button, so the user can only retry.
        final OnlyCustomDialog dialog = new OnlyCustomDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setMessage("初始化失败，请重试！");
        dialog.setCancelable(false);
        dialog.setSingle(true);
        dialog.setProgressShow(false);
        dialog.setPositive("重试");
        dialog.setOnClickBottomListener(new OnlyCustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Retry runs the whole SDK init again, which can send a new device report and, if
                // that fails too, open another dialog.
                OnlySDK.getInstance().init(context);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills an ODevice from the given IDs and the current device state. Device OS is always 1.
     */
    public ODevice collectDeviceInfo(Activity context, Integer appID, Integer channelID, String subChannelID) {
        try {
            ODevice device = new ODevice();
            device.setAppID(appID);
            device.setChannelID(channelID);
            // The sub channel comes from the SDK instance, not from the subChannelID argument.
            device.setSubChannelID(OnlySDK.getInstance().getSubChannel());
            device.setDeviceID(GUtils.getDeviceID(context));
            device.setMac(GUtils.getMacAddress(context));

            device.setDeviceType(Build.MODEL);
            device.setDeviceOS(1);
            device.setDeviceDpi(GUtils.getScreenDpi(context));
            device.setNet(GUtils.GetNetworkType(context));

            return device;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("OnlySDK", e.getMessage());
            // Any failure returns null. A caller that passes null to submitDeviceInfo fails there
            // inside its try, which offers the retry.
            return null;
        }
    }
}
