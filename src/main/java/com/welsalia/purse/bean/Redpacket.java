/*
 * Response bean holding a red packet id string besides the BaseBean fields; Serializable with a
 * fixed version id.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 红包支付结果
 */
public class Redpacket extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	// 红包编号
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
