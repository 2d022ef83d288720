/*
 * Pays by scanning QR codes: showToCamera draws a code into a preview frame and hands it to the
 * camera's preview callback. scan wraps this between tapping the home scan button and waiting for
 * the decode to act, and the two tests start from its result. One test pays a bus fare and checks
 * both the backend balance and the history. The other pays a merchant order set up in the backend,
 * confirming it by SMS code and password.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welsalia.purse.activity.GatewayPayResultActivity;
import com.welsalia.purse.activity.QrcodeBusPayResultActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.scanpay.ScanBusPayActivity;
import com.welsalia.purse.activity.scanpay.ScanPayActivity;
import com.welsalia.purse.activity.scanpay.ShowScanPayDialogActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.State;
import com.welsalia.purse.server.TransferEndpoints;
import com.welsalia.purse.zxing.CaptureActivity;
import com.welsalia.purse.zxing.cores.CameraConfig;
import com.welsalia.purse.zxing.cores.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

/** After logging in, scan a QR code with the camera and pay: a bus fare, a merchant's order. */
@RunWith(RobolectricTestRunner.class)
public class TransferScanTest extends Hosted {

	/**
	 * Runs before every test, so the scanner's media player prepares any source as a 200 ms sound.
	 */
	@Before
	public void setUp() {
		// the scanner's beep plays (a short sound for any file the app hands the media player)
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/**
	 * The camera sees this QR code: a preview frame (NV21, as the camera delivers it) with the
	 * code inside the scan frame is handed to the preview callback the scanner registered.
	 */
	static void showToCamera(String content) throws Exception {
		// The manager the scanner opened; its camera and its configManager are private, so they
		// are read by reflection.
		CameraManager manager = CameraManager.peekInstance();
		Camera camera = ReflectionHelpers.getField(manager, "camera");
		Point size = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(manager, "configManager"),
				"getCameraResolution");
		// With orientationMode 1 the framing rect is in rotated coordinates, so width and height
		// swap; for example, a 640x480 resolution is drawn as 480 wide and 640 tall.
		boolean turned = CameraConfig.orientationMode == 1;
		int width = turned ? size.y : size.x;
		int height = turned ? size.x : size.y;
		Rect rect = manager.getFramingRectInPreview();
		// The code's side is the smallest of the rect's and the image's dimensions, so the whole
		// code fits in both.
		int side = Math.min(Math.min(rect.width(), rect.height()), Math.min(width, height));
		BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side);
		byte[] seen = new byte[width * height];
		// 255 is white luminance; only the dark modules are drawn over it.
		java.util.Arrays.fill(seen, (byte) 255);
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				// Dark modules start at the rect's top-left corner, clamped at 0, and any that
				// fall outside the image are dropped.
				int px = Math.max(0, rect.left) + x;
				int py = Math.max(0, rect.top) + y;
				if (code.get(x, y) && px < width && py < height) {
					seen[px + py * width] = 0;
				}
			}
		}
		// NV21 is a full luminance plane followed by half as many chroma bytes; for 640x480 that
		// is 460800 bytes, and the chroma is left at zero.
		byte[] frame = new byte[size.x * size.y * 3 / 2];
		for (int y = 0; y < size.y; y++) {
			for (int x = 0; x < size.x; x++) {
				// When turned, frame pixel (x, y) takes the drawn image's row x, column size.y - 1
				// - y, rotating it back into the camera's landscape layout; for example, with a
				// 480-pixel height, frame (0, 0) reads column 479 of row 0.
				frame[x + y * size.x] = turned ? seen[x * size.y + size.y - y - 1] : seen[x + y * size.x];
			}
		}
		// Delivers the frame to whatever preview callback the scanner registered, as the camera
		// would.
		Shadows.shadowOf(camera).invokePreviewCallback(frame);
	}

	/** Taps scan on the home screen and shows this code to the camera; returns the scanner. */
	static CaptureActivity scan(MainsActivity main, String content) throws Exception {
		TransferSteps.click(main, "btnIndex_qrcode");
		CaptureActivity capture = TransferSteps.next(main);
		SurfaceView preview = TransferSteps.view(capture, "preview_view");
		// No real surface is ever created here, so the callback that starts the camera is called
		// by hand.
		capture.surfaceCreated(preview.getHolder());
		// Lets the camera open before a frame is sent.
		Host.settle(300);
		showToCamera(content);
		// Gives the decode, the beep and the next screen's start time to happen.
		Host.settle(3000);
		return capture;
	}

	@Test
	public void scanBusCodeAndPayFare() throws Exception {
		MainsActivity main = Flow.startAndLogIn();
		State.Account me = BackendServer.state.accounts.get(Flow.MOBILE);
		// The fare is checked against this starting balance.
		me.balance = new BigDecimal("50.00");
		// Content in the form the scanner sends to the bus-pay screen.
		CaptureActivity capture = scan(main, "service_type=qr_code_pay&m=BUS001&dncrypt_data=L12S0903");

		ScanBusPayActivity pay = TransferSteps.next(capture);
		assertTrue(Host.texts(pay), Host.texts(pay).contains("城市公交集团"));
		TransferSteps.click(pay, "sure");
		QrcodeBusPayResultActivity result = TransferSteps.next(pay);
		assertEquals("城市公交集团", TransferSteps.text(result, "tv_bussiness_name"));
		// The same account object is read back: 50.00 minus the 2.00 fare leaves 48.00.
		assertEquals(new BigDecimal("48.00"), me.balance);

		// the fare is listed in the history as money out
		assertTrue("the fare is not in the history", MoneySteps.historyRow(main,
				deal -> "2".equals(deal.getFundFlow()) && "2.00".equals(deal.getAmount())) >= 0);
	}

	@Test
	public void scanMerchantOrderAndPay() throws Exception {
		MainsActivity main = Flow.startAndLogIn();
		State.Account me = BackendServer.state.accounts.get(Flow.MOBILE);
		me.balance = new BigDecimal("50.00");
		// Sets up an order in the backend and returns its URL and ids, which are checked at the
		// end.
		TransferEndpoints.MerchantOrder order = TransferEndpoints.merchantOrder("街角咖啡", "拿铁咖啡", "25.00");
		CaptureActivity capture = scan(main, order.url);

		ScanPayActivity pay = TransferSteps.next(capture);
		assertTrue(Host.texts(pay), Host.texts(pay).contains("街角咖啡"));
		TransferSteps.click(pay, "sure");
		ShowScanPayDialogActivity confirm = TransferSteps.next(pay);
		// Waits for the pay types to load before the balance text is checked.
		Host.settle(1500);
		// the pay types loaded: the balance, the default, is picked
		assertTrue(Host.texts(confirm), Host.texts(confirm).contains("50.00"));
		TransferSteps.click(confirm, "sendSms");
		TransferSteps.type(confirm, "ed_smsCode", BackendServer.state.smsCodes.get(me.mobile));
		TransferSteps.type(confirm, "ed_pwd", "123456");
		TransferSteps.click(confirm, "tvSure");

		GatewayPayResultActivity result = TransferSteps.next(confirm);
		// The result screen shows the order's merchantOrderId in tv_bussiness_name, and the
		// backend's trade number beside it.
		assertEquals(order.merchantOrderId, TransferSteps.text(result, "tv_bussiness_name"));
		assertEquals(order.tradeNo, TransferSteps.text(result, "tv_bussiness_transaction_no"));
		// The backend records the paying account on the order once the payment goes through.
		assertEquals(me.accountNo, order.payer);
	}
}
