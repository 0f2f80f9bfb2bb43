/*
 * Runs the login screen: it records the screen size, restores the last account, and starts a login
 * either automatically from stored credentials or when the user taps the login button. Each
 * attempt runs loginThread on a new thread, which checks the network, validates the fields, calls
 * the SOAP login method with a JSON argument and reads returnHint.code. Every outcome is sent as a
 * Message to handler, whose handleMessage runs on the main thread and closes the progress dialog.
 * It then shows a toast, reveals the login box, offers an APK update, or fills Constants and opens
 * MainActivity. The savedLogin flag must be set before loginThread starts, because it decides
 * whether the password field is hashed before it is sent and stored.
 */
package com.peldavan.business.login;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.peldavan.MainActivity;
import com.peldavan.R;
import com.peldavan.app.AppInfo;
import com.peldavan.app.AppUser;
import com.peldavan.app.Constants;
import com.peldavan.base.ActivityStackManager;
import com.peldavan.base.BasicActivity;
import com.peldavan.common.utils.DateUtils;
import com.peldavan.common.utils.DownloadManager;
import com.peldavan.common.utils.FastJsonUtils;
import com.peldavan.common.utils.MD5Util;
import com.peldavan.common.utils.StringUtil;
import com.peldavan.common.utils.WebServiceUtils;
import com.peldavan.common.view.BaseDialog;
import com.peldavan.common.view.CommonProgressDialog;
import com.peldavan.common.view.DeletableEditText;
import com.peldavan.utils.HttpUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * APP登陆类
 */
public class LoginActivity extends BasicActivity implements View.OnClickListener,android.os.Handler.Callback {

    private static final String TAG = "LoginActivity";
    private DeletableEditText mLoginAccount;
    
    private DeletableEditText mLoginPassword;
    
    private Button login_submit;
    
    private CommonProgressDialog mLoadingProgress;
    
    /**
     * Message.what codes that worker threads and HTTP callbacks send to handler; handleMessage
     * dispatches on them, and any other value, including the default 0, is ignored there.
     */
    private static final int MSG_LOGIN_STATUS_OK          = 16;
    
    private static final int MSG_LOGIN_STATUS_ERROR       = 17;
    
    private static final int MSG_LOGIN_STATUS_FIRST        = 19;
    
    private static final int MSG_LOGIN_STATUS_NET_ERROR   = 21;
    
    private static final int MSG_LOGIN_STATUS_UPDATE_APK   = 24;
    
    private FinalDb db;
    
    /**
     * Set to true only by getLocalUser when no last-login date is stored, then passed to
     * MainActivity as the "isFirstUse" extra.
     */
    private boolean isFirstUse=false;
    
    /**
     * When true, the password field holds the digest stored by gotoMain, so loginOnWebService and
     * gotoMain must not hash it again; loginClik resets it because typed input is plain text.
     */
    private boolean savedLogin=false;  //密码框中是保存的密码摘要（自动登录）
    
    private SharedPreferences sp;
    
    RelativeLayout main_layout;
    
    /**
     * Filled in handleMessage from AppInfo.getVersion_url() and read later, when the update
     * dialog's confirm button is pressed.
     */
    private String strUrl="";  //下载地址
    
    private RelativeLayout login_box;
    
    private TextView version_name;
    TextView version_update;
    /**
     * Built during construction on the main thread with this activity as its Callback, so messages
     * sent from any thread are handled by handleMessage on the main looper.
     */
    private Handler handler=new Handler(this);
    
    /**
     * Used only to post a toast from the APK download thread back to the main thread.
     */
    private Handler mHandler=new Handler();
    
