/*
 * setnextedit installs an editor-action listener that moves focus to the given field. It returns
 * whether focus moved, which tells the framework the action was handled. With null, or a field
 * that refuses focus, it returns false and the default action runs. Calling it again replaces the
 * earlier listener.
 */
package com.zallazo.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * An EditText that hands focus to the next field on the keyboard's action.
 */
public class ExtendEditText extends EditText {

    public ExtendEditText(Context context) {
        super(context);
    }

    public ExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setnextedit(final EditText next) {
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return next != null && next.requestFocus();
            }
        });
    }
}
