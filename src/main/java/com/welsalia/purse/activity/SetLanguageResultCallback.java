/*
 * Runs after the server answers a language change. On the success status it applies the language
 * locally, calls exitApp(false), starts the main activity and closes this screen. Any other status
 * is shown as a toast, and a reply that does not parse is ignored.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

class SetLanguageResultCallback implements CallbackListener {

	final SetLanguageActivity activity;
	private final String language;

	SetLanguageResultCallback(SetLanguageActivity setLanguageActivity, String language) {
		this.activity = setLanguageActivity;
		this.language = language;
	}

	@Override
	public void onSuccess(String content) {
		ResultCode code = ResultCode.parseJson(content);
		if (code != null) {
			if (ResultCode2.SUCCESS.getCode().equals(code.getStatus())) {
				activity.switchLanguage(language);
				activity.application.exitApp(false);
				CommonHelper.getInstance().startMainActivity(activity.context);

				activity.finish();
			} else {
				activity.showToastByEcode(code.getStatus(), code.getRemark(),
						activity.context);
			}
		}
	}

	@Override
	public void onError(Exception e) {

	}

}
