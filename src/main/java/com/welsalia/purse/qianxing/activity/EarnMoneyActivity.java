/*
 * Shows invitation statistics and lets the user share an invitation link by SMS, QQ, QZone, WeChat
 * chat or timeline, Weibo, or the clipboard. onCreate sets up the QQ, WeChat and Weibo handles,
 * asks the server for the page figures through EarnMoneyInfoTask, and watches the SMS content
 * provider. Picking a channel in the share dialog sends that channel's type code to the server,
 * and handleShareAction dispatches a JSON object by the same code. The link it records in the
 * static shareLink is later passed to openRedPacketDialog when the SMS composer returns (request
 * code 333) or Weibo responds, and is then cleared.
 */
package com.welsalia.purse.qianxing.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.activity.invite.MyIncomeActivity;
import com.welsalia.purse.qianxing.activity.invite.MyInviteRecordActivity;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.CommonHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要赚钱界面
 *
 */
@SuppressLint("NewApi") public class EarnMoneyActivity extends BaseActivity implements
        IWeiboHandler.Response{

	private TextView inviteInfoText;
	private TextView inviteInfoText2;
	private TextView inviteCountText;
	private TextView wonCountText;
	private TextView inviteRuleText;
	private Button inviteNowButton;
	private Button myIncomeButton;
	private Button myInviteButton;
	
	private String appName = "";

	/**
	 * Package-visible values that refreshInviteTexts formats into the page text, so they must be
	 * filled before it runs; each starts as an empty string.
	 */
	String redPacketAmount = "";
	String invitedUserCount = "";
	String earnedAmount = "";
	/**
	 * refreshInviteTexts disables the invite button whenever this is not the empty string.
	 */
	String activityStatus = "";
	private IWXAPI wxApi;
	// 腾讯QQ
	private com.tencent.tauth.IUiListener tencentListener;
	private com.tencent.tauth.Tencent tencentApi;
	// 新浪微博
	private IWeiboShareAPI weiboApi = null;

	/**
	 * Created lazily by showShareDialog; copyToClipboard and the channel branches of onClick
	 * dismiss it, so it must exist before they run.
	 */
	Dialog shareDialog;
	/**
	 * Registered on the SMS provider in onCreate and unregistered in onDestroy.
	 */
	private SmsObserver smsObserver;

	/**
	 * Views are looked up by resource name through findView; super.findViews runs first so the
	 * base class resolves its own views.
	 */
	@Override
	protected void findViews() {
		super.findViews();
		
		inviteInfoText = (TextView) findView("textViewInviteInfo");
		inviteInfoText2 = (TextView) findView("textViewInviteInfo2");
		inviteCountText = (TextView) findView("textViewInviteCount");
		inviteRuleText = (TextView) findView("textViewInviteRule");
		wonCountText = (TextView) findView("textViewWonCount");
		inviteNowButton = (Button) findView("buttonInviteNow");
		myIncomeButton = (Button) findView("buttonMyIncome");
		myInviteButton = (Button) findView("buttonMyInvite");
	}

	/**
	 * Builds the link attachment for a Weibo post: a fresh GUID identifies it, the description
	 * doubles as the default text, and the logo thumbnail is decoded again on every call.
	 */
	private WebpageObject buildWebpageObject(String title, String description,
			String linkUrl) {
		WebpageObject webpageObject = new WebpageObject();
		webpageObject.identify = Utility.generateGUID();
		webpageObject.title = title;
		webpageObject.description = description;
		webpageObject.setThumbImage(BitmapFactory.decodeResource(
				getResources(), getResource("R.drawable.logo80")));
		webpageObject.actionUrl = linkUrl;
		webpageObject.defaultText = description;
		return webpageObject;
	}

	/**
	 * The listener must exist before any QQ or QZone share and before onActivityResult forwards
	 * results to the QQ SDK; onCreate calls this right after initShareApis.
	 */
	private void initTencentListener() {
		// 创建异步监听
		tencentListener = new ShareListener(this);
	}

	// 请求邀请的内容信息
	private void requestInvitationContent(int type) {
		// Only the last digit of the type is sent, so clipboard (11) goes to the server as 1, the
		// same as SMS, while InvitationInfoTask still gets the full 11 and can tell them apart.
		Map<String, String> mapValue = new HashMap<String, String>();
		mapValue.put("invitationType", type % 10 + "");
		RequestParams params = new RequestParams();
		params.addParam("reqData", mapValue);
		ApiClient.requestLegacy("/getInvitationContent.htm", params,
				new InvitationInfoTask(this, this, type), true, false, null);
	}

	private void shareToWechat(int scene, String title, String content,
			String url) {

		// Without the WeChat app installed nothing is sent and only a toast appears.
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
			// Gives a transaction id such as "webpage" followed by the current time in
			// milliseconds.
			req.transaction = buildTransactionId("webpage");
			req.message = msg;
			// The scene picks the target: handleShareAction passes WXSceneSession for type 3 and
			// WXSceneTimeline for type 5.
			req.scene = scene;
			wxApi.sendReq(req);

		} else {
			showToast("您还没有安装微信客户端!");
		}
	}

	private void initShareApis(Bundle savedInstanceState) {

		// The QQ handle is created only once per activity instance, while the WeChat and Weibo
		// handles are rebuilt and registered on each call.
		if (tencentApi == null) {
			tencentApi = com.tencent.tauth.Tencent.createInstance("", this);
		}

		wxApi = WXAPIFactory.createWXAPI(this, "",
				false);
		wxApi.registerApp("");

		weiboApi = WeiboShareSDK
				.createWeiboAPI(this, "");
		weiboApi.registerApp();

		// When the activity is recreated, the launching intent may carry a Weibo reply, so it goes
		// to onResponse through this activity.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}

	}

	private void sendSms(String content) {
		Uri smsUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
		intent.putExtra("sms_body", content);
		// Request code 333 is what onActivityResult matches to start the red-packet submission
		// after the user leaves the SMS composer.
		startActivityForResult(intent, 333);
	}

	private void copyAssetToFile(String fileName, String assetFileName)
			throws IOException {
		OutputStream output = new FileOutputStream(fileName);
		InputStream input = getAssets().open(assetFileName);
		byte[] buffer = new byte[1024];
		int length = input.read(buffer);
		// Copies in 1 KB chunks until read returns 0 or -1 at end of stream; flush comes before
		// the streams are closed.
		while (length > 0) {
			output.write(buffer, 0, length);
			length = input.read(buffer);
		}
		output.flush();
		input.close();
		output.close();
	}

	/**
	 * Type codes match those onClick passes: 1 SMS, 2 QQ, 3 WeChat chat, 4 Weibo, 5 WeChat
	 * timeline, 6 QZone, 11 clipboard; SMS and clipboard use copyContent, the others title,
	 * content and link.
	 */
	final void handleShareAction(JSONObject shareInfo, int shareType) {
		try {
			switch (shareType) {
			case 1:
				sendSms(shareInfo.getString("copyContent"));
				break;
			case 2:
				shareToQQ(shareInfo.getString("title"),
						shareInfo.getString("content"),
						shareInfo.getString("link"));
				break;
			case 3:
				shareToWechat(SendMessageToWX.Req.WXSceneSession, shareInfo.getString("title"),
						shareInfo.getString("content"),
						shareInfo.getString("link"));
				break;

			case 4:
				shareToWeibo(shareInfo.getString("title"),
						shareInfo.getString("content"),
						shareInfo.getString("link"));
				break;

			case 5:
				shareToWechat(SendMessageToWX.Req.WXSceneTimeline, shareInfo.getString("title"),
						shareInfo.getString("content"),
						shareInfo.getString("link"));
				break;
			case 6:
				shareToQZone(shareInfo.getString("title"),
						shareInfo.getString("content"),
						shareInfo.getString("link"));
				break;
			case 11:
				copyToClipboard(shareInfo.getString("copyContent"));
				break;

			}
			// The link is recorded after any code, including unknown ones; if a key is missing,
			// the JSONException skips this line and the previous shareLink stays.
			shareLink = shareInfo.getString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each line is built with String.format and rendered through Html.fromHtml, so the amounts and
	 * counts appear inside colored font tags.
	 */
	final void refreshInviteTexts() {
		inviteInfoText
				.setText(Html
						.fromHtml("好友拆红包成功并绑定注册手机注册智汇宝成功即可获取<b><font size=\"3\" color=\"#ee9a5c\">红包金额</font></b>。"));
		inviteInfoText2
				.setText(Html
						.fromHtml(String
								.format("邀请好友在拆开的红包页面绑定要注册的手机号并注册智汇宝成功即可赚取 <b><font size=\"3\" color=\"#ee9a5c\">%s</font></b> 元钱。",
										redPacketAmount)));

		inviteCountText
				.setText(Html
						.fromHtml(String
								.format("已有 <font color=\"#da3a3a\">%s</font> 位智汇宝用户邀请了好友！",
										invitedUserCount)));
		wonCountText.setText(Html.fromHtml(String
				.format("他们目前已赚取了  <font color=\"#da3a3a\">%s</font> 元！",
						earnedAmount)));

		// A non-empty status greys out the invite button and changes its label, so the share
		// dialog can no longer be opened from it.
		if (!"".equals(activityStatus)) {
			inviteNowButton.setEnabled(false);
			inviteNowButton.setText("活动未开通或已停用");
			inviteNowButton.setBackgroundColor(Color
					.parseColor(""));
		}

	}

	private void copyToClipboard(String content) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip;
		// The clip is plain text labeled "share".
		clip = ClipData.newPlainText("share", content);
		clipboard.setPrimaryClip(clip);
		showToast("");
		shareDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 333 means the SMS composer returned, whatever its result code, so the recorded link is
		// submitted and then cleared to avoid a second submission.
		if (333 == requestCode) {
			openRedPacketDialog(shareLink);
			shareLink = null;
		} else if (765 != requestCode) {
			// QQ平台回调
			com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode,
					data, tencentListener);
		} else {
			// Code 765 starts ShareResultRunnable on its own thread, so that work stays off the UI
			// thread; every code other than 333 and 765 goes to the QQ SDK with tencentListener.
			new Thread(new ShareResultRunnable(this))
					.start();
			if (shareLink != null) {
				showToast("");
			}
		}

	}

	private void shareToWeibo(String title, String content, String url) {
		// Only a Weibo app that supports the share API gets the request; otherwise a toast
		// appears.
		boolean isInstalledWeibo = weiboApi.isWeiboAppSupportAPI();
		if (isInstalledWeibo) {
			// The post carries text, the logo image and a webpage object together; its transaction
			// id is the current time in milliseconds.
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

			TextObject textObject = new TextObject();
			textObject.text = content;

			weiboMessage.textObject = textObject;

			ImageObject imageObject = buildWeiboImage();
			weiboMessage.imageObject = imageObject;

			WebpageObject webpageObject = buildWebpageObject(title, content,
					url);
			weiboMessage.mediaObject = webpageObject;

			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;

			weiboApi.sendRequest(this, request);
		} else {
			showToast("您还没有安装微博客户端!");
		}
	}

	private ImageObject buildWeiboImage() {
		ImageObject imageObject = new ImageObject();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				getResource("R.drawable.logo80"));
		imageObject.setImageObject(bitmap);
		return imageObject;
	}

	private String buildTransactionId(String type) {
		// With a null type the id is only the millisecond time; otherwise the type is a prefix, as
		// in "webpage" plus the time.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private void shareToQQ(String title, String content, String linkUrl) {

		Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("targetUrl", linkUrl);
		params.putString("summary", content);
		// The image path is added only when external storage is mounted and the logo file exists
		// or could be copied.
		String imagePath = getLogoPath();
		if (imagePath != null) {
			params.putString("imageUrl", imagePath);
		}
		params.putString("appName", appName);

		params.putInt("req_type", 1);
		params.putInt("cflag", 0);

		tencentApi.shareToQQ(this, params, tencentListener);
	}

	/**
	 * Returns null when external storage is not mounted, which getLogoPath passes on as "no
	 * image".
	 */
	private String getSdCardPath() {
		boolean exist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		File sdDir = null;
		if (exist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir == null ? null : sdDir.getAbsolutePath();
	}

	/**
	 * A null link does nothing, so a callback after shareLink was cleared does not submit twice;
	 * otherwise a request token is fetched and InvitationSubmitCallback gets the link.
	 */
	final void openRedPacketDialog(String shareLink) {

		if (shareLink != null) {
			CommonHelper.getInstance().getTokenForRequest(this,
					new InvitationSubmitCallback(this, shareLink));
		}
	}

	private void shareToQZone(String title, String content, String linkUrl) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("targetUrl", linkUrl);
		// The image list is empty, not null, when no logo path is available.
		ArrayList<String> imgList = new ArrayList<String>();
		String imagePath = getLogoPath();
		if (imagePath != null) {
			imgList.add(imagePath);
		}

		params.putStringArrayList("imageUrl", imgList);
		tencentApi.shareToQzone(this, params, tencentListener);
	}

	private String getLogoPath() {
		String path = null;
		try {
			path = getSdCardPath();
			if (path == null) {
				return null;
			}
			// The logo lives at cache2/logo.jpg under the external storage root.
			path += "/cache2/logo.jpg";
			File file = new File(path);
			// mkdirs on the full path creates the missing parents, and delete then removes the
			// leaf directory so the asset can be written there as a file.
			if (!file.exists()) {
				file.mkdirs();
				file.delete();
				copyAssetToFile(path, "");
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return path;
	}

	private void showShareDialog() {
		// The dialog is inflated and its options are wired to this activity's onClick only the
		// first time; later calls just show it again.
		if (shareDialog == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			shareDialog = new Dialog(this, getResource("R.style.Dialog"));
			View listDialog = inflater.inflate(
					getResource("R.layout.dialog_select_invite_type"),
					null);

			shareDialog.addContentView(listDialog, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			View view = listDialog.findViewById(
					getResource("R.id.qqShareLinearLayout"));
			view.setOnClickListener(this);
			view = listDialog.findViewById(
					getResource("R.id.qZoneShareLinearLayout"));
			view.setOnClickListener(this);
			view = listDialog.findViewById(getResource(
					"R.id.SMSShareLinearLayout"));
			view.setOnClickListener(this);
			view = listDialog.findViewById(getResource(
					"R.id.copy2ClipboardButton"));
			view.setOnClickListener(this);
			view = listDialog.findViewById(getResource(
					"R.id.wechatZoneShare"));
			view.setOnClickListener(this);
			view = listDialog.findViewById(getResource(
					"R.id.wechatFriendShare"));
			view.setOnClickListener(this);
			view = listDialog.findViewById(getResource(
					"R.id.buttonCancel"));
			view.setOnClickListener(this);
			view = listDialog.findViewById(getResource(
					"R.id.sinaShare"));
			view.setOnClickListener(this);
		}
		shareDialog.show();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

		WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// The width is reset on every show; a 1080-pixel-wide display gives a dialog 864 pixels
		// wide.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		shareDialog.getWindow().setAttributes(p); // 设置生效

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (inviteRuleText == v) {
			Intent intent = new Intent(this, AgreementActivity.class);
			intent.putExtra("title", "");
			intent.putExtra("url", "/getInvitationRule.htm");
			startActivity(intent);
		} else if (myIncomeButton == v) {
			startActivity(new Intent(this, MyIncomeActivity.class));
		} else if (myInviteButton == v) {
			startActivity(new Intent(this, MyInviteRecordActivity.class));
		} else if (inviteNowButton == v) {
			// invite now
			showShareDialog();
		} else if (goBack == v) {

		} else {
			// Dialog options are told apart by resource id and mapped to the type codes
			// handleShareAction uses; each one except cancel first asks the server for content.
			int id = v.getId();
			if (id == getResource("R.id.wechatFriendShare")) {
				requestInvitationContent(3);
				shareDialog.dismiss();
			} else if (id == getResource("R.id.wechatZoneShare")) {
				requestInvitationContent(5);
				shareDialog.dismiss();
			} else if (id == getResource("R.id.sinaShare")) {
				requestInvitationContent(4);
				shareDialog.dismiss();
			} else if (id == getResource("R.id.qqShareLinearLayout")) {
				requestInvitationContent(2);
				shareDialog.dismiss();
			} else if (id == getResource("R.id.qZoneShareLinearLayout")) {
				requestInvitationContent(6);
				shareDialog.dismiss();
			} else if (id == getResource("R.id.SMSShareLinearLayout")) {
				requestInvitationContent(1);
				shareDialog.dismiss();
			} else if (id == getResource("R.id.buttonCancel")) {
				shareDialog.dismiss();
			} else if (id == getResource("R.id.copy2ClipboardButton")) {
				requestInvitationContent(11);
				shareDialog.dismiss();
			} else
				v.setClickable(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before super.onCreate, which may set the content
		// view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The share handles must exist before the listener and any share call; onDestroy releases
		// the QQ handle and the SMS observer.
		initShareApis(savedInstanceState);
		initTencentListener();

		ApiClient.requestLegacy("/getInvitationParamInfo.htm", null,
				new EarnMoneyInfoTask(this, this), true, true, null);

		smsObserver = new SmsObserver(
				this, new Handler());
		// Watches the whole SMS provider without descendant notifications, and reports changes
		// through a Handler on the main thread.
		this.getContentResolver().registerContentObserver(
				Uri.parse("content://sms"), false, smsObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(smsObserver);
		if (tencentApi != null) {
			tencentApi.releaseResource();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the main activity through CommonHelper and consumes the key instead of the
		// default back handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			CommonHelper.getInstance().startMainActivity(this);
			return true;
		default:
			return super.onKeyDown(keyCode, event);

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
		// 来接收微博客户端返回的数据
		weiboApi.handleWeiboResponse(intent, this);
	}

	/**
	 * Static and shared by every instance: set by handleShareAction and cleared by
	 * onActivityResult(333) and onResponse; null means no link is waiting.
	 */
	public static String shareLink;

	@Override
	public void onResponse(BaseResponse baseResponse) {
		// Codes 1 and 2 also submit the recorded link, and code 2 shows the Weibo error message;
		// code 0 only shows a toast.
		switch (baseResponse.errCode) {
		case 0:
			showToast("");
			break;
		case 1:
			openRedPacketDialog(shareLink);
			showToast("");
			break;
		case 2:
			openRedPacketDialog(shareLink);
			showToast("" + baseResponse.errMsg);
			break;
		}
		// Cleared after any code, including unlisted ones, so a later callback cannot resubmit the
		// link.
		shareLink = null;
	}

}
