/*
 * A confirm-dialog callback used by SmsCodeTimer: whatever flag arrives, it opens the permission
 * settings through MiuiUtil and then shows the qx_toast string as a toast.
 */
package com.welsalia.purse.customcontrol;

import android.content.Context;

import com.welsalia.purse.tools.BooleanCallback;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.MiuiUtil;

class PermissionSettingCallback implements BooleanCallback {
	
	final SmsCodeTimer timer;
	private final Context context;
	PermissionSettingCallback(SmsCodeTimer timer, Context context) {
		this.timer = timer;
		this.context = context;
	}
	@Override
	public void onResult(boolean flag) {
		// 打开小米系统的权限设置
		MiuiUtil.openPermissionSettings(this.context);
		CommonHelper.showToast(CommonHelper.getAppString("R.string.qx_toast"), context);
	}
	
}
