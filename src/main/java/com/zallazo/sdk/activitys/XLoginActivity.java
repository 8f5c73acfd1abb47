/*
 * Shows a name-and-password form, prefilled with the last saved name. Tapping the go button checks
 * that both fields are filled, saves them, and hands the JSON login data to OnlySDK with type 1.
 * The screen then closes. accountData builds that JSON and is public and static, so other code can
 * form the same data from saved values.
 */
package com.zallazo.sdk.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.utils.ResourceUtils;
import com.zallazo.sdk.utils.ToastCompat;
import com.zallazo.sdk.utils.XGUtils;
import com.zallazo.sdk.widget.ExtendEditText;

import org.json.JSONObject;

/**
 * The SDK's account login: name and password go to the server as a login of type 1, and the
 * account is remembered for AutoLoginDialog.
 */
public class XLoginActivity extends Activity {
    /**
     * These preference keys are shared with whatever reads the saved account back; renaming them
     * loses accounts saved earlier.
     */
    public static final String ACCOUNT_NAME = "X_ACCOUNT_NAME";
    public static final String ACCOUNT_PASSWORD = "X_ACCOUNT_PASSWORD";

    private ExtendEditText userName;
    private ExtendEditText userPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getResourceID(this, "R.layout.core_login_view"));
        userName = (ExtendEditText) findViewById(ResourceUtils.getResourceID(this, "R.id.core_login_username"));
        userPwd = (ExtendEditText) findViewById(ResourceUtils.getResourceID(this, "R.id.core_login_userpwd"));
        userName.setnextedit(userPwd);
        userName.setText(XGUtils.getString(this, ACCOUNT_NAME));
        findViewById(ResourceUtils.getResourceID(this, "R.id.core_login_go")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed but the password is not, so spaces in a password are kept. A
                // password of only spaces passes the empty check.
                String name = userName.getText().toString().trim();
                String password = userPwd.getText().toString();
                // On empty input a toast is shown and the screen stays open for another try.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                    ToastCompat.makeText(XLoginActivity.this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The account is saved before the login is sent, so it is remembered even if that
                // login later fails.
                XGUtils.putString(XLoginActivity.this, ACCOUNT_NAME, name);
                XGUtils.putString(XLoginActivity.this, ACCOUNT_PASSWORD, password);
                OnlySDK.getInstance().onLoginResult(accountData(name, password), 1);
                // The screen closes right after the hand-off; the login result is handled
                // elsewhere, not here.
                finish();
            }
        });
    }

    /**
     * The login data for an account: {"name":…,"password":…}.
     */
    public static String accountData(String name, String password) {
        JSONObject obj = new JSONObject();
        try {
            // A null value makes JSONObject.put drop the key, so a null name or password is simply
            // left out of the JSON.
            obj.put("name", name);
            obj.put("password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
