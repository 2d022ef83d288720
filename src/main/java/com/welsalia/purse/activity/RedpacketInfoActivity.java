/*
 * Shows the claim details of one red packet, identified by the id extra, in a pull-to-refresh
 * list, and lets the user share a link to it by SMS, QQ, Qzone, WeChat, Weibo or the clipboard.
 * Detail pages are fetched page by page through pageNo, using a request signed with the user's
 * key. Sharing starts in requestShareUrlFromServer, which fetches a token and hands off to
 * RedPacketUrlRequest; callSharePopup then sends the link on the chosen channel. The last shared
 * link is held in the static pendingShareText until onActivityResult (for SMS) or onResponse (for
 * Weibo) clears it.
 */
package com.welsalia.purse.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.adapter.RedPacketInfoAdapter;
import com.welsalia.purse.bean.RedPacketInfo;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshListView;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.PopupHelper;
import com.welsalia.purse.tools.StatusBarTint;
import com.welsalia.purse.util.StringUtil;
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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedpacketInfoActivity extends BaseActivity implements
		IWeiboHandler.Response {

	Context context;
	private ListView listView;

	private Button shareButton;

	RedPacketInfoAdapter redPacketAdapter;
	private PullToRefreshListView refreshList;
	/**
	 * Page number sent as requestPage; starts at 1.
	 */
	int pageNo = 1;
	List<RedPacketInfo> redPacketList = new ArrayList<RedPacketInfo>();
	/**
	 * Sent as queryTimeStamp only when non-empty.
	 */
	String queryTimeStamp;
	private SmsContentObserver smsContentObserver;
	
	/**
	 * Type 1 (the default) gives the screen the opened title, and only type 2 can make the share
	 * button visible. The value is also sent as the type request field.
	 */
	private int type = 1;
	String packetId;
	PopupHelper sharePopup;
	
	// 记录最后分享的链接
	public static String pendingShareText;

	private IWXAPI wxApi;
	private Tencent tencent;
	private IWeiboShareAPI weiboApi = null;
	private IUiListener tencentListener;

	/**
	 * Reads type and id from the intent first, because the title and the packet-number text below
	 * depend on them. The packet-number line shows the packetID string followed by the raw id.
	 */
	private void initViews() {
		if (getIntent() != null) {
			type = getIntent().getIntExtra("type", 1);
			packetId = getIntent().getStringExtra("id");
			if (type == 1) {
				((TextView) findView("title")).setText(getStringById("R.string.yopened"));
			}
		}
		shareButton = (Button) findViewById(getResource("R.id.btn_share"));
		refreshList = (PullToRefreshListView) findViewById(getResource("R.id.pListView"));
		listView = refreshList.getRefreshableView();

		refreshList.setPullLoadEnabled(true);
		refreshList.doPullRefreshing(true, 300);
		refreshList.setOnRefreshListener(new InfoRefreshListener(this));
		
		((TextView)findView("redNumber")).setText(getString("R.string.packetID") + packetId);
		
		shareButton.setOnClickListener(new InfoClickListener(this)); 
	}
	
	/**
	 * Builds the reqData map: queryTimeStamp only when set, then page, token, packet id, packet
	 * type and view type, all as strings. The map is signed with the logged-in user's dKey, so
	 * application.getUserInfo() must be non-null when this runs.
	 */
	private RequestParams buildRequestParams(String token) {
		Map<String, String> data = new HashMap<String, String>();
		if (!StringUtil.isEmpty(queryTimeStamp))
			data.put("queryTimeStamp", queryTimeStamp);
		data.put("requestPage", String.valueOf(pageNo));
		data.put("token", token + "");

		data.put("id", getIntent().getStringExtra("id"));
		data.put("redPacketType", getIntent().getStringExtra("redType"));
		data.put("type", String.valueOf(type));

		RequestParams requestParams = new RequestParams();
		requestParams.addSignedParamWithKey("reqData", data, application.getUserInfo().getdKey());
		return requestParams;
	}
	
	/**
	 * The token comes from the caller; RedPacketInfoCallback receives the activity twice and the
	 * up flag.
	 */
	final void requestPacketInfo(boolean up,String token){
		ApiClient.send("/getNewRedPacketDetail.htm", buildRequestParams(token), new RedPacketInfoCallback(this, this, up), true, false,null);
	}
	
	/**
	 * Redraws the adapter before closing the gesture. When up is true this ends a pull-down
	 * refresh, and when it is false it ends a pull-up load.
	 */
	final void finishLoading(boolean up){
		redPacketAdapter.notifyDataSetChanged();
		if (up) {
			refreshList.onPullDownRefreshComplete();
		} else {
			refreshList.onPullUpRefreshComplete();
		}
	}
	
	final void updateLastRefreshTime() {
		String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
						| DateUtils.FORMAT_SHOW_TIME);
		refreshList.setLastUpdatedLabel(label);
	}
	
	public void updateShareButton(String notOpenCount,String status) {
		if (!StringUtil.isEmpty(notOpenCount) && !StringUtil.isEmpty(status)) {
			 // Example: notOpenCount "3" and status "2" on a type 2 screen show the button, while
			 // "0" hides it. A non-numeric count makes Integer.valueOf throw
			 // NumberFormatException, and an empty argument leaves the visibility unchanged.
			 if (Integer.valueOf(notOpenCount) > 0 && type == 2 && "2".equals(status)) {
				shareButton.setVisibility(View.VISIBLE);
			} else {
				shareButton.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * @param title 文章标题
	 * @param desc 文章描述
	 * @param url 网址链接
	 */
	private WebpageObject buildWebpageObject(String title,String desc,String url) {
		// Builds a Weibo webpage card with a fresh GUID as its identifier and the logo resource as
		// its thumbnail; desc is reused as the fallback text.
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = title;
		mediaObject.description = desc;
		
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), getResource("R.drawable.logo81"));
		mediaObject.setThumbImage(bmp);
		mediaObject.actionUrl = url;
		mediaObject.defaultText = desc;
		return mediaObject;
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1 at the end of the stream.
	 */
	private void copyAssetToFile(String target,String filename) throws IOException {
		OutputStream output = new FileOutputStream(target);
		InputStream input = this.getAssets().open(filename);

		byte[] buffer = new byte[1024];
		int length = input.read(buffer);
		while (length > 0) {
			output.write(buffer, 0, length);
			length = input.read(buffer);
		}

		output.flush();
		input.close();
		output.close();
	}
	
	private ImageObject buildWeiboImage() {
		ImageObject imageObject = new ImageObject();
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), getResource("R.drawable.logo81"));
		imageObject.setImageObject(bmp);
		return imageObject;
	}
	
	private String getSdcardPath() {
		String state = android.os.Environment.getExternalStorageState();
		File sdcardDir = null;
		// Returns null unless external storage is in the MEDIA_MOUNTED state, so callers must
		// check for null.
		if (state.equals(android.os.Environment.MEDIA_MOUNTED)) { // sd卡是否存在
			sdcardDir = android.os.Environment.getExternalStorageDirectory();

		}
		return sdcardDir == null ? null : sdcardDir.getAbsolutePath();
	}
	
	final void onSmsReturned(String text){
		
	}
	
	/**
	 * An smsto: URI with no number opens an SMS composer with only the body filled in. Request
	 * code 333 is matched in onActivityResult.
	 */
	private void sendSms(String message) {
		Uri smsToUri = Uri.parse("smsto:");
		// 新建一个Action为"android.intent.action.SENDTO"的Intent
		Intent intent = new Intent(
				android.content.Intent.ACTION_SENDTO, smsToUri);
		// 设置短信内容
		intent.putExtra("sms_body", message);
		
		startActivityForResult(intent, 333);
	}
	
	private void initShareApis(Bundle savedInstanceState) {
		// 创建内容观察者，当发送短信时，系统会调用onChange
		smsContentObserver = new SmsContentObserver(this, new Handler());
		getContentResolver().registerContentObserver(Uri.parse("content://sms"), false, smsContentObserver);
		//生成Tencent对象
		if(tencent == null){
			// Created only once per activity instance and released in onDestroy.
			tencent = Tencent.createInstance("", this);
		}
		
		//IWXAPI 的初始化
		wxApi = WXAPIFactory.createWXAPI(this, "",false);
		wxApi.registerApp("");

		//初始化微博的分享SDK
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "");
		weiboApi.registerApp();
		// A non-null saved state means the activity is being recreated, so any pending Weibo
		// response in the launching intent is handed to onResponse.
		if(savedInstanceState != null){
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
	}
	
    /**
     * Must run before any QQ share, because shareToQQ, shareToQZone and onActivityResult all pass
     * tencentListener.
     */
    private void initTencentListener(){
    	tencentListener = new ShareListener2(this);
    }
    
    // 发送信息到qq
    private void shareToQQ(String title,String content,String imgUrl){
    	// The imgUrl argument is used as the share's targetUrl, and imageUrl is set only when the
    	// local logo file is available.
    	Bundle params = new Bundle();
        params.putString("title",title);
        params.putString("targetUrl", imgUrl);
        params.putString("summary", content);
        String localLogoPath = getLogoPath();
        if(localLogoPath != null){
        	 params.putString("imageUrl", localLogoPath);
        }
        params.putString("appName", getResources().getString(getById("R.string.app_name")));
        
        params.putInt("req_type", 1); 
        params.putInt("cflag", 0x00);
        tencent.shareToQQ(this, params, tencentListener);
    }
    // 发送信息到qq空间
    private void shareToQZone(String title,String content,String imgUrl){
    	Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", imgUrl);
        // Qzone takes a list of image paths; the list stays empty when no local logo exists.
        ArrayList<String> imageUrls = new ArrayList<String>();
        String localLogoPath = getLogoPath();
     
        if(localLogoPath != null){
        	imageUrls.add(localLogoPath);
        }
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(this, params, tencentListener);
    }
    
    private void copyToClipboard(String content){
    	// The clip is labelled "share"; afterwards a toast is shown and the share popup is closed.
    	ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("share", content);
		clipboard.setPrimaryClip(clip);
		showToast(getStringById("R.string.CopySuccess"));
		dismissSharePopup();
    }
    
    private String getLogoPath(){
        String file = null;
        try {
            String sdcardPath = getSdcardPath();
            if (sdcardPath == null) {
                return null;
            }
            // Example: with storage at /sdcard, the logo goes to /sdcard/DDbill/logo81.png. When
            // that file is missing, mkdirs creates DDbill plus a directory named logo81.png, and
            // delete removes that last directory so the asset can be written there as a file.
            String path = sdcardPath + "/DDbill/logo81.png";
            File f = new File(path);
            if(!f.exists()){
                f.mkdirs();
                f.delete();
                copyAssetToFile(path,"logo81.png");
            }
            file = path;
        } catch (IOException e) {
            e.printStackTrace();
       }
       return file;
    }
    
    private String buildTransaction(String transaction_prefix) {
		// Example: the prefix "webpage" at 123 ms gives "webpage123"; a null prefix gives just the
		// time.
		return (transaction_prefix == null) ? String.valueOf(System.currentTimeMillis()) :transaction_prefix
						+ System.currentTimeMillis();
	}
    
	private void sendWeixinWebpage(int scene, String title, String desc,String url) {
		// If the app is not installed, nothing is sent and a toast is shown instead.
		if(wxApi.isWXAppInstalled()){
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = desc;
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), getResource("R.drawable.logo81"));
			msg.thumbData = com.tencent.mm.sdk.b.c_2.a(thumb, false);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = scene;//scene0 对话界面 or  1 朋友圈
			wxApi.sendReq(req);
		}else{
			showToast(getStringById("R.string.NonInstallWeixin"));
		}
	}
	
	//采取weibo分享
	private void shareToWeibo(String title,String desc,String url) {
		// The message carries text, the logo image and a webpage card, all built from the same
		// desc and url.
		if(weiboApi.isWeiboAppSupportAPI()){
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			TextObject textObject = new TextObject();
			textObject.text = desc;
			weiboMessage.textObject = textObject;
			weiboMessage.imageObject = buildWeiboImage();
			weiboMessage.mediaObject = buildWebpageObject(title, desc, url);
			
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			weiboApi.sendRequest(this,request);
		}else{
			showToast(getStringById("R.string.NonInstallWeibo"));
		}
	}
	
	final void requestShareUrlFromServer(int sendType){
		// An empty packet id only shows a toast. Otherwise a loading dialog is shown, a token is
		// fetched, and RedPacketUrlRequest receives the sendType.
		if(StringUtil.isEmpty(packetId)){
			showToast(getStringById("R.string.PacketNo_is_null"));
		}else{
			
			showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), false);
			
			CommonHelper.getInstance().getTokenForRequest(this, new RedPacketUrlRequest(this, sendType));
		}
	}
	
	/**
	 * 根据渠道分享红包
	 * @param message
	 * @param shareType
	 * 1 短信, 2 QQ, 3 微信好友, 4 微博, 5 微信朋友圈, 6 空间, 11 复制链接
	 */
	final void callSharePopup(String message,String url,int shareType){
		// An empty message falls back to the default share content. SMS and copy join message and
		// url with no separator; for example, "text" and "/r/9" give "text/r/9".
		String shareTitle = getResources().getString(getById("R.string.newRed_shareTitle"));
		if(StringUtil.isEmpty(message)){
			message = getResources().getString(getById("R.string.newRed_shareContent"));
		}
		
		switch(shareType){
		  case 1:
			   sendSms(message + url);
			   break;
		  case 2:
			  shareToQQ(shareTitle, message, url);
			  break;
		  case 3:
			  sendWeixinWebpage(SendMessageToWX.Req.WXSceneSession, shareTitle, message, url);
			  break;
		  case 4:
			  shareToWeibo(shareTitle, message, url);
			  break;
		  case 5:
			  sendWeixinWebpage(SendMessageToWX.Req.WXSceneTimeline, shareTitle, message, url);
			  break;
		  case 6:
			  shareToQZone(shareTitle, message, url);
			  break;
		  case 11:
			  copyToClipboard(message + url);
			  break;
		}
		// Set after the switch even when shareType is unknown. The SMS result arrives later
		// through onActivityResult, which reads the value at that point.
		pendingShareText = url;//手机短信的回调
	}
	
	public void dismissSharePopup() {
		// Does nothing when no popup exists or it is already hidden.
		if (sharePopup != null && sharePopup.isShowing()) {
			sharePopup.dismiss();
		}
	}
	boolean enabled = true;
	
	/**
	 * One listener instance serves every channel button in the popup, plus the copy and cancel
	 * buttons.
	 */
	View.OnClickListener shareClickListener = new ShareClickListener(this);
	
	/**
	 * Inflates the share layout and shows it with showAtBottom. sharePopup keeps the reference
	 * that dismissSharePopup closes.
	 */
	final void showSharePopup(){
		@SuppressLint("InflateParams")
		View popup = LayoutInflater.from(context).inflate(R.layout.activity_share, null);
		LinearLayout shareMainLinear = (LinearLayout) popup.findViewById(R.id.shareMainLinear);
		TextView shareTitleTxt = (TextView) popup.findViewById(getById("R.id.title2"));
		TextView shareContentTxt = (TextView) popup.findViewById(getById("R.id.textViewContent"));
		
		Button copyButton = (Button)popup.findViewById(getById("R.id.copy2ClipboardButton"));
		Button btnCancel =   (Button) popup.findViewById(getById("R.id.buttonCancel"));
		
		sharePopup = new PopupHelper(popup, context, 1);
		sharePopup.showAtBottom(context);
		sharePopup.setFocusable(true);
		// Taps on the popup body go to RefreshClickListener.
		shareMainLinear.setOnClickListener(new RefreshClickListener(this));
		
		shareTitleTxt.setText(getStringById("R.string.SelectType"));
		shareContentTxt.setText(getStringById("R.string.RedPacketReady"));
		copyButton.setText(getStringById("R.string.CopyLink"));
		btnCancel.setText(getStringById("R.string.CancleSend"));
		
		// QQ
		popup.findViewById(getById("R.id.qqShareLinearLayout")).setOnClickListener(shareClickListener);
		// QQ空间
		popup.findViewById(getById("R.id.qZoneShareLinearLayout")).setOnClickListener(shareClickListener);
		// 短信
		popup.findViewById(getById("R.id.SMSShareLinearLayout")).setOnClickListener(shareClickListener);
		// 复制链接
		copyButton.setOnClickListener(shareClickListener);

		// 微信空间
		popup.findViewById(getById("R.id.wechatZoneShare")).setOnClickListener(shareClickListener);
		// 微信好友
		popup.findViewById(getById("R.id.wechatFriendShare")).setOnClickListener(shareClickListener);
		// 取消
		btnCancel.setOnClickListener(shareClickListener);
		// 新浪微博
		popup.findViewById(getById("R.id.sinaShare")).setOnClickListener(shareClickListener);
	}
	
	@Override
	public void onClick(View v) {
		// Only the back control finishes the activity.
		if (v.getId() == getResource("R.id.back"))
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_send_red_person"));
		
		//初始化控件
		initViews();
		//上下文
		context = this;
		//适配
		redPacketAdapter = new RedPacketInfoAdapter(this,redPacketList);
		// The adapter is created after initViews because listView is assigned only there.
		listView.setAdapter(redPacketAdapter);

		// Receives the saved state so a recreated activity can handle a pending Weibo response.
		initShareApis(savedInstanceState);
		initTencentListener();
		
		StatusBarTint tint = new StatusBarTint(this);
		// Tints the status bar with a fixed red parsed from hex.
		tint.setStatusBarColor(Color.parseColor("#E64340"));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
		// Pairs with the registration in initShareApis.
		getContentResolver().unregisterContentObserver(smsContentObserver);
		if(tencent != null){
			tencent.releaseResource();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Weibo delivers its share result in a new intent, and handleWeiboResponse passes it to
		// onResponse.
		weiboApi.handleWeiboResponse(intent, this);
	}


	@Override
	public void onResponse(BaseResponse baseResponse) {
		// Code 0 shows success, 1 shows cancel, and 2 shows failure with the SDK's message
		// appended; other codes show nothing. pendingShareText is cleared in every case.
		switch (baseResponse.errCode) {
        case 0:
        	showToast(getStringById("R.string.ShareSuccessfull"));
            break;
        case 1:
        	onSmsReturned(pendingShareText);
        	showToast(getStringById("R.string.ShareCancle"));
            break;
        case 2:
        	onSmsReturned(pendingShareText);
        	showToast(getStringById("R.string.ShareFailure") + baseResponse.errMsg);
            break;
    }
		
		pendingShareText = null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // 333 is the SMS request code from sendSms, and 765 is ignored. All other codes go to the
		 // Tencent SDK so it can report QQ share results to tencentListener.
		 if (333 == requestCode) {
			 onSmsReturned(pendingShareText);
			 pendingShareText = null;
		}else if (765 == requestCode) {
			
		}else{
			Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
		}
	}
}
