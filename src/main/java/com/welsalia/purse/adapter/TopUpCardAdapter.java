/*
 * Lists bound bank cards for picking a top-up card, each row showing the bank name, last four
 * digits, a select mark and an unsupported notice. The selection is tracked by member bind id.
 * Clicking a supported row runs TopUpCardClickListener, which writes selectedId and selectedCard
 * back here and asks the list to redraw. Cards whose bank code AppUtils does not support get no
 * click listener and show the unsupported notice instead.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.util.List;

public class TopUpCardAdapter extends BaseAdapter {
	private Context context;
	private List<BindBankInfo> cards;
	/**
	 * Package-visible so TopUpCardClickListener can write it; getView calls equals on it, so it
	 * must not be null.
	 */
	String selectedId;
	/**
	 * Stays null until a row is clicked, because the id passed to the constructor does not set it;
	 * getSelectedCard returns null before any click.
	 */
	BindBankInfo selectedCard;
	public TopUpCardAdapter(Context context,List<BindBankInfo> cards, String selectedId){
		this.context = context;
		this.cards = cards;
		this.selectedId = selectedId;
	}
	
	public BindBankInfo getSelectedCard(){
		return selectedCard;
	}
    
	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	public BindBankInfo getCard(int pos) {
		return cards.get(pos);
	}

	@Override
	public Object getItem(int pos) {
		return getCard(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the row id.
		return pos;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		TopUpCardHolder holder = null;
		if(convertView == null){
			holder = new TopUpCardHolder(this);
			// Passing the parent without attaching lets the layout's root size parameters apply to
			// the row.
			convertView = LayoutInflater.from(context).inflate(
					Resource.getResId(context, "R.layout.topupcard_item"), parent, false);
			holder.cardNameView = (TextView) convertView.findViewById(Resource
					.getResId(context, "R.id.tv_cardName"));
			holder.cardNoView = (TextView) convertView.findViewById(Resource
					.getResId(context, "R.id.tv_cardNo"));
			holder.selectView = (ImageView) convertView.findViewById(Resource
					.getResId(context, "R.id.iv_select"));
			holder.unenableView = (TextView) convertView.findViewById(Resource
					.getResId(context, "R.id.tv_unenable"));
			convertView.setTag(holder);
		} else {
			holder = (TopUpCardHolder) convertView.getTag();
		}
		BindBankInfo card = cards.get(index);
		if(card != null){
			holder.cardNameView.setText(card.getBankName());
			holder.cardNoView.setText(card.getBankCardLastFour());
		}
		// Selection is matched by member bind id, and both branches set visibility so a reused row
		// drops a stale mark.
		if(selectedId.equals(card.getMemberBindId())){
			holder.selectView.setVisibility(View.VISIBLE);
		} else {
			holder.selectView.setVisibility(View.GONE);
		}
		if(AppUtils.isBankSupported(card.getBankCode())){
			// A new listener is attached on every bind, so each row's click selects the card now
			// at its position.
			convertView.setOnClickListener(new TopUpCardClickListener(this, card));
			holder.unenableView.setVisibility(View.GONE);
		} else {
			convertView.setOnClickListener(null);
			// Clearing the listener alone does not make the row unclickable, so a row reused from
			// a supported card is also set not clickable.
			convertView.setClickable(false);
			holder.unenableView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
