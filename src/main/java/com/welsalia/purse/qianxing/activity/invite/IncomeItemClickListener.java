/*
 * Toggles the extra detail of a tapped income row. The triangle marker and the account text view
 * are flipped together between visible and gone, and the chosen visibility is written back to that
 * row's IncomeDetail in the activity's adapter.
 */
package com.welsalia.purse.qianxing.activity.invite;

import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.qianxing.model.IncomeDetail;

class IncomeItemClickListener implements AdapterView.OnItemClickListener {
	final MyIncomeActivity activity;

	IncomeItemClickListener(MyIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both ids are resolved by name through the activity, so the row layout must contain both
		// views.
		View triangleView = view.findViewById(activity.getResource("R.id.triangleView"));
		int showType;
		if (triangleView.getVisibility() == View.VISIBLE) {
			showType = View.GONE;
		} else {
			showType = View.VISIBLE;
		}
		triangleView.setVisibility(showType);

		View investCodeShowView = view
				.findViewById(activity.getResource("R.id.incomeAccountTextView"));
		investCodeShowView.setVisibility(showType);

		// 更新列表项的显示状态
		IncomeDetail incomeDetail = (IncomeDetail) activity.incomeAdapter
				.getItem((int) id);
		// Keeps the toggled state on the model, not only on the row view.
		incomeDetail.setShowType(showType);

	}

}
