/*
 * Renders IncomeDetail items from the base record adapter's list into income rows. Views are
 * inflated and cached through an IncomeHolder tag only when no view is recycled, and each bind
 * sets the visibility and every text field from the item.
 */
package com.welsalia.purse.qianxing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsalia.purse.qianxing.util.AppContext;
import com.welsalia.purse.qianxing.common.ui.base.core.adapter.BaseRecordAdapter;
import com.welsalia.purse.qianxing.model.IncomeDetail;
import com.welsalia.purse.tools.Resource;

public class IncomeAdapter extends BaseRecordAdapter {

	@Override
	protected int getLayoutResId() {
		return Resource.getResId(AppContext.getContext(), "R.layout.item_income");
	}

	@Override
	protected Object createHolder() {
		return new IncomeHolder();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(AppContext.getContext()).inflate(
					getLayoutResId(), null);

			// init
			IncomeHolder holder = (IncomeHolder) createHolder();
			if (holder != null) {
				holder.accountText = (TextView) view.findViewById(Resource
						.getResId(AppContext.getContext(),
								"R.id.incomeAccountTextView"));
				holder.dateText = (TextView) view.findViewById(Resource
						.getResId(AppContext.getContext(),
								"R.id.incomeDateTextView"));
				holder.amountText = (TextView) view.findViewById(Resource
						.getResId(AppContext.getContext(),
								"R.id.incomeAmountTextView"));
				holder.typeText = (TextView) view.findViewById(Resource
						.getResId(AppContext.getContext(),
								"R.id.incomeTypeTextView"));
				holder.triangleView = view.findViewById(Resource
						.getResId(AppContext.getContext(), "R.id.triangleView"));
				view.setTag(holder);
			}
		}
		// init set data
		IncomeHolder holder = (IncomeHolder) view.getTag();
		// The cast requires every item to be an IncomeDetail.
		IncomeDetail income = (IncomeDetail) getItems().get(position);
		// getShowType is passed straight to setVisibility, so it must be one of View.VISIBLE,
		// INVISIBLE or GONE. The same value controls both the triangle marker and the account
		// line.
		holder.triangleView.setVisibility(income.getShowType());
		holder.accountText.setVisibility(income.getShowType());
		// The account line is a fixed prefix joined with the member id.
		holder.accountText.setText("注册了示例钱包账号" + income.getMemberId());
		holder.dateText.setText(income.getIncomeTime());
		holder.amountText.setText(income.getIncomeAmount());
		// The type label is the same fixed text for every item.
		holder.typeText.setText("拆红包绑手机并注册");
		return view;
	}

}
