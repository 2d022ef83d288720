/*
 * Handles the feedback screen's buttons. Commit first checks the input, then submits only if a
 * token has already been fetched; otherwise it shows the frame dialog with the network-error text.
 * Back finishes the screen.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

/**
 * 意见反馈click方法
 */
class AdviceClickListener implements View.OnClickListener {
	final AdviceActivity activity;
	
	AdviceClickListener(AdviceActivity adviceActivity) {
		this.activity = adviceActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnAdvice_Commit")) {
			if (activity.checkInput()) {
				// 判断token是否已经获得
				if (!StringUtil.isEmpty(activity.token)) {
					activity.commitAdvice();
				} else {
					AdviceActivity.showFrameDialog(
							activity,
							activity.getResources()
									.getString(
											Resource.getResId(activity.context, "R.string.net_error")));
				}
			}
		}else if(v.getId()== activity.getById("R.id.ibBack"))
			activity.finish();
		
	}

}
