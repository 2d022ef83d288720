/*
 * Holds a user type and three quota figures: an account amount, a pay quota and a surplus quota.
 * All four are plain strings with getters and setters and no conversion or checking, so any
 * arithmetic on the amounts needs parsing first.
 */
package com.welsalia.purse.bean;

public class AccountQuota {

    private String userType;
    private String accountAmount;
    private String payQuota;
    private String surplusQuota;

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getPayQuota() {
        return payQuota;
    }

    public String getSurplusQuota() {
        return surplusQuota;
    }

    public String getUserType() {
        return userType;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setPayQuota(String payQuota) {
        this.payQuota = payQuota;
    }

    public void setSurplusQuota(String surplusQuota) {
        this.surplusQuota = surplusQuota;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
