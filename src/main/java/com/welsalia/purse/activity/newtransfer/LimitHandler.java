/*
 * Applies results for the no-account transfer screen on the thread that owns this handler. Message
 * 1003 carries a NoAccountTransferLimitInfo. On success it fills the single limit, the daily count
 * and the backup time into three formatted notices. Status "B000066" reveals limitLayout with the
 * matching error text, and any other status becomes a toast. Message 1002 carries an exception
 * name: it shows a network error and closes the progress dialog.
 */
package com.welsalia.purse.activity.newtransfer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welsalia.purse.bean.NoAccountTransferLimitInfo;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

class LimitHandler extends Handler {

	final NewTransferNoAccountActivity activity;

	LimitHandler(NewTransferNoAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1003:
			NoAccountTransferLimitInfo mInfo = (NoAccountTransferLimitInfo) msg.obj;
			// A null payload is ignored and the previous notices stay as they were.
			if (mInfo != null){
				if ((ResultCode2.SUCCESS.getCode()).equals(mInfo.getStatus())){
					// The values are kept on the activity fields as well as being formatted into
					// the text views.
					activity.maxAmountValue = mInfo.getSingleLimitAmount();
					activity.time = mInfo.getDailyLimitCount();
					activity.backDate = mInfo.getBackupTime();
					String noticeLimit = String.format(activity.getResources().getString(Resource.getResId(activity.context, "R.string.transfer_Non_Account_Limit")), activity.maxAmountValue);
					activity.limitText.setText(noticeLimit);
					String noticeTime = String.format(activity.getResources().getString(Resource.getResId(activity.context, "R.string.transfer_Non_Account_LimitTimes")), activity.time);
					activity.limitTimesText.setText(noticeTime);
					String noticeMark = String.format(activity.getResources().getString(Resource.getResId(activity.context, "R.string.transfer_Non_Account_Mark2")), activity.backDate);
					activity.markTimeText.setText(noticeMark);
				}else if ("B000066".equals(mInfo.getStatus())){
					activity.limitLayout.setVisibility(View.VISIBLE);
					activity.setTextValues(activity.limitTv, 
							activity.findErrorBycode(
									mInfo.getStatus(),
									mInfo.getRemark(), activity.context));
				} else {
					activity.showToastByEcode(mInfo.getStatus(),
							mInfo.getRemark(), activity.context);
				}
			}
			break;
		case 1002:
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			// The dialog is closed only on this path; message 1003 leaves it as it is.
			NewTransferNoAccountActivity.closeFrameDialog();
			break;

		default:
			break;
		}
	}
}
