/*
 * Holds the child views of one bank-card row so BankCardAdapter can look them up once when the row
 * is inflated and reach them again each time the row is recycled.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Package-private, so only code in the adapter package creates or reads these holders.
 */
class BankCardViewHolder {
	private RelativeLayout layout;
	private ImageView logoImage;
	private TextView bankName;
	private TextView cardType;
	private TextView beforeCardNo;
	private TextView cardNo;

	public ImageView getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(ImageView logoImage) {
		this.logoImage = logoImage;
	}

	public void setLayout(RelativeLayout layout) {
		this.layout = layout;
	}

	public void setBankName(TextView bankName) {
		this.bankName = bankName;
	}

	public TextView getBankName() {
		return bankName;
	}

	public void setCardType(TextView cardType) {
		this.cardType = cardType;
	}

	public TextView getCardType() {
		return cardType;
	}

	public void setBeforeCardNo(TextView beforeCardNo) {
		this.beforeCardNo = beforeCardNo;
	}

	public TextView getCardNo() {
		return cardNo;
	}

	public void setCardNo(TextView cardNo) {
		this.cardNo = cardNo;
	}

	public RelativeLayout getLayout() {
		return layout;
	}
}
