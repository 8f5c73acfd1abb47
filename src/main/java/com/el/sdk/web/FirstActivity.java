/*
 * On Android 6.0 and later this screen asks at runtime for whichever listed permissions are still
 * denied, then opens the activity class named in its "mainClass" manifest meta-data. onCreate
 * stores the denied permissions in the denied field and either requests them with code 5 or goes
 * straight to goMain. The result callback reads that same field and then calls goMain.
 */
package com.el.sdk.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.el.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstActivity extends Activity {

	    // 6.0申请权限
	    private static String[] permissions = new String[]{
	            android.Manifest.permission.READ_PHONE_STATE,
                 android.Manifest.permission.WRITE_EXTERNAL_STORAGE
	    };

	    /**
	     * Filled in onCreate just before the request and read back in the result callback, so it
	     * holds the permissions that were asked for.
	     */
	    private String[] denied;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        // Plain white view shown while the permission dialog is open.
	        LinearLayout ll_main =new LinearLayout(this);
	    	LinearLayout.LayoutParams llp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	ll_main.setBackgroundColor(Color.WHITE);
	        ll_main.setLayoutParams(llp);
	    			
	        setContentView(ll_main);
	        
	        // Runtime permission requests exist only from API 23; older versions grant permissions
	        // at install.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            LogUtils.log("--------------requestPermissions-----------");
	            List<String> list = new ArrayList<String>();
	            for (int i = 0; i < permissions.length; i++) {
	                if (PermissionChecker.
	                        checkSelfPermission(this, permissions[i]) == PermissionChecker.PERMISSION_DENIED) {
	                    list.add(permissions[i]);
	                }
	            }
	            if (list.size() != 0) {
	                LogUtils.log("list.size: "+list.size());
	                // Copied into an array because requestPermissions takes String[]; if only
	                // storage is denied, this is a one-element array.
	                denied = new String[list.size()];
	                for (int i = 0; i < list.size(); i++) {
	                    denied[i] = list.get(i);
	                }

	                LogUtils.log("-------------- requestPermissions start -----------");
	                // Request code 5 must match the check in onRequestPermissionsResult.
	                ActivityCompat.requestPermissions(this,
	                        denied,
	                        5);
	            } else {
	            	goMain();
	            }
	        } else {
	            LogUtils.log("--------------don't need requestPermissions-----------");
	            goMain();
	        }
	    }
	    
	    private void goMain() {

	        try {
	            // GET_META_DATA is needed, or the meta-data bundle is not loaded.
	            ActivityInfo actInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
	            String mainClassName = actInfo.metaData.getString("mainClass");
	            Class<?> mainClass = Class.forName(mainClassName);
	            Intent intent = new Intent(this, mainClass);
	            startActivity(intent);
	            // Finishing removes this screen from the back stack, so Back does not return to
	            // it.
	            finish();
	        } catch (PackageManager.NameNotFoundException e) {
	            // If the name or class cannot be resolved, the error is only printed and the user
	            // stays on the blank screen.
	            e.printStackTrace();
	        } catch (ClassNotFoundException e) {
	            e.printStackTrace();
	        }


	    }
	    @Override
	    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        if (requestCode == 5) {
	            boolean isDenied = false;
	            // For each requested permission, finds its position in the result arrays and flags
	            // it if not granted.
	            for (int i = 0; i < denied.length; i++) {
	                String s = denied[i];

	                for (int j = 0; j < permissions.length; j++) {
	                    if (permissions[j].equals(s)) {
	                        if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
	                            isDenied = true;
	                            break;
	                        }
	                    }
	                }
	            }
	            // Both branches continue to the main activity, so a denial does not stop the
	            // launch.
	            if (isDenied) {
	                goMain();
	            } else {
	                goMain();
	            }
	        }
	    }
	    @Override
	    protected void onResume() {
	        super.onResume();

	    }

	    @Override
	    protected void onPause() {
	        super.onPause();

	    }
}
