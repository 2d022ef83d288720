/*
 * Binds Bank items from the base record adapter's list into rows that show the bank name and an
 * icon fetched by bank id through AssetBitmapLoader. The layout and view ids are resolved by name
 * at run time with Resource.getResId.
 */
package com.welsalia.purse.qianxing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.qianxing.util.AppContext;
import com.welsalia.purse.qianxing.common.ui.base.core.adapter.BaseRecordAdapter;
import com.welsalia.purse.qianxing.model.Bank;
import com.welsalia.purse.qianxing.util.AssetBitmapLoader;
import com.welsalia.purse.tools.Resource;

public class BankItemAdapter extends BaseRecordAdapter {

	@Override
	protected int getLayoutResId() {
		return Resource.getResId(AppContext.getContext(), "R.layout.bank_item2");
	}

	@Override
	protected Object createHolder() {
		return new BankItemHolder();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A row is inflated, and its views cached in a holder set as its tag, only when no
		// recycled view is offered; later calls reuse that tag.
		if (view == null) {
			view = LayoutInflater.from(AppContext.getContext()).inflate(
					getLayoutResId(), null);

			// init
			BankItemHolder holder = (BankItemHolder) createHolder();
			if (holder != null) {
				holder.bankName = (TextView) view.findViewById(Resource
						.getResId(AppContext.getContext(), "R.id.bankName"));
				holder.bankImage = (ImageView) view.findViewById(Resource
						.getResId(AppContext.getContext(), "R.id.bankImg"));
				view.setTag(holder);
			}
		}

		// init set data
		BankItemHolder holder = (BankItemHolder) view.getTag();
		// The cast requires every item in the list to be a Bank.
		Bank bank = (Bank) getItems().get(position);

		holder.bankName.setText(bank.getName());
		holder.bankImage.setImageBitmap(new AssetBitmapLoader()
				.getBankIcon(bank.getId()));
		return view;
	}

}
