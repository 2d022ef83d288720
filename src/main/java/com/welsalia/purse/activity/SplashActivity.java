/*
 * Splash screen that holds a full-opacity fade for two seconds, then routes the user by app
 * version, login and gesture-lock state. initView reads the installed versionName and starts the
 * animation. checkNetworkAndVersion either shows an exit dialog when offline or posts the client
 * version to the server. gotoNextPage needs both versionInfo and versionName to be set: it
 * compares them and either routes to the lock, login or main screen, or shows an update dialog.
 * Back presses are swallowed for the whole life of the screen.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.model.VersionInfo;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SplashActivity extends BaseActivity
{
	private LinearLayout splashLayout;

	private String versionName;

	Context context;
	VersionInfo versionInfo;
	Dialog updateDialog;
	/**
	 * Stays bound to this activity instance. SplashVersionHandler receives it at construction.
	 */
	Handler handler = new SplashVersionHandler(SplashActivity.this);
	private HttpRequester httpHelper;
	
    /**
     * Turns each "|" into a line break for the update dialog, so "a|b" becomes two lines. Null and
     * empty text are returned unchanged.
     */
    private String formatDescription(String description)
	{
		String des = description;
		if(!StringUtil.isEmpty(des))
		{
			des = des.replace("|", "\n");
		}
		return des;
	}

	private void initView() 
	{
        splashLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.splash"));
		Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if("en".equals(language))
        {
			splashLayout.setBackgroundResource(Resource.getResId(context, "R.drawable.splash_en"));
        }
		
		PackageInfo info = AppUtils.getPackageInfo2((Context)this, null);
		if(info != null)
		{
			versionName = info.versionName;
		}
		
		// Alpha 1 to 1 changes nothing on screen, so the animation only serves as a 2000 ms timer.
		// Its listener is attached right after the animation starts.
		AlphaAnimation animation = new AlphaAnimation(1, 1);
		animation.setDuration(2000);
		splashLayout.startAnimation(animation);
		animation.setAnimationListener(new SplashAnimationListener(SplashActivity.this));
	}

	final void checkNetworkAndVersion()
	{
		// Stores the result in the inherited isNetworkAvailable field. When offline, the only way
		// out is the dialog's exit listener.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if(!isNetworkAvailable)
		{
			updateDialog = showDialog(this, getResources().getString(Resource.getResId(context, "R.string.net_no")), "" , 
					getResources().getString(Resource.getResId(context, "R.string.about_code_exit")), new SplashDismissExitListener(SplashActivity.this), false);
		}
		else
		{
			  Map<String, String> params = new HashMap<String,String>();
			  params.put("clientOs", "android");//平台
			  params.put("osVersion", Build.VERSION.RELEASE);//系统版本号
			  // versionName is null if the package info could not be read in initView.
			  params.put("versionNo", versionName);//当前版本
			  
			  String url = "https://mobile.wallet.example/clientVersionCheck.htm";
			  RequestParams reqParams = new RequestParams();
			  reqParams.put("reqData", params);
			  httpHelper.request(url, reqParams, new SplashVersionCallback(SplashActivity.this), true);
		}
	}
	
	/**
	 * Precondition: versionInfo must be non-null, and versionName must be non-null because equals
	 * is called on it. A matching version number goes through the login and lock checks. A
	 * different one shows an update dialog, or goes to login when the server gave no file URL.
	 */
	final void gotoNextPage()
	{
		Intent intent = null;
		String updateIndex = versionInfo.getIsUpdate();
		if (versionName.equals(versionInfo.getVersionNo())) 
		{
			//版本号相同
			if(PreferenceUtils.getBoolean3(null, PurseApplication.getInstance().getApplicationContext(), "isAuthCode"))
			{
				//判断是否开启手势密码
				boolean isLock= PreferenceUtils.getBoolean2(null, SplashActivity.this, "isLock",false);
				if(isLock && LockManager.hasLockPattern(SplashActivity.this))
				{
					// If the lock screen is already showing, intent stays null, so nothing new is
					// started but this activity still finishes.
					if(!LoginLockActivity.isShowing)
					{
						intent=new Intent(this,LoginLockActivity.class);
						intent.putExtra("mode", 3);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//不重新建立登陆页面
						intent.putExtra("isLogin",true);
					}
				}
				else if(isLock && !LockManager.hasLockPattern(SplashActivity.this))
				{
					intent=new Intent(this,LoginActivity.class);
				}
				else
				{
					//正常启动流程打开MainActivity
					intent = new Intent(this,MainsActivity.class);
					intent.putExtra("isStart", true);
				}
			}
			else
			{
				//未登录状态
				intent=new Intent(this,LoginActivity.class);
			}
			if(intent != null)
			{
				startActivity(intent);
			}
			finish();
		} 
		else 
		{
			if(StringUtil.isEmpty(versionInfo.getFileUrl()))
			{
				intent=new Intent(this,LoginActivity.class);
				startActivity(intent);
				finish();
			}
			else
			{
				//版本号不同(有新版本)
				String updateText = null;
				Locale locale = getResources().getConfiguration().locale;
				String language = locale.getLanguage();
				// The description language follows the resource locale first and then the default
				// locale. Any language other than "en" falls back to the Chinese description.
				if("en".equals(language)){
					updateText = versionInfo.getVersionDescEn();
				}else if("zh".equals(language)){
					updateText = versionInfo.getVersionDesc();
				}else{
					language = Locale.getDefault().getLanguage();
					if("en".equals(language)){
						updateText = versionInfo.getVersionDescEn();
					}else if("zh".equals(language)){
						updateText = versionInfo.getVersionDesc();
					}else{
						updateText = versionInfo.getVersionDesc();
					}
				}
				
				// An update flag of "1" gets a cancel button wired to SplashDialogConfirmListener.
				// Any other value gets a "next update" button that routes to login, plus a key
				// listener on the dialog.
				if("1".equals(updateIndex))
				{
					updateDialog = showUpdateDialog(this, formatDescription(updateText), "", 
							getResources().getString(Resource.getResId(context, "R.string.about_code_nowupdate")), 
							getResources().getString(Resource.getResId(context, "R.string.about_code_cancel")),
							new SplashDownloadClickListener(SplashActivity.this),
							new SplashDialogConfirmListener(SplashActivity.this),false);
				}
				else 
				{
					updateDialog = showUpdateDialog(this, formatDescription(updateText), "",
							getResources().getString(Resource.getResId(context, "R.string.about_code_nowupdate")), 
							getResources().getString(Resource.getResId(context, "R.string.about_code_nextupdate")), 
							new SplashUpdateDownloadClickListener(SplashActivity.this),
							new SplashLoginRouteClickListener(SplashActivity.this),false);
					updateDialog.setOnKeyListener(new SplashBackKeyListener(SplashActivity.this));
				}
			}
		}
	}

	/**
	 * 安装完成后显示引导页
	 */
	public boolean showGuideIfNewVersion()
	{
		boolean guide = false;
		final int vCode = getVersionCode(this);
		int oCode = PreferenceUtils.getInt2(null, this, "vCode");
		if(oCode < vCode)
		{
			PreferenceUtils.putInt(null, this, "vCode", vCode);
			//显示引导页
			toActivity(ShowActivity.class);
			finish();
			guide = true;
		}
		return guide;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		context = this;
		int resourceId = Resource.getResId(context, "R.layout.activity_splash");
		setContentView(resourceId);
		application.addActivity(this);
		httpHelper = new HttpRequester(this);
		
		//签名检测
		AppUtils.checkSignature(context, application);

		initView();
	}
	 
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed without finishing, so the user cannot leave the splash screen
		// by pressing back.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Sets the shared AppState.debugMode flag to true on every resume.
		AppState.debugMode = true;
	}

}
