/*
 * Holds one financial product or holding with its rates, dates, amounts and income figures, and
 * lets Android pass it between components as a Parcelable. parseJsonDeal builds a list from a JSON
 * array. The Parcel constructor and writeToParcel copy every field in one fixed order, and CREATOR
 * lets the platform rebuild instances from a Parcel. Three getters, for the fixed-term, rollover
 * and start-type codes, swap a one-character code for a localized label and store that label back
 * in the field.
 */
package com.welsalia.purse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 理财产品
 */
public class FinancialProduct implements Parcelable {

	/**
	 * The platform uses this to rebuild instances. createFromParcel defers to the Parcel
	 * constructor, and newArray allocates an empty typed array.
	 */
	public static final Creator<FinancialProduct> CREATOR = new Creator<FinancialProduct>() {

		@Override
		public FinancialProduct createFromParcel(Parcel source) {
			return new FinancialProduct(source);
		}

		@Override
		public FinancialProduct[] newArray(int size) {
			return new FinancialProduct[size];
		}
	};

	/**
	 * 订单号
	 */
	private String tradeNo;
	/**
	 * 收益率
	 */
	private String productRate;
	/**
	 * 产品名称
	 */
	private String productName;
	/**
	 * 产品期数
	 */
	private int productPeriod;
	/**
	 * 是否固定期限
	 */
	private String isFix;
	/**
	 * 起息日期
	 */
	private String startDate;
	/**
	 * 到期日期
	 */
	private String endDate;
	/**
	 * 购入日期
	 */
	private String buyDate;
	/**
	 * 到账日期
	 */
	private String arrvielDate;
	/**
	 * 滚动投资标志
	 */
	private String renewalFlag;
	/**
	 * 起息类型
	 */
	private String buyType;
	/**
	 * 今日预计收益
	 */
	private double todayPlanIncome;
	/**
	 * 总资金/购入金额
	 */
	private double amount;
	/**
	 * 累计预计收益
	 */
	private double planIncome;

	/**
	 * 累计已获取收益
	 */
	private double income;
	/**
	 * 累计已赎回金额
	 */
	private double takeOutMoney;
	/**
	 * 累计已获取收益
	 */
	private double sumIncome;
	/**
	 * 累计预计收益
	 */
	private double sumPlanIncome;
	/**
	 * 收益获取方式
	 */
	private String getType;
	/**
	 * 获取状态
	 */
	private String getStatus;
	/**
	 * 产品期限
	 */
	private int periodNum;
	/**
	 * 产品Id
	 */
	private String productId;
	/**
	 * 万份收益
	 */
	private String millionIncome;
	/**
	 * 商户名称
	 */
	private String merchantName;
	/**
	 * 起投金额
	 */
	private double minAmount;
	/**
	 * 投资上限
	 */
	private double maxAmount;

	/**
	 * No-argument constructor used by parseJsonDeal, which then fills the fields through the
	 * setters.
	 */
	public FinancialProduct() {
		super();
	}

	/**
	 * Reads fields in exactly the order and types that writeToParcel writes them. Adding, removing
	 * or reordering a field on one side without the other misaligns every later read.
	 */
	public FinancialProduct(Parcel source) {
		super();
		tradeNo = source.readString();
		productRate = source.readString();
		productName = source.readString();
		productPeriod = source.readInt();
		isFix = source.readString();
		startDate = source.readString();
		endDate = source.readString();
		buyDate = source.readString();
		arrvielDate = source.readString();
		renewalFlag = source.readString();
		buyType = source.readString();
		todayPlanIncome = source.readDouble();
		amount = source.readDouble();
		planIncome = source.readDouble();
		income = source.readDouble();
		takeOutMoney = source.readDouble();
		sumIncome = source.readDouble();
		sumPlanIncome = source.readDouble();
		getType = source.readString();
		getStatus = source.readString();
		periodNum = source.readInt();
		productId = source.readString();
		millionIncome = source.readString();
		merchantName = source.readString();
		minAmount = source.readDouble();
		maxAmount = source.readDouble();
	}

