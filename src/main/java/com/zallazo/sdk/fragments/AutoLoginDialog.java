/*
 * A DialogFragment shows the account name that was saved earlier. Its login button sends the saved
 * name and password to OnlySDK, and its change button hands control to the listener. Both buttons
 * dismiss the dialog first, and the dialog can't be closed any other way.
 */
package com.zallazo.sdk.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.activitys.XLoginActivity;
import com.zallazo.sdk.utils.ResourceUtils;
import com.zallazo.sdk.utils.XGUtils;

/**
 * Offers the remembered account: log it in again, or change account.
 */
public class AutoLoginDialog extends DialogFragment {
    /**
     * Optional. If it is unset, tapping change account only closes the dialog.
     */
    private ChangeAccountListener changeAccountListener;

    public void setChangeAccountListener(ChangeAccountListener listener) {
        this.changeAccountListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Done here, before the returned view becomes the dialog's content, because a window
        // feature must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do nothing, so one of the two buttons must close it.
        setCancelable(false);
        View view = inflater.inflate(ResourceUtils.getResourceID(getActivity(), "R.layout.core_autologin_view"), container, false);
        // Both values are read once when the view is made, under XLoginActivity's keys, and the
        // click handlers use those copies.
        final String name = XGUtils.getString(getActivity(), XLoginActivity.ACCOUNT_NAME);
        final String password = XGUtils.getString(getActivity(), XLoginActivity.ACCOUNT_PASSWORD);
        ((TextView) view.findViewById(ResourceUtils.getResourceID(getActivity(), "R.id.core_autologin_username"))).setText(name);
        view.findViewById(ResourceUtils.getResourceID(getActivity(), "R.id.login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses even after the activity has saved its state, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss();
                // Packs the saved pair with XLoginActivity.accountData and passes 1 as
                // onLoginResult's second argument.
                OnlySDK.getInstance().onLoginResult(XLoginActivity.accountData(name, password), 1);
            }
        });
        view.findViewById(ResourceUtils.getResourceID(getActivity(), "R.id.core_autologin_changeuser")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (changeAccountListener != null) {
                    changeAccountListener.onChangeAccount();
                }
            }
        });
        return view;
    }

    public interface ChangeAccountListener {
        void onChangeAccount();
    }
}
