/*
 * Feeds a list view with the user's bound bank cards, one row per card on the shared single-choice
 * row layout. getView builds a row once, keeps its child views in a BindBankHolder tag, and on
 * every call refills the name, card-type label, last-four text and logo from the BindBankInfo at
 * that position. Logos are read from PNG assets named by bank code and held in this adapter's
 * memory cache, so rows for the same bank skip the decode. The row whose card number equals the
 * selected card number shows its select mark, and every other row hides it.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.cache.MemoryCache;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BindBankAdapter extends BaseAdapter {

	/**
	 * Held by reference; a null list gives zero rows instead of an exception in getCount.
	 */
	private List<BindBankInfo> bankCards;
	private Context context;
	/**
	 * Compared with each row's card number to place the select mark; a null or empty value marks
	 * no row.
	 */
	private String selectedCardNo;
	/**
	 * Decoded logos keyed by bank code, created per adapter so entries last only as long as this
	 * adapter.
	 */
	private MemoryCache bitmapCache;
	
	public BindBankAdapter(Context context,List<BindBankInfo> bankCards,String selectedCardNo,String packageName) {
		this.context = context;
		this.bankCards = bankCards;
		this.selectedCardNo = selectedCardNo;
		bitmapCache = new MemoryCache();
	}
	
	/**
	 * 加载银行图标
	 * @param bankCode
	 * @param imageView
	 */
	private void loadBankLogo(String bankCode,ImageView imageView) {
		// Without a target view there is nothing to draw, so the cache and assets are not touched.
		if (imageView == null) {
			return;
		}
		Bitmap bitmap = null;
		// For bank code ABC the full asset path becomes bank_mark/logo/ABC.png.
		String filePath = "bank_mark/logo/";
		if(!StringUtil.isEmpty(bankCode)) {
			try {
				// The cache is checked first so each bank's asset is opened and decoded at most
				// once while it stays cached.
				bitmap = bitmapCache.get(bankCode);
				if (null == bitmap) {
					filePath += (bankCode + ".png");
					InputStream input = context.getAssets().open(filePath);
					if (null != input) {
						bitmap = BitmapFactory.decodeStream(input);
						// The stream is closed only after decoding finishes.
						input.close();
						bitmapCache.put(bankCode, bitmap);
					}
				}
			} catch (IOException e) {
				// A missing asset throws here and leaves bitmap null, so the default bank drawable
				// is shown below.
				e.printStackTrace();
			}
		}
		if (null != bitmap) {
			imageView.setImageBitmap(bitmap);
		} else {
			// An empty bank code, a missing file or a failed decode all end here; setting an image
			// in both branches also replaces any logo a recycled row still shows.
			imageView.setImageResource(Resource.getResId(context, "R.drawable.new_default_bank"));
		}
	}
	
	public BindBankInfo getBankCard(int index) {
		return bankCards.get(index);
	}

	@Override
	public int getCount() {
		return bankCards == null ? 0 : bankCards.size();
	}

	@Override
	public Object getItem(int index) {
		return getBankCard(index);
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		BindBankHolder holder = null;
		// Views are looked up only when a row is first inflated; later calls take the holder back
		// from the view's tag.
		if (convertView == null) {
		      holder = new BindBankHolder(this);
		      convertView = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.comm_singlechoice_item"), null);
		      holder.setNameView((TextView) convertView.findViewById(Resource.getResId(context, "R.id.tvCommSingel_name")));
		      holder.setSelectView((ImageView) convertView.findViewById(Resource.getResId(context, "R.id.ivCommSingel_select")));
		      holder.setLogoView((ImageView) convertView.findViewById(Resource.getResId(context, "R.id.ivCommSingel_icon")));
		      // These two ids are resolved through CommonHelper, not through Resource with the
		      // adapter's context.
		      holder.cardTypeView =(TextView) convertView.findViewById(CommonHelper.getResourceId("R.id.tv_cardsType"));
		      holder.lastNoView = (TextView) convertView.findViewById(CommonHelper.getResourceId("R.id.tv_lastNo"));
		      convertView.setTag(holder);
		      
		    } else {
		      holder = (BindBankHolder) convertView.getTag();
		    }
		BindBankInfo bankCard = bankCards.get(index);
		// A null entry skips all binding, so a recycled row keeps the previous card's values.
		if (bankCard != null) {
			String bankName = bankCard.getBankName();
		      holder.getNameView().setText(bankName);
		      holder.getLogoView().setVisibility(View.VISIBLE);
		      // Type "0" picks the deposit-card label and "1" the credit-card label; any other
		      // value, null included, clears the label so a reused row drops its old text.
		      if("0".equals(bankCard.getBankCardType())){
		    	  holder.cardTypeView.setText(CommonHelper.getAppString("R.string.DepoistCard"));
		      }else if("1".equals(bankCard.getBankCardType())){
		    	  holder.cardTypeView.setText(CommonHelper.getAppString("R.string.CreditCard"));  
		      }else{
		    	  holder.cardTypeView.setText("");
		      }
		      // An empty last-four value clears this view.
		      if(!TextUtils.isEmpty(bankCard.getBankCardLastFour())){
		    	  // The last four digits fill the placeholder in the auth_last_four format string.
		    	  String lastfour = String.format(CommonHelper.getAppString("R.string.auth_last_four"), bankCard.getBankCardLastFour());
		    	  holder.lastNoView.setText(lastfour);
		      }else{
		    	  holder.lastNoView.setText("");
		      }
		      
		      loadBankLogo(bankCard.getBankCode(), holder.getLogoView());
		      // Both branches set visibility, so a reused row never keeps a stale select mark from
		      // the card it showed before.
		      if(!TextUtils.isEmpty(selectedCardNo) && selectedCardNo.equals(bankCard.getBankCardNo())){
		    	  holder.getSelectView().setVisibility(View.VISIBLE);
		      } else {
		    	  holder.getSelectView().setVisibility(View.GONE);
		      }
		}
		return convertView;
	}
}
