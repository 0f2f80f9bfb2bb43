/*
 * A base screen that wraps a subclass's layout in a shared frame. The frame has a title bar,
 * optional right-hand buttons, a network-failure banner and placeholder panels for the loading,
 * failed, empty and not-yet-polled states. onCreate inflates the frame, finds its views and gives
 * them one shared click listener. It then inflates the layout from getContentViewId into the
 * content container and calls initView, so subclasses find their views in initView. Clicks are
 * routed by view id to protected no-op hooks that subclasses override. Network checks post their
 * result through a Handler, which updates the banner when the message is handled.
 */
package com.peldavan.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldavan.R;
import com.peldavan.common.utils.OtherUtil;

public abstract class BasicActionBarActivity extends BasicActivity {
	private static final String TAG = "BasicActionBarActivity";
	
	private View mTitleBar;
	private TextView mActionBarTitle;
	private TextView mActionBarTitleLeft;
	protected Button mActionBarRightBt;
	protected ImageView mActionBarMore;
	private ImageButton mActionBarBack;
	private Button mRepealButton;
	private LinearLayout mRepealLay;
	
	private TextView mNoValueText;
	
	private LinearLayout mContentLay;
	private LinearLayout mNetFiledLay;
	private LinearLayout mContentFiledLay;
	private LinearLayout mContentLoadingBtn;
	private LinearLayout mContentLoadFailedBtn;
	private LinearLayout mContentNoValueBtn;
	private LinearLayout mContentNoUploadLay;
	
	private ProgressBar mRightProgressBar;
	/**
	 * One listener shared by every frame button; it tells them apart by view id.
	 */
	private OnItemClickListener mClickListener;
	
	/**
	 * Values accepted by setContentLayByLoadState, which picks which frame panel is visible.
	 */
	public static final int LOADING_SUNCCESS = 1; // 正常
	public static final int LOADING_GOING 	 = 2; // 加载中
	public static final int LOADING_FAILED	 = 3; // 加载失败
	public static final int LOADING_NOVALUE  = 4; // 暂无记录
	public static final int LOADING_NOUPLOAD  = 5; // 尚未轮循
	
	/**
	 * The only message code fatherHandle acts on; other codes are ignored.
	 */
	public static final int CHECK_NET_WORK	 = 0x01000001; // 检测网络状态
	
	/** 子线程网络检查 */
	Handler fatherHandle = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case CHECK_NET_WORK: {
				// checkNetWork stores a boxed Boolean in obj, and it is unboxed here.
				boolean flag = (Boolean)msg.obj;
				changeNetConnectState(flag);
				break;
				}
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate invoked!!!");
		// Installs the shared frame; subclass content goes into it further down and should not
		// replace it with another setContentView call.
		setContentView(R.layout.basic_actionbar_view);

		LinearLayout container = (LinearLayout) findViewById(R.id.content_layout);
		mTitleBar = findViewById(R.id.title_bar);
		mActionBarTitle = (TextView)findViewById(R.id.title);
		mActionBarTitleLeft = (TextView)findViewById(R.id.title_left);
		mActionBarBack = (ImageButton)findViewById(R.id.actionbar_back);
		mNetFiledLay = (LinearLayout) findViewById(R.id.net_failed_lay);
		mContentFiledLay = (LinearLayout) findViewById(R.id.content_failed_lay);
		// The same view as container above; setContentLayByLoadState shows or hides it to swap the
		// subclass content with the placeholder panels.
		mContentLay = (LinearLayout) findViewById(R.id.content_layout);
		mContentLoadFailedBtn = (LinearLayout) findViewById(R.id.content_load_failed);
		mContentNoValueBtn = (LinearLayout) findViewById(R.id.content_no_value);
		mNoValueText = (TextView) findViewById(R.id.loading_novalue);
		mContentLoadingBtn = (LinearLayout) findViewById(R.id.content_loading);
		mContentNoUploadLay = (LinearLayout) findViewById(R.id.content_no_upload);
		
		// Created before any button is wired, and kept so the right-button init methods can attach
		// the same instance later.
		mClickListener = new OnItemClickListener();
		mActionBarBack.setOnClickListener(mClickListener);
		mNetFiledLay.setOnClickListener(mClickListener);
		mContentLoadFailedBtn.setOnClickListener(mClickListener);
		mContentNoValueBtn.setOnClickListener(mClickListener);
		
