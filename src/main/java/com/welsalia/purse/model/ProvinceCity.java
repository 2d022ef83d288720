/*
 * Turns a server reply that lists cities or provinces into a list of code/name entries, each held
 * in a ProvinceCity with a selection flag. Each parse method passes the raw text to
 * ResultCode.parseJson with the key of the array it wants. It keeps the returned envelope in one
 * static field shared by all callers, and builds the list only when the status equals the success
 * code. Read getResultCode right after a parse to learn why a null list came back, because the
 * next parse that gets a readable envelope replaces it.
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

public class ProvinceCity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Last envelope seen by any of the three parsers; it is static, so interleaved parses
	 * overwrite each other's value.
	 */
	private static ResultCode resultCode;

	public static ResultCode getResultCode() {
		return resultCode;
	}

	/**
	 * Returns null when the envelope can't be read, when the status is not success, or when the
	 * cityList value is empty; an empty array gives an empty list instead. Each element is read
	 * for cityCode and cityName.
	 */
	public static List<ProvinceCity> parseJsonCity(String jsonString) {
		List<ProvinceCity> provinceCities = null;
		ResultCode resultCode = ResultCode.parseJson(jsonString, "cityList");
		// A null envelope skips this assignment, so the static field keeps the previous call's
		// result.
		if (resultCode != null) {
			setResultCode(resultCode);
			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				try {
					if (StringUtil.isEmpty(resultCode.getResultValue1())) {
						return provinceCities;
					}
					provinceCities = new ArrayList<ProvinceCity>();
					JSONArray array = new JSONArray(
							resultCode.getResultValue1());
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = (JSONObject) array.get(i);
						// A null element discards everything built so far and yields null rather
						// than a partial list.
						if (object == null) {
							return null;
						} else {
							ProvinceCity provinceCity = new ProvinceCity();
							provinceCity.setCode(object.getString("cityCode"));
							provinceCity.setName(object.getString("cityName"));
							provinceCities.add(provinceCity);
						}
					}
				} catch (JSONException e) {
					// the entries parsed so far are still returned
					e.printStackTrace();
				}
			}
		}
		return provinceCities;
	}

	/**
	 * Same flow as parseJsonCity, but reads the array under proviceList and takes provinceCode and
	 * provinceName from each element.
	 */
	public static List<ProvinceCity> parseJsonProvince(String jsonString) {
		List<ProvinceCity> provinceCities = null;
		ResultCode resultCode = ResultCode
				.parseJson(jsonString, "proviceList");
		if (resultCode != null) {
			setResultCode(resultCode);
			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				try {
					if (StringUtil.isEmpty(resultCode.getResultValue1())) {
						return provinceCities;
					}
					provinceCities = new ArrayList<ProvinceCity>();
					JSONArray array = new JSONArray(
							resultCode.getResultValue1());
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = (JSONObject) array.get(i);
						if (object == null) {
							return null;
						} else {
							ProvinceCity provinceCity = new ProvinceCity();
							provinceCity.setCode(object
									.getString("provinceCode"));
							provinceCity.setName(object
									.getString("provinceName"));
							provinceCities.add(provinceCity);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return provinceCities;
	}

	/**
	 * Like parseJsonProvince, but drops any province whose name contains Hong Kong, Macau or
	 * Taiwan written in Chinese. Example: elements named 广东 and 香港 give a one-entry list holding
	 * only 广东.
	 */
	public static List<ProvinceCity> parseJsonProvinceFilter(String jsonString) {
		List<ProvinceCity> provinceCities = null;
		ResultCode resultCode = ResultCode
				.parseJson(jsonString, "proviceList");
		if (resultCode != null) {
			setResultCode(resultCode);
			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				try {
					if (StringUtil.isEmpty(resultCode.getResultValue1())) {
						return provinceCities;
					}
					provinceCities = new ArrayList<ProvinceCity>();
					JSONArray array = new JSONArray(
							resultCode.getResultValue1());
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = (JSONObject) array.get(i);
						if (object == null) {
							return null;
						} else {
							String provinceName = object
									.getString("provinceName");
							if (provinceName != null
									&& (!provinceName.contains("香港")
											&& !provinceName.contains("澳门") && !provinceName
												.contains("台湾"))) {
								ProvinceCity provinceCity = new ProvinceCity();
								provinceCity.setCode(object
										.getString("provinceCode"));
								provinceCity.setName(provinceName);
								provinceCities.add(provinceCity);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return provinceCities;
	}

	public static void setResultCode(ResultCode resultCode) {
		ProvinceCity.resultCode = resultCode;
	}

	private String code;

	/**
	 * Selection flag; no parser sets it, so each parsed entry starts false.
	 */
	private boolean isChoose;

	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

}
