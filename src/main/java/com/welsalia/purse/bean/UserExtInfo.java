/*
 * Keeps extra login data for a user (saved info, last login time, login name) as strings, with a
 * toString that prints all three.
 */
package com.welsalia.purse.bean;

public class UserExtInfo extends  BaseBean{

	/**
	 * Fixing the version stops Java serialization from deriving one from the class shape, so
	 * changes that keep compatibility don't break reading stored instances.
	 */
	private static final long serialVersionUID = 1L;

	private String reserveInfo;// [保存信息]

	private String lastLoginTime;//[最后一次登录时间]

	private String loginName;//[登录名称] 

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getReserveInfo() {
		return reserveInfo;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setReserveInfo(String reserveInfo) {
		this.reserveInfo = reserveInfo;
	}

	@Override
	public String toString() {
		return "UserExtInfo [reserveInfo=" + reserveInfo + ", lastLoginTime="
				+ lastLoginTime + ", loginName=" + loginName + "]";
	}
}
