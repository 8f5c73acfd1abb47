/*
 * Drives an in-app update: checkVersion prepares a progress dialog, requests storage permissions
 * and shows an update prompt whose confirm button calls startDownLoad. startDownLoad installs at
 * once when the cached APK matches the expected MD5; otherwise it deletes the file and starts
 * OnlyDownLoadService with a ResultReceiver. The receiver feeds progress into the dialog and, at
 * 100, checks the MD5 before opening the package installer. mActivity, progressDialog and
 * expectedMd5 live on the singleton and are replaced by each checkVersion call, which must come
 * before the other paths.
 */
package com.zallazo.sdk.download;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.zallazo.sdk.utils.EncryptUtils;
import com.zallazo.sdk.utils.PermissionRequestFactory;
import com.zallazo.sdk.utils.ToastCompat;

import java.io.File;

public class OnlyDownLoadHelper {
    private static OnlyDownLoadHelper instance;

    private Activity mActivity;
    private OnlyCustomDialog progressDialog;
    /**
     * Saved in startDownLoad and compared by the receiver once the download reports 100.
     */
    private String expectedMd5;

    private OnlyDownLoadHelper() {
    }

    public static OnlyDownLoadHelper getInstance() {
        if (instance == null) {

            instance = new OnlyDownLoadHelper();
        }
        return instance;
    }

    public void checkVersion(final String url, final Activity mContext, final String md5Sign, int updateType) {
        mActivity = mContext;
        // Built here but shown only when a download actually starts; single mode with the positive
        // button hidden leaves just the text and progress bar.
        progressDialog = new OnlyCustomDialog(mContext);
        progressDialog.setMessage("正在下载...");
        progressDialog.setSingle(true);
        progressDialog.setCancelable(false);
        progressDialog.setProgressShow(true);
        progressDialog.setPositiveHide(true);

        // Both result callbacks are empty, so the update prompt below is shown without waiting for
        // the grant.
        PermissionRequestFactory.getInstance().requestPermission(mContext, 100002,
                new PermissionRequestFactory.IRequestResultListener() {
                    @Override
                    public void onSuccess(int requestCode) {

                    }

                    @Override
                    public void onFailed() {

                    }
                }, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        final OnlyCustomDialog custdialog = new OnlyCustomDialog(mContext);
        custdialog.setMessage("检测到游戏有版本更新请下载").
                setTitle("更新提示").
                setProgressShow(false).
                setOnClickBottomListener(new OnlyCustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The download starts before the prompt closes and the toast appears.
                        startDownLoad(url, mContext, md5Sign);
                        custdialog.dismiss();
                        ToastCompat.makeText(mContext, "正前往下载，请稍后！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNegtiveClick() {
                        custdialog.dismiss();
                    }
                });

        // Type 1 hides the cancel button so only confirm remains; any other value keeps both
        // buttons.
        if(updateType == 1){
            custdialog.setSingle(true);
        }
        custdialog.show();
    }

    private void startDownLoad(String url, final Activity context, String md5Text) {
        // Reuse a previously downloaded file if its MD5 matches, otherwise download again
        File file = new File(getPluginTempApk());
        String fileMd5 = EncryptUtils.getFileMD5(file);
        Log.e("OnlySDK","f-d-"+fileMd5+"--");

        if (file.exists()) {
            // The cached file must exist and its hash equal md5Text ignoring case to install
            // without a network; a mismatch or a null hash deletes it and downloads again.
            if (fileMd5 != null && fileMd5.equalsIgnoreCase(md5Text)) {
                installPlugin(context, getPluginTempApk());
                return;
            } else {
                Log.d("OnlySDK", "删除本地" + file.delete());
            }
        }

        // Stored before the service starts so the receiver can verify the finished file against
        // it.
        expectedMd5 = md5Text;
        progressDialog.show();
        Intent intent = new Intent(context, OnlyDownLoadService.class);
        intent.putExtra("url", url);
        // The Handler binds to the calling thread's looper, so onReceiveResult runs there and can
        // update the dialogs.
        intent.putExtra("receiver", new OnlyDownLoadReceiver(context, new Handler()));
        context.startService(intent);

    }

    /**
     * Creates the onlyDl folder on demand and returns the fixed only_temp.apk path inside it, so
     * every update uses the same file name.
     */
    public String getPluginTempApk() {
        File file = new File(getPluginTempPath());
        if (!file.exists()) {
            file.mkdir();
        }
        return getPluginTempPath() + "/only_temp.apk";
    }

    private String getPluginTempPath() {
        // Uses app-specific external storage of mActivity, so it throws if called before
        // checkVersion has set mActivity.
        String sdcard = mActivity.getExternalFilesDir(null).getAbsolutePath();
        return sdcard + "/onlyDl";
    }

    private void installPlugin(final Activity context, final String apkFile) {
        // The notice dialog is shown first and the installer opens over it; its confirm button
        // ends the process so the game can be started again.
        final OnlyCustomDialog dialog = new OnlyCustomDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setMessage("安装完成，点击确定请重新打开游戏");
        dialog.setCancelable(false);
        dialog.setSingle(true);
        dialog.setProgressShow(false);
        dialog.setOnClickBottomListener(new OnlyCustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                });

        dialog.show();

        Uri uri = getFileUri(context);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(apkFile);
        if(file.exists()){
            Log.e("OnlySDK","file 存在");
        }else {
            Log.e("OnlySDK","file 不存在" );
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("OnlySDK",uri.getPath());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apkFile), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);

    }

    private Uri getFileUri(Activity context) {
        File mFile = new File(getPluginTempApk());
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d("OnlySDK", "包名" + context.getPackageName());
                // The authority must match a FileProvider declared in the manifest as the package
                // name plus .fileprovider.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", mFile);
            } else {
                uri = Uri.fromFile(mFile);
            }
        } catch (ActivityNotFoundException anfe) {
            Log.e("OnlySDK", anfe.getMessage());
        }
        return uri;
    }

    /**
     * Inner class, so each result reads the helper's current progressDialog and expectedMd5 at the
     * moment it arrives.
     */
    public class OnlyDownLoadReceiver extends ResultReceiver {

        private Activity context;

        OnlyDownLoadReceiver(Activity mContext, Handler handler) {
            super(handler);
            this.context = mContext;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Other result codes are ignored.
            if (resultCode == OnlyDownLoadService.UPDATE_PROGRESS) {
                // Assumes every progress result carries a Bundle with "progress".
                int progress = resultData.getInt("progress");
                OnlyDownLoadHelper.this.progressDialog.setProgress(progress);
                // Only exactly 100 starts verification; a value of 99, for example, just moves the
                // bar.
                if (progress == 100) {
                    OnlyDownLoadHelper.this.progressDialog.dismiss();
                    String apkPath = getPluginTempApk();
                    File apk = new File(apkPath);
                    String apkMd5 = EncryptUtils.getFileMD5(apk);
                    // A null hash counts as a mismatch: the file is deleted and the user is asked
                    // to try again.
                    if (apkMd5 != null && apkMd5.equalsIgnoreCase(expectedMd5)) {
                        installPlugin(context, apkPath);
                    } else {
                        Log.e("OnlySDK", "md5 不匹配，删除本地" + apk.delete());
                        ToastCompat.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


}
