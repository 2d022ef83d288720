/*
 * Binds each same-real-name account row. The member id goes into the account text, and the select
 * mark is shown only when isCurrentMember is "1". Resource ids are looked up through the owning
 * callback's activity.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.view.View;

import com.welsalia.purse.adapter2.BaseListAdapter;
import com.welsalia.purse.adapter2.ViewHolder;
import com.welsalia.purse.bean.SameAccountInfo;

import java.util.List;

class SameAccountAdapter extends BaseListAdapter<SameAccountInfo> {

	final RealNameInfoCallback parent;

	SameAccountAdapter(RealNameInfoCallback realNameInfoCallback, Context context, List<SameAccountInfo> list, int resId) {
		super(context, list, resId);
		parent = realNameInfoCallback;
	}

	@Override
	public void convert(ViewHolder holder, SameAccountInfo info) {
		holder.setText2(parent.activity.getById("R.id.tv_account"), info.getMemberId());
		// Any other value, including null, hides the mark, so a reused row never keeps a mark set
		// for an earlier item.
		if ("1".equals(info.getIsCurrentMember())) {
			holder.findView(parent.activity.getById("R.id.iv_select")).setVisibility(View.VISIBLE);
		} else {
			holder.findView(parent.activity.getById("R.id.iv_select")).setVisibility(View.GONE);
		}
	}

}
