/*
 * Shows the result of setting up a withholding bank card and leads only to the main screen. On
 * create it issues two requests, one for the withdrawal bank and one for the withholding limit,
 * whose callbacks receive this activity and its package-visible label fields. The back control is
 * hidden, and both the next button and the back key go to MainsActivity.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;

public class BankCardSettingSuccessActivity extends BaseActivity {

	private Button nextButton;

	TextView bankNameTextView, bankNoTextView, withholdingLimitTextView,
			memberContractTextView;

	private void loadBankInfo() {
		RequestParams params = new RequestParams();
		// reqData is 0 for both requests, which share this one params object.
		params.addParam("reqData", 0);
		ApiClient.requestLegacy("/getWithDrawBank.htm", params,
				new BindListCallback(this, this), true, true, null);
		ApiClient.requestLegacy("/getWithholdingLimit.htm", params,
				new LimitAmountCallback(this, this), true, true, null);
	}
	
	@Override
	protected void findViews() {
		super.findViews();

		withholdingLimitTextView = (TextView) findView("withholdingLimit");
		bankNameTextView = (TextView) findView("bankNameTextView");
		bankNoTextView = (TextView) findView("bankNoTextView");
		memberContractTextView = (TextView) findView("memberContractFlagTextView");
		nextButton = (Button) findView("buttonNextStep");

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == nextButton) {
			goToMain();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		loadBankInfo();
		findView("view1").setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		findView("view2").setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		if (goBack != null) {
			goBack.setVisibility(View.GONE);
		}

	}

	private void goToMain() {
		Intent intent = new Intent(this, MainsActivity.class);
		// If the main activity is already in the task, CLEAR_TOP removes the activities above it,
		// this one included; this screen makes no finish call of its own.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goToMain();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
