/*
 * Applies the results that RegisterAgreementCallback posts, on the agreement activity's handler
 * thread.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class RegisterAgreementHandler extends Handler {
	final RegisterAgreementActivity activity;

	RegisterAgreementHandler(RegisterAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			String html = (String) msg.obj;
			// A non-empty reply is loaded as HTML and the dialog stays open, because
			// RegisterAgreementWebViewClient closes it in onPageFinished. An empty reply closes
			// the dialog here straight away.
			if (!StringUtil.isEmpty(html))
				activity.loadHtml(html);
			else
				RegisterAgreementActivity.closeFrameDialog();
			break;
		case 1001:
			// A failed request closes the dialog and shows a network error chosen by the
			// exception's class name.
			RegisterAgreementActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	}
}
