/*
 * One red packet with its recipients: type, status, send time, totals and counts, paging info, and
 * a detailList of RedPacketInfo entries. Everything except the list is carried as a String.
 */
package com.welsalia.purse.bean;

import java.util.List;

/**
 * 红包详情列表
 */
public class RedPacketInfoList extends BaseBean {

	/**
	 * Holds the caller's list itself, and readers see null until it is set.
	 */
	private List<RedPacketInfo> detailList;
	// 未拆红包
	private String notOpenCount;
	private String redPacketStatus;
	// 红包类型
	private String redPacketType;
	// 红包总额
	private String redpacketTotalAmount;
	// 分页信息
	private String responsePage;
	// 发送时间
	private String sentTime;
	// 已拆红包
	private String totalAmount;
	// 红包个数
	private String totalCount;

	public List<RedPacketInfo> getDetailList() {
		return detailList;
	}

	/**
	 * Counts are Strings, so comparing notOpenCount with totalCount requires parsing both first.
	 */
	public String getNotOpenCount() {
		return notOpenCount;
	}

	public String getRedPacketStatus() {
		return redPacketStatus;
	}

	public String getRedPacketType() {
		return redPacketType;
	}

	public String getRedpacketTotalAmount() {
		return redpacketTotalAmount;
	}

	/**
	 * Paging info is a single String here; its format is not defined in this class.
	 */
	public String getResponsePage() {
		return responsePage;
	}

	public String getSentTime() {
		return sentTime;
	}

	/**
	 * Per its field note, this is the opened amount, whereas getRedpacketTotalAmount gives the
	 * packet total. The names are nearly identical and easy to swap.
	 */
	public String getTotalAmount() {
		return totalAmount;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setDetailList(List<RedPacketInfo> detailList) {
		this.detailList = detailList;
	}

	public void setNotOpenCount(String notOpenCount) {
		this.notOpenCount = notOpenCount;
	}

	public void setRedPacketStatus(String redPacketStatus) {
		this.redPacketStatus = redPacketStatus;
	}

	public void setRedPacketType(String redPacketType) {
		this.redPacketType = redPacketType;
	}

	public void setRedpacketTotalAmount(String redpacketTotalAmount) {
		this.redpacketTotalAmount = redpacketTotalAmount;
	}

	public void setResponsePage(String responsePage) {
		this.responsePage = responsePage;
	}

	public void setSentTime(String sentTime) {
		this.sentTime = sentTime;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

}
