/*
 * Describes one bound bank card: bank name, code and card type, full and last-four card numbers,
 * default flags for binding and withdrawal, the reserved mobile, a territory flag, province and
 * city codes and names, and a member bind id. Apart from isSelect, a local boolean selection
 * marker that starts false, every value is a string copied in and out by plain accessors.
 * BindCardListInfo holds a list of these.
 */
package com.welsalia.purse.bean;

public class BindBankInfo extends BaseBean {

    /**
     * provinceNo 省id, provinceName 省名字, cityNo 市id, cityName 市名字
     */
    private String cardName;
    private String bankName;
    private String bankCardType;
    private String bankCode;
    /**
     * isDefWithdrawCard and isDefBindCard are string flags, not booleans, and nothing here keeps
     * only one card in a list marked as default.
     */
    private String isDefWithdrawCard;
    /**
     * The last four digits are stored separately and are not derived from bankCardNo, so the two
     * can disagree if only one of them is set.
     */
    private String bankCardLastFour;
    private String cardFlag;

    private String isDefBindCard;
    /**
     * Starts as an empty string rather than null, so reading the number before any setter runs
     * gives empty text; setBankCardNo can still store null.
     */
    private String bankCardNo = "";
    /**
     * Starts false and is changed only through setSelect. The getter is named isSelect, the
     * accessor form a bean introspector expects for a boolean.
     */
    private boolean isSelect;
    /**
     * This field name starts with an upper-case letter, so setBankReserveMobile can assign it
     * without this. because the parameter name differs in case.
     */
    private String BankReserveMobile;
    private String territoryFlag;
    private String provinceNo;
    private String provinceName;
    private String cityNo;
    private String cityName;
    private String memberBindId;


    public String getBankCardLastFour() {
        return bankCardLastFour;
    }

    public String getBankCardNo() {
        return bankCardNo;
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

    public String getBankReserveMobile() {
        return BankReserveMobile;
    }

    public String getCardFlag() {
        return cardFlag;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNo() {
        return cityNo;
    }

    public String getIsDefBindCard() {
        return isDefBindCard;
    }

    public String getIsDefWithdrawCard() {
        return isDefWithdrawCard;
    }

    public String getMemberBindId() {
        return memberBindId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceNo() {
        return provinceNo;
    }

    public String getTerritoryFlag() {
        return territoryFlag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBankCardLastFour(String bankCardLastFour) {
        this.bankCardLastFour = bankCardLastFour;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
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

    public void setBankReserveMobile(String bankReserveMobile) {
        BankReserveMobile = bankReserveMobile;
    }

    public void setCardFlag(String cardFlag) {
        this.cardFlag = cardFlag;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setIsDefBindCard(String isDefBindCard) {
        this.isDefBindCard = isDefBindCard;
    }

    public void setIsDefWithdrawCard(String isDefWithdrawCard) {
        this.isDefWithdrawCard = isDefWithdrawCard;
    }

    public void setMemberBindId(String memberBindId) {
        this.memberBindId = memberBindId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setTerritoryFlag(String territoryFlag) {
        this.territoryFlag = territoryFlag;
    }
}
