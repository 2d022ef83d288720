/*
 * Lets the user set up a red packet and share its link. onCreate builds the views, creates the QQ,
 * WeChat and Weibo share clients and loads the balance and limits through apiClient. validateInput
 * checks count and amount against the limits for the current mode, and submitRedPacket requests a
 * token with RedPacketSendCallback. A request-291 result carrying an id opens the share menu. Each
 * share channel first gets a token and the packet URL through shareRedPacket; showRedPacketUrl
 * then dispatches by channel. SMS results, Weibo responses and the scheduled timer tasks lead
 * toward refresh, which resets the form on the UI thread and reloads the data.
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
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalia.purse.bean.RedPacketLimitInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.PopupHelper;
import com.welsalia.purse.util.StringUtil;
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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 发红包：随机/固定红包金额与个数，支付后按渠道分享红包链接
 */
public class RedPacketAmountSetActivity extends BaseActivity implements IWeiboHandler.Response {
	Context context;
	TextView modeToggle, amountTypeLabel, packetTypeLabel, totalView, balanceView, maxCountView, hintView;
	EditText amountEdit, countEdit, blessingEdit;
	Button sendButton;
	boolean canSend;
	boolean isRandom, isFixed;
	boolean payPending;
	String balance = "0.00";
	RedPacketLimitInfo limitInfo;
	String randomMaxCount, randomActiveTime, fixedMaxCount, fixedActiveTime;
	/**
	 * Set from the id extra of a request-291 result and cleared by update; shareRedPacket refuses
	 * to share while it is empty.
	 */
	String redPacketId;
	HttpRequester apiClient;
	PopupHelper shareMenu;
	// 分享菜单，QQ分享取消或失败后关闭
	static PopupHelper shareDialogRef;

	Handler handler = new RedPacketMessageHandler(this);

	private IWXAPI wxApi;
	private Tencent tencent;
	private IUiListener tencentListener;
	private IWeiboShareAPI weiboApi;

	private void initViews() {
		View.OnClickListener clickListener = new RedPacketOnClickListener(this);
		modeToggle = (TextView) findViewById(getById("R.id.tvSendAmountType"));
		amountTypeLabel = (TextView) findViewById(getById("R.id.tvAmountType"));
		packetTypeLabel = (TextView) findViewById(getById("R.id.tvPacketType"));
		amountEdit = (EditText) findViewById(getById("R.id.edtAmount"));
		countEdit = (EditText) findViewById(getById("R.id.edtCount"));
		blessingEdit = (EditText) findViewById(getById("R.id.edtBlessing"));
		totalView = (TextView) findViewById(getById("R.id.tvTotalAmount"));
		balanceView = (TextView) findViewById(getById("R.id.tvBalance"));
		maxCountView = (TextView) findViewById(getById("R.id.tvMaxCount"));
		hintView = (TextView) findViewById(getById("R.id.tvReturnHint"));
		sendButton = (Button) findViewById(getById("R.id.btnSend"));

		// 默认随机红包
		modeToggle.setTag(Boolean.valueOf(false));
		// The tag set above is what validateInput reads: false means random and true means fixed,
		// and it must stay a Boolean for the cast there.
		modeToggle.setText(getStringById("R.string.ChangeFix"));
		amountTypeLabel.setText(getStringById("R.string.TotalAmount"));
		packetTypeLabel.setText(getStringById("R.string.Random"));
		totalView.setText("0.00");
		sendButton.setBackgroundResource(getById("R.drawable.buttonbg_red4"));
		// Send starts disabled on the empty form.
		sendButton.setEnabled(false);

		modeToggle.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		findViewById(getById("R.id.setBack")).setOnClickListener(clickListener);
		findViewById(getById("R.id.tvMyRed")).setOnClickListener(clickListener);

		// Both watchers on the amount field run on every edit, in the order they were added.
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		amountEdit.addTextChangedListener(new MaxFixedAmountWatcher(this));
		countEdit.addTextChangedListener(new RedPacketAmountTextWatcher(this));
		blessingEdit.addTextChangedListener(new InvalidCharWatcher(this));
	}

