/*
 * Holds the reply to a check of a merchant transfer to a payee without an account: payee number
 * and name, notify email, money, transferAmount and a back date. It extends BaseBean, which is
 * already Serializable, and declares its own serialVersionUID.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 商户无账户转账验证
 */

public class NoAccountTransferCheckInfo extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String receivePersonNo;
    private String notifyEmail;//邮箱
    private String receicePersonName;//收款人姓名
    /**
     * money and transferAmount are separate fields, and nothing here keeps them equal or derives
     * one from the other.
     */
    private String money;
    /**
     * backDate is a raw string, and no date format is enforced.
     */
    private String backDate;
    private String transferAmount;//转账金额

    public String getBackDate() {
        return backDate;

    }

    public String getMoney() {
        return money;
    }

    public String getNotifyEmail() {
        return notifyEmail;
    }

    public String getReceicePersonName() {
        return receicePersonName;
    }

    public String getReceivePersonNo() {
        return receivePersonNo;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotifyEmail(String notifyEmail) {
        this.notifyEmail = notifyEmail;
    }

    public void setReceicePersonName(String receicePersonName) {
        this.receicePersonName = receicePersonName;
    }

    public void setReceivePersonNo(String receivePersonNo) {
        this.receivePersonNo = receivePersonNo;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }
}
