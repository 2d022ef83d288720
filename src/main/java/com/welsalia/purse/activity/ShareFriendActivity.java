/*
 * Lets the user share an invitation over SMS, QQ, WeChat chat, WeChat Moments or the clipboard,
 * using channel numbers 1, 2, 3, 5 and 11. A click starts a token request through CommonHelper,
 * passing a callback that carries the channel number. handleShareAction then sends the server's
 * share fields to the matching channel and stores the link in the static shareLink. When the SMS
 * screen returns, shareLinkDirect uses that link to start a second token request that saves the
 * share record, then clears it. Any other activity result is passed to the QQ SDK so its listener
 * gets the outcome.
 */
package com.welsalia.purse.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.StringUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请好友：按渠道取分享内容并分享，分享后保存分享记录
 * 1 短信, 2 QQ, 3 微信好友, 5 微信朋友圈, 11 复制链接
 */
public class ShareFriendActivity extends BaseActivity {
	Context context;
	// 取分享内容时使用的token
	String shareContent;
	// 记录最后分享的链接
	public static String shareLink;

	private IWXAPI wxApi;
	private Tencent tencent;
	private IUiListener tencentListener;

	private void initViews() {
		((TextView) findViewById(getById("R.id.tvTop_Title"))).setText(getString("R.string.SharetoFriend"));
		findViewById(getById("R.id.ibBack")).setOnClickListener(this);
		findViewById(getById("R.id.wechatFriendShare")).setOnClickListener(this);
		findViewById(getById("R.id.wechatZoneShare")).setOnClickListener(this);
		findViewById(getById("R.id.qqShareLinearLayout")).setOnClickListener(this);
		findViewById(getById("R.id.SMSShareLinearLayout")).setOnClickListener(this);
		findViewById(getById("R.id.copy2ClipboardButton")).setOnClickListener(this);
	}

	/**
	 * Runs from onCreate after initViews, so the QQ and WeChat objects exist before any share
	 * button can be clicked.
	 */
	private void initShareApis() {
		tencent = Tencent.createInstance("", this);
		tencentListener = new ShareFriendListener(this);
		wxApi = WXAPIFactory.createWXAPI(this, "", false);
		wxApi.registerApp("");
	}

	/**
	 * 取token后请求该渠道的分享内容
	 */
	private void requestShareContent(int invitationType) {
		CommonHelper.getInstance().getTokenForButtonStyle(context, null, null, null,
				new ShareContentRequestCallback(this, invitationType));
	}

	/**
	 * 按渠道分享服务器返回的内容
	 */
	final void handleShareAction(JSONObject shareInfo, int shareType) {
		try {
			// An unlisted share type matches no case, so nothing is sent, but the link is still
			// read and stored below.
			switch (shareType) {
			case 1:
				sendSms(shareInfo.getString("copyContent"));
				break;
			case 2:
				shareToQQ(shareInfo.getString("title"), shareInfo.getString("content"), shareInfo.getString("link"));
				break;
			case 3:
				shareToWechat(SendMessageToWX.Req.WXSceneSession, shareInfo.getString("title"), shareInfo.getString("content"), shareInfo.getString("link"));
				break;
			case 5:
				shareToWechat(SendMessageToWX.Req.WXSceneTimeline, shareInfo.getString("title"), shareInfo.getString("content"), shareInfo.getString("link"));
				break;
			case 11:
				copyToClipboard(shareInfo.getString("copyContent"));
				break;
			}
			// Runs after the channel action. A JSONException from a missing key in the case skips
			// it and leaves the previous shareLink in place; for SMS this is the value
			// onActivityResult later records.
			shareLink = shareInfo.getString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存分享记录
	 */
	final void shareLinkDirect(Object link) {
		// A null link means there is nothing to record, for example when onActivityResult runs
		// after shareLink has been cleared.
		if (link != null) {
			CommonHelper.getInstance().getTokenForButtonStyle(context, null, null, null,
					new ShareRecordRequestCallback(this, String.valueOf(link)));
		}
	}

	private void sendSms(String content) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", content);
		// Request code 333 is the value onActivityResult checks to tell an SMS return apart from
		// QQ results.
		startActivityForResult(intent, 333);
	}

	private void shareToQQ(String title, String content, String linkUrl) {
		Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("targetUrl", linkUrl);
		params.putString("summary", content);
		params.putString("appName", getString("R.string.app_name"));
		params.putInt("req_type", 1);
		params.putInt("cflag", 0);
		tencent.shareToQQ(this, params, tencentListener);
	}

	private void shareToWechat(int scene, String title, String content, String url) {
		// Without WeChat installed only a toast is shown, so no request is sent and no callback
		// follows.
		if (wxApi.isWXAppInstalled()) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = content;
			// The app logo is decoded and converted to thumbnail bytes for the message card.
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), getById("R.drawable.logo81"));
			msg.thumbData = com.tencent.mm.sdk.b.c_2.a(thumb, false);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time makes each transaction string unique per millisecond, so separate
			// sends are told apart.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			req.scene = scene;
			wxApi.sendReq(req);
		} else {
			showToast(getString("R.string.NonInstallWeixin"));
		}
	}

	private void copyToClipboard(String content) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("share", content));
		showToast(getString("R.string.CopySuccess"));
	}

	@Override
	public void onClick(View v) {
		// Resource ids are looked up by name at run time, so this is an if-chain rather than a
		// switch on constants.
		int id = v.getId();
		if (id == getById("R.id.ibBack")) {
			finish();
		} else if (id == getById("R.id.SMSShareLinearLayout")) {
			requestShareContent(1);
		} else if (id == getById("R.id.qqShareLinearLayout")) {
			requestShareContent(2);
		} else if (id == getById("R.id.wechatFriendShare")) {
			requestShareContent(3);
		} else if (id == getById("R.id.wechatZoneShare")) {
			requestShareContent(5);
		} else if (id == getById("R.id.copy2ClipboardButton")) {
			requestShareContent(11);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (333 == requestCode) {
			// 短信发送后保存分享记录
			shareLinkDirect(shareLink);
			// Cleared so a later result cannot save the same share again.
			shareLink = null;
		} else {
			// QQ share results arrive here and must be handed to the SDK, or tencentListener is
			// never called.
			Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_sharefriend"));
		application.addActivity(this);
		initViews();
		initShareApis();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
		// Release is skipped if onCreate failed before initShareApis created the instance.
		if (tencent != null) {
			tencent.releaseResource();
		}
	}
}
