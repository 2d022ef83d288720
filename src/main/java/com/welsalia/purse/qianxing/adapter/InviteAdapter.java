/*
 * Renders InviteDetail items into rows that show an invitation channel label, a shortened
 * invitation content and the invitation time. Rows are reused through an InviteHolder tag.
 */
package com.welsalia.purse.qianxing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsalia.purse.qianxing.util.AppContext;
import com.welsalia.purse.qianxing.common.ui.base.core.adapter.BaseRecordAdapter;
import com.welsalia.purse.qianxing.model.InviteDetail;
import com.welsalia.purse.tools.Resource;

public class InviteAdapter extends BaseRecordAdapter {

	@Override
	protected int getLayoutResId() {
		return Resource.getResId(AppContext.getContext(), "R.layout.item_invite");
	}

	@Override
	protected Object createHolder() {
		return new InviteHolder();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(AppContext.getContext()).inflate(
					getLayoutResId(), null);

			// init
			InviteHolder holder = (InviteHolder) createHolder();
			if (holder != null) {
				holder.dateText = (TextView) view.findViewById(Resource
						.getResId(AppContext.getContext(),
								"R.id.incomeDateTextView"));
				holder.amountText = (TextView) view.findViewById(Resource
						.getResId(AppContext.getContext(),
								"R.id.incomeAmountTextView"));
				holder.typeText = (TextView) view.findViewById(Resource
						.getResId(AppContext.getContext(),
								"R.id.incomeTypeTextView"));
				view.setTag(holder);
			}
		}
		// init set data
		InviteHolder holder = (InviteHolder) view.getTag();
		// The cast requires every item to be an InviteDetail.
		InviteDetail inviteDetail = (InviteDetail) getItems().get(position);
		
		String invitationTypeCode = inviteDetail.getInvitationType();
		// Codes "1" to "6" map to channel labels. Any other code, including null, leaves the label
		// empty, which also clears text a recycled row held.
		String invitationType = "";
		if("1".equals(invitationTypeCode)) {
			invitationType = "手机短信";
		} else if("2".equals(invitationTypeCode)) {
			invitationType = "QQ好友";
		} else if("3".equals(invitationTypeCode)) {
			invitationType = "微信好友";
		} else if("4".equals(invitationTypeCode)) {
			invitationType = "新浪微博";
		} else if("5".equals(invitationTypeCode)) {
			invitationType = "微信朋友圈";
		} else if("6".equals(invitationTypeCode)) {
			invitationType = "QQ空间";
		}		
		holder.typeText.setText(invitationType);
        
		String invitationContent = inviteDetail.getInvitationContent();
		
		// Content longer than 24 characters is cut to its first 21 plus "...", giving 24 in all. A
		// 30-character text becomes its first 21 characters and the dots, while 24 or fewer pass
		// unchanged, and null passes through untouched.
		if(null != invitationContent && invitationContent.length() > 24) {
			invitationContent = invitationContent.substring(0, 21) + "...";
		} 
		// The shortened content goes into the view cached as amountText.
		holder.amountText.setText(invitationContent);
		holder.dateText.setText(inviteDetail.getInvitationTime());
		return view;
	}

}
