/*
 * Android service that runs the same URL and MD5 driven download as the notification version but
 * shows progress in a non-cancellable overlay dialog. onCreate builds the dialog, finds its
 * progress bar, text and confirm button, and prepares an unscheduled timer. Each start command
 * with a non-empty URL starts DownloadServiceDialogStartTask on a new thread and schedules
 * DownloadServiceDialogProgressTimerTask every 500 ms. onDestroy stops the timer and dismisses the
 * dialog.
 */
package com.welsalia.purse.service;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.FileUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 下载服务
 */
public class DownloadFileServiceDialog extends Service {
	
	private final String logTag = "DownloadFileService";
	private Toast toast;
	
	private final int msgStart = 1000;
	private final int msgProgress = 2000;
	private final int msgFail = 3000;
	private final int msgFinish = 5000;
	private final int msgError = 4000;
	
	FileDownloader helper;
	String downloadUrl;
	String fileMd5;
	String fileName = "walletapp.apk";
	String savePath;
	
	Timer progressTimer;
	TimerTask progressTask;
	ProgressBar progressBar;
	TextView progressText;
	Dialog progressDialog;
	
	private Button sureButton;                 //窗口确认按钮
	
	Handler handler = new DownloadServiceDialogHandler(this);
	RequestCallback callback = new DownloadServiceDialogCallback(this);
	
	/**
	 * 显示下载进度对话框
	 */
	private void setupDialog(){
		savePath = FileUtils.getAppFilesDir();
		int screenWidth = AppUtils.getScreenWidth(getApplicationContext());

		// A Service has no activity window, so the dialog is built on the application context and
		// given TYPE_SYSTEM_ALERT below, a window type that needs the SYSTEM_ALERT_WINDOW
		// permission.
		progressDialog = new Dialog(getApplicationContext());
		// requestFeature must run before setContentView, or Android throws.
		progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A zero color is fully transparent, so only the layout's own background shows.
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		progressDialog.getWindow().setGravity(Gravity.CENTER);
		progressDialog.setContentView(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.layout.comm_down_dialog"));
		// The back key cannot dismiss it, so it stays until dismissed in code.
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		LinearLayout lyFrame = (LinearLayout)progressDialog.findViewById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.lyShow_Frame"));
		progressBar = (ProgressBar) progressDialog.findViewById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.progressBarDown"));
		progressText = (TextView) progressDialog.findViewById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.tvDown_Progress"));
		sureButton = (Button)progressDialog.findViewById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.btShow_sure"));
		
		// The frame is made 30 narrower than the screen, in the units getScreenWidth returns; a
		// 720-wide screen gives 690.
		lyFrame.getLayoutParams().width = screenWidth - 30;
		
		sureButton.setOnClickListener(new DownloadServiceDialogCancelListener(this));
		
		if (progressTimer != null && progressTask != null) {
			progressTimer.cancel();
			progressTask.cancel();
			progressTimer = null;
			progressTask = null;
		}
		progressTimer = new Timer();
		// This timer is left unscheduled; onStartCommand replaces it.
		progressTask = new DownloadServiceDialogProgressTimerTask(this);
	}
	
	public void showToast(String text){
		// One Toast is reused, so a new message replaces the shown text instead of queueing.
		if (toast == null) {  
            toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);  
        } else {  
        	toast.setText(text);  
        	toast.setDuration(Toast.LENGTH_SHORT);  
        }
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		setupDialog();
	}
	
	@Override
	public void onDestroy() {
		AppUtils.logWarn("DownloadFileService is onDestory...");
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		// The showing check skips dismiss when the dialog was never shown or is already gone.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null){
	        downloadUrl = intent.getStringExtra("downUrl");
	        fileMd5 = intent.getStringExtra("fileMd5");
	        if(!StringUtil.isEmpty(downloadUrl)){
		    	// Each start with a URL begins another download thread; only the newest progress
		    	// task keeps running.
		    	new Thread(new DownloadServiceDialogStartTask(this)).start();
		    	// A TimerTask can be scheduled only once, so a fresh Timer and task replace the earlier pair.
		    	progressTimer.cancel();
		    	progressTimer = new Timer();
		    	progressTask = new DownloadServiceDialogProgressTimerTask(this);
		    	progressTimer.schedule(progressTask, 500, 500);
	        }
		} 
		// The default result can restart the service with a null intent, which the check above
		// allows for.
		return super.onStartCommand(intent, flags, startId);
	}
}
