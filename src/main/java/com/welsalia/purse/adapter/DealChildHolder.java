/*
 * Keeps the widgets of one transaction row so that a recycled row can be filled again without
 * searching its view tree. The adapter sets every field once when it inflates the row and stores
 * the holder as the row's tag. It later reads the widgets back through the getters, which do no
 * null checks.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DealChildHolder {

	private ImageView logo;
	/**
	 * Shown in place of contentLayout when the entry is a placeholder that has no transaction
	 * data.
	 */
	private LinearLayout noContentLayout;
	/**
	 * Holds the icon, title, time, amount and status of a real entry; it is hidden for
	 * placeholders.
	 */
	private LinearLayout contentLayout;
	private TextView product;
	private TextView createTime;
	private TextView money;
	private TextView state;
	
	public ImageView getLogo() {
		return logo;
	}
	public void setLogo(ImageView logo) {
		this.logo = logo;
	}
	public void setNoContentLayout(LinearLayout noContentLayout) {
		this.noContentLayout = noContentLayout;
	}
	public void setProduct(TextView product) {
		this.product = product;
	}
	public TextView getProduct() {
		return product;
	}
	public void setContentLayout(LinearLayout ll) {
		this.contentLayout = ll;
	}
	public void setCreateTime(TextView createTime) {
		this.createTime = createTime;
	}
	public TextView getCreateTime() {
		return createTime;
	}
	public void setMoney(TextView money) {
		this.money = money;
	}
	public TextView getMoney() {
		return money;
	}
	public void setState(TextView state) {
		this.state = state;
	}
	public TextView getState() {
		return state;
	}
	public LinearLayout getNoContentLayout() {
		return noContentLayout;
	}
	public LinearLayout getContentLayout() {
		return contentLayout;
	}	
}
