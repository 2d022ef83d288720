/*
 * Handles a pull-to-refresh or load-more response for invitation records, read from recordList. A
 * refresh clears the adapter's list before adding the parsed page, and a load-more appends it. On
 * success, on a JSON error and on a request error, finishRefresh redraws the list and releases the
 * pull indicator that started the load.
 */
package com.welsalia.purse.qianxing.activity.invite;

import java.util.List;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.InviteDetail;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InviteRecordRefreshCallback extends ResponseHandler {
	final MyInviteRecordActivity activity;

	/**
	 * True for pull-down, where the list is replaced; false for pull-up, where the list is
	 * extended.
	 */
	private final boolean refresh;

	InviteRecordRefreshCallback(MyInviteRecordActivity activity,
			BaseActivity baseActivity, boolean refresh) {
		super(baseActivity);
		this.activity = activity;
		this.refresh = refresh;
	}

	private void finishRefresh(boolean refresh) {
		activity.inviteAdapter.notifyDataSetChanged();
		if (refresh) {
			activity.inviteListView.onPullDownRefreshComplete();
		} else {
			activity.inviteListView.onPullUpRefreshComplete();
		}

	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			JSONObject incomesJson = new JSONObject(responseContent);
			JSONArray incomeListJsonArr = incomesJson
					.getJSONArray("recordList");
			List<InviteDetail> tmpInvites = activity
					.parseInviteList(incomeListJsonArr);
			// 合并
			if (refresh) {
				// 删除重新获得
				activity.inviteAdapter.getList().clear();
			}
			activity.inviteAdapter.getList().addAll(tmpInvites);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		finishRefresh(refresh);

	}

	@Override
	public void doErrorUiThread(String responseContent) {

		super.doErrorUiThread(responseContent);
		// The base error handling runs first, and the list keeps its old contents.
		finishRefresh(refresh);
	}

}
