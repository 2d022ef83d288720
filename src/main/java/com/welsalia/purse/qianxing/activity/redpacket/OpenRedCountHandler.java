/*
 * Shows on the Red screen how many red packets are still unopened, using the notOpenNum field of
 * the reply. A nonzero count reveals the openRed view with an underlined prompt and zero hides it.
 * In both cases numberRed shows the count exactly as received.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class OpenRedCountHandler extends ResponseHandler {

	final Red activity;
	
	OpenRedCountHandler(Red activity, BaseActivity baseActivity) {
		super(baseActivity);
		this.activity = activity;
	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		try {
			JSONObject object = new JSONObject(responseContent);
			String notOpenNum = object.getString("notOpenNum");
			// This is a string test: only the exact text "0" hides the prompt, so "3", or even
			// "00", shows it.
			if (!"0".equals(notOpenNum)) {
				activity.findView("openRed")
					.setVisibility(View.VISIBLE); 
				activity.openRedText.setText(Html.fromHtml("<u>赶紧去拆开</u>"));
			} else {
				activity.findView("openRed")
					.setVisibility(View.GONE);
			}
			((TextView) activity.findView("numberRed"))
				.setText(notOpenNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
