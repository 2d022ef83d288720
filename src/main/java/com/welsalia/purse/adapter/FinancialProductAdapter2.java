/*
 * Binds FinancialProduct items to rows that show the name, the annual rate and a period line. It
 * uses the same holder pattern as the help list: a ProductViewHolder is kept as the row tag, and
 * recycled rows are cleared before rebinding. The period line comes from a format string resource
 * filled with the product's period and fixed flag.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.cache.MemoryCache;
import com.welsalia.purse.model.FinancialProduct;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class FinancialProductAdapter2 extends BaseAdapter {
	private Context context;

	private List<FinancialProduct> products;
	private MemoryCache helper;

	public FinancialProductAdapter2(Context context, List<FinancialProduct> products) {
		this.context = context;
		this.products = products;
		this.helper = new MemoryCache();
	}

	/**
	 * Clears all three views, so a null item at a recycled position leaves an empty row instead of
	 * stale values.
	 */
	private void clearHolder(ProductViewHolder holder) {
		holder.getNameView().setText("");
		holder.getDayView().setText("");
		holder.getRateView().setText("");
	}

	public FinancialProduct getProduct(int position) {
		return products.get(position);
	}

	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ProductViewHolder(this);
			// No parent is passed to the inflater, so the layout's root layout_* attributes are
			// ignored and the list supplies default row params.
			view = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.activity_financial_product_item"),
					null);
			holder.setNameView((TextView) view.findViewById(Resource.getResId(context, "R.id.tvProName")));
			holder.setDayView((TextView) view.findViewById(Resource.getResId(context, "R.id.tvDay")));
			holder.setRateView((TextView) view.findViewById(Resource.getResId(context, "R.id.tvProfitRateYear")));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ProductViewHolder) view.getTag();
			clearHolder(holder);
		}

		FinancialProduct item = this.products.get(position);
		if (item != null) {
			holder.getNameView().setText(item.getProductName());
			// Appending an empty string turns the rate value into its text form through string
			// concatenation.
			holder.getRateView().setText(item.getProductRate() + "");
			// The lab_day_fix format receives the period as its first argument and the fixed flag
			// as its second; its placeholders decide how each appears, e.g. a format with two %s
			// places both values in order.
			String sFormat = context.getResources().getString(Resource.getResId(context, "R.string.lab_day_fix"));
			String day = String.format(sFormat, item.getProductPeriod(), item.getIsFix());
			holder.getDayView().setText(day);
		}

		return view;
	}
}
