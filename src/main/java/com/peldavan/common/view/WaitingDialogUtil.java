/*
 * Shows and hides a waiting dialog built from R.layout.login_waiting_dialog with a frame
 * animation, and writes text and a highlight colour into its labels. The dialog field is shared
 * state. showWaitingDialog creates and shows a dialog only when the field is null, and
 * dismissWaitingDialog stops the animation, dismisses the dialog and clears the field. The label
 * methods read the field directly, so they must be called between those two calls.
 */
package com.peldavan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.R;

public class WaitingDialogUtil {

	private Context context;
	private Dialog waitingDialog;
	
	/**
	 * If a non-null dialog is passed in, showWaitingDialog returns it as it is, without building
	 * or showing it; dismissWaitingDialog expects that dialog to have an R.id.loading image
	 * holding an AnimationDrawable.
	 */
	public WaitingDialogUtil(Dialog waitingDialog, Context context) {
		this.context = context;
		this.waitingDialog = waitingDialog;
	}
	
	public Dialog showWaitingDialog() {
		if (waitingDialog == null) {
			// The animation starts once the dialog is shown, because the image is attached to a
			// window only then.
			DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					ImageView img = (ImageView) waitingDialog.findViewById(R.id.loading);
					AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
					animationDrawable.start();
				}
			};

			// Does nothing; because of setCancelable(false) below, the back key does not cancel
			// the dialog anyway.
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			};


			waitingDialog = new Dialog(context, R.style.TransparentDialog);
			waitingDialog.setContentView(R.layout.login_waiting_dialog);
			waitingDialog.setOnShowListener(showListener);
			// Neither a touch outside nor the back key closes the dialog, so only
			// dismissWaitingDialog does.
			waitingDialog.setCanceledOnTouchOutside(false);
			waitingDialog.setCancelable(false);
			waitingDialog.setOnCancelListener(cancelListener);
			waitingDialog.show();
		}

		return waitingDialog;
	}

	/**
	 * Writes str into the loadname label and returns it so the caller can style it further.
	 */
	public TextView showWaiting(String str) {
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname);
		tt.setText(str);
		return tt;
	}
	/**
	 * Sets the loadname text to orange (#ff9900); unlike the numbered variants, it leaves the text
	 * size unchanged.
	 */
	public TextView showColour(){
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname);
		tt.setTextColor(Color.parseColor("#ff9900"));
		return tt;
	}

	/**
	 * loadname1 through loadname7 each have the same pair of methods: a text setter, and a colour
	 * setter that also sets the size to 21 sp.
	 */
	public TextView showWaiting1(String str) {
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname1);
		tt.setText(str);
		return tt;
	}
	public TextView showColour1(){
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname1);
		tt.setTextColor(Color.parseColor("#ff9900"));
		tt.setTextSize(21);
		return tt;
	}
	public TextView showWaiting2(String str) {
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname2);
		tt.setText(str);
		return tt;
	}
	public TextView showColour2(){
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname2);
		tt.setTextColor(Color.parseColor("#ff9900"));
		tt.setTextSize(21);
		return tt;
	}
	public TextView showWaiting3(String str) {
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname3);
		tt.setText(str);
		return tt;
	}
	public TextView showColour3(){
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname3);
		tt.setTextColor(Color.parseColor("#ff9900"));
		tt.setTextSize(21);
		return tt;
	}
	public TextView showWaiting4(String str) {
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname4);
		tt.setText(str);
		return tt;
	}
	public TextView showColour4(){
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname4);
		tt.setTextColor(Color.parseColor("#ff9900"));
		tt.setTextSize(21);
		return tt;
	}
	public TextView showWaiting5(String str) {
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname5);
		tt.setText(str);
		return tt;
	}
	public TextView showColour5(){
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname5);
		tt.setTextColor(Color.parseColor("#ff9900"));
		tt.setTextSize(21);
		return tt;
	}
	public TextView showWaiting6(String str) {
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname6);
		tt.setText(str);
		return tt;
	}
	public TextView showColour6(){
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname6);
		tt.setTextColor(Color.parseColor("#ff9900"));
		tt.setTextSize(21);
		return tt;
	}
	public TextView showWaiting7(String str) {
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname7);
		tt.setText(str);
		return tt;
	}
	public TextView showColour7(){
		TextView tt=(TextView) waitingDialog.findViewById(R.id.loadname7);
		tt.setTextColor(Color.parseColor("#ff9900"));
		tt.setTextSize(21);
		return tt;
	}
	 

	/**
	 * Always returns null. The field is cleared so that the next showWaitingDialog call builds and
	 * shows a new dialog.
	 */
	public Dialog dismissWaitingDialog() {
		if (waitingDialog != null) {
			ImageView img = (ImageView) waitingDialog.findViewById(R.id.loading);
			AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
			// The animation is stopped before the dialog is dismissed.
			animationDrawable.stop();
			waitingDialog.dismiss();
			waitingDialog = null;
		}

		return waitingDialog;
	} 
	
}
