/*
 * Fills the real-name info screen from the server reply: name, approval time, ID number, bank
 * card, a highlighted count of accounts under the same real name, and the list of those accounts.
 * A status other than "0" shows the text from findErrorBycode as a toast. A reply that does not
 * parse changes nothing.
 */
package com.welsalia.purse.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.welsalia.purse.bean.RealNameInfo;
import com.welsalia.purse.bean.SameAccountInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.jlog.JLog;

import java.util.ArrayList;
import java.util.List;

class RealNameInfoCallback implements CallbackListener {

	final RealNameAuthInfoActivity activity;

	RealNameInfoCallback(RealNameAuthInfoActivity realNameAuthInfoActivity) {
		activity = realNameAuthInfoActivity;
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(String val) {
		RealNameInfo baseBean = JsonParser2.parseJson(val, RealNameInfo.class);
		if (baseBean != null) {
			if ("0".equals(baseBean.getStatus())) {
				activity.nameView.setText(baseBean.getRealName());
				activity.passTimeView.setText(baseBean.getApproveTime());
				activity.idView.setText(baseBean.getIdNum());
				activity.bankNoView.setText(baseBean.getBankCard());

				List<SameAccountInfo> list = new ArrayList<SameAccountInfo>();

				// getSameRealNameMember must not return null, because the loop reads its size.
				List<SameAccountInfo> info = baseBean.getSameRealNameMember();
				List<SameAccountInfo> newList = new ArrayList<SameAccountInfo>();
				// Only the member id and the current-member flag are copied into fresh
				// SameAccountInfo objects for the adapter.
				for (int i = 0; i < info.size(); i++) {
					SameAccountInfo same = new SameAccountInfo();

					same.setMemberId(info.get(i).getMemberId());
					same.setIsCurrentMember(info.get(i).getIsCurrentMember());
					JLog.i(info.get(i).getIsCurrentMember());
					newList.add(same);
				}

				String content = String.format(activity.getString("R.string.sameAccountInfo"), baseBean.getAccountCount());
				// The first occurrence of the count in the formatted text is located. For example,
				// with a count of "3", start is the index of "3" and end is start + 1. If the
				// count is absent, indexOf gives -1 and setSpan throws.
				int start = content.indexOf(baseBean.getAccountCount());
				int end = start + baseBean.getAccountCount().length();

				SpannableStringBuilder style = new SpannableStringBuilder(content);

				// The colour applies only to the count. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
				// inserted at either edge from taking the colour.
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#00AAEB")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				activity.sameAccountInfoView.setText(style);

				// The adapter keeps this callback so that its rows can reach the activity's
				// resource lookup.
				activity.adapter = new SameAccountAdapter(this, activity.context, newList, activity.getById("R.layout.item_sameaccount"));

				activity.sameAccountList.setAdapter(activity.adapter);

			} else {
				activity.showToast(activity.findErrorBycode(baseBean.getStatus(), baseBean.getRemark(), activity.context));
			}
		}
	}
}