		// 得到内容视图的布局ID，填充内容
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent, so the root's layout params are dropped; addView supplies
		// MATCH_PARENT for both dimensions instead.
		View content = inflater.inflate(getContentViewId(), null);
		container.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// 可对内容视图中的组件进行初始化工作
		initView();
	}
	
	protected void setActionBarBackEnabled(boolean isEnable){
		mActionBarBack.setEnabled(isEnable);
	}
	
	
	/**
	 * 取得内容视图的布局ID，扩展类必须实现该抽象方法
	 * 
	 * @return 布局ID
	 */
	protected abstract int getContentViewId();

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d(TAG, "onSaveInstanceState invoked!!!");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.d(TAG, "onRestoreInstanceState invoked!!!");
	}

	/**
	 * 对内容视图中的组件进行初始化工作，扩展类可重写该方法
	 */
	public void initView() {

	}
	
	/**
	 * 初始化actionbar右边Button
	 * @param isButton TRUE：button；FALSE：触摸点
	 * @param resId string 资源ID
	 */
	protected void initActionBarRightButton(boolean isButton, int resId) {
		// The right-hand area is shown only once one of the init methods below is called.
		View v = findViewById(R.id.actionbar_right_LL);
		v.setVisibility(View.VISIBLE);
		mActionBarRightBt = (Button)findViewById(R.id.actionbar_right_btn);
		mRightProgressBar = (ProgressBar)findViewById(R.id.actionbar_right_progressbar);
		// With isButton true the button shows resId. With false the "more" icon is shown, but the
		// button stays visible with its layout text, and only the button gets the listener.
		if (isButton)
			mActionBarRightBt.setText(resId);
		else
			findViewById(R.id.right_more_IV).setVisibility(View.VISIBLE);
		mActionBarRightBt.setOnClickListener(mClickListener);
	}
	
	/**
	 * 高度定制，不扩展
	 * @param isMore
	 */
	protected void initActionBarRightButtonForAttendance(boolean isMore) {
		View v = findViewById(R.id.actionbar_right_LL);
		v.setVisibility(View.VISIBLE);
		mActionBarRightBt = (Button)findViewById(R.id.actionbar_right_btn);
		mRightProgressBar = (ProgressBar)findViewById(R.id.actionbar_right_progressbar);
		mActionBarMore = (ImageView) findViewById(R.id.right_more_IV);
		// With isMore false, only the container is shown; the button keeps its layout visibility
		// and gets no listener.
		if (isMore) {
			mActionBarMore.setVisibility(View.VISIBLE);
			mActionBarRightBt.setVisibility(View.GONE);
			mActionBarMore.setOnClickListener(mClickListener);
		}
		
	}
	
	/**
	 * 改变actonbar控件点击状态 
	 * @param isClick
	 */
	protected void initActionBarRightButtonStateForAttendance(boolean isClick) {
		// Looks the icon up again, so this works even if initActionBarRightButtonForAttendance was
		// never called.
		mActionBarMore = (ImageView) findViewById(R.id.right_more_IV);
		if (isClick) 
			mActionBarMore.setClickable(true);
		else
			mActionBarMore.setClickable(false);
	}
	
	/**
	 * 初始化 Cancel button
	 * @param isShowCancel
	 */
	protected void initActionBarRightButtonForCancel(boolean isShowCancel){
		View v = findViewById(R.id.actionbar_right_LL);
		v.setVisibility(View.VISIBLE);
		// mRepealButton is assigned only here, so cancel clicks reach actionBarCancelButtonClick
		// only after a call with true.
		if (isShowCancel) { // 显示取消button
			mRepealLay = (LinearLayout)findViewById(R.id.actionbar_cancel_lay);
			mRepealButton = (Button)findViewById(R.id.actionbar_right_btn_cancel);
			mRepealLay.setVisibility(View.VISIBLE);
			mRepealButton.setOnClickListener(mClickListener);
		}
	}
	
	/**
	 * Default click hooks do nothing; subclasses override the ones their screen uses.
	 */
	protected void actionBarRightButtonClick() {
	};
	
	protected void actionBarMoreButtonClick() {
	};
	
	protected void actionBarCancelButtonClick() {
	};
	
	protected void actionBarBackButtonClick() {
		
	};
	
	
	protected void contentLoadFiledBtnClick() {
	};
	
	protected void contentNoValueBtnClick() {
	};
	
	/**
	 * Example: LOADING_FAILED hides the content and shows the placeholder area with only the
	 * load-failed panel, whose click calls contentLoadFiledBtnClick. LOADING_SUNCCESS toggles only
	 * the two outer containers and leaves the inner panels as they were. An unknown value changes
	 * nothing.
	 */
	protected void setContentLayByLoadState(int states) {
		switch (states) {
		case LOADING_SUNCCESS: 
			mContentLay.setVisibility(View.VISIBLE);
			mContentFiledLay.setVisibility(View.GONE);
			break;
		case LOADING_GOING:
			mContentLay.setVisibility(View.GONE);
			mContentFiledLay.setVisibility(View.VISIBLE);
			mContentLoadingBtn.setVisibility(View.VISIBLE);
			mContentLoadFailedBtn.setVisibility(View.GONE);
			mContentNoValueBtn.setVisibility(View.GONE);
			mContentNoUploadLay.setVisibility(View.GONE);
			break;
		case LOADING_FAILED:
			mContentLay.setVisibility(View.GONE);
			mContentFiledLay.setVisibility(View.VISIBLE);
			mContentLoadingBtn.setVisibility(View.GONE);
			mContentLoadFailedBtn.setVisibility(View.VISIBLE);
			mContentNoValueBtn.setVisibility(View.GONE);
			mContentNoUploadLay.setVisibility(View.GONE);
			break;
		case LOADING_NOVALUE:
			Log.d(TAG, "暂无数据，点击重试~!");
			mContentLay.setVisibility(View.GONE);
			mContentFiledLay.setVisibility(View.VISIBLE);
			mContentLoadingBtn.setVisibility(View.GONE);
			mContentLoadFailedBtn.setVisibility(View.GONE);
			mContentNoValueBtn.setVisibility(View.VISIBLE);
			mContentNoUploadLay.setVisibility(View.GONE);
			break;
		case LOADING_NOUPLOAD:	
			mContentLay.setVisibility(View.GONE);
			mContentFiledLay.setVisibility(View.VISIBLE);
			mContentLoadingBtn.setVisibility(View.GONE);
			mContentLoadFailedBtn.setVisibility(View.GONE);
			mContentNoValueBtn.setVisibility(View.GONE);
			mContentNoUploadLay.setVisibility(View.VISIBLE);
			
	}
	}
	
	protected void setLoadingNoValueText(String text) {
		// mNoValueText is null only before onCreate has found it.
		if (mNoValueText != null)
		mNoValueText.setText(text);
	}
	
	/**
	 * 初始化actionbar横标题，左对齐
	 * @param titleRid title
	 */
	protected void initActionBarTitleLeft(String titleRid){
		// Checks only the left view before using both. It shows the left-aligned title and hides
		// the centred one; initActionBarTitle does the reverse.
		if (mActionBarTitleLeft  != null) {
			mActionBarTitleLeft.setVisibility(View.VISIBLE);
			mActionBarTitle.setVisibility(View.GONE);
			mActionBarTitleLeft.setText(titleRid);
		}	
	}
	
	/**
	 * 初始化actionbar横标题，中间对齐
	 * @param titleRid title
	 */
	protected void initActionBarTitle(String titleRid){
		if (mActionBarTitle  != null) {
			mActionBarTitle.setVisibility(View.VISIBLE);
			mActionBarTitleLeft.setVisibility(View.GONE);
			mActionBarTitle.setText(titleRid);
		}	
	}
	
	protected void setLoadingState(boolean isLoading) {
		if (isLoading) {
			// Has an effect only after an initActionBarRightButton* method has found the button
			// and progress bar; before that the call is silently skipped.
			if (mActionBarRightBt != null && mRightProgressBar != null){
			mActionBarRightBt.setVisibility(View.GONE);
			mRightProgressBar.setVisibility(View.VISIBLE);
			}
		}else{
			if (mActionBarRightBt != null && mRightProgressBar != null){
			mActionBarRightBt.setVisibility(View.VISIBLE);
			mRightProgressBar.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 检查网络
	 * @param context
	 * @return 是否已连接
	 */
	protected boolean checkNetWork(Context context) {
		// The result is returned at once, but the banner changes only when the queued message is
		// handled, even when this is called on the main thread.
		boolean flag = OtherUtil.isConnect(context);
		Message msg = new Message();
		msg.what = CHECK_NET_WORK;
		msg.obj = flag;
		fatherHandle.sendMessage(msg);
		return flag;
	}
	/**
	 * 根据网络状态改变
	 * @param flag
	 */
	protected void changeNetConnectState(boolean flag){
		if (!flag) {
			// The banner is clickable; the listener opens the connection settings through
			// OtherUtil.
			mNetFiledLay.setVisibility(View.VISIBLE);
		} else {
			mNetFiledLay.setVisibility(View.GONE);
		}
	}
	
	//============================按钮监听============================//
	
	private class OnItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Ids not listed here, and views without this listener, produce no action.
			switch (v.getId()) {
			case R.id.actionbar_back:
				actionBarBackButtonClick();
				break;
			case R.id.actionbar_right_btn_cancel:
				actionBarCancelButtonClick();
				break;
			case R.id.actionbar_right_btn:
				actionBarRightButtonClick();
				break;
			case R.id.right_more_IV:
				actionBarMoreButtonClick();
				break;
			case R.id.net_failed_lay:
				OtherUtil.openConnectedManage(BasicActionBarActivity.this);
				break;
			case R.id.content_load_failed:
				contentLoadFiledBtnClick();
				break;
			case R.id.content_no_value:
				contentNoValueBtnClick();
				break;
			default:
				break;
			}
		}

	}

}
