/*
 * Gates game start on acceptance of the user agreement and privacy policy. showPrivateDialog
 * checks a flag saved in the agreePrivate preferences. If the flag is already true, the listener
 * fires at once. Otherwise a non-cancellable dialog shows the agreement text, with two clickable
 * ranges that open the channel's protocol and privacy pages in a browser. Accepting stores the
 * flag and calls the listener, while refusing ends the process. startGameActivity then launches
 * the activity named by the GameMainActivity metadata and finishes the current one.
 */
package com.zallazo.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.SDKTools;
import com.zallazo.sdk.activitys.dialog.IDialog;
import com.zallazo.sdk.activitys.dialog.SYDialog;

public class PrivateDialogUtil {
    private static PrivateDialogUtil instance;

    public static PrivateDialogUtil getInstance() {
        if (instance == null) {
            instance = new PrivateDialogUtil();
        }
        return instance;
    }

    public void showPrivateDialog(final Activity context, final OnConfirmListener onConfirmListener) {
        // After acceptance, later calls skip the dialog and call the listener synchronously.
        boolean isAgreePrivate = getAgreePrivate(context);
        if (isAgreePrivate) {
            onConfirmListener.onConfirm();
        } else {
            // This channel id goes into both policy URLs, e.g. channel 7 gives the server URL plus
            // /policy/c/7/privacy.html.
            final int channel = XGUtils.getMateDataInt(context, "begindChannelId");
            new SYDialog.Builder(context)
                    .setDialogView(ResourceHelper.getIdentifier(context, "R.layout.core_layout_dialog_default"))
                    .setAnimStyle(ResourceHelper.getStyleableResource(context, "R.style.core_translate_style"))
                    .setScreenWidthP(0.85f)
                    .setGravity(Gravity.CENTER)
                    .setWindowBackgroundP(0.5f)
                    .setCancelable(false)
                    .setCancelableOutSide(false)
                    .setOnDismissListener(new IDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(IDialog dialog) {
                        }
                    })
                    .setBuildChildListener(new IDialog.OnBuildListener() {
                        @Override
                        public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                            TextView info = (TextView) view.findViewById(ResourceHelper.getIdentifier(context, "R.id.tv_dialog_content"));
                            SpannableStringBuilder style = new SpannableStringBuilder();
                            //设置文本
                            style.append(context.getResources().getString(ResourceHelper.getIdentifier(context, "R.string.begind_agreement")));
                            //设置部分文字点击事件
                            ClickableSpan clickableTeam = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    toWebView(context, OnlySDK.getInstance().getOnlyServerURL() + "/policy/c/" + channel + "/protocol.html");
                                }
                            };
                            // Offsets 44 to 50 mark the protocol link. They are fixed, so editing
                            // or translating the string moves the link onto other text. A string
                            // shorter than 50 characters makes setSpan throw.
                            style.setSpan(clickableTeam, 44, 50, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                            ClickableSpan clickablePrivacy = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    toWebView(context, OnlySDK.getInstance().getOnlyServerURL() + "/policy/c/" + channel + "/privacy.html");
                                }
                            };
                            // Span ends are exclusive, so this covers characters 51 to 56 and
                            // leaves character 50 unlinked between the two links.
                            style.setSpan(clickablePrivacy, 51, 57, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            //配置给TextView
                            info.setText(style);
                            //开始响应点击事件
                            info.setMovementMethod(LinkMovementMethod.getInstance());

                            Button btnConfirm = (Button) view.findViewById(ResourceHelper.getIdentifier(context, "R.id.btn_ok"));
                            btnConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // commit saves synchronously, so the acceptance is stored
                                    // before the listener runs.
                                    setAgreePrivate(context, true);
                                    dialog.dismiss();
                                    onConfirmListener.onConfirm();
                                }
                            });
                            TextView btnCancel = (TextView) view.findViewById(ResourceHelper.getIdentifier(context, "R.id.tv_cancel"));
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Refusal ends the whole process instead of returning, so
                                    // onConfirmListener never hears of a refusal.
                                    System.exit(0);
                                }
                            });
                        }
                    })
                    .show();
        }
    }

    /**
     * Does nothing when isToGameActivity is false. A missing or unloadable class name is caught
     * and printed, and the current activity stays open.
     */
    public void startGameActivity(Activity activity, boolean isToGameActivity) {
        if (!isToGameActivity) return;
        String gameMainActivity = SDKTools.getMetaData(activity, "GameMainActivity");
        try {
            Class<?> mainClass = Class.forName(gameMainActivity);
            Intent intent = new Intent(activity, mainClass);
            activity.startActivity(intent);
            // Finishing after the start removes this activity from the back stack, so pressing
            // back in the game does not return here.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The preferences file and the key are both named agreePrivate. This class only ever writes
     * true.
     */
    private void setAgreePrivate(Context context, Boolean agreePrivate) {
        SharedPreferences sp = context.getSharedPreferences("agreePrivate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("agreePrivate", agreePrivate);
        editor.commit();
    }

    /**
     * Returns false until acceptance has been stored.
     */
    private Boolean getAgreePrivate(Context context) {
        SharedPreferences sp = context.getSharedPreferences("agreePrivate", Context.MODE_PRIVATE);
        return sp.getBoolean("agreePrivate", false);
    }

    /**
     * If no app can handle the ACTION_VIEW intent, the error is logged and the dialog stays open.
     */
    private void toWebView(Activity context, String url) {
        Log.d("OnlySdk index:", url);
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        } catch (Exception e) {
            Log.e("OnlySdk open url error", e.toString());
        }
    }

    /**
     * Called only on acceptance, either at once or after the user taps ok.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
