/*
 * Builds a title-less Dialog from a layout. Builder collects settings, and show inflates the
 * layout and lets the build listener bind its views with the wrapping SYDialog. show then applies
 * the cancel flags and dismiss hook, shows the dialog, and sizes and dims its window. The wrapper
 * exposes only dismiss, so callers never touch the platform Dialog directly.
 */
package com.zallazo.sdk.activitys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog made from a layout: the build listener binds its views, and the builder's window
 * settings (width share, gravity, dim, animation, cancel flags) are applied when it is shown.
 */
public class SYDialog implements IDialog {
    /**
     * The wrapped platform dialog; nothing outside this class reaches it except through dismiss.
     */
    private final Dialog dialog;

    /**
     * Private, so instances come only from Builder.show.
     */
    private SYDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Activity activity;
        /**
         * show inflates this, so it needs a real layout id; the default 0 matches no resource.
         */
        private int layoutRes;
        private int animStyle;
        /**
         * Share of the screen width. 1f, the default, means full width; 0.8f on a 1080-pixel-wide
         * screen gives 864 pixels.
         */
        private float screenWidthP = 1f;
        /**
         * The default 0 equals Gravity.NO_GRAVITY.
         */
        private int gravity;
        /**
         * How dark the area behind the dialog becomes, from 0 for none to 1 for fully dark; the
         * default is half.
         */
        private float windowBackgroundP = 0.5f;
        /**
         * cancelable covers the back key, and cancelableOutSide covers a touch outside the window.
         */
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private IDialog.OnDismissListener dismissListener;
        private IDialog.OnBuildListener buildListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setScreenWidthP(float screenWidthP) {
            this.screenWidthP = screenWidthP;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWindowBackgroundP(float windowBackgroundP) {
            this.windowBackgroundP = windowBackgroundP;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setOnDismissListener(IDialog.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener buildListener) {
            this.buildListener = buildListener;
            return this;
        }

        public IDialog show() {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final SYDialog syDialog = new SYDialog(dialog);
            // Inflated with a null parent, so layout_ attributes on the layout's root are ignored;
            // the width comes from screenWidthP instead.
            View view = LayoutInflater.from(activity).inflate(layoutRes, null);
            if (buildListener != null) {
                // Runs before setContentView and receives the view and the wrapper, so it can find
                // child views and hook buttons to dismiss.
                buildListener.onBuildChildView(syDialog, view, layoutRes);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelableOutSide);
            // The platform listener is always set but forwards only when a dismissListener was
            // given, and it passes the wrapper rather than the raw Dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(syDialog);
                    }
                }
            });
            // Window attributes are changed after show, and setAttributes then updates the window
            // already on screen.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background replaces the default frame, so only the layout's own
                // background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = window.getAttributes();
                // The cast truncates, so 1080 * 0.9f gives 972 pixels.
                params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * screenWidthP);
                params.gravity = gravity;
                params.dimAmount = windowBackgroundP;
                // 0 keeps the window's default animation.
                if (animStyle != 0) {
                    params.windowAnimations = animStyle;
                }
                window.setAttributes(params);
                // This flag makes dimAmount take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // The returned handle lets the caller dismiss the dialog later.
            return syDialog;
        }
    }
}
