/*
 * Name and dialling code pair; the no-argument constructor leaves both null until the setters fill
 * them.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 国家/地区及其电话区号
 */
public class CountryCode implements Serializable {

	private static final long serialVersionUID = 1L;
	// 国家或地区名称
	private String name;
	// 电话区号
	private String code;

	public CountryCode() {
	}

	/**
	 * Neither argument is checked, so null is stored as given.
	 */
	public CountryCode(String name, String code) {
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

}
