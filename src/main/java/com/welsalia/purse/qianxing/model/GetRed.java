/*
 * Plain holder for one receiver row of a red packet, filled either through setters or through the
 * five-argument constructor; every value is kept as a String, with no parsing or checks.
 */
package com.welsalia.purse.qianxing.model;

/**
 * One receiver of a red packet: member id (name), real name (username), amount, time and the
 * thanks text.
 */
public class GetRed {
	private String name;
	private String username;
	private String money;
	private String time;
	private String blessContent;

	public GetRed() {
	}

	/**
	 * Takes username first and name second, the reverse of the field order, so swapped arguments
	 * put the real name where the member id belongs.
	 */
	public GetRed(String username, String name, String money, String time, String blessContent) {
		this.username = username;
		this.name = name;
		this.money = money;
		this.time = time;
		this.blessContent = blessContent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBlessContent() {
		return blessContent;
	}

	public void setBlessContent(String blessContent) {
		this.blessContent = blessContent;
	}
}
