package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welsalia.purse.activity.UserQcodeActivity;
import com.welsalia.purse.activity.UserQcodeSetMoneyActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Job 28: after logging in, show my receive-money QR code, then one with an amount set. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferQrCodeTest extends Hosted {

	/** What the QR code an image view shows reads (as a camera sees it on the white screen). */
	static String read(ImageView image) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			// seen on the screen's white background
			pixels[i] = (pixels[i] >>> 24) < 128 ? 0xffffffff : pixels[i];
		}
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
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
}
