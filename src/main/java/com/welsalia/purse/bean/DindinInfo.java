/*
 * Response bean carrying one link string on top of the BaseBean fields; Serializable with a fixed
 * version id.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 叮叮链接
 */
public class DindinInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	// 跳转链接
	private String link;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
