/*
 * Shows one of three report lists of FinancialProduct items: buy, profit or take-out, chosen once
 * by takeOutType at construction. getView inflates rows with a SubListViewHolder as the tag and
 * sets the product name. It then dispatches on takeOutType 1, 2 or 3 to bindBuyData,
 * bindProfitData or bindRedeemData. Those methods fill the date, amount and profit views from
 * string resources, mostly rendered as HTML through Html.fromHtml. Any other takeOutType leaves
 * only the name filled.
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

/**
 * 报表详情
 * 
 * 
 */
public class FinancialSubListAdapter extends BaseAdapter {
	private Context context;

	private List<FinancialProduct> products;
	private MemoryCache helper;

	/**
	 * Selects the binder for every row: 1 buy, 2 profit, 3 take-out. It is fixed for the adapter's
	 * life.
	 */
	private int takeOutType = 0;

	public FinancialSubListAdapter(Context context,
			List<FinancialProduct> products, int takeOutType) {
		this.context = context;
		this.products = products;
		this.helper = new MemoryCache();
		this.takeOutType = takeOutType;
	}

	/**
	 * Maps the codes "0", "1" and "2" to the auto, operation or person label followed by the
	 * TAKE_OUT text. For example, "1" becomes the TAKE_OUT_OPERATION string plus the TAKE_OUT
	 * string. Any other code, including null, is returned unchanged.
	 */
	private String formatTakeOutType(String type) {
		String sFormat = context.getResources().getString(
				Resource.getResId(context, "R.string.TAKE_OUT"));
		if ("0".equals(type)) {
			type = context.getResources().getString(
					Resource.getResId(context, "R.string.TAKE_OUT_AUTO"))
					+ sFormat;
		} else if ("1".equals(type)) {
			type = context.getResources().getString(
					Resource.getResId(context, "R.string.TAKE_OUT_OPERATION"))
					+ sFormat;
		} else if ("2".equals(type)) {
			type = context.getResources().getString(
					Resource.getResId(context, "R.string.TAKE_OUT_PERSION"))
					+ sFormat;
		}

		return type;
	}

	private void clearHolder(SubListViewHolder holder) {
		holder.getNameView().setText("");
		holder.getDateView().setText("");
		holder.getAmountView().setText("");
		holder.getProfitView().setText("");
	}

	/**
	 * 购买报表
	 * 
	 * @param holder
	 * @param item
	 */
	private void bindBuyData(SubListViewHolder holder, FinancialProduct item) {
		holder.getDateView().setText(formatDate(item.getBuyDate()));

		String sFormat = context.getResources().getString(
				Resource.getResId(context,
						"R.string.fina_buylist_buy_money"));
		// The formatted result is parsed as HTML, so the resource may wrap the amount in markup
		// that Html.fromHtml turns into styled text.
		String html = String.format(sFormat, item.getAmount());
		holder.getAmountView().setText(Html.fromHtml(html));

		sFormat = context.getResources().getString(
				Resource.getResId(context,
						"R.string.fina_buylist_profit_money"));
		html = String.format(sFormat, item.getPlanIncome());
		holder.getProfitView().setText(Html.fromHtml(html));
	}

	/**
	 * Follows the same pattern as formatTakeOutType: "0", "1" and "2" map to the FINA_STATUS_
	 * strings, and any other value, including null, passes through unchanged.
	 */
	private String getStatusText(String status) {
		if ("0".equals(status)) {
			status = context.getResources().getString(
					Resource.getResId(context,
							"R.string.FINA_STATUS_0"));
		} else if ("1".equals(status)) {
			status = context.getResources().getString(
					Resource.getResId(context,
							"R.string.FINA_STATUS_1"));
		} else if ("2".equals(status)) {
			status = context.getResources().getString(
					Resource.getResId(context,
							"R.string.FINA_STATUS_2"));
		}

		return status;
	}

	/**
	 * 收益报表
	 */
	private void bindProfitData(SubListViewHolder holder, FinancialProduct item) {
		// Profit rows are dated by the arrival date rather than the buy date, and show income
		// where buy rows show planned income.
		holder.getDateView().setText(formatDate(item.getArrvielDate()));

		String sFormat = context.getResources().getString(
				Resource.getResId(context,
						"R.string.fina_profitlist_buy_money"));
		String html = String.format(sFormat, item.getAmount());
		holder.getAmountView().setText(Html.fromHtml(html));

		sFormat = context.getResources().getString(
				Resource.getResId(context,
						"R.string.fina_profitlist_money"));
		html = String.format(sFormat, item.getIncome());
		holder.getProfitView().setText(Html.fromHtml(html));
	}

	/**
	 * Keeps only the first ten characters, e.g. a value shaped like yyyy-MM-dd HH:mm:ss is cut to
	 * yyyy-MM-dd. Null and strings of ten characters or fewer pass through unchanged.
	 */
	private String formatDate(String date) {
		if (date != null && date.length() > 10) {
			date = date.substring(0, 10);
		}
		return date;
	}

	/**
	 * 取出报表
	 * 
	 * @param holder
	 * @param item
	 */
	private void bindRedeemData(SubListViewHolder holder, FinancialProduct item) {
		holder.getDateView().setText(formatDate(item.getEndDate()));

		// The amount view here carries plain text, the take-out type label and the status label
		// separated by four spaces, instead of an HTML amount.
		holder.getAmountView().setText(
				formatTakeOutType(item.getGetType()) + "    "
						+ getStatusText(item.getGetStatus()));

		String sFormat = context.getResources().getString(
				Resource.getResId(context,
						"R.string.fina_getlist_money"));
		String html = String.format(sFormat, item.getTakeOutMoney());
		holder.getProfitView().setText(Html.fromHtml(html));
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
		SubListViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new SubListViewHolder(this);
			view = LayoutInflater.from(context)
					.inflate(
							Resource.getResId(context,
									"R.layout.activity_financial_sub_list_item"),
							null);
			holder.setNameView((TextView) view.findViewById(Resource.getResId(
					context, "R.id.tvProName")));
			holder.setDateView((TextView) view.findViewById(Resource.getResId(
					context, "R.id.tvDate")));
			holder.setAmountView((TextView) view.findViewById(Resource
					.getResId(context, "R.id.textView1")));
			holder.setProfitView((TextView) view.findViewById(Resource
					.getResId(context, "R.id.textView2")));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SubListViewHolder) view.getTag();
			clearHolder(holder);
		}

		// A null item skips all binding, leaving a recycled row blank because clearHolder already
		// ran.
		FinancialProduct item = this.products.get(position);
		if (item != null) {
			holder.getNameView().setText(item.getProductName());
			// A takeOutType outside 1 to 3 matches no case, so the date, amount and profit views
			// stay empty on recycled rows and keep their layout defaults on fresh ones.
			switch (this.takeOutType) {
			case 1:
				bindBuyData(holder, item);
				break;
			case 2:
				bindProfitData(holder, item);
				break;
			case 3:
				bindRedeemData(holder, item);
				break;
			}
		}

		return view;
	}
}
