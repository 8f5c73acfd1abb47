/*
 * Shows a modal loading indicator: onCreate inflates the progress layout, puts a frame animation
 * into its image view and starts it, and dismiss closes the window and then stops that animation.
 * Resources are looked up by name through ResourceUtils with the context kept from the
 * constructor, and setMsg changes the message text once the layout exists.
 */
package com.zallazo.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallazo.sdk.utils.ResourceUtils;

public class LoadingProgressDialog extends Dialog {
	private Context context;
	/**
	 * Assigned only in onCreate, so it is still null if the dialog is dismissed before it was ever
	 * shown; dismiss checks for that.
	 */
	private AnimationDrawable animationDrawable;

	public LoadingProgressDialog(Context context) {
		super(context, ResourceUtils.getResourceID(context, "R.style.X_AlertDialog_Exit"));
		this.context = context;
	}

	public LoadingProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResourceID(context, "R.layout.x_progress_dialog"));
		int imageID = ResourceUtils.getResourceID(context, "R.id.x_loadingimage");
		ImageView imageView = (ImageView) findViewById(imageID);
		int animID = ResourceUtils.getResourceID(context, "R.drawable.tg_progress_round");
		imageView.setImageResource(animID);
		// The cast holds only when the named drawable resource is an animation list.
		animationDrawable = (AnimationDrawable) imageView.getDrawable();
		animationDrawable.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		try {
			if (animationDrawable != null) {
				animationDrawable.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMsg(String msg) {
		TextView txt = (TextView) findViewById(ResourceUtils.getResourceID(context, "R.id.x_loadingmsg"));
		// The null check covers a layout without this view or a call made before the content view
		// has been set.
		if(txt != null) {
			txt.setText(msg);
		}
	}
}
