/*
 * Receives a token and uses it to submit the text from the reserved-information field.
 */
package com.welsalia.purse.activity;

import java.util.HashMap;
import java.util.Map;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

class ReserveInfoTokenListener implements ResultCallback {
	final ReservedInformationActivity activity;

	ReserveInfoTokenListener(ReservedInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {

		// The token and the trimmed field text form reqData, which is signed with the session's
		// dKey and then posted. ReserveInfoCallback handles the reply.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", result);
		params.put("reserveInfo", activity.edtInfo.getText().toString().trim());

		RequestParams netParams = new RequestParams();
		netParams.addSignedParamWithKey("reqData", params, activity.application.getSession().getdKey());

		activity.requestSender.post("https://mobile.wallet.example/setMemberReserveInfo.htm", netParams, new ReserveInfoCallback(this), false, true, null);
	}
}
