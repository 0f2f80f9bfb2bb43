/*
 * Shows a prompt with a title, a message and two buttons from R.layout.dialog_version. Both
 * buttons report to one ListenerThree, which tells them apart by the clicked view. The two
 * constructors that take a listener set the layout and bind the views at once, so the setters can
 * be used before show. The one that also takes a theme centres the window and sets its width. The
 * theme-only constructor sets neither a layout nor a listener.
 */
package com.peldavan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.peldavan.R;
import com.peldavan.common.utils.CommonUtils;

/**
 * 系统提示框
 */
public class PromptDialog extends Dialog implements android.view.View.OnClickListener {

	private ListenerThree listener;

	Context context;

	private Button ok;

	private Button cancle;

	private TextView dialog_title;

	private TextView dialog_content_message;

	public PromptDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;

	}

	public PromptDialog(Context context, ListenerThree listener) {
		super(context);
		// 加载布局文件到对话框界面
		setContentView(R.layout.dialog_version);
		// 初始化控件
		init();
		// 保存上下文对象
		this.context = context;
		// 保存实现回调接口对象
		this.listener = listener;
	}

	public PromptDialog(Context context, int theme, ListenerThree listener) {
		super(context, theme);
		// 加载布局文件到对话框界面
		setContentView(R.layout.dialog_version);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		
		// The width is CommonUtils.dip2px(context, 300); the height keeps the window's own value.
		lp.width = CommonUtils.dip2px(context, 300);  
		
		// The dialog is told about the new attributes before they are applied to its window.
		this.onWindowAttributesChanged(lp); 
		
		dialogWindow.setAttributes(lp);
		
		// 初始化控件
		init();
		// 保存上下文对象
		this.context = context;
		// 保存实现回调接口对象
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init runs again here and rebinds the views; each setOnClickListener call replaces the
		// earlier one, so a click still reaches onClick only once.
		init();
	}

	/** 监听器回调接口对象的set方法 */
	public void SetListener(ListenerThree listener) {
		this.listener = listener;
	}

	// 自定义的实现回调接口
	public interface ListenerThree {
		void onClick(View v);
	}

	/*
	 * 初始化控件
	 */
	public void init() {
		ok = (Button) findViewById(R.id.dialog_yes_button);
		cancle = (Button) findViewById(R.id.dialog_no_button);
		dialog_title = (TextView) findViewById(R.id.dialog_title);
		dialog_content_message = (TextView) findViewById(R.id.dialog_content_message);
		// 给按钮设置点击事件
		ok.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}

	/*
	 * 设置标题
	 */
	public void setTitle(String tileName) {
		dialog_title.setText(tileName);
	}

	/*
	 * 设置ok按钮名字
	 */
	public void setOKButton(String string) {
		ok.setText(string);
	}

	/*
	 * 设置cancle按钮名字
	 */
	public void setCancelButton(String string) {
		cancle.setText(string);
	}

	/*
	 * 设置dialog显示的内容
	 */
	public void setMassager(String string) {
		dialog_content_message.setText(string);
	}

	/*
	 * 点击监听 处理判断实现回调接口对象已被实例化.
	 */
	@Override
	public void onClick(View v) {
		// Clicks do not dismiss the dialog themselves, so the listener must dismiss it if it
		// should close.
		if (listener != null) {
			listener.onClick(v);
		}
	}

}