	private void initShareApis(Bundle savedInstanceState) {
		tencent = Tencent.createInstance("", this);
		tencentListener = new ShareListener(this);
		wxApi = WXAPIFactory.createWXAPI(this, "", false);
		wxApi.registerApp("");
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "");
		weiboApi.registerApp();
		// Only a recreated activity replays a Weibo response from its launch intent; later
		// responses arrive through onNewIntent.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
	}

	/**
	 * 查询余额和红包限额
	 */
	private void loadData() {
		RequestParams params = new RequestParams();
		params.addParam("reqData", "0");
		// The balance and limit requests run independently and may answer in either order; until
		// limitInfo is set, validateInput treats the state as a network error.
		apiClient.request("https://mobile.wallet.example/userAccountInfo.htm", params, new BalanceCallback(this), true);

		RequestParams limitParams = new RequestParams();
		limitParams.addParam("reqData", "");
		apiClient.request("https://mobile.wallet.example/getNewRedPacketLimitInfo.htm", limitParams,
				new RedPacketLimitCallback(this), true);
	}

	/**
	 * 个数和金额不能超出限额
	 */
	final boolean validateInput() {
		if (limitInfo == null) {
			showToast(getString("R.string.net_error"));
			return false;
		}
		// Example: a tag of true (fixed mode) selects fixedMaxCount and the fixed minimum and
		// maximum amounts.
		boolean random = !((Boolean) modeToggle.getTag()).booleanValue();
		String maxCount = random ? randomMaxCount : fixedMaxCount;
		String maxAmount = random ? limitInfo.getRandomRedPacketMaxAmount() : limitInfo.getFixedRedPacketMaxAmount();
		String minAmount = random ? limitInfo.getRandomRedPacketMinAmount() : limitInfo.getFixedRedPacketMinAmount();
		String count = countEdit.getText().toString().trim();
		double amount = Double.parseDouble(amountEdit.getText().toString().trim());
		// Checks run in order and only the first failure gets a toast. Example: count 5 with
		// maxCount "3" shows the over-limit text followed by 3. An empty limit string skips its
		// check.
		if (StringUtil.isEmpty(count) || Integer.parseInt(count) <= 0) {
			showToast(getStringById("R.string.PacketNum_is_not_null"));
		} else if (!StringUtil.isEmpty(maxCount) && Integer.parseInt(count) > Double.parseDouble(maxCount)) {
			showToast(getStringById("R.string.PacketNum_is_not_overlimit") + maxCount);
		} else if (!StringUtil.isEmpty(maxAmount) && amount > Double.parseDouble(maxAmount)) {
			showToast(getStringById("R.string.PacketAmont_is_not_overlimit") + maxAmount);
		} else if (!StringUtil.isEmpty(minAmount) && amount < Double.parseDouble(minAmount)) {
			showToast(getStringById("R.string.PacketAmont_is_not_lesslimit") + minAmount);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 取token后提交红包
	 */
	final void submitRedPacket() {
		// The send itself happens later, in RedPacketSendCallback, once the token arrives.
		payPending = true;
		CommonHelper.getInstance().getTokenForRequest(context, new RedPacketSendCallback(this));
	}

	/**
	 * 支付成功后弹出分享菜单
	 */
	private void showShareMenu() {
		View popup = LayoutInflater.from(context).inflate(getById("R.layout.activity_share"), null);
		View.OnClickListener shareClickListener = new RedPacketShareClickListener(this);
		((TextView) popup.findViewById(getById("R.id.title2"))).setText(getStringById("R.string.SelectType"));
		((TextView) popup.findViewById(getById("R.id.textViewContent"))).setText(getStringById("R.string.RedPacketReady"));
		Button copyButton = (Button) popup.findViewById(getById("R.id.copy2ClipboardButton"));
		Button cancelButton = (Button) popup.findViewById(getById("R.id.buttonCancel"));
		copyButton.setText(getStringById("R.string.CopyLink"));
		cancelButton.setText(getStringById("R.string.CancleSend"));
		popup.findViewById(getById("R.id.shareMainLinear")).setOnClickListener(new ShareDialogClickListener(this));
		popup.findViewById(getById("R.id.qqShareLinearLayout")).setOnClickListener(shareClickListener);
		popup.findViewById(getById("R.id.qZoneShareLinearLayout")).setOnClickListener(shareClickListener);
		popup.findViewById(getById("R.id.SMSShareLinearLayout")).setOnClickListener(shareClickListener);
		popup.findViewById(getById("R.id.wechatZoneShare")).setOnClickListener(shareClickListener);
		popup.findViewById(getById("R.id.wechatFriendShare")).setOnClickListener(shareClickListener);
		popup.findViewById(getById("R.id.sinaShare")).setOnClickListener(shareClickListener);
		copyButton.setOnClickListener(shareClickListener);
		cancelButton.setOnClickListener(shareClickListener);

		// Kept per instance for closeShareMenu and also published to the static shareDialogRef.
		shareMenu = new PopupHelper(popup, context, 1);
		shareMenu.showAtBottom(context);
		shareDialogRef = shareMenu;
	}

	final void closeShareMenu() {
		if (shareMenu != null) {
			shareMenu.dismiss();
		}
	}

	static void dismissShareDialog(RedPacketAmountSetActivity activity, PopupHelper dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// Window alpha is put back to fully opaque even when there is no dialog to dismiss.
		PopupHelper.setWindowAlpha(activity, 1f);
	}

	/**
	 * 取token后请求红包的分享链接
	 */
	static void shareRedPacket(RedPacketAmountSetActivity activity, int shareType) {
		// No id is set until a request-291 result arrives, and update clears it again.
		if (StringUtil.isEmpty(activity.redPacketId)) {
			activity.showToast(activity.getStringById("R.string.PacketNo_is_null"));
		} else {
			CommonHelper.getInstance().getTokenForRequest(activity, new RedPacketUrlRequestCallback(activity, shareType));
		}
	}

	/**
	 * 按渠道分享红包链接
	 * 1 短信, 2 QQ, 3 微信好友, 4 微博, 5 微信朋友圈, 6 空间, 11 复制链接
	 */
	static void showRedPacketUrl(RedPacketAmountSetActivity activity, String message, String url, int shareType) {
		String title = activity.getStringById("R.string.newRed_shareTitle");
		// An empty server message falls back to the default share text; for SMS and copy the URL
		// is appended directly after it.
		if (StringUtil.isEmpty(message)) {
			message = activity.getStringById("R.string.newRed_shareContent");
		}
		switch (shareType) {
		case 1:
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			// The result returns under request 333, which onActivityResult answers with refresh.
			intent.putExtra("sms_body", message + url);
			activity.startActivityForResult(intent, 333);
			break;
		case 2:
		case 6:
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", message);
			params.putString("targetUrl", url);
			// QQ and Qzone use the same bundle; QQ adds the app name and Qzone an empty image
			// list.
			if (shareType == 2) {
				params.putString("appName", activity.getStringById("R.string.app_name"));
				activity.tencent.shareToQQ(activity, params, activity.tencentListener);
			} else {
				params.putStringArrayList("imageUrl", new ArrayList<String>());
				activity.tencent.shareToQzone(activity, params, activity.tencentListener);
			}
			break;
		case 3:
		case 5:
			// 3 sends to a WeChat chat and 5 to the timeline; the form is then reset by a task
			// scheduled one second later, not by a result.
			activity.shareToWechat(shareType == 3 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, title, message, url);
			new Timer().schedule(new RedPacketRefreshTask(activity), 1000);
			break;
		case 4:
			activity.shareToWeibo(title, message, url);
			break;
		case 11:
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// The copied text is the message followed by the URL, the same text as the SMS body.
			clipboard.setPrimaryClip(ClipData.newPlainText("share", message + url));
			activity.showToast(activity.getStringById("R.string.CopySuccess"));
			new Timer().schedule(new RedPacketRefreshTask(activity), 1000);
			break;
		}
	}

	private void shareToWechat(int scene, String title, String desc, String url) {
		// Without WeChat installed only a toast appears, and the caller still schedules the reset
		// task.
		if (wxApi.isWXAppInstalled()) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = desc;
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), getById("R.drawable.logo81"));
			msg.thumbData = com.tencent.mm.sdk.b.c_2.a(thumb, false);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// A timestamped transaction id tells successive share requests apart.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			req.scene = scene;
			wxApi.sendReq(req);
		} else {
			showToast(getStringById("R.string.NonInstallWeixin"));
		}
	}

	private void shareToWeibo(String title, String desc, String url) {
		// A Weibo share ends in onResponse, which reports the outcome and refreshes.
		if (weiboApi.isWeiboAppSupportAPI()) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			TextObject textObject = new TextObject();
			textObject.text = desc;
			weiboMessage.textObject = textObject;
			WebpageObject mediaObject = new WebpageObject();
			mediaObject.identify = Utility.generateGUID();
			mediaObject.title = title;
			mediaObject.description = desc;
			mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), getById("R.drawable.logo81")));
			mediaObject.actionUrl = url;
			mediaObject.defaultText = desc;
			weiboMessage.mediaObject = mediaObject;
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			weiboApi.sendRequest(this, request);
		} else {
			showToast(getStringById("R.string.NonInstallWeibo"));
		}
	}

	/**
	 * 可在任意线程调用，在主线程重置页面
	 */
	final void refresh() {
		// Posting to the UI thread lets timer and SDK callback threads trigger update.
		runOnUiThread(new RedPacketUpdateRunnable(this));
	}

	/**
	 * 清空输入，关闭分享菜单，重新查询余额
	 */
	final void update() {
		// Resets both mode flags but not the mode toggle, so the user stays in the mode last
		// chosen.
		closeShareMenu();
		redPacketId = null;
		isRandom = false;
		isFixed = false;
		amountEdit.setText("");
		countEdit.setText("");
		blessingEdit.setText("");
		totalView.setText("0.00");
		loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 291 carries the payment result: only RESULT_OK with extras opens the share menu, and the
		// id extra, whatever its type, is stored in its string form.
		if (291 == requestCode) {
			if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
				Object id = data.getExtras().get("id");
				redPacketId = id == null ? null : String.valueOf(id);
				showShareMenu();
			}
		} else if (333 == requestCode) {
			refresh();
		} else {
			// Any other code goes to the Tencent SDK, so QQ and Qzone results reach
			// tencentListener.
			Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
		}
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
		// 0 is success, 1 cancel, and 2 failure with the SDK's message appended; every code ends
		// in refresh, so the form is reset whatever the outcome.
		switch (baseResponse.errCode) {
		case 0:
			showToast(getStringById("R.string.ShareSuccessfull"));
			break;
		case 1:
			showToast(getStringById("R.string.ShareCancle"));
			break;
		case 2:
			showToast(getStringById("R.string.ShareFailure") + baseResponse.errMsg);
			break;
		}
		refresh();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Weibo returns to the existing activity through a new intent.
		weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_redpacketsetamount"));
		application.addActivity(this);
		// Created before loadData, which uses it.
		apiClient = new HttpRequester(this);
		initViews();
		initShareApis(savedInstanceState);
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
		// tencent is only set in initShareApis, so it is checked before release.
		if (tencent != null) {
			tencent.releaseResource();
		}
	}
}
