package com.welsalia.purse.qianxing.util;

import android.content.Context;

import com.welsalia.purse.activity.PurseApplication;

/**
 * The application's Context, for classes that have no Activity at hand.
 */
public class AppContext {

	public static Context getContext() {
		return PurseApplication.getInstance().getAppContext();
	}

}
