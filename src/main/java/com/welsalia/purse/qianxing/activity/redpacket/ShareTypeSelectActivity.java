/*
 * Opens a dialog of share channels as soon as it starts, then sends a title, message and link
 * through the chosen one. The channels are the WeChat SDK for friends or moments, a helper
 * activity for Weibo, the QQ SDK for QQ and QZone, an SMS composer, or the clipboard. shareChannel
 * and pendingTarget are static and outlive this instance. clearShareState reports the channel for
 * the red packet only when both are set, and then clears both. Cancelling the dialog finishes the
 * activity, and onDestroy dismisses the dialog and releases the QQ SDK.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.CommonHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * 红包分享：选择渠道（微信好友/朋友圈、微博、QQ、QQ空间、短信、复制链接）分享红包，分享完成后记录分享方式
 */
public class ShareTypeSelectActivity extends BaseActivity {

	/**
	 * 当前分享渠道：1 短信/复制链接, 2 QQ, 3 微信好友, 4 微博, 5 微信朋友圈, 6 QQ空间
	 */
	public static String shareChannel;

	/**
	 * 等待记录分享方式的红包id（微信回调WXEntryActivity读取）
	 */
	public static String pendingTarget;

	String shareTitle;
	String shareContent;
	String shareUrl;
	Dialog shareDialog;

	private IWXAPI wxApi;
	private Tencent tencent;
	private IUiListener tencentListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(getResource("R.layout.activity_share_type_select"));

		// The red packet id comes from the intent and is stored in the static pendingTarget,
		// replacing any earlier value.
		pendingTarget = getIntent().getStringExtra("id");
		shareTitle = getString("R.string.newRed_shareTitle");
		shareUrl = ApiClient.toAbsoluteUrl("/");
		// With an "amount" extra of 8.8, the message starts with 我抢到了8.8元红包， and ends with the
		// root URL from toAbsoluteUrl.
		shareContent = "我抢到了" + getIntent().getStringExtra("amount") + "元红包，"
				+ getString("R.string.newRed_shareContent") + shareUrl;

		tencent = Tencent.createInstance("", this);
		// One listener instance serves both QQ shares and the results passed back through
		// onActivityResult.
		tencentListener = new ShareListener(this);
		wxApi = WXAPIFactory.createWXAPI(this, "", false);
		wxApi.registerApp("");

		showShareDialog();
	}

	private void showShareDialog() {
		shareDialog = new Dialog(this, getResource("R.style.Dialog"));
		View dialogView = getLayoutInflater().inflate(
				getResource("R.layout.dialog_select_invite_type"), null);
		shareDialog.addContentView(dialogView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The same listener object is set on all eight option views.
		View.OnClickListener listener = new ShareTypeClickListener(this);
		String[] ids = { "wechatFriendShare", "wechatZoneShare", "sinaShare",
				"qqShareLinearLayout", "qZoneShareLinearLayout",
				"SMSShareLinearLayout", "buttonCancel", "copy2ClipboardButton" };
		for (String id : ids) {
			dialogView.findViewById(getResource("R.id." + id)).setOnClickListener(listener);
		}
		// 点对话框外或返回键关闭对话框时，一并关闭本界面
		shareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		shareDialog.show();
	}

	/**
	 * 分享到微信，scene 0 好友，1 朋友圈；结果由WXEntryActivity处理
	 */
	final void shareWeixinWebpage(int scene, String title, String content, String url) {
		if (wxApi.isWXAppInstalled()) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = content;
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					getResource("R.drawable.logo80"));
			msg.thumbData = com.tencent.mm.sdk.b.c_2.a(thumb, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The timestamp makes each request's transaction tag distinct.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			req.scene = scene;
			wxApi.sendReq(req);
		} else {
			showToast("您还没有安装微信客户端!");
		}
	}

	/**
	 * 分享到微博：由WeiboCallBackActivity发送并接收微博的返回
	 */
	final void shareWeibo(String title, String content, String url) {
		// The share content and pendingTarget are passed to WeiboCallBackActivity as extras
		// instead of being sent from here.
		Intent intent = new Intent(this, WeiboCallBackActivity.class);
		intent.putExtra("id", pendingTarget);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	final void shareQQ(String title, String content, String url) {
		Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("targetUrl", url);
		params.putString("summary", content);
		params.putString("appName", getString("R.string.app_name"));
		params.putInt("req_type", 1);
		params.putInt("cflag", 0);
		tencent.shareToQQ(this, params, tencentListener);
	}

	final void shareQZone(String title, String content, String url) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("targetUrl", url);
		params.putStringArrayList("imageUrl", new ArrayList<String>());
		tencent.shareToQzone(this, params, tencentListener);
	}

	final void sendSmsShare(String content) {
		// A smsto: URI with no number opens the SMS composer without a recipient. Request code 333
		// routes its return to clearShareState.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", content);
		startActivityForResult(intent, 333);
	}

	final void copyShareLink(String content) {
		// The text is put on the clipboard under the label "share".
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("share", content));
		showToast("已复制到剪贴板");
	}

	/**
	 * 一次分享完成：记录分享方式，然后清除待记录的渠道和红包id
	 */
	final void clearShareState() {
		// A record request is made only when both the channel and the target are set. Either way
		// both statics are reset, so a second call does nothing.
		if (shareChannel != null && pendingTarget != null) {
			CommonHelper.getInstance().getTokenForRequest(this,
					new InvitationRecordStatusCallback(this, shareChannel));
		}
		shareChannel = null;
		pendingTarget = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (333 == requestCode) {
			// The SMS result counts as a completed share whatever its result code.
			clearShareState();
		} else {
			// QQ平台回调
			Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a dialog that is still showing keeps it from outliving the activity's window.
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
		// Frees the QQ SDK instance created in onCreate.
		tencent.releaseResource();
	}

}
