/*
 * Collects a name and an ID number, posts them as JSON to the server's juvenile auth endpoint on a
 * background task, and reports the outcome to OnlySDK. A tap on the submit button calls
 * doRealName, which builds the body, shows a masked LoadingProgressDialog and starts RealNameTask.
 * Its onPostExecute clears isHttpRequest on the main thread and hands the response to
 * doRealNameResult. This dialog closes itself only on success or when the user switches account;
 * on failure it stays open for another attempt.
 */
package com.zallazo.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.RealName;
import com.zallazo.sdk.bean.RealNameResp;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.utils.HttpTools;
import com.zallazo.sdk.utils.ResourceUtils;
import com.zallazo.sdk.utils.ToastCompat;
import com.zallazo.sdk.widget.ExtendEditText;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class RealNameDialog extends  Dialog{
    private ExtendEditText idName;
    private ExtendEditText idNo;
    private String name;
    private String idCard;
    private boolean isHttpRequest = false;
    private int appId;
    private String userId;

    private LoadingProgressDialog progressDialog;

    public RealNameDialog(Activity context,int appId,String userId) {
        super(context, ResourceUtils.getResourceID(context, "R.style.X_AlertDialog_Exit"));
        setContentView(ResourceUtils.getResourceID(context, "R.layout.tg_realname_auth"));
        // The back key cannot close the dialog; the code here dismisses it only after success or
        // an account switch.
        setCancelable(false);
        this.appId = appId;
        this.userId = userId;
        idName = (ExtendEditText) findViewById(ResourceUtils.getResourceID(context, "R.id.x_realname_name"));
        idNo = (ExtendEditText) findViewById(ResourceUtils.getResourceID(context, "R.id.x_realname_identify"));
        idName.setnextedit(idNo);
        Button btnGo = (Button) findViewById(ResourceUtils.getResourceID(context, "R.id.x_realname_go"));
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set when the request is sent and cleared in onPostExecute, so
                // taps during a request are ignored.
                if(!isHttpRequest){
                    doRealName();
                }

            }
        });

        LinearLayout btnChangeAccount = (LinearLayout) findViewById(ResourceUtils.getResourceID(context, "R.id.ll_change_user"));
        btnChangeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts login again with the SDK's stored context, then drops this dialog.
                OnlyPlatform.getInstance().login(OnlySDK.getInstance().getContext());
                RealNameDialog.this.dismiss();
            }
        });
    }

    private void doRealName(){
        idCard = idNo.getText().toString();
        name = idName.getText().toString();



        JSONObject obj = new JSONObject();
        try {
            obj.put("appId",appId);
            obj.put("userId",userId);
            // An empty field returns before the progress dialog or the request starts, so
            // isHttpRequest stays false and the next tap tries again; for example, a filled name
            // with a blank ID stops at the second check.
            if(TextUtils.isEmpty(name)){
                return;
            }
            obj.put("name",name);
            if(TextUtils.isEmpty(idCard)){
                return;
            }
            obj.put("idCard",idCard);
        }catch (Exception e){
            Log.e("RealNameDialog",e.toString());
            e.printStackTrace();
        }

        // The loading dialog uses the SDK's stored context and a masked style, not this dialog's
        // activity.
        progressDialog = new LoadingProgressDialog(OnlySDK.getInstance().getContext(),
                ResourceUtils.getResourceID(OnlySDK.getInstance().getContext(), "R.style.x_dialog_with_mask"));
        progressDialog.show();

        // Set before the task starts, so a second tap is ignored at once.
        isHttpRequest = true;
        // Each call runs the task on its own new cached pool, so the request does not queue behind
        // other AsyncTasks on the default serial executor.
        new RealNameTask().executeOnExecutor(Executors.newCachedThreadPool(), obj.toString());
    }

    private void doRealNameResult(RealNameResp realNameResp){
        if(progressDialog != null){
            progressDialog.dismiss();
        }

        String msg;
        if(realNameResp != null){

            Log.d("RealNameDialog","real name task result :" + realNameResp.toString());
            // Code 1 means success; any other code shows the server's msg as a toast and passes it
            // to onRealNameFailed while the dialog stays open.
            if(realNameResp.getCode() != 1){

                msg = realNameResp.getMsg();
                ToastCompat.makeText(OnlySDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
                OnlySDK.getInstance().onRealNameFailed(msg);
            }else {

                // On success the age goes to the SDK, the result dialog is shown, and only then
                // does this dialog close.
                OnlySDK.getInstance().onRealNameSuccess(realNameResp.getAge());
                RealName.getInstance().showRealNameResultDialog(realNameResp);
                dismiss();
            }
        }else{
            // A null response is reported with the generic localized failure string instead of a
            // server message.
            msg = ResourceUtils.getString(OnlySDK.getInstance().getContext(), "R.string.x_real_auth_fail");
            ToastCompat.makeText(OnlySDK.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            OnlySDK.getInstance().onRealNameFailed(msg);
        }

    }


    private class RealNameTask extends AsyncTask<String, Void, RealNameResp> {

        @Override
        protected RealNameResp doInBackground(String... args) {
            String json = args[0];

            // Runs off the main thread; args[0] is the JSON body from doRealName, and the endpoint
            // path is appended to the configured server URL.
            return  HttpTools.httpRealName(OnlySDK.getInstance().getOnlyServerURL() + "/ufo/juvenile/auth", json);
        }

        @Override
        protected void onPostExecute(RealNameResp realNameResp) {
            // Cleared before the result is handled, so a failed attempt can be retried from the
            // same dialog.
            isHttpRequest = false;

            doRealNameResult(realNameResp);

        }
    }
}
