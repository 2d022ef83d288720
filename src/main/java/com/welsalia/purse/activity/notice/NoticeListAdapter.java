/*
 * Binds each NoticeInfo to a list row, showing its title and publish date, the unread marker, and
 * a click listener that opens the detail screen.
 */
package com.welsalia.purse.activity.notice;

import android.content.Context;
import android.view.View;

import com.welsalia.purse.R;
import com.welsalia.purse.adapter2.BaseListAdapter;
import com.welsalia.purse.adapter2.ViewHolder;
import com.welsalia.purse.bean.NoticeInfo;

import java.util.List;

class NoticeListAdapter extends BaseListAdapter<NoticeInfo> {
		final NoticeListResponseHandler parent;
		NoticeListAdapter(NoticeListResponseHandler parent, Context context, List items,int itemLayoutId) {
			super(context, items, itemLayoutId);
			this.parent = parent;
		}

		@Override
		public void convert(ViewHolder holder, NoticeInfo notice) {
			holder.setText2(R.id.tvNoticeTitle, notice.getTitle());
			holder.setText2(R.id.tvNoticeDate, notice.getPublisherDate());
			// An isRead value of "0" shows the unread marker; any other value, including null,
			// hides it.
			if("0".equals(notice.getIsRead())){//未读
				holder.findView(R.id.ivNoticeUnread).setVisibility(View.VISIBLE);
			}else{//已读
				holder.findView(R.id.ivNoticeUnread).setVisibility(View.INVISIBLE);
			}
			// A new listener is attached on every bind, so a reused row always opens the notice it
			// currently shows.
			holder.getRootView().setOnClickListener(new NoticeItemClickListener(this,holder,notice));
		}

	}
