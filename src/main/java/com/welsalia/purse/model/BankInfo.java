/*
 * Turns server replies about a user's bound bank cards into lists of card objects, and reads one
 * integer flag about overseas withdrawal. Each static parse method hands the reply to
 * ResultCode.parseJson and stores the returned ResultCode in the class-wide code field. Only when
 * the status equals SUCCESS does it parse the resultValue1 text as a JSON array, building one
 * BankInfo per element. The three list parsers differ only in which keys they copy into each card.
 * After a parse call, getCode() exposes the reply's status, which is needed because the list
 * itself is null both for failed replies and for empty results.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能说明:</b>用于获取绑定的银行类 <br>
 */
public class BankInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Shared by every BankInfo parse method and overwritten by each call that gets a non-null
     * ResultCode, so it reflects only the latest reply; a call whose result is null leaves the
     * previous value in place.
     */
    private static ResultCode code;
    private String bankCode;
    private String bankName;
    private String bindId;
    private String cardNo;
    /**
     * Selection flag for a card; parseJson sets it true exactly when isDefault equals "1", and the
     * other parsers leave it at its default of false.
     */
    private boolean isChoose;
    private String territoryFlag;
    /**
     * 银行卡类别
     */
    private String bankCardType;
    /**
     * Like bankCardType and isSupportForeign, not filled by any parse method in this class; only
     * its setter writes it.
     */
    private String isForeign;
    // 判断此用户是否支持海外提现
    private String isSupportForeign;

    // 收款人是否为默认卡
    private String isDefault;
    // 省份编号
    private String provinceCode;
    // 市县编号
    private String cityCode;
    // 省份名称
    private String provinceName;
    // 市县名称
    private String cityName;
    // 路由码
    private String routerNumber;
    // 开户行地址
    private String bankAddress;
    // 收款人住址
    private String receiptorAddress;

    /**
     * Returns the ResultCode stored by the most recent parse call in this class, whichever of the
     * four methods made it.
     */
    public static ResultCode getCode() {
        return code;
    }

    /**
     * Builds the card list from the bankBindList reply, copying bindId, bankName, cardNo,
     * isDefault, bankCode and territoryFlag. Returns null when the reply yields no ResultCode,
     * when its status isn't SUCCESS, or when resultValue1 is empty, whereas a reply holding []
     * gives an empty list, so callers must tell the two apart.
     */
    public static List<BankInfo> parseJson(final String json) {
        List<BankInfo> listBank = null;
        final ResultCode result = ResultCode.parseJson(json, "bankBindList");
        if (result != null) {
            BankInfo.setCode(result);
            if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                // 查询返回成功
                try {
                    if (StringUtil.isEmpty(result.getResultValue1())) {
                        return listBank;
                    } else {
                        // The list is created before parsing starts, so a JSONException on a later
                        // element returns the cards already added: with three elements where the
                        // third lacks cardNo, the result holds two cards.
                        listBank = new ArrayList<>();
                        final JSONArray jsonArray = new JSONArray(result.getResultValue1());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object element makes this cast throw ClassCastException, which
                            // the JSONException handler below does not catch, so it reaches the
                            // caller.
                            final JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                            if (jsonObj == null) {
                                return null;
                            } else {
                                final BankInfo deal = new BankInfo();
                                // Each getString throws JSONException when its key is absent,
                                // which ends the loop through the handler below.
                                deal.setBindId(jsonObj.getString("bindId"));
                                deal.setBankName(jsonObj.getString("bankName"));
                                deal.setCardNo(jsonObj.getString("cardNo"));
                                deal.setIsDefault(jsonObj.getString("isDefault"));
                                deal.setBankCode(jsonObj.getString("bankCode"));
                                deal.setTerritoryFlag(jsonObj.getString("territoryFlag"));
                                // 默认卡初始化
                                if ("1".equals(deal.getIsDefault())) {
                                    // Only an isDefault of exactly "1" reaches here, pre-selecting
                                    // the default card; null, "0" or any other value takes the
                                    // else branch.
                                    deal.setChoose(true);
                                } else {
                                    deal.setChoose(false);
                                }
                                listBank.add(deal);
                            }
                        }
                    }
                } catch (final JSONException e) {
                    // The failure is only printed; the method still returns listBank as built so
                    // far.
                    e.printStackTrace();
                }
            }
        }
        return listBank;
    }

    /**
     * Same flow and same null cases as parseJson over the bankBindList reply, but each entry
     * carries only bankCode and bankName, leaving bindId and cardNo null and isChoose false.
     */
    public static List<BankInfo> parseJsonChangeCash(final String json) {
        List<BankInfo> listBank = null;
        final ResultCode result = ResultCode.parseJson(json, "bankBindList");
        if (result != null) {
            BankInfo.setCode(result);
            if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                // 查询返回成功
                try {
                    if (StringUtil.isEmpty(result.getResultValue1())) {
                        return listBank;
                    } else {
                        listBank = new ArrayList<>();
                        final JSONArray jsonArray = new JSONArray(result.getResultValue1());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                            if (jsonObj == null) {
                                return null;
                            } else {
                                final BankInfo deal = new BankInfo();
                                deal.setBankCode(jsonObj.getString("bankCode"));
                                deal.setBankName(jsonObj.getString("bankName"));
                                listBank.add(deal);
                            }
                        }
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return listBank;
    }


    /**
     * Reads the isSupportForeign reply as an int. Returns 0 when the reply yields no ResultCode,
     * when the status isn't SUCCESS, or when resultValue1 is empty; otherwise a resultValue1 of
     * "1" gives 1.
     */
    public static int parseJsonSupportForeign(final String json) {
        int isSupportForeign = 0;
        final ResultCode result = ResultCode.parseJson(json, "isSupportForeign");
        if (result != null) {
            BankInfo.setCode(result);
            if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                // 查询返回成功

                if (StringUtil.isEmpty(result.getResultValue1())) {
                    return isSupportForeign;
                } else {
                    // Integer.valueOf throws NumberFormatException on non-numeric text such as
                    // "yes"; nothing here catches it, so it propagates to the caller. The Integer
                    // is unboxed into the int.
                    isSupportForeign = Integer.valueOf(result.getResultValue1());

                }
            }
        }
        return isSupportForeign;
    }

    /**
     * Same flow as parseJson, but copies the identifying fields plus province, city, router
     * number, bank address and receiptor address. isDefault is not read, so isChoose stays false
     * for every card.
     */
    public static List<BankInfo> parseJsonWithDrawBank(final String json) {
        List<BankInfo> listBank = null;
        final ResultCode result = ResultCode.parseJson(json, "bankBindList");
        if (result != null) {
            BankInfo.setCode(result);
            if (ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                // 查询返回成功
                try {
                    if (StringUtil.isEmpty(result.getResultValue1())) {
                        return listBank;
                    } else {
                        listBank = new ArrayList<>();
                        final JSONArray jsonArray = new JSONArray(result.getResultValue1());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                            if (jsonObj == null) {
                                return null;
                            } else {
                                final BankInfo deal = new BankInfo();
                                deal.setBindId(jsonObj.getString("bindId"));
                                deal.setTerritoryFlag(jsonObj.getString("territoryFlag"));

                                deal.setBankCode(jsonObj.getString("bankCode"));
                                deal.setBankName(jsonObj.getString("bankName"));
                                deal.setCardNo(jsonObj.getString("cardNo"));

                                deal.setProvinceCode(jsonObj.getString("provinceCode"));
                                deal.setCityCode(jsonObj.getString("cityCode"));
                                deal.setProvinceName(jsonObj.getString("provinceName"));
                                deal.setCityName(jsonObj.getString("cityName"));
                                deal.setRouterNumber(jsonObj.getString("routerNumber"));
                                deal.setBankAddress(jsonObj.getString("bankAddress"));
                                deal.setReceiptorAddress(jsonObj.getString("receiptorAddress"));

                                listBank.add(deal);
                            }
                        }
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return listBank;
    }

    /**
     * Called by each parse method before its status check, so the stored code covers failed
     * replies as well as successful ones.
     */
    public static void setCode(final ResultCode code) {
        BankInfo.code = code;
    }

    public String getBankAddress() {
        return bankAddress;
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

    public String getBindId() {
        return bindId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getIsForeign() {
        return isForeign;
    }

    public String getIsSupportForeign() {
        return isSupportForeign;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getReceiptorAddress() {
        return receiptorAddress;
    }

    public String getRouterNumber() {
        return routerNumber;
    }

    public String getTerritoryFlag() {
        return territoryFlag;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setBankAddress(final String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankCardType(final String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankCode(final String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(final String bankName) {
        this.bankName = bankName;
    }

    public void setBindId(final String bindId) {
        this.bindId = bindId;
    }

    public void setCardNo(final String cardNo) {
        this.cardNo = cardNo;
    }

    public void setChoose(final boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setCityCode(final String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public void setIsDefault(final String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsForeign(final String isForeign) {
        this.isForeign = isForeign;
    }

    public void setIsSupportForeign(final String isSupportForeign) {
        this.isSupportForeign = isSupportForeign;
    }

    public void setProvinceCode(final String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(final String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReceiptorAddress(final String receiptorAddress) {
        this.receiptorAddress = receiptorAddress;
    }

    public void setRouterNumber(final String routerNumber) {
        this.routerNumber = routerNumber;
    }

    public void setTerritoryFlag(final String territoryFlag) {
        this.territoryFlag = territoryFlag;
    }
}
