/*
 * Holds one security question's text and whether it is chosen. It is Serializable with a fixed
 * serialVersionUID, so an instance can be written out and read back whole.
 */
package com.welsalia.purse.model;

import java.io.Serializable;

/**
 * 安全问题(名称、是否已选)
 */
public class SafeQuestion implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 问题内容
	 */
	private String name;
	/**
	 * 是否已选
	 */
	private boolean choose;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

}