	/**
	 * Looks up a string resource by id through the application instance, so the label getters
	 * below depend on the running application.
	 */
	private static String getResString(int id) {
		return PurseApplication.getInstance().getResString(id);
	}

	/**
	 * Returns null for a null or empty array and on any exception, discarding entries already
	 * read. A null element ends the loop and returns what was built so far.
	 */
	public static List<FinancialProduct> parseJsonDeal(JSONArray jsonArray) {
		try {
			if (jsonArray == null || jsonArray.length() < 1) {
				return null;// 列表为空
			}
			List<FinancialProduct> items = new ArrayList<FinancialProduct>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// An element that is not a JSONObject fails this cast and lands in the catch
				// below, so the whole list is lost.
				JSONObject jo = (JSONObject) jsonArray.get(i);
				if (jo == null) {
					return items;
				}
				FinancialProduct item = new FinancialProduct();
				item.setTradeNo(JsonUtils.optString(jo, "tradeNo"));
				item.setProductRate(JsonUtils.optString(jo, "productRate"));
				item.setProductName(JsonUtils.optString(jo, "productName"));
				// productPeriod and periodNum are read as ints, the amounts and incomes as
				// doubles, and the rate, dates, codes and names as strings.
				item.setProductPeriod(JsonUtils.optInt(jo, "productPeriod"));
				item.setIsFix(JsonUtils.optString(jo, "isFix"));
				item.setStartDate(JsonUtils.optString(jo, "startDate"));
				item.setEndDate(JsonUtils.optString(jo, "endDate"));
				item.setBuyDate(JsonUtils.optString(jo, "buyDate"));
				item.setArrvielDate(JsonUtils.optString(jo, "arrvielDate"));
				item.setRenewalFlag(JsonUtils.optString(jo, "renewalFlag"));
				item.setBuyType(JsonUtils.optString(jo, "buyType"));
				item.setTodayPlanIncome(JsonUtils.optDouble(jo, "todayPlanIncome"));
				item.setAmount(JsonUtils.optDouble(jo, "amount"));
				item.setPlanIncome(JsonUtils.optDouble(jo, "planIncome"));
				item.setIncome(JsonUtils.optDouble(jo, "income"));
				item.setTakeOutMoney(JsonUtils.optDouble(jo, "takeOutMoney"));
				item.setSumIncome(JsonUtils.optDouble(jo, "sumIncome"));
				item.setSumPlanIncome(JsonUtils.optDouble(jo, "sumPlanIncome"));
				item.setGetStatus(JsonUtils.optString(jo, "getStatus"));
				item.setGetType(JsonUtils.optString(jo, "getType"));
				item.setPeriodNum(JsonUtils.optInt(jo, "periodNum"));
				item.setProductId(JsonUtils.optString(jo, "productId"));
				item.setMillionIncome(JsonUtils.optString(jo, "millionIncome"));
				item.setMerchantName(JsonUtils.optString(jo, "merchantName"));
				// These two keys use underscores, unlike the camel-case keys above.
				item.setMinAmount(JsonUtils.optDouble(jo, "min_amount"));
				item.setMaxAmount(JsonUtils.optDouble(jo, "max_amount"));
				items.add(item);
			}
			return items;
		} catch (Exception e) {
			AppUtils.buildExceptionLog("WalletApp", e);
		}
		return null;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcelled content carries no file descriptors.
		return 0;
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
	 * A one-character "1" or "2" is replaced by the BUYTYPE_1_NAME or BUYTYPE_2_NAME string,
	 * looked up by name, and stored back in buyType; any other value is returned as is. Once
	 * replaced, a label longer than one character is returned without another lookup.
	 * writeToParcel then sends the label rather than the code.
	 */
	public String getBuyType() {
		if (buyType != null && buyType.length() == 1) {
			if ("1".equals(buyType)) {
				buyType = getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.BUYTYPE_1_NAME"));
			} else if ("2".equals(buyType)) {
				buyType = getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.BUYTYPE_2_NAME"));
			}
		}
		return buyType;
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

	/**
	 * Same lazy mapping, turning "0" and "1" into the FIX_0_NAME and FIX_1_NAME strings. For
	 * example, isFix "0" becomes the FIX_0_NAME text on the first call and stays that text on
	 * later calls.
	 */
	public String getIsFix() {
		if (isFix != null && isFix.length() == 1) {
			if ("0".equals(isFix)) {
				isFix = getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.FIX_0_NAME"));
			} else if ("1".equals(isFix)) {
				isFix = getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.FIX_1_NAME"));
			}
		}
		return isFix;
	}

	public double getMaxAmount() {
		return maxAmount;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMillionIncome() {
		return millionIncome;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public int getPeriodNum() {
		return periodNum;
	}

	public double getPlanIncome() {
		return planIncome;
	}

	public String getProductId() {
		return productId;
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
	 * Same lazy mapping for renewalFlag, using RENEWAL_0_NAME and RENEWAL_1_NAME. After this call
	 * maps the code, the raw "0" or "1" can no longer be read from the object.
	 */
	public String getRenewalFlag() {
		if (renewalFlag != null && renewalFlag.length() == 1) {
			if ("0".equals(renewalFlag)) {
				renewalFlag = getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.RENEWAL_0_NAME"));
			} else if ("1".equals(renewalFlag)) {
				renewalFlag = getResString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.RENEWAL_1_NAME"));
			}
		}
		return renewalFlag;
	}

	public String getStartDate() {
		return startDate;
	}

	public double getSumIncome() {
		return sumIncome;
	}

	public double getSumPlanIncome() {
		return sumPlanIncome;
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

	public void setBuyType(String buyType) {
		this.buyType = buyType;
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

	public void setIsFix(String isFix) {
		this.isFix = isFix;
	}

	public void setMaxAmount(double maxAmount) {
		this.maxAmount = maxAmount;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setMillionIncome(String millionIncome) {
		this.millionIncome = millionIncome;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	public void setPeriodNum(int periodNum) {
		this.periodNum = periodNum;
	}

	public void setPlanIncome(double planIncome) {
		this.planIncome = planIncome;
	}

	public void setProductId(String productId) {
		this.productId = productId;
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

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setSumIncome(double sumIncome) {
		this.sumIncome = sumIncome;
	}

	public void setSumPlanIncome(double sumPlanIncome) {
		this.sumPlanIncome = sumPlanIncome;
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

	/**
	 * Writes in the same order and types that the Parcel constructor reads, and flags is not used.
	 * Any of isFix, renewalFlag or buyType that its getter has already mapped is written as the
	 * label.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tradeNo);
		dest.writeString(productRate);
		dest.writeString(productName);
		dest.writeInt(productPeriod);
		dest.writeString(isFix);
		dest.writeString(startDate);
		dest.writeString(endDate);
		dest.writeString(buyDate);
		dest.writeString(arrvielDate);
		dest.writeString(renewalFlag);
		dest.writeString(buyType);
		dest.writeDouble(todayPlanIncome);
		dest.writeDouble(amount);
		dest.writeDouble(planIncome);
		dest.writeDouble(income);
		dest.writeDouble(takeOutMoney);
		dest.writeDouble(sumIncome);
		dest.writeDouble(sumPlanIncome);
		dest.writeString(getType);
		dest.writeString(getStatus);
		dest.writeInt(periodNum);
		dest.writeString(productId);
		dest.writeString(millionIncome);
		dest.writeString(merchantName);
		dest.writeDouble(minAmount);
		dest.writeDouble(maxAmount);
	}

}
