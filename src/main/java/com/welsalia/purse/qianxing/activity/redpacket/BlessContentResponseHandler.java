/*
 * Updates the RedDetails screen after a thank-you post succeeds: it sets thanked, hides the
 * keyboard, scrolls the refresh view to the top, empties the input and shows a "thanks sent"
 * toast.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.util.AppUtils;

class BlessContentResponseHandler extends ResponseHandler {

	final BlessContentRequester owner;
	
	BlessContentResponseHandler(BlessContentRequester owner, BaseActivity activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	public void doCompleteOnUiThread(String responseContent) {
		owner.details.thanked = true;
		AppUtils.hideKeyboardLater(owner.details.thankEdit, owner.details);
		owner.details.refreshScrollView.scrollToTop(true, 300L);
		owner.details.thankEdit.setText("");
		owner.details.showToast("感谢已发送");
	}
}
