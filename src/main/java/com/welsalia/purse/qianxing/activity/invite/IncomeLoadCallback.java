/*
 * Handles the first income response. It shows the total from incomeTotal and, when incomeList has
 * entries, swaps the empty-state text for the list, appends the parsed items to the adapter and
 * redraws it. A JSON error is only logged and stops processing at the failing step.
 */
package com.welsalia.purse.qianxing.activity.invite;

import java.util.List;

import android.view.View;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.IncomeDetail;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IncomeLoadCallback extends ResponseHandler {
	final MyIncomeActivity activity;

	IncomeLoadCallback(MyIncomeActivity activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			JSONObject incomesJson = new JSONObject(responseContent);
			activity.showIncomeTotal(incomesJson.getString("incomeTotal"));

			JSONArray incomeListJsonArr = incomesJson.getJSONArray("incomeList");
			// With an empty or absent list, neither view's visibility is changed.
			if (null != incomeListJsonArr && incomeListJsonArr.length() > 0) {
				// 收益列表中显示
				activity.noIncomeTextView.setVisibility(View.GONE);
				activity.incomeListView.setVisibility(View.VISIBLE);

				List<IncomeDetail> incomes = activity.parseIncomeList(incomeListJsonArr);
				activity.incomeAdapter.getList().addAll(incomes);
				// 更新数据
				activity.incomeAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
