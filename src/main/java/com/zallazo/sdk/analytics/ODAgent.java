/*
 * Sends device details, player events and an ad identifier to analytics endpoints without blocking
 * the caller. Each public method reads its settings from the OnlySDK singleton, wraps the matching
 * ODManager submission in an ISubmitListener, and runs it on a background thread through
 * SubmitTask. Errors thrown while preparing or launching a task are logged and swallowed, so
 * callers never receive an exception.
 */
package com.zallazo.sdk.analytics;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.UserExtraData;
import com.zallazo.sdk.utils.GUtils;
import com.zallazo.sdk.verify.OToken;

public class ODAgent {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static ODAgent instance = null;

    private ODAgent() {
    }

    public static ODAgent getInstance() {
        if (instance == null) {
            instance = new ODAgent();
        }

        return instance;
    }

    public void init(final Activity context) {
        try {
            // Device details are collected on the caller's thread; only the network submission is
            // moved to the background.
            final ODevice device = ODManager.getInstance().collectDeviceInfo(context, OnlySDK.getInstance().getAppID(),
                    OnlySDK.getInstance().getCurrChannel(), OnlySDK.getInstance().getSubChannel());
            // A null result means collection failed, so nothing is queued and the method returns
            // after logging.
            if (device == null) {
                Log.e("onlySDK", "collect device info failed");
                return;
            }

            SubmitTask task = new SubmitTask(new ISubmitListener()
            {
                @Override
                public void run() {
                    // Runs inside doInBackground, using the activity and device captured from
                    // init.
                    ODManager.getInstance().submitDeviceInfo(context, OnlySDK.getInstance().getDeviceURL(), device);
                }
            });
            task.execute();
        } catch (Exception e) {
            Log.e("onlySDK", "submit device info failed.\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void submitUserInfo(final Activity context, UserExtraData userData) {
        try {
            OToken token = OnlySDK.getInstance().getUToken();
            // Without a user token there is no user ID to attach, so the event is dropped after
            // logging.
            if (token == null) {
                Log.e("onlySDK", "utoken is null. submit user info failed.");
                return;
            }

            final OnlyUserLog log = new OnlyUserLog();
            boolean sendAble = false;
            // map the extra data type to the analytics operation type
            switch (userData.getDataType()) {
                case 2:
                    sendAble = true;
                    log.setOpType(1);
                    break;
                case 3:
                    sendAble = true;
                    log.setOpType(2);
                    break;
                case 4:
                    sendAble = true;
                    log.setOpType(3);
                    break;
                case 5:
                    sendAble = true;
                    log.setOpType(4);
                    break;
                default:
                    break;
            }

            // For example, data type 3 becomes operation type 2. A type outside 2 to 5 leaves
            // sendAble false, and the method returns without sending anything.
            if (!sendAble) {
                return;
            }

            log.setUserID(token.getUserID());
            log.setAppID(OnlySDK.getInstance().getAppID());
            log.setChannelID(OnlySDK.getInstance().getCurrChannel());
            // Prefixing an empty string turns whatever the getter returns into a String.
            log.setServerID("" + userData.getStringServerID());
            log.setServerName(userData.getServerName());
            log.setRoleID(userData.getRoleID());
            log.setRoleName(userData.getRoleName());
            log.setRoleLevel(userData.getRoleLevel());
            log.setDeviceID(GUtils.getDeviceID(context));
            log.setMoneyNum(userData.getMoneyNum());
            log.setRoleCreateTime(userData.getRoleCreateTime());
            log.setRoleLevelUpTime(userData.getRoleLevelUpTime());
            log.setVip(userData.getVip());

            SubmitTask task = new SubmitTask(new ISubmitListener()
            {
                @Override
                public void run() {
                    // The analytics URL is read when the task runs on the background thread, not
                    // when the event was prepared.
                    ODManager.getInstance().submitUserInfo(context, OnlySDK.getInstance().getAnalyticsURL(), log);
                }
            });
            task.execute();
        } catch (Exception e) {
            Log.e("onlySDK", "submit user info failed.\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void submitAdInfoOaid() {
        try {
            SubmitTask task = new SubmitTask(new ISubmitListener() {
                @Override
                public void run() {
                    // Needs no activity or user data; only the ad-info URL is passed to ODManager.
                    ODManager.getInstance().submitOaidInfo(OnlySDK.getInstance().getAdInfoURL());
                }
            });
            task.execute();
            // This logs once the task has been queued, before the submission has actually run.
            Log.e("oaid","submit ad info oaid excute");
        } catch (Exception e) {
            Log.e("oaid","submit ad info oaid failed.\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Holds the work a SubmitTask performs; run is called off the main thread.
     */
    interface ISubmitListener {
        void run();
    }

    //异步任务
    class SubmitTask extends AsyncTask<Void, Void, Void> {
        private ISubmitListener runListener;
        public SubmitTask(ISubmitListener run) {
            this.runListener = run;
        }
        @Override
        protected Void doInBackground(Void... arg) {
            // A null listener makes the task do nothing; the task returns no result because no
            // caller reads one.
            if (this.runListener != null) {
                this.runListener.run();
            }
            return null;
        }
    }
}
