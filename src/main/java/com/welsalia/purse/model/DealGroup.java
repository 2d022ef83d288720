/*
 * Groups one day's trade records together with that day's income and expense totals, which are
 * kept as strings.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.List;

/**
 * <b>功能说明:</b>交易记录分组<br>
 */
public class DealGroup {

    /**
     * 日期
     */
    private String consumeTime;
    /**
     * 当日交易组
     */
    private List<DealInfo> listSub;
    /**
     * 当日总收入
     */
    private String payin;
    /**
     * 当日总支出
     */
    private String payout;

    public String getConsumeTime() {
        return consumeTime;
    }

    public List<DealInfo> getListSub() {
        return listSub;
    }

    /**
     * Scales payin to 2 places via ArithUtils.scale and writes the result back into the field, so
     * the getter changes state and each later call scales the stored value again; a null or empty
     * payin is returned unchanged.
     */
    public String getPayin() {
        if (!StringUtil.isEmpty(payin)) {
            payin = ArithUtils.scale(payin, 2);
        }
        return payin;
    }

    /**
     * Same rule as getPayin, applied to payout.
     */
    public String getPayout() {
        if (!StringUtil.isEmpty(payout)) {
            payout = ArithUtils.scale(payout, 2);
        }
        return payout;
    }

    public void setConsumeTime(final String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setListSub(final List<DealInfo> listSub) {
        this.listSub = listSub;
    }

    public void setPayin(final String payin) {
        this.payin = payin;
    }

    public void setPayout(final String payout) {
        this.payout = payout;
    }
}
