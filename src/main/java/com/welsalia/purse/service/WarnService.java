/*
 * Android service that shows a one-time toast when the app has moved to the background and the
 * "warn" preference is set. onCreate starts a thread running WarnPoller, which every 2.2 s posts a
 * WarnCheckTask that calls showBackgroundWarning; a WarnReceiver calls it too. onDestroy removes
 * any overlay view, cancels the alarm and interrupts the poller.
 */
package com.welsalia.purse.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.PreferenceUtils;

import java.util.List;

/** 提示服务
 */
public class WarnService extends Service {
	
	View warnView;
	WindowManager windowManager;
	AlarmManager alarmManager;
	PendingIntent alarmIntent;
	private Thread pollerThread;
	
	private BroadcastReceiver receiver = new WarnReceiver(this);
	
	private boolean isInBackground(Context context) {
		boolean inBackground = true;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// 检测Android版本，如果大于Android 5.0或等于Android 5.0版本
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			// On API levels above KITKAT_WATCH the app counts as foreground when a
			// foreground-importance process lists its package; older levels check the package of
			// the top task's top activity.
			for (ActivityManager.RunningAppProcessInfo task : am.getRunningAppProcesses()) {
				if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == task.importance) {
					String[] pkgList = task.pkgList;
					for (String pkg : pkgList) {
						if (pkg.equals(context.getPackageName())) {
							inBackground = false;
						}
					}
				}
			}
			return inBackground;
		}
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (taskList.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
			inBackground = false;
		}
		return inBackground;
	}
	
	private void startPolling() {
		// 启动线程
		Log.d("WarnService", "register");
		// The poller thread loops until onDestroy interrupts it.
		pollerThread = new Thread(new WarnPoller(this));
		pollerThread.start();
	}
	
	private void cancelAlarm() {
		if (alarmManager != null && alarmIntent != null) {
			alarmManager.cancel(alarmIntent);
			// Only alarmManager is cleared, so a later call skips the cancel.
			alarmManager = null;
		}
	}
	
	public void showBackgroundWarning() {
		// 如果我们的应用退至后台提示
		if (this.isInBackground(this) && PreferenceUtils.getBoolean2("", this, "warn", false)) {
			// The flag is cleared before the toast, so later polls stay silent until the
			// preference is set true again.
			PreferenceUtils.putBoolean("", this, "warn", false);
			Toast.makeText(this, CommonHelper.getAppString("R.string.backstage"), Toast.LENGTH_LONG).show();
		}
	}
	
	public void removeWarnView() {
		if (warnView != null) {
			windowManager.removeView(warnView);
			// warnView is nulled after removal so a second call does nothing.
			warnView = null;
			Log.e("WarnService", "remove()----");
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("WarnService", "WarnService-Create()");
		startPolling();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		removeWarnView();
		cancelAlarm();
		if (pollerThread != null) {
			// Interrupting makes WarnPoller's sleep throw, which ends its loop.
			pollerThread.interrupt();
			pollerThread = null;
		}
	}
}
