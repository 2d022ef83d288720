/*
 * Record of a received red packet that keeps its id, packet type, time, sender name and amount,
 * all as strings.
 */
package com.welsalia.purse.qianxing.model;

import java.io.Serializable;

/**
 * Plain holder; Serializable so it can go in an Intent extra.
 */
public class OpenRed implements Serializable {
	private  String id;
	private String redType;
	private String time;
	private String sendRedName;
	private String moeny;
	/**
	 * No-arg constructor leaves every field null.
	 */
	public OpenRed(){}
	
	/**
	 * Fills every field except id, which stays null until setId is called; values are stored as
	 * given, so the amount keeps whatever text format the caller passes.
	 */
	public OpenRed(String redType, String time, String sendRedName, String moeny) {
		super();
		this.redType = redType;
		this.time = time;
		this.sendRedName = sendRedName;
		this.moeny = moeny;
	}
	public String getId() {
		return id;
	}
	public String getMoeny() {
		return moeny;
	}

	public String getRedType() {
		return redType;
	}

	public String getSendRedName() {
		return sendRedName;
	}

	public String getTime() {
		return time;
	}

	public void setId(String id) {
		this.id = id;
	}
	public void setMoeny(String moeny) {
		this.moeny = moeny;
	}

	public void setRedType(String redType) {
		this.redType = redType;
	}

	public void setSendRedName(String sendRedName) {
		this.sendRedName = sendRedName;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
}
