/*
 * A themed dialog whose only content is a spinning ProgressBar created in code, with no layout
 * resource.
 */
package com.peldavan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 只显示一个转动进度条的等待框（登录中）。
 */
public class CommonProgressDialog extends Dialog {
	public CommonProgressDialog(Context context, int theme) {
		super(context, theme);
		setContentView(new ProgressBar(context));
	}
}
