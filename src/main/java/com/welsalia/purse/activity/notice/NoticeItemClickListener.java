/*
 * Handles a tap on one notice row: it hides the unread marker, marks the notice read in memory,
 * and opens NoticeDetailActivity with the notice passed as a serializable extra.
 */
package com.welsalia.purse.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welsalia.purse.R;
import com.welsalia.purse.adapter2.ViewHolder;
import com.welsalia.purse.bean.NoticeInfo;

class NoticeItemClickListener implements View.OnClickListener {
	final NoticeListAdapter adapter;
	private final ViewHolder holder;
	private final NoticeInfo notice;
	NoticeItemClickListener(NoticeListAdapter adapter, ViewHolder holder, NoticeInfo notice) {
		this.adapter = adapter;
		this.holder = holder;
		this.notice = notice;
	}

	@Override
	public void onClick(View v) {
		holder.findView(R.id.ivNoticeUnread).setVisibility(
				View.INVISIBLE);
		// Only the in-memory NoticeInfo changes here; NoticeListAdapter checks this flag when the
		// row is bound again, so the marker stays hidden.
		notice.setIsRead("1");
		// The launching context is reached through the adapter, the response handler and the
		// request, back to the list activity.
		Intent detailIntent = new Intent(
				adapter.parent.requester.activity,
				NoticeDetailActivity.class);
		Bundle detailBundle = new Bundle();
		detailBundle.putSerializable("noticeInfo", notice);
		detailIntent.putExtras(detailBundle);
		adapter.parent.requester.activity
				.startActivity(detailIntent);
	}
	
}
