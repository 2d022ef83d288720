/*
 * Routes taps on the language screen: the three language rows each pass a language code to
 * setLanguage, and the back button finishes the activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.Resource;

import java.util.Locale;

/**
 * @description:切换区域的点击事件的公共
 */
class SetLanguageClickListener implements View.OnClickListener {
	final SetLanguageActivity activity;

	SetLanguageClickListener(SetLanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context,
				"R.id.rlySetLangue_default")) {
			// The default row uses the device locale's language code; for example, a device set to
			// French passes fr. Ids are looked up by name on each tap and compared in turn.
			Locale defaultLocale = Locale.getDefault();
			String defailtLangue = defaultLocale.getLanguage();
			activity.setLanguage(defailtLangue);
		} else if (v.getId() == Resource.getResId(activity.context,
				"R.id.rlySetLangue_chinese")) {
			activity.setLanguage("zh");
		} else if (v.getId() == Resource.getResId(activity.context,
				"R.id.rlySetLangue_english")) {
			activity.setLanguage("en");
		} else if (v.getId() == Resource.getResId(activity.context,
				"R.id.ibBack")) {
			activity.finish();
		}
	}
}
