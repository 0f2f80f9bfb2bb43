/*
 * Adds nothing to EditText; only the inflation constructor exists, so it is built from layouts and
 * not from a context alone.
 */
package com.peldavan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 登录框的输入框（login_activity.xml 中使用）。
 */
public class DeletableEditText extends EditText {
	public DeletableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
