package com.welsalia.purse.customcontrol;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * The filter list popup of the financial list screens: a PopupListWindow.
 */
public class ListPopupWindow extends PopupListWindow {

	public ListPopupWindow(Activity activity, int bizId, View anchorView, List<String> list,
			int filterType, int widthDivisor) {
		super(activity, bizId, anchorView, list, filterType, widthDivisor);
	}
}
