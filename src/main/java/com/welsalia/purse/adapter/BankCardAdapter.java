/*
 * Feeds a list widget with rows for bound bank cards: each row shows the bank name, a logo, a
 * card-type label with a matching background, and the card's last four digits. getView inflates a
 * row once, keeps its child views in a BankCardViewHolder stored as the view's tag, and on reuse
 * clears the name and logo before filling the row again. Logos are read from PNG assets named by
 * bank code and held in a per-adapter MemoryCache, so a code already in the cache is not decoded
 * again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.cache.MemoryCache;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BankCardAdapter extends BaseAdapter {

	private Context context;
	private List<BindBankInfo> bankCards;
	/**
	 * Bitmap cache keyed by bank code; it is created per adapter, so logos are not shared with
	 * other adapter instances.
	 */
	private MemoryCache imageCache;
	
	public BankCardAdapter(Context context, List<BindBankInfo> bankCards) {
		this.context = context;
		this.bankCards = bankCards;
		this.imageCache = new MemoryCache();
		
	}
	
	/**
	 * Clears the name and logo of a recycled row before it is refilled; the type label, background
	 * and number are left for getView to overwrite.
	 */
	private void resetHolder(BankCardViewHolder holder) {
		holder.getBankName().setText("");
		holder.getLogoImage().setImageDrawable(null);
	}

	/**
	 * Shows the cached or newly decoded logo for bankCode, or the default bank drawable when
	 * StringUtil.isEmpty reports the code empty, the asset cannot be opened (the IOException is
	 * only printed), or decoding gives null. A null logoImage makes the call do nothing. Example:
	 * code "ABC" is looked up in the cache, and on a miss bank_mark/logo/ABC.png is opened and
	 * decoded.
	 */
	private void loadBankLogo(String bankCode, ImageView logoImage) {
		if (logoImage != null) {
			Bitmap bitmap = null;
			if (!StringUtil.isEmpty(bankCode)) {
				try {
					// Logos are decoded from assets once and then kept in the memory cache
					bitmap = this.imageCache.get(bankCode);
					if (bitmap == null) {
						InputStream is = context.getAssets().open("bank_mark/logo/" + bankCode + ".png");
						if (is != null) {
							try {
								bitmap = BitmapFactory.decodeStream(is);
								this.imageCache.put(bankCode, bitmap);
							} finally {
								// Closed in finally so the asset stream is released even if
								// decoding or caching throws.
								is.close();
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (bitmap != null) {
				logoImage.setImageBitmap(bitmap);
			} else {
				logoImage.setImageResource(Resource.getResId(context, "R.drawable.default_bank_new"));
			}
		}
	}

	/**
	 * Indexes the list directly, so a position outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public BindBankInfo getBankCard(int pos) {
		return bankCards.get(pos);
	}

	@Override
	public int getCount() {
		return bankCards == null? 0 : bankCards.size();
	}

	@Override
	public Object getItem(int pos) {
		return getBankCard(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the row id, so an id only identifies a card while the list order
		// stays the same.
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		BankCardViewHolder holder;
		if (view == null) {
			// The parent is passed so the root's layout attributes apply, with attach false
			// because the list attaches the row itself.
			view = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.bankcrad_item"), viewGroup, false);
			holder = new BankCardViewHolder();
			RelativeLayout layout = (RelativeLayout) view
					.findViewById(Resource.getResId(context, "R.id.rly_bankcard_item"));
			ImageView logo_img = (ImageView) view.findViewById(Resource.getResId(context, "R.id.iv_bankImg"));
			TextView bankName = (TextView) view.findViewById(Resource.getResId(context, "R.id.tv_bankName"));
			TextView creditCard = (TextView) view.findViewById(Resource.getResId(context, "R.id.tv_beforeCardNo"));
			TextView cardType = (TextView) view.findViewById(Resource.getResId(context, "R.id.tv_cardType"));
			TextView cardNo = (TextView) view.findViewById(Resource.getResId(context, "R.id.tv_cardNo"));

			holder.setLayout(layout);
			holder.setLogoImage(logo_img);
			holder.setBankName(bankName);
			holder.setBeforeCardNo(creditCard);
			holder.setCardType(cardType);
			holder.setCardNo(cardNo);
			// Storing the holder as the tag lets the reuse branch below skip the findViewById
			// lookups.
			view.setTag(holder);
		} else {
			holder = (BankCardViewHolder) view.getTag();
			resetHolder(holder);
		}

		BindBankInfo bankCard = bankCards.get(pos);
		if (bankCard != null) {
			holder.getBankName().setText(bankCard.getBankName());
			loadBankLogo(bankCard.getBankCode(), holder.getLogoImage());
			// Type code "1" selects the credit-card label and the bg_carditem1 background; any
			// other value gets the deposit-card label and bg_carditem.
			if (bankCard.getBankCardType().equals("1")) {
				holder.getCardType().setText(context.getResources().getString(Resource.getResId(context, "R.string.CreditCard")));
				holder.getLayout().setBackgroundDrawable(context.getResources().getDrawable(Resource.getResId(context, "R.drawable.bg_carditem1")));
			} else {
				holder.getCardType().setText(context.getResources().getString(Resource.getResId(context, "R.string.DepoistCard")));
				holder.getLayout().setBackgroundDrawable(context.getResources().getDrawable(Resource.getResId(context, "R.drawable.bg_carditem")));
			}
			holder.getCardNo().setText(bankCard.getBankCardLastFour());
		}
		return view;
	}
}
