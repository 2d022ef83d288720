/*
 * Holds one bought investment product as the server reports it, built from a JSON reply by
 * parseJsonDeal. The parser always records status and remark in a ResultCode. It copies the
 * product fields only when that status equals the success code, so for any other status they keep
 * their Java defaults (null, 0, 0.0). Three getters, for buy type, fixed flag and renewal flag,
 * turn a one-character code into localized text from the app's string resources and write that
 * text back into the field. The class is Serializable, so a serialized instance carries whatever
 * text those getters have already stored.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财产品
 * 
 */
public class FinancialProduct2 implements Serializable {
	/**
	 * Java serialization compares this value when reading, so changing it makes data written with
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -5139262429710801614L;
	/*金额*/
	private double amount;	
	/*预计到账日期*/
	private String arrvielDate;
	/*购买日期*/
	private String buyDate;
	/*购买方式*/
	private String buyType;
	/*产品名称*/
	private String productName;
	/*公司名称*/
	private String merchantName;	
	/*投资期限*/
	private int productPeriod;
	/**
	 * Holds the raw one-character code from the reply until getIsFix first runs and replaces it
	 * with display text.
	 */
	private String isFix;
	/*续投标志*/
	private String renewalFlag; 
	/**
	 * Kept as the reply's text and not parsed to a number, so its format is whatever the server
	 * sends.
	 */
	private String productRate;
	/*起息日期*/
	private String startDate;
	/*结束日期*/
	private String endDate;
	/*到期到账日期*/
	private String dueArrvielDate;
	/*公共响应代码*/
	private ResultCode code;
	/*实际收益*/
	private double income;
	/*是否过期*/
	private String isExpire;
	/*累计提现金额*/
	private double takeOutMoney;
	/*累计受益*/
	private double sumIncome;
	/*当天计划受益*/
	private double todayPlanIncome;
	/*提现标志*/
	private String getStatus;
	/*提现方式*/
	private String getType;
	/*期数(判断是第几期)*/
	private int periodNum;
	/*计划受益*/
	private double planIncome;
	/*请求标识*/
	private String requestId;
	/*交易流水号*/
	private String tradeNo;
	
	/**
	 * Looks the text up through the application singleton, so the getters that call this need that
	 * instance to exist.
	 */
	private static String getResString(int resid){
		return PurseApplication.getInstance().getResString(resid);
	}
	
	/**
	 * 获取产品详情
	 * 
	 * @param p_jsontext
	 * @return FinancialProduct2
	 */
	public static FinancialProduct2 parseJsonDeal(String p_jsontext) {
		// Stays null for empty input or a parse failure, so callers must check for null before
		// reading getCode.
		FinancialProduct2 rule = null;
		if(!StringUtil.isEmpty(p_jsontext)){
			try {
				// Keeps the text from the first '{' to the last '}', so "x{...}y" is parsed as
				// "{...}". With no brace, substring throws StringIndexOutOfBoundsException, which
				// is caught here and the method returns null.
				p_jsontext = p_jsontext.substring(p_jsontext.indexOf("{"), p_jsontext.lastIndexOf("}") + 1);
				JSONObject o = new JSONObject(p_jsontext);
				rule = new FinancialProduct2();
				ResultCode code = new ResultCode();
				// status and remark are required: getString throws JSONException when either key
				// is absent, and the catch below then drops the half-built object and returns
				// null.
				code.setStatus(o.getString("status"));
				code.setRemark(o.getString("remark"));
    			code.setRemarkEn(JsonUtils.getString(o, "remarkEn"));
				rule.setCode(code);
				// Only a success status fills the product fields. For any other status the caller
				// gets an object whose getCode carries the error while, for example, amount is 0.0
				// and productName is null.
				if(ResultCode2.SUCCESS.getCode().equals(code.getStatus())){
					rule.setRequestId(com.welsalia.purse.util.JsonUtils.optString(o, "requestId"));
					rule.setTradeNo(com.welsalia.purse.util.JsonUtils.optString(o, "tradeNo"));
					rule.setProductRate(com.welsalia.purse.util.JsonUtils.optString(o, "productRate"));
					rule.setProductName(com.welsalia.purse.util.JsonUtils.optString(o, "productName"));
					rule.setMerchantName(com.welsalia.purse.util.JsonUtils.optString(o, "merchantName"));
					// productPeriod and periodNum are read as ints and the money fields as
					// doubles, while dates, rate and flags stay strings.
					rule.setProductPeriod(com.welsalia.purse.util.JsonUtils.optInt(o, "productPeriod"));
					rule.setIsFix(com.welsalia.purse.util.JsonUtils.optString(o, "isFix"));
					rule.setStartDate(com.welsalia.purse.util.JsonUtils.optString(o, "startDate"));
					rule.setEndDate(com.welsalia.purse.util.JsonUtils.optString(o, "endDate"));
					rule.setBuyDate(com.welsalia.purse.util.JsonUtils.optString(o, "buyDate"));
					rule.setArrvielDate(com.welsalia.purse.util.JsonUtils.optString(o, "arrvielDate"));
					rule.setDueArrvielDate(com.welsalia.purse.util.JsonUtils.optString(o, "dueArrvielDate"));
					rule.setRenewalFlag(com.welsalia.purse.util.JsonUtils.optString(o, "renewalFlag"));
					rule.setBuyType(com.welsalia.purse.util.JsonUtils.optString(o, "buyType"));
					rule.setTodayPlanIncome(com.welsalia.purse.util.JsonUtils.optDouble(o, "todayPlanIncome"));
					rule.setAmount(com.welsalia.purse.util.JsonUtils.optDouble(o, "amount"));
					rule.setPlanIncome(com.welsalia.purse.util.JsonUtils.optDouble(o, "planIncome"));
					// The income field is filled from the actualIncome key, not from a key named
					// income.
					rule.setIncome(com.welsalia.purse.util.JsonUtils.optDouble(o, "actualIncome"));
					rule.setTakeOutMoney(com.welsalia.purse.util.JsonUtils.optDouble(o, "takeOutMoney"));
					rule.setSumIncome(com.welsalia.purse.util.JsonUtils.optDouble(o, "sumIncome"));
					rule.setGetStatus(com.welsalia.purse.util.JsonUtils.optString(o, "getStatus"));
					rule.setGetType(com.welsalia.purse.util.JsonUtils.optString(o, "getType"));
					rule.setPeriodNum(com.welsalia.purse.util.JsonUtils.optInt(o, "periodNum"));
					rule.setIsExpire(com.welsalia.purse.util.JsonUtils.optString(o, "isExpire"));
				}
			} catch (JSONException | StringIndexOutOfBoundsException e) {
				// Both malformed text and empty input end in a null return, so a null result does
				// not tell the two apart.
				e.printStackTrace();
				rule = null;
			}
		}
		return rule;
	}

