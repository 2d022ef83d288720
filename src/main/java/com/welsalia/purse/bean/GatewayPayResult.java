/*
 * Carries the result of a gateway payment: subject, amount, merchant order id, order time, pay
 * time and trade number. Each is a string, alongside the BaseBean status and remark.
 */
package com.welsalia.purse.bean;

/**
 * 网关支付结果
 */

public class GatewayPayResult extends BaseBean {
    private String subject;
    //金额
    private String amount;
    /**
     * merchantOrderId and tradeNo are separate ids, and nothing here links or checks one against
     * the other.
     */
    private String merchantOrderId;
    // 订单时间
    private String orderTime;
    //支付时间
    private String payTime;
    private String tradeNo;

    public String getAmount() {
        return amount;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }


    public String getOrderTime() {
        return orderTime;
    }


    /**
     * Times are kept as unparsed strings, so comparing orderTime with payTime needs parsing first.
     */
    public String getPayTime() {
        return payTime;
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


    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
