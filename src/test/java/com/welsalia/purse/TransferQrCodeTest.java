package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welsalia.purse.activity.PaymentJsInterface;
import com.welsalia.purse.activity.ProtocolActivity;
import com.welsalia.purse.activity.UserQcodeActivity;
import com.welsalia.purse.activity.UserQcodeSetMoneyActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.paymentcode.OpenPayQrCodeActivity;
import com.welsalia.purse.activity.paymentcode.PayQrCodeActivity;
import com.welsalia.purse.activity.paymentcode.PayValidateActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** After logging in, show my receive-money QR code, then one with an amount set; pay with my payment code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferQrCodeTest extends Hosted {

	/** What the QR code an image view shows reads (as a camera sees it on the white screen); the view's bitmap is the code alone. */
	static String read(ImageView image) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			// seen on the screen's white background
			pixels[i] = (pixels[i] >>> 24) < 128 ? 0xffffffff : pixels[i];
		}
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
	}

	@Test
	public void showReceiveCodeWithAmount() throws Exception {
		MainsActivity main = Flow.startAndLogIn();
		TransferSteps.click(main, "btnIndex_userqrcode");
		UserQcodeActivity code = TransferSteps.next(main);
		Host.settle(1500);
		String content = read(TransferSteps.view(code, "ivUserQcode_icon"));
		assertTrue(content, content.startsWith("_walletpay_"));

		TransferSteps.click(code, "btnSetMoney");
		Intent asked = Host.next(code);
		UserQcodeSetMoneyActivity setMoney = (UserQcodeSetMoneyActivity) Flow.open(asked);
		TransferSteps.type(setMoney, "edtSetAmount", "20");
		TransferSteps.click(setMoney, "sure");
		assertTrue(setMoney.isFinishing());
		Shadows.shadowOf(code).receiveResult(asked, Shadows.shadowOf(setMoney).getResultCode(),
				Shadows.shadowOf(setMoney).getResultIntent());
		Host.settle(300);

		assertEquals("\uffe520", TransferSteps.text(code, "tvQCodeMoney"));
		String withAmount = read(TransferSteps.view(code, "ivUserQcode_icon"));
		assertEquals(content + "\nAMOUNT:20", Base64.decode(withAmount.replace("_ddbill_", "")));
	}

	/** The page a protocol screen shows. */
	static String page(ProtocolActivity screen) {
		return Shadows.shadowOf(TransferSteps.<android.webkit.WebView>view(screen, "webView")).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Turn the payment code on, read its instructions and user agreement, and confirm a payment
	 * by SMS code. The home button's way to OpenPayQrCodeActivity, for a certified account, is
	 * SecurityTest's: here it is opened by its manifest entry; PayValidateActivity, which the push socket
	 * opens with the merchant's request (the socket's address comes in dataContent), is opened with such a request.
	 * The SMS step's masked mobile and the payment's result come in dataContent, which the app can't read.
	 */
	@Test
	public void payWithThePaymentCode() {
		TransferSteps.signedIn("100.00");
		PayValidateActivity validate = (PayValidateActivity) Flow.open(new Intent(RuntimeEnvironment.getApplication(),
				PayValidateActivity.class).putExtra("needFlag", "1").putExtra("requestId", "R1"));
		TransferSteps.click(validate, "sendSms");
		assertEquals("付款码未开通", ShadowToast.getTextOfLatestToast());

		OpenPayQrCodeActivity open = (OpenPayQrCodeActivity) Flow.open(new Intent(RuntimeEnvironment.getApplication(),
				OpenPayQrCodeActivity.class));
		TransferSteps.type(open, "ed_pwd", "123456");
		TransferSteps.click(open, "tvConfirm");
		PayQrCodeActivity code = TransferSteps.next(open);
		TransferSteps.click(code, "llyUse");
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(com.welsalia.purse.tools.Resource.getResId(code, "R.id.lly_use")).performClick();
		ProtocolActivity instructions = TransferSteps.next(code);
		assertTrue(page(instructions), page(instructions).contains("付款码每分钟刷新"));
		// the page's link to the agreement calls the app's bridge
		((PaymentJsInterface) Shadows.shadowOf(TransferSteps.<android.webkit.WebView>view(instructions, "webView"))
				.getJavascriptInterface("paymentIns")).aLabelClickFun();
		ProtocolActivity agreement = TransferSteps.next(instructions);
		assertTrue(page(agreement), page(agreement).contains("可随时停用付款码"));

		TransferSteps.click(validate, "sendSms");
		TransferSteps.type(validate, "ed_smsCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		TransferSteps.click(validate, "btn_finish");
		assertEquals("3", BackendServer.state.trades.get(0).type);
	}
}
