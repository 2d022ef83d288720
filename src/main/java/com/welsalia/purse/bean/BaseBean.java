/*
 * Shared base for response beans, holding status, remark and an English remark. Being Serializable
 * lets every subclass travel as a serialized object.
 */
package com.welsalia.purse.bean;

import com.welsalia.purse.activity.PurseApplication;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private String remark;
	private String remarkEn;

	private String status;

	/**
	 * 根据当前选择的语言环境来判断，返回英文版的remark
	 */
	public String getRemark() {
		// Both tests must pass. A status equal to this literal under language en yields remarkEn,
		// while any other status, or any other language, yields remark. Calling equals on the
		// literals keeps a null status from throwing, and an unset remarkEn makes the English case
		// return null.
		if ("F0000079".equals(status)
				&& "en".equals(PurseApplication.getInstance().getResources().getConfiguration().locale.getLanguage())) {
			return remarkEn;
		} else {
			return remark;
		}
	}

	public String getRemarkEn() {
		return remarkEn;
	}

	public String getStatus() {
		return status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRemarkEn(String remarkEn) {
		this.remarkEn = remarkEn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
