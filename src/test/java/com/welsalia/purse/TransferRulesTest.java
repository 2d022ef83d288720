/*
 * Checks the rules behind the transfer screens one at a time, mostly by launching a single screen
 * with prepared input instead of walking the whole flow. The transfer detail screen gets a built
 * TransferResult for each status code, and the scanner gets decode results by direct call. The
 * scan-pay screen gets content that carries an amount. The bank form is walked to test its card
 * check, its maximum and its fee cap. The merchant-payment answer handler is built by reflection
 * and fed raw JSON answers.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.welsalia.purse.activity.GatewayPayResultActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferBankActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferBankSureActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferDetailActivity;
import com.welsalia.purse.activity.scanpay.ScanPayActivity;
import com.welsalia.purse.activity.scanpay.ShowScanPayDialogActivity;
import com.welsalia.purse.bean.GatewayInfo;
import com.welsalia.purse.bean.TransferResult;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.Base64;
import com.welsalia.purse.zxing.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

/** The rules the transfer jobs rest on: limits and fees, QR content parsing, transfer and merchant-payment result codes. */
@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest extends Hosted {

	/**
	 * Runs before every test, so each media player the app prepares gets a 200 ms sound with no
	 * preparation delay.
	 */
	@Before
	public void setUp() {
		// the scanner's beep plays (a short sound for any file the app hands the media player)
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/**
	 * Looks up a string resource by its bare name; for example "transferFailed" becomes the id of
	 * R.string.transferFailed.
	 */
	static String string(Activity screen, String name) {
		return screen.getString(Resource.getResId(screen, "R.string." + name));
	}

	/**
	 * Only the status and remark vary between calls; the amount 12.5, the payee and trade T1 stay
	 * fixed, so each case differs only in how the code is shown.
	 */
	static NewTransferDetailActivity detail(String status, String remark) {
		TransferResult result = new TransferResult();
		result.setStatus(status);
		result.setRemark(remark);
		result.setAmount("12.5");
		result.setInAccountNo("13900000002");
		result.setTradeNo("T1");
		return Host.launch(NewTransferDetailActivity.class, new Intent().putExtra("TransferResult", result));
	}

	@Test
	public void transferResultCodes() {
		// Status "0" is success: 12.5 is shown with two decimals and a minus sign, as money going
		// out, giving -12.50.
		NewTransferDetailActivity done = detail("0", "成功");
		assertEquals("-12.50", TransferSteps.text(done, "detail_amount"));
		assertEquals("13900000002", TransferSteps.text(done, "detial_accpunt"));

		NewTransferDetailActivity processing = detail("F00000029", "转账处理中");
		// While a transfer is being processed, the amount is hidden but still takes its space, and
		// the remark is shown as the reason.
		assertEquals(View.INVISIBLE, TransferSteps.view(processing, "detail_amount").getVisibility());
		assertEquals("转账处理中", TransferSteps.text(processing, "tv_failedreason"));

		NewTransferDetailActivity failed = detail("B000041", "余额不足");
		// On failure, the amount field shows the failure text and the reason is the string
		// resource followed by the remark; the content block is removed from the layout.
		assertEquals(string(failed, "transferFailed"), TransferSteps.text(failed, "detail_amount"));
		assertEquals(string(failed, "bus_pay_result_business_failure_reason") + "余额不足",
				TransferSteps.text(failed, "tv_failedreason"));
		assertEquals(View.GONE, TransferSteps.view(failed, "content_layout").getVisibility());
	}

	@Test
	public void qrContentParsing() {
		// A logged-in user is put on the application directly, so the scanner can be launched
		// without the login flow.
		UserInfo user = new UserInfo();
		user.setAccountNo(Flow.MOBILE);
		user.setMemberType("1");
		user.setSupportWalletTxn("1");
		PurseApplication.getInstance().setUserInfo(user);

		CaptureActivity capture = Host.launch(CaptureActivity.class, new Intent());
		// A decode result is fed straight in; content beginning _walletpay_ opens the scan-pay
		// screen and passes the content unchanged as qrInfo.
		capture.handleDecodeResult(new Result("_walletpay_5f3a", null, null, BarcodeFormat.QR_CODE), null);
		Intent pay = Host.next(capture);
		assertEquals(ScanPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("_walletpay_5f3a", pay.getStringExtra("qrInfo"));

		CaptureActivity other = Host.launch(CaptureActivity.class, new Intent());
		// Content the scanner does not match, here a plain web address, starts no screen and shows
		// the unable_to_identify text instead.
		other.handleDecodeResult(new Result("https://example.com/", null, null, BarcodeFormat.QR_CODE), null);
		assertTrue(Host.texts(other), Host.texts(other).contains(string(other, "unable_to_identify")));

		// The amount-bearing form is the _ddbill_ prefix plus the Base64 of the plain code, a
		// newline, and AMOUNT:20. The scan-pay screen shows 20 in the payAmount format, hides the
		// amount input, and asks getUserQRInfo with only the plain code.
		String withAmount = "_ddbill_" + Base64.encode("_walletpay_5f3a\nAMOUNT:20");
		ScanPayActivity scan = Host.launch(ScanPayActivity.class, new Intent().putExtra("qrInfo", withAmount));
		assertEquals(String.format(string(scan, "payAmount"), "20"), TransferSteps.text(scan, "tv_amount"));
		assertEquals(View.GONE, TransferSteps.view(scan, "lly_input").getVisibility());
		assertTrue(BackendServer.requests.stream().anyMatch(r -> "getUserQRInfo".equals(r.endpoint)
				&& r.data().optString("qrInfo").equals("_walletpay_5f3a")));
	}

	@Test
	public void bankTransferLimitsAndFees() {
		MainsActivity main = Flow.startAndLogIn();
		// A large balance, so the balance is never what stops these attempts.
		BackendServer.state.accounts.get(Flow.MOBILE).balance = new BigDecimal("100000.00");
		Activity transfer = TransferSteps.openTransfer(main);
		TransferSteps.click(transfer, "payment_tv2");
		TransferSteps.click(transfer, "layout1");
		TransferSteps.click(transfer, "sure");
		NewTransferBankActivity bank = TransferSteps.next(transfer);
		TransferSteps.type(bank, "edName", "赵六");

		TransferSteps.type(bank, "edNo", "6222");
		TransferSteps.type(bank, "edAmount", "100");
		TransferSteps.click(bank, "sure");
		// A four-digit card number is refused with the invaildate toast before any screen opens.
		assertEquals(string(bank, "invaildate"), ShadowToast.getTextOfLatestToast());

		TransferSteps.type(bank, "edNo", "6222020200112233445");
		TransferSteps.type(bank, "edAmount", "60000");
		TransferSteps.click(bank, "sure");
		// 60000 is over the form's maximum, which is reported by toast.
		assertEquals(string(bank, "transferforeign_tv_over_max_money"), ShadowToast.getTextOfLatestToast());

		// fast arrival: 0.1% of 30000 is 30, over the 25 yuan cap
		TransferSteps.click(bank, "tv_type3");
		TransferSteps.type(bank, "edAmount", "30000");
		TransferSteps.click(bank, "sure");
		NewTransferBankSureActivity sure = TransferSteps.next(bank);
		// tv_type3 was picked before the amount, so the confirm screen shows the capped fee;
		// startsWith allows text after 25.00.
		assertTrue(TransferSteps.text(sure, "tv_service"), TransferSteps.text(sure, "tv_service").startsWith("25.00"));
	}

	/** A merchant order's payment answer: B000030/41/42 open the result screen as a failure; others toast. */
	@Test
	public void gatewayPaymentCodes() throws Exception {
		// Logs in so the confirm screen has a session.
		Flow.startAndLogIn();
		GatewayInfo order = new GatewayInfo();
		order.setAmount("25");
		order.setMerchantName("街角咖啡");
		ShowScanPayDialogActivity confirm = Host.launch(ShowScanPayDialogActivity.class,
				new Intent().putExtra("type", 1).putExtra("gatewayInfo", order));
		// The handler class is not public, so it is built by reflection with the confirm screen as
		// its one constructor argument.
		CallbackListener handler = ReflectionHelpers.callConstructor(
				Class.forName("com.welsalia.purse.activity.scanpay.ScanPayResponseHandler").asSubclass(CallbackListener.class),
				ReflectionHelpers.ClassParameter.from(ShowScanPayDialogActivity.class, confirm));

		// B000041 is one of the failure codes that opens the result screen.
		handler.onSuccess("{\"status\":\"B000041\",\"remark\":\"余额不足\"}");
		GatewayPayResultActivity failed = (GatewayPayResultActivity) Flow.open(Host.next(confirm));
		assertEquals(string(failed, "transferFailed"), TransferSteps.text(failed, "detail_amount"));
		// On failure, the success block of the result screen is removed from the layout.
		assertEquals(View.GONE, TransferSteps.view(failed, "tv_busPay_success_layout").getVisibility());

		// Toasts are cleared first, so the count below sees only the answer to the next call.
		ShadowToast.reset();
		handler.onSuccess("{\"status\":\"B000018\",\"remark\":\"支付密码错误\"}");
		Host.settle(300);
		assertEquals(null, Host.next(confirm));
		// B000018 starts no screen and shows exactly one toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
