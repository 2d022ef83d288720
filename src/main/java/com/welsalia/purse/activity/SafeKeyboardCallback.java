package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class SafeKeyboardCallback implements ResultCallback {

	final GatewayPayActivity activity;
	SafeKeyboardCallback(GatewayPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(String reslut) {
		// Empty results are ignored, so token keeps its previous value.
		if (!StringUtil.isEmpty(reslut)) {
			activity.token = reslut;
		}

	}

}
