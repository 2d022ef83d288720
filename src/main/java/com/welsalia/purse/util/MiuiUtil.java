package com.welsalia.purse.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 小米系统(MIUI)相关
 */
public class MiuiUtil {

	/**
	 * MIUI sets the system property ro.miui.ui.version.name.
	 */
	public static boolean isMiui() {
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			String name = (String) get.invoke(null, "ro.miui.ui.version.name");
			return !StringUtil.isEmpty(name);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Opens the MIUI permission editor for this app, or the system app details page when the
	 * editor is not available.
	 */
	public static void openPermissionSettings(Context context) {
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		intent.putExtra("extra_pkgname", context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.parse("package:" + context.getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (Exception ex) {
				AppUtils.logError(ex);
			}
		}
	}

}
