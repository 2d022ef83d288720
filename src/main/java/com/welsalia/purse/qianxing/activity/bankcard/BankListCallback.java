/*
 * Parses a server response that lists banks. It rebuilds the selecting activity's banks list from
 * it and attaches a new BankItemAdapter over that same list, so the visible rows and
 * BankItemClickListener read one list by position.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import com.welsalia.purse.qianxing.adapter.BankItemAdapter;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.Bank;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankListCallback extends ResponseHandler {
	final CreaditSelectBank activity;

	BankListCallback(CreaditSelectBank activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void doCompleteOnUiThread(String respData) {
		try {
			// A fresh list replaces the old one before parsing, so a repeated response does not
			// append duplicates.
			activity.banks = new ArrayList<Bank>();
			JSONObject json = new JSONObject(respData);
			JSONArray jsonArray = json.getJSONArray("bankList");
			
			for (int i = 0; i < jsonArray.length(); i++) {
				Bank bank = new Bank();
				bank.setId(jsonArray.getJSONObject(i).getString("id"));
				bank.setName(jsonArray.getJSONObject(i).getString("name"));
				activity.banks.add(bank);
			}
			
			// The adapter is attached only after every entry has parsed.
			BankItemAdapter adapter = new BankItemAdapter();
			adapter.setList(activity.banks);
			activity.listView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
