/*
 * Shows the help list from FinancialHelpCallback's messages. On what 1001 with a success status,
 * the ResultCode's first result value is parsed as a JSON array into FinancialHelp items and bound
 * to the list. If that value is empty, the message view is shown instead; a non-success status
 * shows the error. What 1002 shows a network error.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welsalia.purse.adapter.FinancialHelpAdapter;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.FinancialHelp;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.JsonUtils;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONArray;

class FinancialHelpHandler extends Handler {

	final FinancialHelpActivity activity;
	
	FinancialHelpHandler(FinancialHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			FinancialHelpActivity.closeFrameDialog();
			ResultCode code = (ResultCode) msg.obj;
			if (code != null) {
				if (ResultCode2.SUCCESS.getCode().equals(code.getStatus())) {
					// An empty first result value means there are no help entries, so the message
					// view replaces the list.
					if (!StringUtil.isEmpty(code.getResultValue1())) {
						JSONArray jsonArray = JsonUtils
								.parseJsonArray(code.getResultValue1());
						activity.helps = FinancialHelp
								.parseJsonDeal(jsonArray);
						if (activity.helps != null && activity.helps.size() > 0) {
							activity.adapter = new FinancialHelpAdapter(activity,
									activity.helps);
						} else {
							// A null or empty parsed list sets a null adapter, so the list is
							// visible but empty and the message view stays hidden.
							activity.adapter = null;
						}
						activity.listView.setAdapter(activity.adapter);
						activity.messageView.setVisibility(View.GONE);
						activity.listView.setVisibility(View.VISIBLE);
					} else {
						activity.messageView.setVisibility(View.VISIBLE);
						activity.listView.setVisibility(View.GONE);
					}
				} else {
					activity.showErrorCode(code, activity.context);
				}
			}
			break;

		case 1002:
			FinancialHelpActivity.closeFrameDialog();
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			break;
		}
	}
}
