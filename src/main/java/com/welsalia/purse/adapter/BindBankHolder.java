/*
 * Keeps the child views of one bank-card row so BindBankAdapter.getView can refill a recycled row
 * without new lookups; name, select and logo views go through accessors, while the card-type and
 * last-four views are package fields set directly.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BindBankHolder {
	private TextView nameView;
	private ImageView selectView;
	private ImageView logoView;
	TextView cardTypeView;
	TextView lastNoView;

	
    public TextView getNameView() {
      return nameView;
    }
    
    public void setSelectView(ImageView selectView) {
      this.selectView = selectView;
    }

    public void setNameView(TextView nameView) {
      this.nameView = nameView;
    }

    public ImageView getSelectView() {
  		return selectView;
	}
	

	public void setLogoView(ImageView logoView) {
		this.logoView = logoView;
	}

	public ImageView getLogoView() {
  		return logoView;
	}
	
	final BindBankAdapter adapter;

	BindBankHolder(BindBankAdapter adapter) {
		this.adapter = adapter;
	}

}
