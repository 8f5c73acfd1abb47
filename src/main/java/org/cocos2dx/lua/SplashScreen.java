package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zallazo.sdk.utils.PrivateDialogUtil;

/**
 * The game's launch screen; after it the player consents to the privacy terms (once), then the game
 * activity named by the GameMainActivity meta-data starts.
 */
public class SplashScreen extends Activity {
    private static final long LAUNCH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("launch", "layout", getPackageName()));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                PrivateDialogUtil.getInstance().showPrivateDialog(SplashScreen.this, new PrivateDialogUtil.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        PrivateDialogUtil.getInstance().startGameActivity(SplashScreen.this, true);
                    }
                });
            }
        }, LAUNCH_MILLIS);
    }
}
