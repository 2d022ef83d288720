package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 付款码支付返回规则
 * 
 */
public class BusQrcodeRule implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	// 状态
	private String status;
	// 备注
	private String remark;
	// 免密金额（自由金额）
	private String freeAmount;
	// 支持的支付方式（金额和免密）
	private String free;

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		// Not a BaseBean, so no locale switch applies to this remark.
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The amount stays a string. Parse it before comparing it with a payment amount.
	 */
	public String getFreeAmount() {
		return freeAmount;
	}

	public void setFreeAmount(String freeAmount) {
		this.freeAmount = freeAmount;
	}

	public String getFree() {
		return free;
	}

	public void setFree(String free) {
		this.free = free;
	}




}
