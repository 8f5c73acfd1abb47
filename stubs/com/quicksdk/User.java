/* Stand-in for the QuickSDK channel SDK (an outside sign-in and billing SDK that cannot be had): only the members the EL SDK calls. */
package com.quicksdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static User instance;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /** Signs this device in: its channel uid is kept across runs, the token is new for each login. */
    public void login(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("quicksdk", Activity.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uid", uid).commit();
        }
        UserInfo info = new UserInfo();
        info.setUID(uid);
        info.setToken(UUID.randomUUID().toString());
        if (QuickSDK.getInstance().loginNotifier != null) {
            QuickSDK.getInstance().loginNotifier.onSuccess(info);
        }
    }

    public void logout(Activity activity) {
        if (QuickSDK.getInstance().logoutNotifier != null) {
            QuickSDK.getInstance().logoutNotifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d("QuickSDK", "setGameRoleInfo " + roleInfo.getGameRoleID() + " create:" + isCreateRole);
    }
}
