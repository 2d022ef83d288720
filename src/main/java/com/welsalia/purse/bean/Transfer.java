/*
 * Holds the details of a money transfer as plain string properties. These cover the payee bank
 * account, bank and location codes, receiver contact data, foreign currency and rate, and a
 * remark. Every getter and setter reads or writes one field directly, with no checks or
 * conversion, so any field never set stays null.
 */
package com.welsalia.purse.bean;

/**
 * All sixteen fields are independent of one another; nothing here keeps them consistent, so
 * checking that they fit together is up to whoever fills the bean.
 */
public class Transfer extends BaseBean {

	
	private String payType;

	private String bankAccName;

	private String bankAccNo;

	private String bankAccNo2;

	private String bankCode;

	private String bankName;

	private String cityCode;

	private String exCurrencyCode;

	/**
	 * The rate is kept as text, so any arithmetic must parse it first, and a null or malformed
	 * value is not rejected here.
	 */
	private String exRate;

	/**
	 * Kept as a string rather than a boolean, so the values it accepts are decided by the code
	 * that sets it.
	 */
	private String isForeign;

	private String openAccBankAddress;

	private String provinceCode;

	private String receiverAddress;
	
	private String receiverPhone;

	private String remark;

	private String swiftCode;

	public String getBankAccName() {
		return bankAccName;
	}

	public String getBankAccNo() {
		return bankAccNo;
	}

	public String getBankAccNo2() {
		return bankAccNo2;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getExCurrencyCode() {
		return exCurrencyCode;
	}

	public String getExRate() {
		return exRate;
	}

	public String getIsForeign() {
		return isForeign;
	}

	public String getOpenAccBankAddress() {
		return openAccBankAddress;
	}

	public String getPayType() {
		return payType;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	/**
	 * Overrides the BaseBean getter, so code holding a BaseBean reference to a Transfer reads this
	 * class's own remark field.
	 */
	@Override
	public String getRemark() {
		return remark;
	}

	public String getSwiftCode() {
		return swiftCode;
	}

	public void setBankAccName(String bankAccName) {
		this.bankAccName = bankAccName;
	}

	public void setBankAccNo(String bankAccNo) {
		this.bankAccNo = bankAccNo;
	}

	public void setBankAccNo2(String bankAccNo2) {
		this.bankAccNo2 = bankAccNo2;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setExCurrencyCode(String exCurrencyCode) {
		this.exCurrencyCode = exCurrencyCode;
	}

	public void setExRate(String exRate) {
		this.exRate = exRate;
	}

	public void setIsForeign(String isForeign) {
		this.isForeign = isForeign;
	}

	public void setOpenAccBankAddress(String openAccBankAddress) {
		this.openAccBankAddress = openAccBankAddress;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	/**
	 * Overrides the BaseBean setter, so a remark set through a BaseBean reference lands in this
	 * class's field.
	 */
	@Override
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSwiftCode(String swiftCode) {
		this.swiftCode = swiftCode;
	}

	/**
	 * Prints all sixteen fields, in an order unlike their declarations, and nothing from BaseBean;
	 * unset fields print as "null".
	 */
	@Override
	public String toString() {
		return "Transfer [payType=" + payType + ", isForeign=" + isForeign
				+ ", bankName=" + bankName + ", bankCode=" + bankCode
				+ ", bankAccNo=" + bankAccNo + ", bankAccName=" + bankAccName
				+ ", provinceCode=" + provinceCode + ", cityCode=" + cityCode
				+ ", receiverPhone=" + receiverPhone + ", swiftCode="
				+ swiftCode + ", openAccBankAddress=" + openAccBankAddress
				+ ", receiverAddress=" + receiverAddress + ", exCurrencyCode="
				+ exCurrencyCode + ", exRate=" + exRate + ", remark=" + remark
				+ ", bankAccNo2=" + bankAccNo2 + "]";
	}
}
