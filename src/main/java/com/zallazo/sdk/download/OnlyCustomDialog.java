/*
 * A two-button confirm dialog with an optional title, message and progress bar, set up through
 * chained setters before it is shown. onCreate inflates the layout, finds the views, applies the
 * stored fields in refreshView and wires the buttons to the OnClickBottomListener. show runs
 * refreshView again, so setters called between two shows take effect. The back and search keys are
 * consumed and outside taps are off, so those cannot close it; callers dismiss it, usually from a
 * button callback.
 */
package com.zallazo.sdk.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallazo.sdk.utils.ResourceHelper;

public class OnlyCustomDialog extends Dialog {
    private ProgressBar progress;
    /**
     * Read when a button is clicked, so it can be replaced after the dialog exists; with no
     * listener set, taps do nothing.
     */
    public OnClickBottomListener onClickBottomListener;
    private String message;
    private String title;
    private String positive;
    private String negtive;

    /**
     * Kept for the by-name resource lookups in onCreate and initView.
     */
    private Context mContext;
    private Button negtiveBn;
    private boolean isSingle = false;
    private boolean isPositiveHide;
    private boolean isProShow;
    private Button positiveBn;
    private TextView titleTv;
    private TextView messageTv;

    private View columnLineView;

    public OnlyCustomDialog(Context context) {
        super(context, ResourceHelper.getIdentifier(context, "R.style.customDialog"));
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getIdentifier(mContext, "R.layout.core_ios_dialog"));
        setCanceledOnTouchOutside(false);
        // refreshView and initEvent use the view fields that initView fills, so they must run
        // after it.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks the key as handled, so back does not cancel the dialog even
                // when it is cancelable.
                if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    private void refreshView() {
        // A null or empty title hides the title view entirely rather than leaving a blank row.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // An empty message leaves whatever text the layout or an earlier call put there.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }

        // Without custom labels the buttons fall back to fixed default texts.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }

        // Single mode hides the negative button together with the column-line view, leaving the
        // positive button alone.
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }

        // Applied only when true; nothing in this method makes the positive button visible again
        // after a later false.
        if (isPositiveHide) {
            positiveBn.setVisibility(View.GONE);
        }

        // Likewise the progress bar is only ever hidden here, never set visible, so when requested
        // it appears as the layout declares it.
        if (!isProShow) {
            progress.setVisibility(View.GONE);
        }


    }

    @Override
    public void show() {
        // On the first call super.show runs onCreate, so the views exist before refreshView;
        // calling refreshView before super.show on a new dialog would meet null views.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(ResourceHelper.getIdentifier(mContext, "R.id.only_core_negtive"));
        positiveBn = findViewById(ResourceHelper.getIdentifier(mContext, "R.id.only_core_positive"));
        titleTv = findViewById(ResourceHelper.getIdentifier(mContext, "R.id.only_core_title"));
        messageTv = findViewById(ResourceHelper.getIdentifier(mContext, "R.id.only_core_message"));
        columnLineView = findViewById(ResourceHelper.getIdentifier(mContext, "R.id.only_core_column_line"));
        progress = findViewById(ResourceHelper.getIdentifier(mContext, "R.id.only_core_progress"));
    }

    /**
     * Setters return this for chaining; setPositiveHide returns void, so it cannot sit inside a
     * chain.
     */
    public OnlyCustomDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public OnlyCustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OnlyCustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public OnlyCustomDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public OnlyCustomDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public OnlyCustomDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public OnlyCustomDialog setProgressShow(boolean isShow) {
        isProShow = isShow;
        return this;
    }

    public boolean isPositiveHide() {
        return isPositiveHide;
    }

    public void setPositiveHide(boolean positiveHide) {
        isPositiveHide = positiveHide;
    }

    /**
     * Callbacks for the two bottom buttons; the dialog does not dismiss itself on a click, so
     * implementations do that.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick();

        /**
         * 点击取消按钮事件
         */
        public void onNegtiveClick();
    }

    /**
     * Uses the view found in initView, so it works only after the first show has run onCreate.
     */
    public void setProgress(int progress) {
        this.progress.setProgress(progress);
    }
}
