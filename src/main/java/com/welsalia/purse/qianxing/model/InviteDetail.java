/*
 * Serializable record of one invitation entry, holding its content, time and type as strings; the
 * accessors store and return values without checks or conversion.
 */
package com.welsalia.purse.qianxing.model;

import java.io.Serializable;

public class InviteDetail implements Serializable{
	/**
	 * IncomeDetail uses the same value; altering it breaks reading of earlier serialized copies.
	 */
	private static final long serialVersionUID = -6123722959294588975L;
	private String invitationContent;//邀请内容
	private String invitationTime;//实际发放时间
	private String invitationType;//发放类型

	public String getInvitationContent() {
		return invitationContent;
	}

	public String getInvitationTime() {
		return invitationTime;
	}

	public String getInvitationType() {
		return invitationType;
	}

	public void setInvitationContent(String invitationContent) {
		this.invitationContent = invitationContent;
	}

	public void setInvitationTime(String invitationTime) {
		this.invitationTime = invitationTime;
	}

	public void setInvitationType(String invitationType) {
		this.invitationType = invitationType;
	}

}
