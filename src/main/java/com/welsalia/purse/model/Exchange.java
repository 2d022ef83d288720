/*
 * Turns a server reply into a list of currency exchange entries, each holding a currency name,
 * code, fixed unit and rate, plus a selection flag. parseJson passes the raw text to
 * ResultCode.parseJson under the "exchangeRateList" key and stores that result in the static code
 * field, so callers can read the status afterwards through getCode. It builds entries only when
 * the status matches the success code.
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

public class Exchange implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 币种名称
	 */
	private String exCurrenCyName;
	/**
	 * 币种代码
	 */
	private String cxCurrencyCode;
	/**
	 * 固定单位
	 */
	private double unit;
	/**
	 * 汇率
	 */
	private double rate;

	/**
	 * 是否选中
	 */
	private boolean isChoose;

	/**
	 * Static, so it is shared by every Exchange. It holds the ResultCode from the latest parseJson
	 * call that got a non-null result, and each such call overwrites it.
	 */
	private static ResultCode code;

	public static ResultCode getCode() {
		return code;
	}

	public String getCxCurrencyCode() {
		return cxCurrencyCode;
	}

	public String getExCurrenCyName() {
		return exCurrenCyName;
	}

	public double getRate() {
		return rate;
	}

	public double getUnit() {
		return unit;
	}

	public boolean isChoose() {
		return isChoose;
	}

	/**
	 * Returns null for a null ResultCode, a non-success status, empty list text or a null element.
	 * On a JSONException midway it returns the entries built before the failure, so a bad third
	 * entry yields a two-entry list.
	 */
	public static List<Exchange> parseJson(String result) {
		ResultCode resultCode = ResultCode.parseJson(result, "exchangeRateList");
		List<Exchange> exchanges = null;
		if (resultCode != null) {
			setCode(resultCode);
			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				try {
					if (StringUtil.isEmpty(resultCode.getResultValue1())) {
						return null;
					}
					exchanges = new ArrayList<Exchange>();
					// The array text comes from getResultValue1 of the parsed ResultCode, not from
					// the raw reply.
					JSONArray array = new JSONArray(resultCode.getResultValue1());
					for (int i = 0; i < array.length(); i++) {
						JSONObject jb = (JSONObject) array.get(i);
						if (jb == null) {
							return null;
						}
						Exchange exchange = new Exchange();
						// getString throws JSONException when a key is absent, so each entry needs
						// all four keys.
						exchange.setExCurrenCyName(jb.getString("exCurrenCyName"));
						exchange.setCxCurrencyCode(jb.getString("cxCurrencyCode"));
						// A non-numeric rate or unit throws NumberFormatException, which the catch
						// below handles by returning the entries read so far.
						exchange.setRate(Double.valueOf(jb.getString("rate")));
						exchange.setUnit(Double.valueOf(jb.getString("unit")));
						exchanges.add(exchange);
					}
				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return exchanges;
	}

	public static void setCode(ResultCode code) {
		Exchange.code = code;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public void setCxCurrencyCode(String cxCurrencyCode) {
		this.cxCurrencyCode = cxCurrencyCode;
	}

	public void setExCurrenCyName(String exCurrenCyName) {
		this.exCurrenCyName = exCurrenCyName;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setUnit(double unit) {
		this.unit = unit;
	}

}
