/*
 * Shares a web page to Weibo and reports the result. A fresh start builds a message from the
 * intent extras and sends it through the Weibo app. The reply arrives as a new intent, or in the
 * intent of a recreated activity, and handleWeiboResponse turns it into a call to onResponse.
 * onResponse records the outcome through CommonHelper, clears share state held in static fields of
 * ShareTypeSelectActivity and EarnMoneyActivity, and always finishes.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.activity.EarnMoneyActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 微博分享：发送extras title/content/url给微博，接收微博的返回并记录分享方式，然后关闭
 */
public class WeiboCallBackActivity extends BaseActivity implements IWeiboHandler.Response {

	private IWeiboShareAPI weiboApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the no-title feature is requested before any content
		// view is set, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "");
		weiboApi.registerApp();
		// A non-null saved state means the activity is being recreated, so its intent is read as
		// Weibo's reply rather than sending the share a second time.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		} else if (weiboApi.isWeiboAppSupportAPI()) {
			sendShare();
		} else {
			showToast("您还没有安装微博客户端!");
			finish();
		}
	}

	private void sendShare() {
		Intent intent = getIntent();
		TextObject textObject = new TextObject();
		textObject.text = intent.getStringExtra("content");

		WebpageObject webpageObject = new WebpageObject();
		// A fresh GUID identifies the web page object of each share.
		webpageObject.identify = Utility.generateGUID();
		webpageObject.title = intent.getStringExtra("title");
		webpageObject.description = intent.getStringExtra("content");
		webpageObject.setThumbImage(BitmapFactory.decodeResource(getResources(),
				getResource("R.drawable.logo80")));
		webpageObject.actionUrl = intent.getStringExtra("url");
		webpageObject.defaultText = intent.getStringExtra("content");

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = textObject;
		weiboMessage.mediaObject = webpageObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id of this request.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		weiboApi.sendRequest(this, request);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		weiboApi.handleWeiboResponse(intent, this);
	}

	/**
	 * 分享成功记录红包的分享方式（微博为4）；取消或失败时记录邀请链接
	 */
	@Override
	public void onResponse(BaseResponse baseResponse) {
		switch (baseResponse.errCode) {
		case 0:
			showToast("分享成功!");
			// Invitation status is recorded only when the starting intent carries an id extra.
			if (getIntent().getStringExtra("id") != null) {
				CommonHelper.getInstance().getTokenForRequest(this,
						new WeiboInvitationRecordStatusCallback(this, "4"));
			}
			ShareTypeSelectActivity.shareChannel = null;
			ShareTypeSelectActivity.pendingTarget = null;
			break;
		case 1:
			showToast("分享取消!");
			recordLink();
			break;
		default:
			showToast("分享失败" + baseResponse.errMsg);
			recordLink();
			break;
		}
		finish();
	}

	private void recordLink() {
		// shareLink is cleared once its request is started, so a later cancel or failure does not
		// report the same link again.
		if (EarnMoneyActivity.shareLink != null) {
			CommonHelper.getInstance().getTokenForRequest(this,
					new WeiboLinkStatusCallback(this, EarnMoneyActivity.shareLink));
			EarnMoneyActivity.shareLink = null;
		}
	}

}
