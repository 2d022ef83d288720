/*
 * Shows the user's payment QR code, with a logo drawn over its centre, and follows the payment the
 * code triggers. Each onResume starts a Timer that runs RefreshTimerTask at once and then every 60
 * s; onPause, onStop and onDestroy cancel it. Server calls go through CommonHelper token requests
 * with listener objects that hold this activity, and connectSocket opens a SocketClient whose
 * messages go to PushMessageListener. handleResponse reads a JSON reply by status and needFlag and
 * moves on to verification, a result screen, or a loading dialog.
 */
package com.welsalia.purse.activity.paymentcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.cache.ImageLoader;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.push.SocketClient;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.Resource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.umeng.analytics.MobclickAgent;

import java.net.URI;
import java.util.Hashtable;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款码生成界面
 * 
 */
public class PayQrCodeActivity extends BaseActivity implements View.OnClickListener {
	ImageView qrcodeImage;
	private LinearLayout llyUse;// 使用按钮
	private LinearLayout llyback;// 返回按钮
	TextView tvUpdate;// 刷新二维码
	Context context;
	HttpRequester sessionHelper;// 获取sessionId
	private Timer timer;

	String qrContent; // 二维码内容

	ImageLoader qrHelper;
	Bitmap logoBitmap; // 二维码中间图标

	/**
	 * handler and m_Runnable are built with this activity at construction, so they can reach its
	 * package-private methods.
	 */
	Handler handler = new PayqrcodeHandler(this);
	final Handler m_handler = new Handler();
	final Runnable m_Runnable = new QueryStatusRunnable(this);

