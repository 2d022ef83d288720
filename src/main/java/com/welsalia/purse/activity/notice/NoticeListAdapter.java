package com.welsalia.purse.activity.notice;

import android.content.Context;
import android.view.View;

import com.welsalia.purse.adapter2.BaseListAdapter;
import com.welsalia.purse.adapter2.ViewHolder;
import com.welsalia.purse.bean.NoticeInfo;

import java.util.List;

class NoticeListAdapter extends BaseListAdapter<NoticeInfo> {
		final NoticeListResponseHandler parent;
		NoticeListAdapter(NoticeListResponseHandler p, Context context, List items,int itemLayoutId) {
			super(context, items, itemLayoutId);
			parent = p;
		}

		@Override
		public void convert(ViewHolder holder, NoticeInfo t) {
			holder.setText2(2131296554, t.getTitle());
			holder.setText2(2131296407, t.getPublisherDate());
			if("0".equals(t.getIsRead())){//未读
				holder.findView(2131297802).setVisibility(View.VISIBLE);
			}else{//已读
				holder.findView(2131297802).setVisibility(View.INVISIBLE);
			}
			holder.getRootView().setOnClickListener(new NoticeItemClickListener(this,holder,t));
		}

	}