	public double getAmount() {
		return amount;
	}

	public String getArrvielDate() {
		return arrvielDate;
	}

	public String getBuyDate() {
		return buyDate;
	}

	/**
	 * Reads and may change state. A buy type of "1" or "2" is replaced in the field by its
	 * localized name, so later calls return that name without a lookup. Any other value, including
	 * null or a longer string, is returned unchanged.
	 */
	public String getBuyType() {
		// 代码转换为显示文本
		if(buyType!=null&&buyType.length()==1){
			if("1".equals(buyType)){
				buyType=getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.BUYTYPE_1_NAME"));
			}else if("2".equals(buyType)){
				buyType=getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.BUYTYPE_2_NAME"));
			}
		}
		return buyType;
	}

	public ResultCode getCode() {
		return code;
	}

	public String getDueArrvielDate() {
		return dueArrvielDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getGetStatus() {
		return getStatus;
	}

	public String getGetType() {
		return getType;
	}

	public double getIncome() {
		return income;
	}

	public String getIsExpire() {
		return isExpire;
	}

	/**
	 * Uses the same replace-in-place conversion as getBuyType, but for codes "0" and "1". After
	 * the first call the field holds the localized text, and that text is what serialization
	 * carries.
	 */
	public String getIsFix() {
		// 代码转换为显示文本
		if(isFix!=null&&isFix.length()==1){
			if("0".equals(isFix)){
				isFix=getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.FIX_0_NAME"));
			}else if("1".equals(isFix)){
				isFix=getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.FIX_1_NAME"));
			}
		}
		return isFix;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public int getPeriodNum() {
		return periodNum;
	}

	public double getPlanIncome() {
		return planIncome;
	}

	public String getProductName() {
		return productName;
	}

	public int getProductPeriod() {
		return productPeriod;
	}

	public String getProductRate() {
		return productRate;
	}

	/**
	 * Uses the same replace-in-place conversion for renewal codes "0" and "1". Once the code has
	 * been replaced, setRenewalFlag is the only way to store a code again.
	 */
	public String getRenewalFlag() {
		// 代码转换为显示文本
		if(renewalFlag!=null&&renewalFlag.length()==1){
			if("0".equals(renewalFlag)){
				renewalFlag=getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.RENEWAL_0_NAME"));
			}else if("1".equals(renewalFlag)){
				renewalFlag=getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.RENEWAL_1_NAME"));
			}
		}
		return renewalFlag;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getStartDate() {
		return startDate;
	}

	public double getSumIncome() {
		return sumIncome;
	}

	public double getTakeOutMoney() {
		return takeOutMoney;
	}

	public double getTodayPlanIncome() {
		return todayPlanIncome;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setArrvielDate(String arrvielDate) {
		this.arrvielDate = arrvielDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	/**
	 * Stores the value as given, because the code-to-text conversion happens lazily in getBuyType.
	 */
	public void setBuyType(String buyType) {
		this.buyType = buyType;
	}

	public void setCode(ResultCode code) {
		this.code = code;
	}

	public void setDueArrvielDate(String dueArrvielDate) {
		this.dueArrvielDate = dueArrvielDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setGetStatus(String getStatus) {
		this.getStatus = getStatus;
	}

	public void setGetType(String getType) {
		this.getType = getType;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public void setIsExpire(String isExpire) {
		this.isExpire = isExpire;
	}

	public void setIsFix(String isFix) {
		this.isFix = isFix;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setPeriodNum(int periodNum) {
		this.periodNum = periodNum;
	}

	public void setPlanIncome(double planIncome) {
		this.planIncome = planIncome;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPeriod(int productPeriod) {
		this.productPeriod = productPeriod;
	}

	public void setProductRate(String productRate) {
		this.productRate = productRate;
	}

	public void setRenewalFlag(String renewalFlag) {
		this.renewalFlag = renewalFlag;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setSumIncome(double sumIncome) {
		this.sumIncome = sumIncome;
	}

	public void setTakeOutMoney(double takeOutMoney) {
		this.takeOutMoney = takeOutMoney;
	}

	public void setTodayPlanIncome(double todayPlanIncome) {
		this.todayPlanIncome = todayPlanIncome;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
}
