/*
 * Holds what an intermediate payment page shows for one order: subject, amount, merchant name,
 * merchant order id and trade number. All are strings, and status and remark are inherited from
 * BaseBean.
 */
package com.welsalia.purse.bean;

/**
 * 中间页信息
 */

public class GatewayInfo extends BaseBean {
    private String subject;
    //金额
    private String amount;
    // 商户名称
    private String merchantName;

    private String merchantOrderId;

    private String tradeNo;


    /**
     * The explicit no-argument constructor leaves every field null, so the bean starts empty and
     * is filled through its setters.
     */
    public GatewayInfo() {

    }

    public String getAmount() {
        return amount;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getSubject() {
        return subject;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
