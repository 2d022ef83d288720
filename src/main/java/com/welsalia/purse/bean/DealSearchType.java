/*
 * Selectable option with a display name, a code and a checked flag.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 可选条目(名称、编码、是否选中)
 */
public class DealSearchType implements Serializable {

	private static final long serialVersionUID = 1L;
	// 显示名称
	private String name;
	// 编码
	private String code;
	// 是否选中
	private boolean checked;

	public DealSearchType() {
	}

	/**
	 * Sets name and code only; checked keeps its default false until setChecked changes it.
	 */
	public DealSearchType(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
