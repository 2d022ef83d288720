/*
 * Turns a trade-history reply into a list of trade records. parseJsonDeal passes the reply to
 * ResultCode.parseJson with the tradeList key and stores the ResultCode in the class-wide code
 * field. Only on a SUCCESS status does it read resultValue1 as a JSON array and build one DealInfo
 * per element. getCode() exposes the reply's status after parsing, since failed replies and empty
 * ones both give null.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能说明:</b>交易记录列表类 <br>
 */
public class DealInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Shared across all DealInfo objects and overwritten by each parseJsonDeal call that yields a
     * ResultCode; a null result leaves the previous code in place.
     */
    private static ResultCode code;
    /**********************************************************************************************************************************************************************************
     * 实体属性定义
     ********************************************************************************************************************************************************************************
     */

    /**
     * 交易时间
     */
    private String tradeTime;
    /**
     * 订单号
     */
    private String tradeNo;
    /**
     * 金额
     */
    private String amount;
    /**
     * 交易对方
     */
    private String targetName;
    /**
     * 交易名称
     */
    private String tradeName;
    /**
     * 交易帐号
     */
    private String targetAccount;
    /**
     * 交易类别
     */
    private String tradeType;
    /**
     * 资金流向
     */
    private String fundFlow;
    /**
     * 交易状态
     */
    private String tradeStatus;
    /**
     * 手续费
     */
    private String charges;
    /**
     * 银行码
     */
    private String bankCode;
    /**
     * 手续费方式
     */
    private String feeMethod;

    public static ResultCode getCode() {
        return code;
    }

    /**
     * <b>功能说明:</b> 设置交易记录返回的所有数据
     */
    public static List<DealInfo> parseJsonDeal(final String json) {
        // Stays null, and is returned as null, when there is no ResultCode, when the status isn't
        // SUCCESS, or when resultValue1 is empty; a reply holding [] gives an empty list instead.
        List<DealInfo> listDeal = null;
        final ResultCode result = ResultCode.parseJson(json, "tradeList");
        if (result != null) {
            DealInfo.setCode(result);
            if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                // 查询返回成功
                try {
                    if (StringUtil.isEmpty(result.getResultValue1())) {
                        return listDeal;
                    } else {
                        // Created before the loop, so a JSONException on a later element returns
                        // the records already added: if the second of five elements lacks tradeNo,
                        // the caller gets a list of one.
                        listDeal = new ArrayList<>();
                        final JSONArray jsonArray = new JSONArray(result.getResultValue1());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object element makes this cast throw ClassCastException, which
                            // the JSONException handler does not catch, so it reaches the caller.
                            final JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                            if (jsonObj == null) {
                                return null;
                            } else {
                                final DealInfo deal = new DealInfo();
                                deal.setTradeTime(jsonObj.getString("tradeTime"));
                                deal.setTradeNo(jsonObj.getString("tradeNo"));
                                deal.setAmount(jsonObj.getString("amount"));
                                deal.setTargetName(jsonObj.getString("targetName"));
                                deal.setTradeName(jsonObj.getString("tradeName"));
                                // targetAccount is the only field read through
                                // JsonUtils.getString; every other key uses JSONObject.getString,
                                // which throws JSONException when the key is absent.
                                deal.setTargetAccount(JsonUtils.getString(jsonObj, "targetAccount"));
                                deal.setTradeType(jsonObj.getString("tradeType"));
                                deal.setFundFlow(jsonObj.getString("fundFlow"));
                                deal.setTradeStatus(jsonObj.getString("tradeStatus"));
                                deal.setCharges(jsonObj.getString("charges"));
                                deal.setBankCode(jsonObj.getString("bankCode"));
                                deal.setFeeMethod(jsonObj.getString("feeMethod"));
                                listDeal.add(deal);
                            }
                        }
                    }
                } catch (final JSONException e) {
                    // The exception is only printed; the partly filled list is still returned.
                    e.printStackTrace();
                }
            }
        }

        return listDeal;
    }

    /**
     * Called by parseJsonDeal before its status check, so failed replies also replace the stored
     * code.
     */
    public static void setCode(final ResultCode code) {
        DealInfo.code = code;
    }

    /**
     * Scales amount to 2 places with ArithUtils.scale and stores the result back, so the getter
     * rewrites the field and repeated calls scale the stored value again; a null or empty amount
     * is returned unchanged.
     */
    public String getAmount() {
        if (!StringUtil.isEmpty(amount)) {
            amount = ArithUtils.scale(amount, 2);
        }
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCharges() {
        return charges;
    }

    public String getFeeMethod() {
        return feeMethod;
    }

    public String getFundFlow() {
        return fundFlow;
    }

    public String getTargetAccount() {
        return targetAccount;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * Stores the raw value; scaling happens only in getAmount.
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setBankCode(final String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCharges(final String charges) {
        this.charges = charges;
    }

    public void setFeeMethod(final String feeMethod) {
        this.feeMethod = feeMethod;
    }

    public void setFundFlow(final String fundFlow) {
        this.fundFlow = fundFlow;
    }

    public void setTargetAccount(final String targetAccount) {
        this.targetAccount = targetAccount;
    }

    public void setTargetName(final String targetName) {
        this.targetName = targetName;
    }

    public void setTradeName(final String tradeName) {
        this.tradeName = tradeName;
    }

    public void setTradeNo(final String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeStatus(final String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTradeTime(final String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeType(final String tradeType) {
        this.tradeType = tradeType;
    }
}
