/*
 * One card or payment option in a payment list: bank identity (code, number, name, display name),
 * card type and last four digits, the bound-card id, province and city codes, card and territory
 * flags, an amount, a default marker and the payment mode. Every field is a String that is set and
 * read through plain accessors with no checks.
 */
package com.welsalia.purse.bean;

/**
 * 支付列表中支付卡信息
 * 
 * @Description 支付列表中支付卡信息
 */
public class PayType extends BaseBean {

	// 金额
	private String amount;
	// 银行卡尾号
	private String bankCardLastFour;
	// 卡类型
	private String bankCardType;
	// 银行代码
	private String bankCode;
	// 银行名称
	private String bankName;
	// 银行编号
	private String bankNo;
	// 卡标记
	private String cardFlag;
	// 支付卡所属城市编码
	private String cityNo;
	// 是否默认（1-表示默认,0-表示非默认）
	private String isDefault;
	// 用户绑定银行卡id
	private String memberBindId;
	// 支付方式（快捷或在线）
	private String payType;
	// 支付卡所属省份编码
	private String provinceNo;
	// 银行展示名称
	private String showName;
	// 地区标记
	private String territoryFlag;

	public String getAmount() {
		return amount;
	}

	/**
	 * No length or digit check is made, so the value need not be exactly four digits.
	 */
	public String getBankCardLastFour() {
		return bankCardLastFour;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getCardFlag() {
		return cardFlag;
	}

	public String getCityNo() {
		return cityNo;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getMemberBindId() {
		return memberBindId;
	}

	/**
	 * Returns the payment mode field (quick or online, per its note), which has the same name as
	 * the class.
	 */
	public String getPayType() {
		return payType;
	}

	public String getProvinceNo() {
		return provinceNo;
	}

	public String getShowName() {
		return showName;
	}

	public String getTerritoryFlag() {
		return territoryFlag;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBankCardLastFour(String bankCardLastFour) {
		this.bankCardLastFour = bankCardLastFour;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public void setCardFlag(String cardFlag) {
		this.cardFlag = cardFlag;
	}

	public void setCityNo(String cityNo) {
		this.cityNo = cityNo;
	}

	/**
	 * Stores any String. Only the 1/0 convention noted on the field gives it meaning, and nothing
	 * here stops two entries in a list from both being marked default.
	 */
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setMemberBindId(String memberBindId) {
		this.memberBindId = memberBindId;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProvinceNo(String provinceNo) {
		this.provinceNo = provinceNo;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setTerritoryFlag(String territoryFlag) {
		this.territoryFlag = territoryFlag;
	}

}
