/*
 * Holds the form values for an overseas withdrawal request as plain strings, with getter and
 * setter pairs and no validation or parsing. Only chargeMethod and amount have defaults, both "0";
 * every other field starts as null until its setter runs, and toString gives a printable summary.
 */
package com.welsalia.purse.model;

import java.io.Serializable;

/**
 * <b>功能说明:</b>海外提现所需字段 <br>
 */
public class CashInfo implements Serializable {

    /**
     * Fixed value, so serialized forms stay readable while the field layout remains compatible;
     * during deserialization the "0" initializers below are not run and the stored values are used
     * instead.
     */
    private static final long serialVersionUID = 2254009760953743688L;
    private String isForeign;
    private String bankName;
    private String bankCode;
    private String bankAccNo;
    private String bankAccName;
    private String provinceCode;
    private String cityCode;
    private String provinceName;
    private String cityName;
    /**
     * Starts as "0" for a new object; a setChargeMethod(null) call replaces it with null, with no
     * fallback to the default.
     */
    private String chargeMethod = "0";
    /**
     * Kept as text rather than a number, so any formatting or arithmetic is left to the code that
     * reads it; it is "0" on construction.
     */
    private String amount = "0";
    private String paymentPwd;
    private String receiverPhone;
    private String swiftCode;
    private String openAccBankAddress;
    private String receiverAddress;
    /**
     * The ex-prefixed fields are independent strings: nothing in this class derives exAmount from
     * amount and exRate, and each holds whatever its setter last received.
     */
    private String exCurrencyCode;
    private String exRate;
    private String exAmount;
    private String remark;
    private String serviceCharge;
    private String payInfo;
    private String account;
    /**
     * Returns account as set; it has no default and starts as null.
     */
    public String getAccount() {
        return this.account;
    }

    /**
     * Returns "0" until setAmount runs, then whatever string was passed, null included.
     */
    public String getAmount() {
        return amount;
    }

    public String getBankAccName() {
        return bankAccName;
    }

    public String getBankAccNo() {
        return bankAccNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Returns "0" until setChargeMethod is called.
     */
    public String getChargeMethod() {
        return chargeMethod;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getExAmount() {
        return exAmount;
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

    public String getPayInfo() {
        return payInfo;
    }

    /**
     * Returns the password as stored; the masking applies only in toString, not here.
     */
    public String getPaymentPwd() {
        return paymentPwd;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public void setAccount(final String account) {
        this.account = account;
    }

    /**
     * Replaces the "0" default; passing null leaves amount null, which toString prints as 'null'.
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setBankAccName(final String bankAccName) {
        this.bankAccName = bankAccName;
    }

    public void setBankAccNo(final String bankAccNo) {
        this.bankAccNo = bankAccNo;
    }

    public void setBankCode(final String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(final String bankName) {
        this.bankName = bankName;
    }

    public void setChargeMethod(final String chargeMethod) {
        this.chargeMethod = chargeMethod;
    }

    public void setCityCode(final String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public void setExAmount(final String exAmount) {
        this.exAmount = exAmount;
    }

    public void setExCurrencyCode(final String exCurrencyCode) {
        this.exCurrencyCode = exCurrencyCode;
    }

    public void setExRate(final String exRate) {
        this.exRate = exRate;
    }

    public void setIsForeign(final String isForeign) {
        this.isForeign = isForeign;
    }

    public void setOpenAccBankAddress(final String openAccBankAddress) {
        this.openAccBankAddress = openAccBankAddress;
    }

    public void setPayInfo(final String payInfo) {
        this.payInfo = payInfo;
    }

    public void setPaymentPwd(final String paymentPwd) {
        this.paymentPwd = paymentPwd;
    }

    public void setProvinceCode(final String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(final String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReceiverAddress(final String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverPhone(final String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setServiceCharge(final String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setSwiftCode(final String swiftCode) {
        this.swiftCode = swiftCode;
    }

    /**
     * Lists every field except account, in declaration order. Values are printed as stored, null
     * included, except paymentPwd, which is masked when set, and each one is wrapped in single quotes.
     */
    @Override
    public String toString() {
        // Built by string concatenation, so a null field shows as the word null inside the quotes.
        // For example, a new object with only amount set to "10" prints isForeign='null' first,
        // then later chargeMethod='0', amount='10' and paymentPwd='null'.
        return "CashInfo{" +
                "isForeign='" + isForeign + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankAccNo='" + bankAccNo + '\'' +
                ", bankAccName='" + bankAccName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", chargeMethod='" + chargeMethod + '\'' +
                ", amount='" + amount + '\'' +
                ", paymentPwd='" + (paymentPwd == null ? null : "******") + '\'' +
                ", receiverPhone='" + receiverPhone + '\'' +
                ", swiftCode='" + swiftCode + '\'' +
                ", openAccBankAddress='" + openAccBankAddress + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", exCurrencyCode='" + exCurrencyCode + '\'' +
                ", exRate='" + exRate + '\'' +
                ", exAmount='" + exAmount + '\'' +
                ", remark='" + remark + '\'' +
                ", serviceCharge='" + serviceCharge + '\'' +
                ", payInfo='" + payInfo + '\'' +
                '}';
    }
}
