/*
 * Processes on the UI side the messages that TransferNoAccountHelpCallback posts. A non-empty
 * reply containing C000012 sends the user to LoginActivity, and any other non-empty reply is
 * loaded as HTML. An empty reply only closes the dialog, and a failure closes it and shows a
 * network error.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

// 事件处理
class TransferNoAccountHelpHandler extends Handler {

	final TransferNoAccountHelpActivity activity;

	TransferNoAccountHelpHandler(
			TransferNoAccountHelpActivity transferNoAccountHelpActivity) {
		// The no-argument Handler constructor binds to the looper of the creating thread, so this
		// must be built on a thread that has one.
		super();
		activity = transferNoAccountHelpActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			// 任务执行成功，并返回服务器传过来的数据
			String content = (String) msg.obj;

			if (!StringUtil.isEmpty(content)) {
				// A reply containing C000012 anywhere in its text counts as an expired login: it
				// shows a toast, closes the dialog, opens LoginActivity and finishes this screen.
				if (content.contains("C000012")) {
					activity.showToast(activity.getResources().getString(
							Resource.getResId(activity.context,
									"R.string.login_timeout_again")));
					TransferNoAccountHelpActivity.closeFrameDialog();
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.loadHtml(content);
				}

			} else {
				// A reply that StringUtil counts as empty only closes the dialog, with no message
				// to the user.
				TransferNoAccountHelpActivity.closeFrameDialog();
			}
			break;
		case 1001:
			// The dialog is closed before the error is shown.
			TransferNoAccountHelpActivity.closeFrameDialog();
			// 任务执行失败
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			// 调用失败结果
			activity.showNetError(exName);
			break;
		default:
			break;
		}
	}

}
