/*
 * Runs the camera preview, decodes QR codes and routes each decoded text by its prefix. Wallet pay
 * codes open ScanPayActivity, bus codes start a chain of network requests, gateway codes fetch an
 * order, and anything else offers a rescan. The camera opens once the preview surface exists, and
 * it is released on pause and after every decode. Network callbacks post messages to
 * resultHandler, whose ResultHandler reads and writes the package-private fields here and calls
 * the fetch methods to advance the bus chain. Dialog buttons are handled by small listener classes
 * that hold this activity.
 */
package com.welsalia.purse.zxing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.scanpay.ScanPayActivity;
import com.welsalia.purse.bean.BusQrcodeInfo;
import com.welsalia.purse.bean.BusQrcodeRule;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.zxing.cores.BeepManager;
import com.welsalia.purse.zxing.cores.CameraConfig;
import com.welsalia.purse.zxing.cores.CameraManager;
import com.welsalia.purse.zxing.cores.CaptureHandler;
import com.welsalia.purse.zxing.cores.InactivityTimer;
import com.welsalia.purse.zxing.cores.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This activity opens the camera, scans a QR code and handles the scanned
 * content.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
	private CaptureHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True while the preview surface exists; surfaceCreated sets it, surfaceDestroyed clears it,
	 * and initSurfaceView uses it to decide between opening the camera at once and waiting.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;

	private boolean vibrateEnabled = true;
	private boolean playBeep = false;
	private String lastStatus = "0";
	/**
	 * Counts bus-flow steps: one for a decoded bus code, plus one each for fetchBusQrcode,
	 * fetchUserAccountInfo and fetchBusQrcodeRule. A full chain therefore reaches 4, the value
	 * ResultHandler checks after each message.
	 */
	int requestCount = 0;
	String userAccount = "0";
	private Object lock = new Object();
	/**
	 * These flags are set by ResultHandler as the bus info, account and rule replies succeed;
	 * ScanBusPayActivity opens only when all three are true.
	 */
	boolean busInfoReady = false;
	boolean accountReady = false;
	boolean ruleReady = false;
	/**
	 * Built with the no-argument Handler constructor while the activity is constructed, so it runs
	 * messages on the thread that built the activity.
	 */
	Handler resultHandler = new ResultHandler(this);
	private HttpRequester requestClient;
	private ImageButton backButton;
	ImageButton lightButton;
	/**
	 * Holds the last dialog from showErrorDialog or the unreadable-code branch; the click
	 * listeners dismiss it through this field.
	 */
	Dialog dialog;
	/**
	 * Parsed from the scanned bus code and sent by fetchBusQrcode; ResultHandler later replaces it
	 * with the merchantId from the bus info reply.
	 */
	String merchantId;
	String encryptInfo;
	BusQrcodeInfo busQrcodeInfo;
	BusQrcodeRule busQrcodeRule;
	Context context;
	boolean scanLocked = false;

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.clearBitmap();
	}

	/**
	 * 重新扫码
	 */
	public void restartScan() {
		// Starts a new instance with camera 0 and orientation 1 and finishes this one, so this
		// activity's flags and counters start over.
		Intent intent = new Intent(CaptureActivity.this, CaptureActivity.class);
		intent.putExtra("cameraId", 0);
		intent.putExtra("orientation", 1);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(Resource.getResId(context, "R.layout.activity_capture"));
		application.addActivity(this);
		requestClient = new HttpRequester(this);
		CameraManager.getInstance(context);

		backButton = (ImageButton) findViewById(Resource.getResId(context, "R.id.ibtnCapture_back"));
		lightButton = (ImageButton) findViewById(Resource.getResId(context, "R.id.ibtnCapture_ligth"));
		backButton.setOnClickListener(new CaptureClickListener(this));
		lightButton.setOnClickListener(new FlashlightToggleListener(this));

		viewfinderView = (ViewfinderView) findViewById(Resource.getResId(context, "R.id.viewfinder_view"));
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this, 256);
		beepManager.updatePreferences();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back opens the main screen rather than just finishing; the camera key is consumed.
		case KeyEvent.KEYCODE_BACK:
			CommonHelper.getInstance().startMainActivity(context);
			return true;
		case KeyEvent.KEYCODE_CAMERA:
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing here stops decoding and closes the driver; onResume reopens the camera.
		releaseCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
		AppState.loggedIn = false;
		initSurfaceView();
	}

	/**
	 * If the surface still exists, the camera opens now; otherwise surfaceCreated opens it once
	 * the callback fires.
	 */
	public void initSurfaceView() {
		SurfaceView surfaceView = (SurfaceView) findViewById(Resource.getResId(context, "R.id.preview_view"));
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Both stay null, so CaptureHandler is built with no format list and no character set.
		decodeFormats = null;
		characterSet = null;
	}

	public void releaseCamera() {
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.peekInstance().closeDriver();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps a repeated callback from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// Extras default to 0 when absent, and restartScan passes orientation 1; both values
			// are also stored in the static CameraConfig fields.
			int cameraId = getIntent().getIntExtra("cameraId", 0);
			int orientation = getIntent().getIntExtra("orientation", 0);
			CameraConfig.cameraId = cameraId;
			CameraConfig.orientation = orientation;
			CameraManager.peekInstance().openDriver(surfaceHolder, cameraId);

		} catch (Exception e) {
			// Any failure to open the driver shows a camera error dialog and returns before the
			// decode handler is created, so no scanning runs.
			showDialogBysure(
					getResources().getString(
							Resource.getResId(context, "R.string.cramer_err")),
					new CloseWithResultListener(this));
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	private final MediaPlayer.OnCompletionListener beepCompletionListener = new ReplayOnCompletionListener(
			this);

	/**
	 * 获取支付订单信息
	 */
	void fetchGatewayOrderInfo(String token, String lineResult) {
		Map<String, String> paramss = new HashMap<String, String>();
		paramss.put("url", lineResult);
		paramss.put("token", token);

		RequestParams params = new RequestParams();
		params.addParam("reqData", paramss);
		requestClient
				.requestWithCallback("https://mobile.wallet.example/getGatewayQRCodeOrderInfo.htm",
						params, new GatewayInfoCallback(this), true, false, null);

	}

	/***
	 * 获取公交二维码信息
	 */
	final void fetchBusQrcode(String token) {
		// Uses the merchantId and encryptInfo parsed in handleDecodeResult's bus branch, so it has
		// to run after that parse.
		Map<String, String> paramss = new HashMap<String, String>();
		paramss.put("merchantId", merchantId);
		paramss.put("encryptInfo", encryptInfo);
		paramss.put("token", token);
		RequestParams params = new RequestParams();
		params.addParam("reqData", paramss);
		requestClient.requestWithCallback("https://mobile.wallet.example/busQRcode.htm", params,
				new BusInfoCallback(this), false, false, null);
		requestCount++;
	}

	private void playBeepAndVibrate() {
		// playBeep starts false and is never set true in this class, so by default only the 10 ms
		// vibration runs.
		if (playBeep) {
			beepManager.playBeepAndVibrate();
		}
		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(10);
		}
	}

	final void fetchUserAccountInfo() {
		RequestParams params = new RequestParams();
		params.addStringParam("reqData", "0");
		requestClient.requestWithDialog("https://mobile.wallet.example/userAccountInfo.htm", params,
				new BalanceCallback(this), true, false, null);
		requestCount++;
	}

	/**
	 * Third step of the bus chain, called by ResultHandler after the account reply succeeds; its
	 * 1000 case reads the resulting BusQrcodeRule.
	 */
	final void fetchBusQrcodeRule() {
		Map<String, String> paramss = new HashMap<String, String>();
		paramss.put("merchantId", merchantId);
		RequestParams params = new RequestParams();
		params.addParam("reqData", paramss);
		requestClient.requestWithCallback("https://mobile.wallet.example/busQRcodeRule.htm", params,
				new QrcodeRuleCallback(this), true, false, null);
		requestCount++;
	}

	/**
	 * A valid barcode has been found, so give an indication
	 * 
	 * @param result
	 *            The contents of the barcode.
	 * @param bitmap
	 *            A greyscale bitmap of the camera data which was decoded.
	 */
	public void handleDecodeResult(Result result,
			Bitmap bitmap) {
		// Releasing the camera first stops further decodes while this result is handled.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		releaseCamera();
		String msg = result.getText();
		AppUtils.logVerbose("msg=======" + msg);
		// Null or empty text is replaced by the unable_to_identify string, which then goes through
		// the same prefix checks as any scanned text.
		if (msg == null || "".equals(msg)) {
			msg = getResources().getString(
					Resource.getResId(context, "R.string.unable_to_identify"));
		}
		// When the real-name check fails, nothing further happens and the camera stays released.
		if (CommonHelper.getInstance().checkRealNameAuth(application, context)) {
			if (msg.startsWith("_walletpay_") || msg.startsWith("_qrwallet_")) {
				// Either support flag equal to 1 is enough to open ScanPayActivity with the raw
				// text.
				if ("1".equals(application.getUserInfo().getSupportBankTxn())
						|| "1".equals(application.getUserInfo().getSupportWalletTxn())) {
					Intent intent = new Intent(CaptureActivity.this,
							ScanPayActivity.class);
					intent.putExtra("qrInfo", msg);
					startActivity(intent);
					finish();
				} else {
					showDialogBysure(getStringById("R.string.index_no_cash"),
							new CloseListener(this));
				}
			} else if (msg.startsWith("service_type=qr_code_pay")) {
				// 公交扫码
				if (msg != null && msg.length() > 0
						&& msg.startsWith("service_type=qr_code_pay")) {
					// For example, service_type=qr_code_pay&merchant=M1&dncrypt_data=XYZ splits
					// into three parts, giving merchantId M1 and encryptInfo XYZ. The key name in
					// the second part is not checked, and with fewer than three parts both fields
					// keep their old values.
					String[] split = msg.split("&");
					if (split != null && split.length > 2) {
						String[] merchantPair = split[1].split("=");
						if (merchantPair != null && merchantPair.length > 1) {
							merchantId = merchantPair[1];
						}
						encryptInfo = split[2].replace("dncrypt_data=", "");
					}
				}
				// Counted before the network check, so an offline scan still adds one to
				// requestCount.
				requestCount++;
				if (!AppUtils.isNetworkAvailable(CaptureActivity.this)) {
					Toast.makeText(
							CaptureActivity.this,
							getResources()
									.getString(
											Resource.getResId(context,
													"R.string.net_no")),
							Toast.LENGTH_SHORT).show();
				} else {
					// Shows a loading dialog, then fetches a token that ScanResultListener
					// receives to continue the bus flow.
					CaptureActivity.this.showFrameDialog(CaptureActivity.this,
							getStringById("R.string.content_loading"), false);
					CommonHelper.getInstance().getTokenForRequest(
							CaptureActivity.this,
							new ScanResultListener(this));

				}
			} else if (msg.startsWith("qrwallet://gatewaypay")) {
				// 订单支付
				showFrameDialog(this,
						getStringById("R.string.content_loading"), false);
				CommonHelper.getInstance().getTokenForRequest(this,
						new ScanResultWithExtraListener(this, msg));
			} else {
				// 无法识别
				dialog = showDialog(
						CaptureActivity.this,
						getStringById("R.string.unable_to_identify"),
						"",
						getStringById("R.string.app_sure"),
						new RestartClickListener(this), false);
			}
		}
	}

	/**
	 * 提示错误信息
	 * 
	 * @param msg
	 */
	public void showErrorDialog(String msg) {
		// Stored in dialog so that RetryClickListener and BackClickListener can dismiss it; retry
		// rescans and back opens the main screen.
		dialog = showDialog(
				CaptureActivity.this,
				msg,
				"",
				getResources().getString(
						Resource.getResId(context, "R.string.retry")),
				getResources().getString(
						Resource.getResId(context, "R.string.back")),
				new RetryClickListener(this), new BackClickListener(this),
				false);
	}

}
