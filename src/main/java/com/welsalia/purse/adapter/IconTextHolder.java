/*
 * Keeps the image and text view of one icon-and-text row so a recycled row can be refilled without
 * new lookups, and holds the BankListAdapter that made it.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconTextHolder {

	private ImageView imageView;
	private TextView textView;
	
	IconTextHolder(BankListAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {

        return textView;
    }
	final BankListAdapter adapter;
}
