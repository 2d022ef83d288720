/*
 * Shows a single long toast when the system closes its dialogs because the home or recent-apps key
 * was pressed, and only while the "warn" preference is true. The flag is cleared before the toast,
 * so further presses stay silent until something sets it true again.
 */
package com.welsalia.purse.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.PreferenceUtils;

/**
 * Home键/最近任务键把应用退到后台时提示一次，与WarnService使用同一个"warn"标记(页面onResume时置为true)
 */
public class HomeKeyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
			String reason = intent.getStringExtra("reason");
			if (("homekey".equals(reason) || "recentapps".equals(reason))
					&& PreferenceUtils.getBoolean2("", context, "warn", false)) {
				PreferenceUtils.putBoolean("", context, "warn", false);
				Toast.makeText(context, CommonHelper.getAppString("R.string.backstage"), Toast.LENGTH_LONG).show();
			}
		}
	}
}
