/*
 * Looks the typed code up in the country list given to it and passes the match, or null, to
 * SetPhoneActivity.setCountry, then refreshes the sure button.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.bean.CountryCode;

import java.util.List;

/**
 * 输入国家代码后，按代码在列表中找到国家并显示其名称
 */
class CountryCodeTextWatcher implements TextWatcher {
	final SetPhoneActivity activity;
	private final List<CountryCode> countryList;

	CountryCodeTextWatcher(SetPhoneActivity activity, List<CountryCode> countryList) {
		this.activity = activity;
		this.countryList = countryList;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * The first country whose code equals the input is used; no match shows the "from list"
	 * hint.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed, so " 86 " matches a country whose code is 86; matching is exact and
		// case-sensitive.
		String code = s.toString().trim();
		CountryCode found = null;
		// With a null list nothing can match, so setCountry always receives null.
		if (countryList != null) {
			for (CountryCode countryCode : countryList) {
				if (code.equals(countryCode.getCode())) {
					found = countryCode;
					break;
				}
			}
		}
		// Runs on every edit, match or not, and the button is refreshed only after setCountry has
		// been given the new country.
		activity.setCountry(found, false);
		activity.refreshSureButton();
	}
}
