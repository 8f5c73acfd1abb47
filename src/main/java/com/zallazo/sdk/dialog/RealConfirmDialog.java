/*
 * Builds a non-cancelable notice dialog from a named layout, with a title, a scrollable message
 * and a close button whose click handler the caller supplies. The setters return the dialog, so
 * they can be chained before show. A second button starts the platform login again and closes the
 * dialog. The isshow flag turns repeated show calls into no-ops until dismiss clears it.
 */
package com.zallazo.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.platform.OnlyPlatform;
import com.zallazo.sdk.utils.ResourceUtils;

public class RealConfirmDialog extends Dialog {
    private TextView title;
    private TextView content;
    private Button closeBtn;
    private Button changeAccount;
    private boolean isshow;

    public RealConfirmDialog(Activity context) {
        super(context, ResourceUtils.getResourceID(context, "R.style.X_AlertDialog_Exit"));
        setContentView(ResourceUtils.getResourceID(context, "R.layout.tg_real_confirm_view"));
        // The back key cannot close the dialog, so leaving it depends on the two buttons.
        setCancelable(false);
        title = (TextView) findViewById(ResourceUtils.getResourceID(context, "R.id.tv_title"));
        content = (TextView) findViewById(ResourceUtils.getResourceID(context, "R.id.x_real_confirm_content"));
        closeBtn = (Button) findViewById(ResourceUtils.getResourceID(context, "R.id.x_real_confirm_ok"));
        changeAccount = (Button) findViewById(ResourceUtils.getResourceID(context, "R.id.x_real_change_account"));
        changeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login runs with the SDK's stored context rather than the activity passed in, and
                // this dialog closes afterwards.
                OnlyPlatform.getInstance().login(OnlySDK.getInstance().getContext());
                RealConfirmDialog.this.dismiss();
            }
        });
    }

    public RealConfirmDialog setButton(View.OnClickListener onListener) {
        closeBtn.setOnClickListener(onListener);
        return this;
    }

    public RealConfirmDialog setTitleDes(String text) {
        title.setText(text);
        return this;
    }

    public RealConfirmDialog setContent(String text) {
        content.setText(text);
        // Scrolling movement lets long text scroll inside the text view instead of being cut off.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        return this;
    }

    public RealConfirmDialog setButtonDes(String text) {
        closeBtn.setText(text);
        return this;
    }

    @Override
    public void show() {
        // A second show while already visible returns here, so two callers cannot stack the same
        // dialog.
        if (isshow) {
            return;
        }
        isshow = true;
        super.show();
    }

    @Override
    public void dismiss() {
        // Cleared before closing, so the next show call displays the dialog again.
        isshow = false;
        super.dismiss();
    }
}
