/*
 * Handles the first invitation-record response. It fills the total and today's counts from
 * invitationCount and todayInvitationCount. Then, if recordList is non-empty, it hides the
 * empty-state text, shows the list and appends the parsed records to the adapter. A JSON error is
 * logged and stops processing at the failing step.
 */
package com.welsalia.purse.qianxing.activity.invite;

import java.util.List;

import android.view.View;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.InviteDetail;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InviteSummaryCallback extends ResponseHandler {
	final MyInviteRecordActivity activity;

	InviteSummaryCallback(MyInviteRecordActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			JSONObject incomesJson = new JSONObject(responseContent);
			// 邀请次数
			activity.showInviteCount(incomesJson.getString("invitationCount"));
			// 今天邀请次数
			activity.showTodayInviteCount(incomesJson
					.getString("todayInvitationCount"));

			JSONArray incomeListJsonArr = incomesJson.getJSONArray("recordList");
			// With no records, neither view's visibility is changed.
			if (null != incomeListJsonArr && incomeListJsonArr.length() > 0) {
				// 记录列表中显示
				activity.noRecordTextView.setVisibility(View.GONE);
				activity.inviteListView.setVisibility(View.VISIBLE);

				List<InviteDetail> incomes = activity
						.parseInviteList(incomeListJsonArr);
				activity.inviteAdapter.getList().addAll(incomes);
				// 更新数据
				activity.inviteAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
