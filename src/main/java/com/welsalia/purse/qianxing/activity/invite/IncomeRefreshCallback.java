/*
 * Handles a pull-to-refresh or load-more income response. A refresh replaces the adapter's
 * contents with the parsed page and a load-more appends it. On success, on a JSON error and on a
 * request error, finishRefresh redraws the adapter and ends the matching pull indicator.
 */
package com.welsalia.purse.qianxing.activity.invite;

import java.util.List;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.IncomeDetail;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IncomeRefreshCallback extends ResponseHandler {
	final MyIncomeActivity activity;

	/**
	 * True for a pull-down refresh of page 1, false for a pull-up load-more.
	 */
	private final boolean refresh;

	IncomeRefreshCallback(MyIncomeActivity activity, BaseActivity baseActivity, boolean refresh) {
		super(baseActivity);
		this.activity = activity;
		this.refresh = refresh;
	}

	/**
	 * Must run on every outcome so the indicator the user pulled is released.
	 */
	private void finishRefresh(boolean refresh) {
		activity.incomeAdapter.notifyDataSetChanged();
		if (refresh) {
			activity.incomeListView.onPullDownRefreshComplete();
		} else {
			activity.incomeListView.onPullUpRefreshComplete();
		}

	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			JSONObject incomesJson = new JSONObject(responseContent);
			JSONArray incomeListJsonArr = incomesJson.getJSONArray("incomeList");
			List<IncomeDetail> tmpIncomes = activity.parseIncomeList(incomeListJsonArr);
			// 合并
			if (refresh) {
				// 删除重新获得
				activity.incomeAdapter.getList().clear();
			}
			activity.incomeAdapter.getList().addAll(tmpIncomes);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Placed outside the try so a malformed response still ends the refresh animation.
		finishRefresh(refresh);

	}

	@Override
	public void doErrorUiThread(String responseContent) {

		super.doErrorUiThread(responseContent);
		finishRefresh(refresh);
	}

}
