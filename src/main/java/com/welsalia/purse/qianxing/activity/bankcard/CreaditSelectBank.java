/*
 * Lists banks for the user to pick. The list is loaded from an endpoint chosen by
 * AuthenticateActivity.authType unless the caller passes its own url extra. Taps go to
 * BankItemClickListener and the reply goes to BankListCallback, and both are given this activity.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.welsalia.purse.qianxing.activity.AuthenticateActivity;
import com.welsalia.purse.qianxing.text.TextUtils2;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.Bank;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreaditSelectBank extends BaseActivity {
	ListView listView;
	/* 返回 结果集 */
	List<Bank> banks;

	private String url;

	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	private void bindListeners() {
		listView.setOnItemClickListener(new BankItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			setContentView(Resource.getResId(this,
					"R.layout.activity_creadit_select_bank"));
			listView = (ListView) findView("listView");
			bindListeners();
			if (AuthenticateActivity.authType == 1) {
				url = "/getApproveBankList.htm";
			}
			if (AuthenticateActivity.authType == 2) {
				url = "/getAccountBankList.htm";
			}
			// A non-empty url extra overrides the authType choice; with neither, url is still null
			// when the request is made.
			if (!TextUtils2.isEmpty(getIntent().getStringExtra("url"))) {
				url = getIntent().getStringExtra("url");
			}
			ApiClient.request(url, null, new BankListCallback(this, this));

		} catch (Exception e) {
			e.printStackTrace();
			showToast(e.getMessage());
		}

	}

}