	@Override
	public void onClick(View v) {
		// Ids are resolved by name through getById on each click and compared with the clicked
		// view's id.
		if (v.getId() == getById("R.id.llyback")) { // 返回按钮
			finish();
		} else if (v.getId() == getById("R.id.llyUse")) { // 使用按钮
			showUsePopup(v);
		} else if (v.getId() == getById("R.id.tv_update")) {
			// The label changes at once as feedback, while PostRefreshRunnable runs on a new
			// thread off the UI thread.
			tvUpdate.setText(getString("R.string.updated"));
			tvUpdate.setTextColor(Color.parseColor("#E95A61"));
			new Thread(new PostRefreshRunnable(this)).start();
		}
	}

	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	private void showUsePopup(View anchor) {
		View popuwindow = LayoutInflater.from(context).inflate(R.layout.popup_grid, null);// 设置弹窗的扩展布局
		LinearLayout llyUse = (LinearLayout) popuwindow.findViewById(getById("R.id.lly_use"));
		LinearLayout llySuspend = (LinearLayout) popuwindow.findViewById(getById("R.id.lly_suspend"));
		LinearLayout llyCancle = (LinearLayout) popuwindow.findViewById(getById("R.id.lly_cancle"));
		// Display width in pixels. The popup is a third of it wide and is shifted right by the
		// same third; on a 1080 px screen it is 360 px wide and offset 360 px from the anchor.
		int w = ((WindowManager) PayQrCodeActivity.this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		int h = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The final true makes the popup focusable, so it takes touches and the back key while
		// open.
		PopupWindow popupWindow = new PopupWindow(popuwindow, w / 3, h, true);// 设置弹窗的扩展布局
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_frame));// 设置背景背景必须加、否则点击屏幕无法让popupwindow消失
		popupWindow.setTouchInterceptor(new PayQrCodeTouchListener(this));
		popupWindow.showAsDropDown(anchor, w / 3, 0);// 设置弹窗位置
		// Each option listener is given the popup so it can act on the window it came from.
		llyUse.setOnClickListener(new PayQrInstructionsClickListener(this, popupWindow));
		llySuspend.setOnClickListener(new StopPaymentClickListener(this, popupWindow));
		llyCancle.setOnClickListener(new ClosePopupClickListener(this, popupWindow));
	}

	/**
	 * 获取控件
	 */
	private void initViews() {
		llyback = (LinearLayout) findViewById(getById("R.id.llyback"));
		llyUse = (LinearLayout) findViewById(getById("R.id.llyUse")); // 使用按钮
		qrcodeImage = (ImageView) findViewById(getById("R.id.ivUserQcode_icon")); // 二维码图片
		tvUpdate = (TextView) findViewById(getById("R.id.tv_update"));

		llyback.setOnClickListener(this);
		llyUse.setOnClickListener(this);
		tvUpdate.setOnClickListener(this);
	}

	final void handleResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			BaseBean base = new BaseBean();
			base.setStatus(JsonUtils.getString(json, "status"));
			base.setRemark(JsonUtils.getString(json, "remark"));

			// Status "0" means the request succeeded, and needFlag then picks the next step; any
			// other status is treated as a failure.
			if ("0".equals(base.getStatus())) {
				String needFlag = JsonUtils.getString(json, "needFlag");

				// Both 0 and 1 open PayValidateActivity; needFlag is passed on so that screen can
				// tell them apart, together with requestId.
				if ("0".equals(needFlag) || "1".equals(needFlag)) { // 跳转支付验证界面
					closeFrameDialog();
					String requestId = JsonUtils.getString(json, "requestId");
					Intent intent = new Intent(context, PayValidateActivity.class);
					intent.putExtra("requestId", requestId);
					intent.putExtra("needFlag", needFlag);
					startActivity(intent);

				} else if ("2".equals(needFlag)) { // 支付成功
					// The analytics event is skipped while AppFlags.isRefreshing is set.
					if (!AppFlags.isRefreshing) {
						MobclickAgent.onEvent(context, "payment", "付款码免密支付");
					}

					closeFrameDialog();
					String merchantId = JsonUtils.getString(json, "merchantId");
					String merchantName = JsonUtils.getString(json, "merchantName");
					String payType = JsonUtils.getString(json, "payType");
					String tradeDate = JsonUtils.getString(json, "tradeDate");
					String amount = JsonUtils.getString(json, "amount");
					String fee = JsonUtils.getString(json, "fee");
					String tradeNo = JsonUtils.getString(json, "tradeNo");
					String subject = JsonUtils.getString(json, "subject");
					Intent intent = new Intent(context, PayResultActivity.class);
					intent.putExtra("merchantId", merchantId);
					intent.putExtra("merchantName", merchantName);
					intent.putExtra("payType", payType);
					intent.putExtra("tradeDate", tradeDate);
					intent.putExtra("amount", amount);
					intent.putExtra("fee", fee);
					intent.putExtra("tradeNo", tradeNo);
					intent.putExtra("subject", subject);
					intent.putExtra("status", base.getStatus());
					startActivity(intent);
					// Only the success branch finishes this screen, so back from the result does
					// not return to the used code.
					finish();

				} else if ("3".equals(needFlag)) { // 支付信息加载中
					// needFlag 3 leaves the screen open with a loading dialog; any other needFlag
					// value changes nothing.
					showFrameDialog(context, "支付信息加载中...", false);
				}
			} else { // 支付失败，跳转结果界面
				// Only status and remark are passed, so PayResultActivity shows its failure
				// layout; this screen stays open underneath.
				Intent intent = new Intent(context, PayResultActivity.class);
				intent.putExtra("status", base.getStatus());
				intent.putExtra("remark", base.getRemark());
				startActivity(intent);
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON is only printed; any dialog already shown stays up.
			e.printStackTrace();
		}
	}

	final void requestPayCode() {
		showFrameDialog(context, getString("R.string.content_loading"), false);
		CommonHelper.getInstance().getTokenForRequest(context, new PushUrlListener(this));
	}

	final void queryStatus() {
		CommonHelper.getInstance().getTokenForButtonStyle(context, null, null, null,
				new PaymentCodeListener(this));
	}

	/**
	 * 功能描述：绘制二维码，中间叠加logo图标
	 * 
	 */
	public Bitmap createQrBitmap(String content, Bitmap logo, BarcodeFormat format) throws WriterException {
		// 生成二维码图片
		Matrix m = new Matrix();
		// Scales the logo to 80×80 px; for a 160×120 logo, sx is 0.5 and sy is about 0.667.
		float sx = (float) 80 / logo.getWidth();
		float sy = (float) 80 / logo.getHeight();
		m.setScale(sx, sy);// 设置缩放信息
		// 将logo图片按martix设置的信息缩放
		logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);

		MultiFormatWriter writer = new MultiFormatWriter();// 生成二维码图片需要的生成器对象
		// UTF-8 lets non-ASCII content encode, and MARGIN 1 keeps a quiet zone of one module.
		Hashtable hints = new Hashtable();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");// 设置编码规则
		hints.put(EncodeHintType.MARGIN, 1); // 白边大小设置
		// Asks for 500×500; the real size is read back from the matrix, so later code does not
		// assume 500.
		BitMatrix m_matrix = writer.encode(content, format, 500, 500, hints);// 生成BitMatrix对象

		int m_w = m_matrix.getWidth();// 获取生成的二维码的宽度
		int m_h = m_matrix.getHeight();
		int[] pixels = new int[m_w * m_h];
		// Must match the 80 used to scale the logo; a larger value would make getPixel read
		// outside the logo.
		int centerImageSize = 80;// 定义中间图片区域大小
		// 图片中心点位置值
		int centerW = m_w / 2;
		int centerH = m_h / 2;

		// 预生成二维码显示区域
		for (int j = 0; j < m_h; j++) {
			for (int i = 0; i < m_w; i++) {
				// The bounds are strict. With a 500 px matrix the centre is 250 and i runs from
				// 211 to 289, so logo offsets run from 1 to 79 and stay inside 0..79.
				if (i > centerW - centerImageSize / 2 && i < (centerW + centerImageSize / 2)
						&& j > centerH - centerImageSize / 2 && j < centerH + centerImageSize / 2) {
					pixels[j * m_w + i] = logo.getPixel(i - (centerW - centerImageSize / 2), j
							- (centerH - centerImageSize / 2));
				} else {
					// Modules that are not set keep the array's default 0, which is fully
					// transparent in ARGB_8888, not white.
					if (m_matrix.get(i, j)) // 设置二维码的颜色
						pixels[j * m_w + i] = 0xff000000; // 黑色
				}

			}
		}

		// 通过bitmap的方式生成QRCode的图片
		Bitmap bitmap = Bitmap.createBitmap(m_w, m_h, Bitmap.Config.ARGB_8888);
		// The stride is m_w because pixels holds rows of m_w values each, one after another.
		bitmap.setPixels(pixels, 0, m_w, 0, 0, m_w, m_h);
		return bitmap;
	}

	public void loadQrCode() {
		showFrameDialog(context, getString("R.string.content_loading"), false);
		// Same token-then-callback pattern as requestPayCode, with EnablePaymentListener as the
		// callback.
		CommonHelper.getInstance().getTokenForRequest(context, new EnablePaymentListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Sets the brightness for this window only, to 0.7 of full.
		lp.screenBrightness = 0.7f;
		getWindow().setAttributes(lp);
		setContentView(getById("R.layout.activity_payqrcode"));
		application.addActivity(this);// activity管理
		sessionHelper = new HttpRequester(context);
		qrHelper = new ImageLoader(context);

		// 根据中英文选择图标
		logoBitmap = BitmapFactory.decodeResource(super.getResources(), Resource.getResId(context,
				"R.drawable.icon"));
		// The default icon is decoded first, then replaced when the device language is English.
		if ("en".equals(getResources().getConfiguration().locale.getLanguage())) {
			logoBitmap = BitmapFactory.decodeResource(super.getResources(), Resource.getResId(context,
					"R.drawable.icon_en"));
		}

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new Timer is needed on each resume because onPause cancels the old one, and a
		// cancelled Timer cannot schedule again.
		timer = new Timer();
		startRefreshTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Timer.cancel may be called more than once without effect, so cancelling again after
		// onPause is harmless.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		if (socketClient != null) {
			socketClient.close();
		}
		application.removeActivity(this);
	}

	private SocketClient socketClient;

	/** 连接服务器 */
	void connectSocket(String address) {
		// The previous connection is closed before it is replaced, so at most one socket stays
		// open.
		if (socketClient != null) {
			socketClient.close();
		}
		socketClient = new SocketClient(URI.create(address), new PushMessageListener(this),
				null);
		socketClient.connect(); // 连接服务器
	}

	private void startRefreshTimer() {
		// First run with no delay, then every 60000 ms (one minute) until the timer is cancelled.
		timer.schedule(new RefreshTimerTask(this), 0, 60000);
	}

}
