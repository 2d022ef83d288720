/*
 * Android service that downloads a file named by the "downUrl" and "fileMd5" intent extras and
 * reports progress in a custom notification layout. onCreate prepares the notification, its
 * RemoteViews and an unscheduled timer. Each start command carrying a non-empty URL launches
 * DownloadServiceStartTask on a new thread and runs DownloadServiceProgressTimerTask every 500 ms.
 * The handler and callback hold this service, and onDestroy stops the timer.
 */
package com.welsalia.purse.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.widget.RemoteViews;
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
public class DownloadFileService extends Service {
	
	private final String logTag = "DownloadFileService";
	private Toast toast;
	
	NotificationManager notificationManager;
	Notification notification;
	private final int progressMax = 100;
	private final int msgStart = 1000;
	private final int msgProgress = 2000;
	private final int msgFail = 3000;
	private final int msgFinish = 4000;
	
	FileDownloader helper;
	String downloadUrl;
	String fileMd5;
	RemoteViews notificationView;
	String fileName = "walletapp.apk";
	String savePath;

	Timer timer;
	TimerTask progressTask;
	
	Handler handler = new DownloadServiceHandler(this);
	RequestCallback callback = new DownloadServiceCallback(this);
	
	/**
	 * 初始化通知栏和下载进度定时器
	 */
	private void setupNotification(){
		savePath = FileUtils.getAppFilesDir();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification();
		notification.icon = Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.drawable.icon");
		notification.tickerText = getResources().getString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.downloading"));

		notificationView = new RemoteViews(getPackageName(), Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.layout.comm_down_notification"));
		notificationView.setImageViewResource(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.ivDown_Icon"), Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.drawable.icon"));
		
		if (timer != null && progressTask != null) {
			timer.cancel();
			progressTask.cancel();
			timer = null;
			progressTask = null;
		}
		// This timer is left unscheduled; onStartCommand cancels it and schedules its own.
		timer = new Timer();
		progressTask = new DownloadServiceProgressTimerTask(this);
	}
	
	public void showToast(String text){
		// One Toast is reused, so a new message replaces the shown text instead of queueing behind
		// it.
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
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	@Override
	public void onCreate() {
		setupNotification();
	}
	
	@Override
	public void onDestroy() {
		AppUtils.logWarn("DownloadFileService is onDestory...");
		// Only the progress timer is stopped here; a running download thread is not interrupted.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null){
	        downloadUrl = intent.getStringExtra("downUrl");
	        fileMd5 = intent.getStringExtra("fileMd5");
	        if(!StringUtil.isEmpty(downloadUrl)){
		    	// Each start with a URL begins another download thread, while the older progress
		    	// timer is cancelled so only the newest one reports; a cancelled Timer cannot take
		    	// tasks, hence the new one.
		    	new Thread(new DownloadServiceStartTask(this)).start();
		    	timer.cancel();
		    	timer = new Timer();
		    	progressTask = new DownloadServiceProgressTimerTask(this);
		    	timer.schedule(progressTask, 500, 500);
	        }
		} 
		// The default result lets the system restart the service with a null intent, which the
		// check at the top allows for.
		return super.onStartCommand(intent, flags, startId);
	}
}
