/*
 * Serializable record of a sent red packet, holding its id, type, time, opened flag, amount,
 * friends-opened value and a return value, each as a string.
 */
package com.welsalia.purse.qianxing.model;

import java.io.Serializable;

public class SendRed implements Serializable {
	private String id;
	private String redType;
	private String time;
	/**
	 * It is read through isOpen() and written through setOpen, but it is a String, so it carries
	 * text rather than a true/false value.
	 */
	private String isOpen;
	private String money;
	private String friendsOpen;
	private String sReturn;

	/**
	 * No-arg constructor leaves all fields null.
	 */
	public SendRed() {}

	/**
	 * Sets every field except id, which stays null until setId is called.
	 */
	public SendRed(String redType, String time, String isOpen, String money, String friendsOpen, String sReturn) {
		super();
		this.redType = redType;
		this.time = time;
		this.isOpen = isOpen;
		this.money = money;
		this.friendsOpen = friendsOpen;
		this.sReturn = sReturn;
	}

	public String getFriendsOpen() {
		return friendsOpen;
	}

	public String getId() {
		return id;
	}

	public String getMoney() {
		return money;
	}

	public String getRedType() {
		return redType;
	}

	public String getTime() {
		return time;
	}


	public String getsReturn() {
		return sReturn;
	}
	public	String	isOpen(){
		return isOpen;
	}
	public void setFriendsOpen(String friendsOpen) {
		this.friendsOpen = friendsOpen;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public void setRedType(String redType) {
		this.redType = redType;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setsReturn(String sReturn) {
		this.sReturn = sReturn;
	}


}
