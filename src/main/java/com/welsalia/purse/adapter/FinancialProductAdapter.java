/*
 * Lists financial products, each row showing the product name, the amount bought and a forecast
 * daily-profit line. A row is inflated only when no recycled view is passed in, its widgets are
 * kept in a holder stored as the tag, and a recycled row is blanked before the current product is
 * written. The amount is formatted to two decimal places. The profit line comes from an
 * HTML-capable string resource filled with the product's planned income for today.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalia.purse.cache.MemoryCache;
import com.welsalia.purse.model.FinancialProduct;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class FinancialProductAdapter extends BaseAdapter{
	
	private Context context;
	private List<FinancialProduct> products;
	private MemoryCache imageCache;
	
	public FinancialProductAdapter(Context context, List<FinancialProduct> products) {
		super();
		this.context = context;
		this.products = products;
		imageCache = new MemoryCache();
	}
	
	/**
	 * Clears all three fields so that a null product shows an empty row rather than old values.
	 */
	private void clearProductHolder(FinancialProductHolder holder) {
		holder.getProductName().setText("");
		holder.getDay().setText("");
		holder.getBuyMoney().setText("");
	}
	
	public FinancialProduct getFinancialProduct(int position) {
		return products.get(position);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return getFinancialProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FinancialProductHolder holder;
		
		if(convertView==null){
			holder = new FinancialProductHolder();
			convertView = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.activity_financial_item"), null);
			holder.setProductName((TextView)convertView.findViewById(Resource.getResId(context, "R.id.tvProName")));
			holder.setDay((TextView)convertView.findViewById(Resource.getResId(context, "R.id.tvDay")));
			holder.setBuyMoney((TextView)convertView.findViewById(Resource.getResId(context, "R.id.tvBuymoney")));
			convertView.setTag(holder);
		} else {
			holder = (FinancialProductHolder)convertView.getTag();
			clearProductHolder(holder);
		}
		FinancialProduct product = products.get(position);
		if(product!=null){
			holder.getProductName().setText(product.getProductName());
			
			// "%1$.2f" rounds half-up to two places in the default locale, so 1234.5 shows as
			// 1234.50. A getAmount value that is not floating-point or BigDecimal throws
			// IllegalFormatConversionException.
			holder.getBuyMoney().setText(String.format("%1$.2f", product.getAmount()));			
			// The resource text is a format pattern that takes the planned income as its first
			// argument. Html.fromHtml then parses the result, so markup inside the pattern styles
			// the line.
			String profitDay = String.format(context.getResources().getString(Resource.getResId(context,"R.string.lab_forecast_profit_day")) , product.getTodayPlanIncome());
			holder.getDay().setText(Html.fromHtml(profitDay));
		}
		
		return convertView;
	}
}
