package com.welsalia.purse.activity.notice;

import android.view.View;

class NoticeDetailBackListener implements View.OnClickListener {
	final NoticeDetailActivity activity;
	NoticeDetailBackListener(NoticeDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
