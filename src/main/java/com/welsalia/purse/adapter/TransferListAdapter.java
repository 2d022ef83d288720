/*
 * Shows recently used payout accounts, one row per Transfer, with icon and text chosen by pay
 * type. Rows are recycled through a DetailHolder in the view tag, and each bind attaches a fresh
 * TransferClickListener that reads this adapter's context.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.bean.Transfer;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

import java.util.List;

/**
 * 查询最近使用出款账户列表 用于适配器
 *
 * 
 */
public class TransferListAdapter extends BaseAdapter {
	/**
	 * Scratch value rewritten on every bind; it carries nothing between rows.
	 */
	private String displayText;
	private List<Transfer> transfers;

	private LayoutInflater inflater;

	Context context;

	public TransferListAdapter(Context context, List<Transfer> transfers) {
		this.context = context;
		this.transfers = transfers;
		inflater = LayoutInflater.from(context);

	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged() for the rows to
	 * redraw.
	 */
	public void setTransfers(List<Transfer> transfers) {
		this.transfers = transfers;
	}

	@Override
	public int getCount() {
		return transfers != null ? transfers.size() : 0;

	}

	@Override
	public Object getItem(int position) {
		return transfers.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取当前位置的对象
		Transfer tran = (Transfer) getItem(position);
		// 定义一个 DetailHolder
		DetailHolder viewHolder;
		// 判断convertView 是否为空
		if (convertView == null) {
			// Inflated with a null parent, so layout parameters on the item's root element are not
			// applied.
			convertView = inflater
					.inflate(
							Resource.getResId(context,
									"R.layout.activity_newtransfer_list_item"),
							null);

			viewHolder = new DetailHolder(this);
			viewHolder.subtitleView = (TextView) convertView.findViewById(CommonHelper
					.getResourceIdFromApp("R.id.tv_account"));
			viewHolder.titleView = (TextView) convertView
					.findViewById(CommonHelper.getResourceIdFromApp("R.id.tv_name"));
			viewHolder.iconView = (ImageView) convertView
					.findViewById(CommonHelper.getResourceIdFromApp("R.id.img_icon"));

			convertView.setTag(viewHolder);
		} else {
			// The click listener is replaced on every bind, so a recycled row always acts on its
			// current Transfer.
			viewHolder = (DetailHolder) convertView.getTag();
		}

		if ("0".equals(tran.getPayType())) {
			viewHolder.iconView.setBackgroundResource(CommonHelper
					.getResourceIdFromApp("R.drawable.b1"));
			viewHolder.titleView.setText(tran.getBankAccName());
			displayText = tran.getBankAccNo();

			viewHolder.subtitleView.setText(displayText);
		} else if ("1".equals(tran.getPayType())) {
			viewHolder.iconView.setBackgroundResource(CommonHelper
					.getResourceIdFromApp("R.drawable.b2"));
			viewHolder.titleView.setText(tran.getBankAccName());
			// Bank rows show the bank name and the last four characters of the account: "Bank"
			// with "6222001234567890" gives "Bank(7890)". An account shorter than four characters
			// makes substring throw.
			displayText = tran.getBankName() + "("
					+ tran.getBankAccNo().substring((tran.getBankAccNo()
					.length() - 4), tran.getBankAccNo().length()) + ")";

			viewHolder.subtitleView.setText(displayText);
		}

		// OnClick 点击事件listener
		convertView.setOnClickListener(new TransferClickListener(this, tran));
		return convertView;

	}



}