    /**
     * Last successful login date from preferences; a non-null value is what triggers the automatic
     * login.
     */
    String updateDate;
    /**
	 * on create
	 * @param savedInstanceState
	 * void
	 */
	@Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        //取得当前手机的 横向/竖向 像素
        WindowManager manage = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manage.getDefaultDisplay().getMetrics(dm);
        // Pixel width and height are kept in static fields of Constants for use outside this
        // activity.
        Constants.PHONE_WIDE  = dm.widthPixels;
        Constants.PHONE_HIGH  = dm.heightPixels;
        setContentView(R.layout.login_activity);
        // Same preferences file that getLocalUser, onLoginSuccess, initImportantData and gotoMain
        // read and write.
        sp=getSharedPreferences("CONFIG_PREFS",MODE_PRIVATE);
        db = FinalDb.create(this,"wsp_xd_mobile.db");
        mLoginAccount  = (DeletableEditText) findViewById(R.id.login_account_edit);
        mLoginPassword  = (DeletableEditText) findViewById(R.id.login_password_edit);
        login_submit = (Button) findViewById(R.id.login_submit_btn);
        main_layout=(RelativeLayout) findViewById(R.id.login_root);
        login_submit.setOnClickListener(this);
        login_box=(RelativeLayout) findViewById(R.id.login_box);
        version_update=(TextView) findViewById(R.id.version_update);
        version_name=(TextView) findViewById(R.id.show_version_info);
        version_name.setText("版本："+getAppVersionName());
        Intent intent = getIntent();
        // The stored account is prefilled even when the activity was opened with mainToLogin.
        String uername=sp.getString("username", null);
        if(uername!=null){
        	mLoginAccount.setText(uername);
        }
        // With mainToLogin set, the version button gets no listener and no automatic login runs,
        // so the user must log in by hand.
        boolean result = intent.getBooleanExtra("mainToLogin", false);
        if (!result){
        	initVersion();
        	getLocalUser();
        }      
    }
    private void initVersion() {
    	// A manual version check: the server response's appInfo goes to existNewVersion, which
    	// either sends MSG_LOGIN_STATUS_UPDATE_APK or returns false, and false leads to the
    	// "already latest" toast.
    	version_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//软件升级
				HttpUtil.post("mobileLogin.htm", new RequestParams(), new JsonHttpResponseHandler() {
	
			        @Override
			        public void onSuccess(final int code, JSONObject json) {
			        	JSONObject appInfoJson = json.optJSONObject("appInfo");
			        	boolean isUpdate = existNewVersion(appInfoJson);
			        	if (!isUpdate) {
			        		showToast("已经是最新版本", Toast.LENGTH_SHORT);
			        	}
			        }
			        /**
			         * 处理通用异常以及特殊异常
			         */
			        @Override
			        protected void handleFailureMessage(Throwable error, String responseBody) {
			        	// The toast text is picked from the failure: a connect timeout or refused
			        	// connection is detected through the cause, a socket timeout through the
			        	// error itself, and anything else gets the generic text.
			        	closeLoginDialog();
			        	Message msg = handler.obtainMessage();
			            msg.what = MSG_LOGIN_STATUS_NET_ERROR;
			            /**
			             * 链接超时异常
			             */
			            if(error.getCause() instanceof ConnectTimeoutException){
			            	msg.obj = "您当前的网络不佳，请检查网络后重试！";
			            }else if(error.getCause() instanceof ConnectException){
			            	msg.obj = "连接不到服务器,请联系管理员~";
			            }else if(error instanceof SocketTimeoutException){
			            	msg.obj = "服务器响应时间过长,请稍后重试~";
			            }else {
			            	msg.obj = "登录系统异常，请重试!";
						}
			            msg.sendToTarget();
			            super.handleFailureMessage(error, responseBody);
			        }
				});
			}
		});
	}
    
    String getAppVersionName() {
	    // Returns the empty string when the package info lookup fails.
	    String versionName = "";
	    PackageManager pm = getPackageManager();
	    try {
	        PackageInfo packinfo = pm.getPackageInfo(getPackageName(), 0);
	        versionName = packinfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    } 
	    return versionName;
	}
    protected void downLoadApk(final String apk_url) {
    	final ProgressDialog pd;    //进度条对话框
        // A horizontal, non-cancelable progress dialog that is handed to DownloadManager, which
        // updates its progress while the file is fetched.
        pd = new  ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载，请稍候~");
        pd.setCancelable(false);
        pd.show();
        new Thread(){
            @Override
            public void run() {
                try {
                    File file = DownloadManager.getInsstance().getFileFromServer(apk_url, pd,"wsp_xd_lite.apk");
                    // A null file ends the whole process through exit(); a file launches the
                    // installer and then closes this activity.
                    if(file==null){
                    	pd.dismiss();
                        exit();
                        finish();
                    }else{
                    	installApk(file);
                        pd.dismiss(); //结束掉进度条对话框
                        finish();
					}
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    // Toast needs a looper thread, so the message is posted through mHandler
                    // rather than shown from the download thread.
                    mHandler.post(new Runnable() {
						@Override
						public void run() {
						Toast.makeText(LoginActivity.this, "暂无手动更新APK",Toast.LENGTH_LONG).show();
						}
					});
            }
        }}.start();
    }

    protected void installApk(File file) {
        Intent intent = new Intent();
           intent.setAction(Intent.ACTION_VIEW); 
            // Opens the file with the APK MIME type so the system package installer handles it.
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            startActivity(intent);
        }
    private void exit() {
        ActivityManager activityManager = (ActivityManager)getSystemService (Context.ACTIVITY_SERVICE) ;
        // Asks the system to kill the app's background processes, then ends the VM.
        activityManager.killBackgroundProcesses(getPackageName());
        System.exit(0);
     }
    @Override
    public void onClick( View v ) {
        switch (v.getId()) { 
        case R.id.login_submit_btn:
             // Only the login button is routed here; on a 2G network a confirmation dialog must be
             // accepted before loginClik runs.
             Log.d(TAG,"当前APP运行环境: "+Constants.DEV_MODEL);
             if(StringUtil.is2G(LoginActivity.this)){
             	//当前网络为2G时，进行登陆提示
             	BaseDialog baseDialog = new BaseDialog(this, R.style.varDialogTheme, "提示",
     					"当前网络环境好，是否继续登陆~");
             	baseDialog.SetListener(new BaseDialog.AletLstener() {
						@Override
						public void okClick(BaseDialog diaglog) {
							diaglog.dismiss();
							loginClik();
						}
						
						@Override
						public void cancelClick(BaseDialog diaglog) {
							diaglog.dismiss();
						}
					});
             	baseDialog.show();
             }else{
             	loginClik();
             }
            break;
        }
        
    }
    /**
     * 登陆按钮事件
     *  void
     */
    private void loginClik(){
    	// The typed password is plain text, so loginOnWebService and gotoMain will hash it with
    	// MD5Util.MD5.
    	savedLogin=false;
    	showLoginDialog();
		Log.d("TIME_INFO", "点击登录时间："+System.currentTimeMillis());
		// Each tap starts a new thread; the non-cancelable progress dialog covers the screen until
		// handleMessage closes it.
		new Thread(loginThread).start();
    }
    
    /**
     * 根据username，查找User的记录
     * @param username
     * void
     */
    private AppUser findUser(String username) {
        //单引号转义，防止拼接的查询条件被篡改
        return db.findAll(AppUser.class, "passport='"+String.valueOf(username).replace("'", "''")+"'").get(0);
    }
    /**
     * 检查用户输入帐号密码合法性
     * @param inputAccount 输入帐号
     * @param inputPass 输入密码
     * @return
     * boolean
     */
    private boolean checkInputLegality(String inputAccount,String inputPass){
    	// Sends a message whether or not the input is valid. With both fields present the message
    	// keeps what 0, which handleMessage ignores. For example, account "" with password "x"
    	// yields login_account_error_msg, and both empty yields login_error_msg.
    	boolean flag=true;
    	Message msg=new Message();
    	if((inputAccount==null || "".equals(inputAccount)) 
    		&&(inputPass==null ||  "".equals(inputPass))){
    		msg.what = MSG_LOGIN_STATUS_ERROR;
    		msg.obj = getString(R.string.login_error_msg);
    		flag=false;
    	}else{
    		if(inputAccount==null ||  "".equals(inputAccount)){
    			msg.what = MSG_LOGIN_STATUS_ERROR;
    			msg.obj = getString(R.string.login_account_error_msg);
    			flag=false;
    		}else if(inputPass==null ||  "".equals(inputPass)){
    			msg.what = MSG_LOGIN_STATUS_ERROR;
    			msg.obj = getString(R.string.login_password_error_msg);
    			flag=false;
    		}
    	}	
    	// It runs on the login thread, so the result reaches the UI only through handler.
    	handler.sendMessage(msg);
        return flag;
    }
    
    /**
     * 获取本地记住的密码
     * void
     */
    private void getLocalUser(){
    	// This local sp shadows the field but opens the same CONFIG_PREFS file.
    	SharedPreferences sp=getSharedPreferences("CONFIG_PREFS",MODE_PRIVATE);
        updateDate = sp.getString("prefs.config_lastlogindate", null);
        // initImportantData writes this date after every successful login, so its presence means
        // stored credentials exist.
        if(updateDate!=null){
        	String username=sp.getString("username", null);
        	String password=sp.getString("password", null);
        	
        	// With both values stored, the splash background replaces the form and the version
        	// views are hidden; the login box itself is hidden in every case.
        	if(username!=null && !"".equals(username) && password!=null && !"".equals(password)){
        			main_layout.setBackgroundResource(R.drawable.login_show);
        			version_update.setVisibility(View.GONE);
        			version_name.setVisibility(View.GONE);
        	}
        	login_box.setVisibility(View.GONE);
        	mLoginAccount.setText(username);
        	mLoginPassword.setText(password);
        	// The stored password is the digest written by gotoMain, so it is sent without further
        	// hashing.
        	savedLogin=true;
            new Thread(loginThread).start();
        }else{
        	isFirstUse=true;
        }
    }
    /**
     * 登录线程
     */
    Runnable loginThread = new Runnable() {
		@Override
		public void run() {
			//1、判断网络是否连接
	    	boolean netWorkStatus = StringUtil.checkNetWorkStatus(LoginActivity.this);
	    	// With no connection, the SOAP call is skipped and only an error message is sent.
	    	if(!netWorkStatus){
	    		handler.obtainMessage(MSG_LOGIN_STATUS_NET_ERROR, "未找到网络连接，请检查网络").sendToTarget();
	    	}else{
	    		loginOnWebService();
	    	}
		}
	};
    /**
     * 登录地址 
     */
    private void loginOnWebService(){
    	//2、读取用户输入的帐号密码进行效验
    	String  account = mLoginAccount.getText().toString();
    	String  password = mLoginPassword.getText().toString();
    	// On invalid input, checkInputLegality has already sent the error message, so nothing else
    	// happens here.
    	boolean checkFlag = checkInputLegality(account,password);
    	if(checkFlag){
    		String nameSpace="http://service.business.example/";
        	String methodName="login";
        	String endPoint = Constants.SERVICE_BASE_URL+"/AttendacneService";
        	String soapAction="";
        	SoapObject rpc=new SoapObject(nameSpace, methodName);
        	//构建登陆参数，以JSON传递到服务器
        	HashMap<String, String> loginMap = new HashMap<String, String>();
        	loginMap.put("passPort", account);
        	loginMap.put("password", savedLogin ? password : MD5Util.MD5(password));
        	rpc.addProperty("arg0",FastJsonUtils.createJsonString(loginMap));
        	Message msg;
			try {
				// The response body's "return" property holds JSON text with returnHint.code and
				// returnHint.message, plus result on success.
				SoapSerializationEnvelope resEnvlope = WebServiceUtils.getServiceInfo(endPoint,
						soapAction, rpc);
				SoapObject body = (SoapObject) resEnvlope.bodyIn;
				//解析返回JSON数据
	        	com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject
	        			(body.getProperty("return").toString());
				com.alibaba.fastjson.JSONObject returnHintObject = jsonObject.getJSONObject("returnHint");
				// A missing or non-numeric code throws and lands in the catch with the generic
				// text. Codes 0 and 2 both show message as an error, code 1 continues to
				// onLoginSuccess, and any other value sends nothing.
				int code = Integer.parseInt(returnHintObject.getString("code"));
				String message = returnHintObject.getString("message");
				msg = new Message();
				switch (code){
	        	case 0:
	        		msg.what = MSG_LOGIN_STATUS_ERROR;
	        		msg.obj=message;
	        		handler.sendMessage(msg);
					break;
	        	case 1:
	        		onLoginSuccess(jsonObject);
					break;
				case 2:
					msg.what = MSG_LOGIN_STATUS_ERROR;
					msg.obj=message;
	        		handler.sendMessage(msg);
					break;
				default:
					break;
				}
			}catch(Exception e){
				closeLoginDialog();
				msg = handler.obtainMessage();
				msg.what = MSG_LOGIN_STATUS_NET_ERROR;
				// Unlike the update-check failure handler, all three network cases here are
				// detected through the exception's cause.
				if(e.getCause() instanceof ConnectTimeoutException){
					msg.obj = "您当前的网络不佳，请检查网络后重试！";
				}else if(e.getCause() instanceof ConnectException){
					msg.obj = "连接不到服务器,请联系管理员~";
				}else if(e.getCause() instanceof SocketTimeoutException){
					msg.obj = "服务器响应时间过长,请稍后重试~";
				}else {
					msg.obj = "登录系统异常，请重试!";
				}
				msg.sendToTarget();
	            e.printStackTrace();
			}
    	}
    }
    /**
     * 检测最新版本
     * JSONObject
     */
    private boolean existNewVersion(JSONObject appInfoJson){
    	// Converts the org.json object to fastjson through its string form, then maps it onto
    	// AppInfo.
    	AppInfo appInfo = com.alibaba.fastjson.JSONObject.toJavaObject
    			(JSON.parseObject(appInfoJson.toString()), AppInfo.class);
    	int appVersinCode = getAppVersion();
    	// A versionCode of 0 means getAppVersion failed, so no update is offered. For example, a
    	// server version_code of 12 against an installed 11 sends the update message and returns
    	// true, while 11 against 11 returns false.
    	if(appInfo != null && appVersinCode !=0){
    		if (appInfo.getVersion_code() > appVersinCode) {
    			Message msg = new Message();
        		msg.what = MSG_LOGIN_STATUS_UPDATE_APK;
        		msg.obj = appInfo;
        		handler.sendMessage(msg);
        		return true;
        	}else{
        		return false;
        	}
    	}
    	return false;
    }
    /**
     * 登陆成功后跳转页面信息处理
     * @param json
     */
    private void onLoginSuccess(com.alibaba.fastjson.JSONObject json) {
    	
    	// Runs on the login thread and builds the user only from the "result" object of the
    	// response.
    	AppUser appUser = new AppUser();
    	com.alibaba.fastjson.JSONObject resultObject = json.getJSONObject("result");
    	//1获取USER信息，组稍成实体，保存到DB并存入Global
    	Map<String, Object> resultMap = FastJsonUtils.keyMap(resultObject.toString());
    	appUser.setUserId((String)resultMap.get("userId"));
    	appUser.setUserName((String)resultMap.get("userName"));
    	
    	appUser.setOrgId((String)resultMap.get("orgId"));
    	appUser.setPassport((String)resultMap.get("passPort"));
    	appUser.setPassword((String)resultMap.get("password"));
    	
    	appUser.setCustNumber((String)resultMap.get("custNumber"));
    	appUser.setCustName((String)resultMap.get("custName"));
    	
    	
    	// Latitude and longitude are fixed at 0.1 rather than read from the response;
    	// initImportantData copies them into Constants.
    	appUser.setLatitude(0.1);
    	appUser.setLongitude(0.1);
    	
    	//2获取考勤信息，保存到DB
    	com.alibaba.fastjson.JSONObject proScheduleObject = 
    			resultObject.getJSONObject("proSchedule");
    	// proSchedule is optional; without it workRangeType stays null and is stored as null in
    	// preferences.
    	if(proScheduleObject != null){
    		Map<String, Object> proScheduleMap = FastJsonUtils.keyMap(proScheduleObject.toJSONString());
    		appUser.setWorkRangeType((String)proScheduleMap.get("workRangeType"));
    	}
    	//3获取考勤范围信息，结果未使用
    	com.alibaba.fastjson.JSONObject workRangeObject = 
    			resultObject.getJSONObject("workRange");
    	if(workRangeObject != null){
    		FastJsonUtils.keyMap(workRangeObject.toJSONString());
    	}
    	
    	//登录成功
    	Message msg = new Message();
    	msg.what = MSG_LOGIN_STATUS_OK;
    	msg.obj = appUser;
    	handler.sendMessage(msg);
    	new Thread(){
			public void run() {				
                //清空表，保存最新登录用户信息
            	db.deleteByWhere(AppUser.class, "1=1");
            	db.save(appUser);
            	SharedPreferences.Editor editor=sp.edit();
        		editor.putString("custNumber", appUser.getCustNumber());
        		editor.putString("workRangeType", appUser.getWorkRangeType());
        		editor.putString("userId", appUser.getUserId());
        		editor.commit();
			};
    	}.start();
        
    }
    /**
     * 消息处理
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets Handler also call its own handleMessage, which does nothing for a
        // plain Handler.
        switch (msg.what) {
            case MSG_LOGIN_STATUS_OK:
            	closeLoginDialog();
            	Log.d("TIME_INFO", "登陆认证成功："+System.currentTimeMillis());
            	AppUser xuser = (AppUser)msg.obj;
            	initImportantData(xuser);
                break;
            case MSG_LOGIN_STATUS_ERROR:
            	closeLoginDialog();
            	//没有登陆成功，显示登陆输入框，并显示错误信息
            	login_box.setVisibility(View.VISIBLE);
            	main_layout.setBackgroundResource(R.drawable.bg_login);
            	showToast(String.valueOf(msg.obj), Toast.LENGTH_SHORT);
                break;
            case MSG_LOGIN_STATUS_NET_ERROR:
            	closeLoginDialog();
            	showToast(String.valueOf(msg.obj), Toast.LENGTH_LONG);
                break;
            case MSG_LOGIN_STATUS_FIRST:
            	closeLoginDialog();
            	Toast.makeText(this,"您当前的网络不佳，请检查网络后重试！",Toast.LENGTH_SHORT).show();
                break;
                
            case MSG_LOGIN_STATUS_UPDATE_APK:
            	closeLoginDialog();
            	AppInfo appInfo=(AppInfo) msg.obj;
            	// Stored in the field because the dialog's confirm listener reads it later.
            	strUrl=appInfo.getVersion_url();   //下载地址
            	String titleName=appInfo.getVersion_name();
            	String msgName = appInfo.getVersion_content(); 
            	showDialog(titleName,msgName);
                break;
        }
        return false;
    }
    /**
     * 登陆成功后，各必要参数的处理
     * @param xuser
     * void
     */
    private void initImportantData(AppUser xuser) {
    	// A user needs a customer number and then an org id; only then are Constants filled, the
    	// login date saved and MainActivity opened. Otherwise only a toast is shown.
    	if (xuser.getCustNumber()!=null) {
    		Constants.cust_number=xuser.getCustNumber();
			if(xuser.getOrgId()!=null){
	    		Constants.org_id=xuser.getOrgId();
	    		if (xuser.getLongitude()!=null) {
	    			Constants.longitude=xuser.getLongitude();
				}
				if(xuser.getLatitude()!=null){
					Constants.latitude=xuser.getLatitude();
				}
				Constants.user_id=String.valueOf(xuser.getUserId());
				SharedPreferences.Editor editor=sp.edit();
        		// This date is what makes getLocalUser log in automatically on the next launch.
        		editor.putString("prefs.config_lastlogindate", DateUtils.getDate());
        		editor.commit();
        		gotoMain();
			}else{
				Toast.makeText(this,"该用户没有关联组织,请联系管理员~",Toast.LENGTH_SHORT).show();
			}		
		}else{
   			Toast.makeText(this,"该用户没有关联门店,请联系管理员~",Toast.LENGTH_SHORT).show();
   		}
    }
    /**
     * 加载登陆框
     */
    private void showLoginDialog(){
    	// A new dialog on every call; mLoadingProgress refers only to the most recent one.
    	mLoadingProgress = new CommonProgressDialog(this, R.style.LoginProcessDialog);
    	mLoadingProgress.setCancelable(false);
    	mLoadingProgress.show();
	}       
    /**
     * 关闭登录显示框
     * void
     */
    private void closeLoginDialog(){
    	//关闭登陆框
		if(mLoadingProgress!=null && mLoadingProgress.isShowing()){
			mLoadingProgress.dismiss();
		}
    }
    /**
     * 跳转到首页
     */
    private void gotoMain() {
        SharedPreferences.Editor editor=sp.edit();
        String  inputAccount = mLoginAccount.getText().toString();
        String  inputPass = mLoginPassword.getText().toString();
        editor.putString("username", inputAccount);
		// For example, typed "abc" is stored as MD5Util.MD5("abc"). On automatic login the field
		// already holds that digest and savedLogin is true, so the same value is stored again.
		editor.putString("password", savedLogin ? inputPass : MD5Util.MD5(inputPass));
		editor.commit();
        Intent in = new Intent();
        in.putExtra("isFirstUse", isFirstUse);
        in.setClass(this, MainActivity.class);
        startActivity(in);
        // Finishing keeps the back key in MainActivity from returning to the login screen.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        Log.d(TAG,"跳转到主界面完成:" + System.currentTimeMillis());
    }
    /**
     * 获取版本号
     * @return
     */
    int getAppVersion() {
        // Stays 0 when the package lookup fails, which existNewVersion treats as an unknown
        // version.
        int versionCode=0;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packinfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } 
        return versionCode;
    }
    

    @Override
    protected void onDestroy() {
    	// Dismisses any open progress dialog so it is not left attached to the destroyed activity.
    	closeLoginDialog();
        super.onDestroy();
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The stack manager's exitActivity runs first, then the default back handling still
			// runs through super.
			ActivityStackManager.getInstance().exitActivity();
			break;
		default:
		}
		return super.onKeyDown(keyCode, event);
	}
    
    protected void showDialog(String title, String msg) {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle(title);
		builer.setMessage(msg);
		// Not cancelable and with only a confirm button, so leaving the dialog starts the download
		// of strUrl.
		builer.setCancelable(false);
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d(TAG,"URL: " + strUrl);
				downLoadApk(strUrl);
			}
		});
		Dialog dialog = builer.create();
		dialog.show();
	}
}
