/*
 * Parses a fee-query reply into one object holding a ResultCode, the daily remaining count and
 * money, the minimum and maximum amounts, and a list of fee entries. parseJson builds the
 * ResultCode from status and remark, fills the limits and the Charge list only when the status
 * equals SUCCESS, and returns whatever it had built when a JSON step fails. Charge is an inner
 * class, so each entry is tied to the ChargeInfo that created it.
 */
package com.welsalia.purse.model;

import android.text.TextUtils;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能说明: 查询手续费的结果 <br>
 */
public class ChargeInfo implements Serializable {
    /**
     * <b>功能说明: 手续费的明细<br>
     */
    public class Charge implements Serializable {
        private static final long serialVersionUID = 1L;
        private int chargeMethod; // 手续费收取方式
        private int chargeType; // 手续费类型

        private String rate;

        private String minFee;

        private String maxFee;

        /**
         * Charge is a non-static inner class, so creating one needs an enclosing ChargeInfo (as in
         * charge.new Charge()), and serializing a Charge also serializes that enclosing object
         * through its hidden reference.
         */
        public Charge() {
        }

        public int getChargeMethod() {
            return chargeMethod;
        }

        public int getChargeType() {
            return chargeType;
        }

        public String getMaxFee() {
            return maxFee;
        }

        public String getMinFee() {
            return minFee;
        }

        public String getRate() {
            return rate;
        }

        public void setChargeMethod(int chargeMethod) {
            this.chargeMethod = chargeMethod;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public void setMaxFee(String maxFee) {
            this.maxFee = maxFee;
        }

        public void setMinFee(String minFee) {
            this.minFee = minFee;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        @Override
        public String toString() {
            return "Charge [chargeMethod=" + chargeMethod + ", chargeType="
                    + chargeType + ", rate=" + rate + ", minFee=" + minFee
                    + ", maxFee=" + maxFee + "]";
        }

    }

    private static final long serialVersionUID = 1L;

    /**
     * Returns null for null or empty input and when the braces can't be found. Otherwise the
     * object exists before status is read, so a reply missing status comes back as a ChargeInfo
     * with a null code, and one missing dayRemainCount comes back with its code set but the limits
     * left at 0.
     */
    public static ChargeInfo parseJson(final String json) {

        ChargeInfo charge = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Takes the text from the first '{' through the last '}', dropping anything around
                // the object: "x{...}y" gives "{...}". Input without both braces makes substring
                // throw StringIndexOutOfBoundsException, which the handler below catches, so null
                // is returned.
                final int start = json.indexOf("{");
                final int last = json.lastIndexOf("}") + 1;
                final String resultStr = json.substring(start, last);

                final JSONObject result = new JSONObject(resultStr);
                final ResultCode code = new ResultCode();
                charge = new ChargeInfo();
                // status and remark are read for every reply, success or not; remark is required
                // too, and if it is absent parsing ends through the handler.
                code.setStatus(result.getString("status"));
                code.setRemark(result.getString("remark"));
                charge.setCode(code);
                if (ResultCode2.SUCCESS.getCode().equals(code.getStatus())) {

                    charge.setDayRemainCount(result.getInt("dayRemainCount"));
                    charge.setDayRemainMoney(result.getDouble("dayRemainMoney"));
                    charge.setMaxMoney(result.getDouble("maxMoney"));
                    charge.setMinMoney(result.getDouble("minMoney"));

                    // chargeList is read as text and parsed again as an array; if the key is
                    // missing this throws before listCharge is set, leaving it null even though
                    // the limits above are already filled.
                    final String chargeListJson = result.getString("chargeList");
                    if (!StringUtil.isEmpty(chargeListJson)) {
                        final List<Charge> listCharge = new ArrayList<>();
                        final JSONArray jsonArray = new JSONArray(chargeListJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                            if (jsonObj == null) {
                                continue;
                            } else {
                                final Charge deal = charge.new Charge();
                                deal.setChargeMethod(jsonObj.getInt("chargeMethod"));
                                deal.setChargeType(jsonObj.getInt("chargeType"));
                                deal.setRate(jsonObj.getString("rate"));
                                deal.setMinFee(jsonObj.getString("minFee"));
                                deal.setMaxFee(jsonObj.getString("maxFee"));
                                listCharge.add(deal);
                            }
                        }
                        // The list is attached only after every element has parsed, so a
                        // JSONException midway drops all entries, unlike the limits set above,
                        // which stay.
                        charge.setListCharge(listCharge);
                    }
                }
            } catch (final JSONException | StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return charge;
    }

    private int dayRemainCount;

    private double dayRemainMoney;

    /**
     * Set for every reply that gets as far as reading status and remark, failed ones included, so
     * its status must be checked before the limits are trusted.
     */
    private ResultCode code;

    /**
     * Null when the status isn't SUCCESS, when chargeList is empty, or when parsing the list
     * failed; otherwise it holds one Charge per object in the array.
     */
    private List<Charge> listCharge;

    private double maxMoney;

    private double minMoney;

    public ChargeInfo() {

    }

    public ResultCode getCode() {
        return code;
    }

    public int getDayRemainCount() {

        return dayRemainCount;
    }

    public double getDayRemainMoney() {
        return dayRemainMoney;
    }

    public List<Charge> getListCharge() {
        return listCharge;
    }

    public double getMaxMoney() {
        return maxMoney;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public void setCode(final ResultCode aCode) {
        code = aCode;
    }

    public void setDayRemainCount(final int aDayRemainCount) {
        dayRemainCount = aDayRemainCount;
    }

    public void setDayRemainMoney(final double aDayRemainMoney) {
        dayRemainMoney = aDayRemainMoney;
    }

    public void setListCharge(final List<Charge> aListCharge) {
        listCharge = aListCharge;
    }

    public void setMaxMoney(final double aMaxMoney) {
        maxMoney = aMaxMoney;
    }

    public void setMinMoney(final double aMinMoney) {
        minMoney = aMinMoney;
    }

}
