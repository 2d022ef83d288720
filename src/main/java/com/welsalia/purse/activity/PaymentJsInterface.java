/*
 * Gives page scripts a method that opens another ProtocolActivity showing the payment code user
 * agreement under a localized title.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

public final class PaymentJsInterface {

	final ProtocolActivity activity;

	public PaymentJsInterface(ProtocolActivity protocolActivity) {
		activity = protocolActivity;
	}

	/**
	 * The annotation lets JavaScript call this method once the object is registered on a WebView.
	 */
	@JavascriptInterface
	public void aLabelClickFun() {
		Intent intent = new Intent(activity.context, ProtocolActivity.class);
		intent.putExtra("Url", "https://mobile.wallet-host.example/getPaymentCodeUserAgreement.htm");
		intent.putExtra("Title", activity.getString("R.string.check_user_terms"));
		activity.startActivity(intent);
	}
}
