/*
 * Reacts to the outcome of a share SDK call. On error or cancel the activity first retries with
 * shareLinkDirect on the pending link. Every outcome shows a toast and then clears the static
 * shareLink, so the next share starts without a leftover link.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.qianxing.util.ToastUtil;
import com.welsalia.purse.tools.Resource;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareFriendListener implements IUiListener {
	final ShareFriendActivity activity;

	ShareFriendListener(ShareFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		ToastUtil.show(activity.getResources().getString(Resource.getResId(activity.context, "R.string.ShareSuccessfull")));
		ShareFriendActivity.shareLink=null;
	}

	@Override
	public void onError(UiError e) {
		activity.shareLinkDirect(ShareFriendActivity.shareLink);
		ToastUtil.show(activity.getResources().getString(Resource.getResId(activity.context, "R.string.ShareFailure")));
		ShareFriendActivity.shareLink=null;
	}

	@Override
	public void onCancel() {
		activity.shareLinkDirect(ShareFriendActivity.shareLink);
		ToastUtil.show(activity.getResources().getString(Resource.getResId(activity.context, "R.string.ShareCancle")));
		ShareFriendActivity.shareLink=null;
	}
}
