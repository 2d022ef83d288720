/*
 * Summarises a user's approval state in one object: two counters, a set of is-prefixed flags for
 * each kind of approval, and the person's id number, real name and user type. Flags and counts are
 * both stored as strings, so they must be compared or parsed before use. Nothing here checks that
 * a count matches the flags that are set. Status and remark come from BaseBean.
 */
package com.welsalia.purse.bean;

public class ApproveInfo extends BaseBean {

	/**
	 * Counts are strings rather than ints, so an absent count stays null instead of defaulting to
	 * zero.
	 */
	private String bankCardApproveCount;
	private String certificationCount;
	private String idNum;
	/**
	 * The is-prefixed fields hold whatever flag text was set, and this class never turns them into
	 * booleans, so any equality check against an expected value happens outside it.
	 */
	private String isEducationCardApprove;
	private String isFinancialCardApprove;
	private String isIdCardAndBankCardApprove;
	private String isMobileApprove;
	private String isProvidentFundApprove;
	private String isRealNameCertification;
	private String isSocialSecurityCardApprove;
	private String realName;
	/**
	 * userType is stored on its own and is not derived from any of the approval flags.
	 */
	private String userType;

	public String getBankCardApproveCount() {
		return bankCardApproveCount;
	}

	public String getCertificationCount() {
		return certificationCount;
	}

	public String getIdNum() {
		return idNum;
	}

	public String getIsEducationCardApprove() {
		return isEducationCardApprove;
	}

	public String getIsFinancialCardApprove() {
		return isFinancialCardApprove;
	}

	public String getIsIdCardAndBankCardApprove() {
		return isIdCardAndBankCardApprove;
	}

	public String getIsMobileApprove() {
		return isMobileApprove;
	}

	public String getIsProvidentFundApprove() {
		return isProvidentFundApprove;
	}

	public String getIsRealNameCertification() {
		return isRealNameCertification;
	}

	public String getIsSocialSecurityCardApprove() {
		return isSocialSecurityCardApprove;
	}

	public String getRealName() {
		return realName;
	}

	public String getUserType() {
		return userType;
	}

	public void setBankCardApproveCount(String bankCardApproveCount) {
		this.bankCardApproveCount = bankCardApproveCount;
	}

	public void setCertificationCount(String certificationCount) {
		this.certificationCount = certificationCount;
	}

	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

	public void setIsEducationCardApprove(String isEducationCardApprove) {
		this.isEducationCardApprove = isEducationCardApprove;
	}

	public void setIsFinancialCardApprove(String isFinancialCardApprove) {
		this.isFinancialCardApprove = isFinancialCardApprove;
	}

	public void setIsIdCardAndBankCardApprove(String isIdCardAndBankCardApprove) {
		this.isIdCardAndBankCardApprove = isIdCardAndBankCardApprove;
	}

	public void setIsMobileApprove(String isMobileApprove) {
		this.isMobileApprove = isMobileApprove;
	}

	public void setIsProvidentFundApprove(String isProvidentFundApprove) {
		this.isProvidentFundApprove = isProvidentFundApprove;
	}

	public void setIsRealNameCertification(String isRealNameCertification) {
		this.isRealNameCertification = isRealNameCertification;
	}

	public void setIsSocialSecurityCardApprove(String isSocialSecurityCardApprove) {
		this.isSocialSecurityCardApprove = isSocialSecurityCardApprove;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

}
