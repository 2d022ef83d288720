/*
 * Fills a list with one row per bank, showing its name and a logo. getView reuses recycled rows
 * through a holder kept in the view tag and clears it first. loadBankLogo then looks the logo up
 * by bank code, first in a per-adapter memory cache and otherwise from a PNG in the assets, and
 * falls back to a default drawable.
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

public class BankListAdapter extends BaseAdapter {
	private Context context;
	private List<BankInfo> bankList;
	private MemoryCache bitmapCache;

	public BankListAdapter(Context context, List<BankInfo> bankList) {
		super();
		this.context = context;
		this.bankList = bankList;
		bitmapCache = new MemoryCache();
	}

	/**
	 * Called for every recycled row so that, if the new position's BankInfo is null, the row shows
	 * blank text and no image instead of the previous bank.
	 */
	private void clearHolder(IconTextHolder holder) {
		holder.getTextView().setText("");
		holder.getImageView().setImageDrawable(null);
	}

	/**
	 * For bank code "ABC" it checks the cache for "ABC", then opens bank_mark/logo/ABC.png. A null
	 * view does nothing, while an empty code, a missing asset (the IOException is printed) or a
	 * decode that yields no bitmap all end in the default bank drawable.
	 */
	private void loadBankLogo(String bankCode, ImageView view) {
		if (view != null) {
			Bitmap bitmap = null;

			if (!StringUtil.isEmpty(bankCode)) {
				try {
					bitmap = bitmapCache.get(bankCode);

					if (bitmap == null) {
						InputStream input = context.getAssets().open(
								"bank_mark/logo/" + bankCode + ".png");

						if (input != null) {
							try {
								bitmap = BitmapFactory.decodeStream(input);
								bitmapCache.put(bankCode, bitmap);
							} finally {
								// The finally block closes the stream even if decoding throws.
								input.close();
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else {
				view.setImageResource(Resource.getResId(context,
						"R.drawable.new_default_bank"));
			}
		}
	}

	/**
	 * Callers must pass a position below getCount(), with a non-null list.
	 */
	public BankInfo getBankInfo(int position) {
		return bankList.get(position);
	}

	@Override
	public int getCount() {
		return bankList == null ? 0 : bankList.size();
	}

	@Override
	public Object getItem(int position) {
		return getBankInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentViewGroup) {
		View container = convertView;
		IconTextHolder holder = null;

		if (container == null) {
			holder = new IconTextHolder(this);

			container = LayoutInflater.from(context).inflate(
					Resource.getResId(context, "R.layout.bank_item2"),
					parentViewGroup, false);

			ImageView imageView = (ImageView) container.findViewById(Resource
					.getResId(context, "R.id.bankImg"));

			TextView textView = (TextView) container.findViewById(Resource
					.getResId(context, "R.id.bankName"));

			holder.setImageView(imageView);
			holder.setTextView(textView);

			container.setTag(holder);
		} else {
			holder = (IconTextHolder) container.getTag();
			clearHolder(holder);
		}

		BankInfo bankInfo = bankList.get(position);

		if (bankInfo != null) {
			String bankNo = bankInfo.getBankName();
			holder.getTextView().setText(bankNo);
			loadBankLogo(bankInfo.getBankCode(), holder.getImageView());
		}

		return container;
	}
}
