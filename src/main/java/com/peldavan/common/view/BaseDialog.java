/*
 * Two-button prompt built from the dialog_version layout. The constructor fills in the title and
 * message and routes both buttons to onClick, which passes each click to the listener given to
 * SetListener.
 */
package com.peldavan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peldavan.R;

/**
 * 带标题、内容和确定/取消按钮的提示框，按钮交给 AletLstener 处理。
 */
public class BaseDialog extends Dialog implements View.OnClickListener {
	private AletLstener listener;

	public BaseDialog(Context context, int theme, String title, String message) {
		super(context, theme);
		setContentView(R.layout.dialog_version);
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		((TextView) findViewById(R.id.dialog_content_message)).setText(message);
		findViewById(R.id.dialog_yes_button).setOnClickListener(this);
		findViewById(R.id.dialog_no_button).setOnClickListener(this);
	}

	public void SetListener(AletLstener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Clicks before a listener is set are ignored. The dialog never dismisses itself here; the
		// listener decides.
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.dialog_yes_button) {
			listener.okClick(this);
		} else {
			listener.cancelClick(this);
		}
	}

	public interface AletLstener {
		void okClick(BaseDialog diaglog);

		void cancelClick(BaseDialog diaglog);
	}
}
