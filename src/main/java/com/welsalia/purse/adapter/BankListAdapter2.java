/*
 * Supplies single-choice list rows for banks: each row shows a name, a logo icon and a radio image
 * reflecting the item's chosen flag. Rows are inflated once with a BankListViewHolder stored as
 * the tag, and on reuse the name, icon and radio are reset before refilling. Logos come from
 * bank_mark/logo/<code>.png assets through a per-adapter MemoryCache, with a default drawable when
 * none loads.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.cache.MemoryCache;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BankListAdapter2 extends BaseAdapter {
	
	private Context context;
	private List<BankInfo> bankList;
	private MemoryCache imageCache;
	
	public BankListAdapter2(Context context, List<BankInfo> bankList) {
		this.context = context;
		this.bankList = bankList;
		this.imageCache = new MemoryCache();
	}
	
	/**
	 * Resetting the radio to the unselected image means a recycled row shows as unselected unless
	 * its new item is chosen.
	 */
	private void resetHolder(BankListViewHolder holder) {
		holder.getNameView().setText("");
		holder.getIconView().setImageDrawable(null);
		holder.getSelectView().setImageResource(
				Resource.getResId(context, "R.drawable.radio_false"));
	}

	/**
	 * Same cache-then-asset lookup as in BankCardAdapter, but the stream is closed in the outer
	 * finally; on a cache hit the stream is never opened and stays null, so nothing is closed.
	 */
	private void loadBankLogo(String bankCode, ImageView logoImage){
		if (logoImage != null) {
			Bitmap bitmap = null;
			if (!StringUtil.isEmpty(bankCode)) {
				InputStream is = null;
				try {
					bitmap = this.imageCache.get(bankCode);
					if (bitmap == null) {
						is = context.getAssets().open("bank_mark/logo/" + bankCode + ".png");
						if (is != null) {
							bitmap = BitmapFactory.decodeStream(is);
							imageCache.put(bankCode, bitmap);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

			if (bitmap != null) {
				logoImage.setImageBitmap(bitmap);
			} else {
				logoImage.setImageResource(Resource.getResId(context, "R.drawable.new_default_bank"));
			}
		}
	}

	public BankInfo getBank(int pos) {
		return bankList.get(pos);
	}

	@Override
	public int getCount() {
		return bankList == null? 0 : bankList.size();
	}

	@Override
	public Object getItem(int pos) {
		return getBank(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so rows are told apart only by position.
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		BankListViewHolder holder;
		if (view == null) {
			holder = new BankListViewHolder();
			// Inflated without a parent, so the layout_ attributes on the layout file's root are
			// not applied.
			view = LayoutInflater.from(context).inflate(
					Resource.getResId(context, "R.layout.comm_singlechoice_item"), null);

			TextView name = (TextView) view.findViewById(Resource.getResId(context,
					"R.id.tvCommSingel_name"));
			ImageView select = (ImageView) view.findViewById(Resource.getResId(context,
					"R.id.ivCommSingel_select"));
			ImageView icon = (ImageView) view.findViewById(Resource.getResId(context,
					"R.id.ivCommSingel_icon"));
			holder.setNameView(name);
			holder.setSelectView(select);
			holder.setIconView(icon);
			view.setTag(holder);
		} else {
			holder = (BankListViewHolder) view.getTag();
			resetHolder(holder);
		}

		BankInfo bankInfo = bankList.get(pos);
		if (bankInfo != null) {
			String name = bankInfo.getBankName();
			holder.getNameView().setText(name);
			holder.getIconView().setVisibility(View.VISIBLE);
			loadBankLogo(bankInfo.getBankCode(), holder.getIconView()); 
			// The selection state lives in each BankInfo's isChoose flag, so changing the
			// selection means updating the items and having the rows rebound.
			if (bankInfo.isChoose()) {
				holder.getSelectView().setImageResource(Resource.getResId(context, "R.drawable.radio_true"));
			} else {
				holder.getSelectView().setImageResource(Resource.getResId(context, "R.drawable.radio_false"));
			}
		}
		return view;
	}
}
