package com.welsalia.purse.qianxing.util;

import android.widget.Toast;

/**
 * Shows a short toast on the application's Context.
 */
public class ToastUtil {

	public static void show(String text) {
		Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
	}

}
