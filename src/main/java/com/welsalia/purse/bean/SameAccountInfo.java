/*
 * One member account that shares a real name: the bound mobile number, the member id, and a flag
 * marking the current member. It declares neither Serializable nor a BaseBean parent.
 */
package com.welsalia.purse.bean;

/**
 * 同实名账户信息
 */
public class SameAccountInfo {
	// 绑定手机
	private String bindMobile;
	// 是否是当前会员(1-表示是，其他表示否)
	private String isCurrentMember;
	// 会员编号
	private String memberId;

	public String getBindMobile() {
		return bindMobile;
	}

	/**
	 * A null flag falls under the other case, so it means not the current member.
	 */
	public String getIsCurrentMember() {
		return isCurrentMember;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}

	public void setIsCurrentMember(String isCurrentMember) {
		this.isCurrentMember = isCurrentMember;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

}
