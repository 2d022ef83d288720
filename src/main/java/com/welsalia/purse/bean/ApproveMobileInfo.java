/*
 * Holds the details of a mobile approval: approval time, id number, mobile number and real name.
 * Each is a plain string with a getter and setter, alongside the status and remark inherited from
 * BaseBean.
 */
package com.welsalia.purse.bean;

public class ApproveMobileInfo extends BaseBean{
	  
	 
	private String approveTime;
	private String idNum;
	private String mobile;
	private String realName;
	public String getApproveTime() {
		return approveTime;
	}
	public String getIdNum() {
		return idNum;
	}
	public String getMobile() {
		return mobile;
	}
	public String getRealName() {
		return realName;
	}
	public void setApproveTime(String approveTime) {
		this.approveTime = approveTime;
	}
	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	
	

}
