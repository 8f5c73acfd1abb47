package com.el.sdk.schl;

import android.app.Activity;
import android.content.Context;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.constant.Constants;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.schlimpl.SDKSCHLImpl;
import com.el.sdk.utils.LogUtils;
import com.el.sdk.utils.NetworkUtil;
import com.el.sdk.utils.SharedPreferencesUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds request parameters and passes results on to SDKSCHLImpl; a failed pay request goes to the
 * game directly. instance is never assigned here, so each getInstace call returns a new object;
 * shared state lives in static fields.
 */
public class ElangManagement {

    public static ElangManagement instance;
    private static Context mCx;
    public static ElangManagement getInstace(){
        if (instance == null){
            return new ElangManagement();
        }
        return instance;
    }

    public void SDKInit(Activity activity){
        // mCx is static, so it keeps the application context rather than the activity.
        mCx = activity.getApplicationContext();
        SDKSCHLImpl.getInstace().SDKinit(activity,0);
    }

    public void SDKLogin(Activity activity){
        SDKSCHLImpl.getInstace().SDKlogin(activity);
    }

    public void SDKReleUp(final Activity activity, final SdkRoleBean bean){
        // Read from the "user" preferences file.
        String token = SharedPreferencesUtils.getString(activity,"user","token");
        // TreeMap keeps the parameters sorted by key, so doPost receives them in a fixed order
        // whatever the insertion order.
        final TreeMap<String,Object> map = new TreeMap<>();
        map.put("token",token);
        map.put("vip_level",bean.getVip_level());
        map.put("role_id",bean.getRole_id());
        map.put("role_level",bean.getRole_level());
        map.put("role_name",bean.getRole_name());
        map.put("server_id",bean.getServer_id());
        map.put("sname",bean.getSname());
        map.put("power",bean.getPower());
        map.put("type",bean.getType());
        map.put("party_name",bean.getParty_name());
        map.put("last_login_time",bean.getLast_login_time());
        //网络请求

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread because Android disallows network access on the main
                // thread.
                String json = NetworkUtil.doPost(Constants.SDK_RELE,map,activity);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Status 1 reports 1 to SDKSCHLImpl and any other status reports 0. This
                    // callback runs on the worker thread, not the UI thread.
                    int status = jsonObject.getInt("status");
                    if (status == 1){
                        SDKSCHLImpl.getInstace().SDKupRoleInfo(activity,bean,1);
                    }else {
                        SDKSCHLImpl.getInstace().SDKupRoleInfo(activity,bean,0);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks an int status, counts as a status
                    // other than 1.
                    SDKSCHLImpl.getInstace().SDKupRoleInfo(activity,bean,0);
                }
                LogUtils.log(json);
            }
        }).start();

    }

    public void SDKLoginout(Activity activity){
        SDKSCHLImpl.getInstace().SDKloguot(activity);
    }

    public void SDKpay(final Activity activity,final SDKpayBean paybean){
        String token = SharedPreferencesUtils.getString(activity,"user","token");
        final TreeMap<String,Object> map = new TreeMap<>();
        map.put("token",token);
        map.put("vip_level",paybean.getVip_level());
        map.put("role_id",paybean.getRole_id());
        map.put("role_level",paybean.getRole_level());
        map.put("role_name",paybean.getRole_name());
        map.put("server_id",paybean.getServer_id());
        map.put("sname",paybean.getSname());
        map.put("cp_ext",paybean.getCp_ext());
        map.put("cp_order_no",paybean.getCp_order_no());
        map.put("product_id",paybean.getProduct_id());
        map.put("product_num",paybean.getProduct_num());
        map.put("product_name",paybean.getProduct_name());
        map.put("product_dest",paybean.getProduct_dest());
        // Pay requests always send is_h5_pay as true.
        map.put("is_h5_pay",true);
        map.put("money",paybean.getMoney());
        //网络请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                String strdata = NetworkUtil.doPost(Constants.SDK_PAY,map,activity);
                try {
                    // Final so the UI-thread runnable below can read it.
                    final JSONObject jsonObject = new JSONObject(strdata);
                    // Status 0 reports a failed payment without calling SDKSCHLImpl.SDKpay.
                    if (jsonObject.getInt("status") == 0){
                        SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
                    }else {
                        // Any non-zero status hands the response's data string to
                        // SDKSCHLImpl.SDKpay on the UI thread. A missing data field is reported
                        // there as a failed payment.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SDKSCHLImpl.getInstace().SDKpay(activity,paybean,jsonObject.getString("data"),"");
                                } catch (JSONException e) {
                                    SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
                                }
                            }
                        });

                    }
                } catch (JSONException e) {
                    // A failed request or a body that is not JSON is a failed payment.
                    SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
                }
                LogUtils.log(strdata);
            }
        }).start();
    }

    public void SDKExit(Activity activity){
        SDKSCHLImpl.getInstace().SDKexit(activity);
    }

}
