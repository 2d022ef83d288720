/*
 * Pays another wallet account, first on the current transfer screens and then on two older ones
 * opened by intent. Each test creates the payee in the backend before login and confirms with the
 * SMS code from backend state and the password 123456. The first test checks the payee and trade
 * number on the detail screen. The second first submits offline, expecting a toast and a dismissed
 * loading dialog, then reconnects and pays. It checks the trade's remark and the unchanged
 * balance.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.welsalia.purse.activity.TransferWelsaliaActivity;
import com.welsalia.purse.activity.TransferWelsaliaPreviousActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferDetailActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferZHBActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** After logging in, transfer to another wallet account; then on the older transfer screens. */
@RunWith(RobolectricTestRunner.class)
public class TransferWalletTest extends Hosted {

	@Test
	public void transferToWalletAccount() {
		// The payee is registered with the backend before login, so the lookup by its mobile finds
		// it.
		State.Account payee = Flow.account("13900000002", "pass1234");
		MainsActivity main = Flow.startAndLogIn();
		State.Account me = BackendServer.state.accounts.get(Flow.MOBILE);
		me.balance = new BigDecimal("500.00");
		Activity transfer = TransferSteps.openTransfer(main);

		TransferSteps.type(transfer, "tv_content", payee.mobile);
		TransferSteps.click(transfer, "sure");
		// The first tap on sure looks the payee up and shows it as userName(mobile); the second,
		// after the amount, moves on.
		assertTrue(Host.texts(transfer), Host.texts(transfer).contains(payee.userName + "(" + payee.mobile + ")"));
		TransferSteps.type(transfer, "transfer_amount", "12.50");
		TransferSteps.click(transfer, "sure");

		NewTransferZHBActivity pay = TransferSteps.next(transfer);
		// The pay screen shows the balance set above.
		assertTrue(Host.texts(pay), Host.texts(pay).contains("500.00"));
		TransferSteps.click(pay, "sendSms");
		TransferSteps.type(pay, "ed_smsCode", BackendServer.state.smsCodes.get(me.mobile));
		TransferSteps.type(pay, "ed_pwd", "123456");
		TransferSteps.click(pay, "sure");

		NewTransferDetailActivity detail = TransferSteps.next(pay);
		// For a payee with an account, the detail screen shows its account number and the first
		// recorded trade's number.
		assertEquals(payee.accountNo, TransferSteps.text(detail, "detial_accpunt"));
		assertEquals(BackendServer.state.trades.get(0).tradeNo, TransferSteps.text(detail, "detail_dealNo"));
	}

	/**
	 * The older wallet-transfer screens, which nothing in the app starts: TransferWelsaliaPreviousActivity,
	 * opened by its manifest entry, checks the payee and opens TransferWelsaliaActivity, which pays. Their
	 * amount is encrypted with the dKey: the transfer is recorded without moving the balance.
	 */
	@Test
	public void transferOnTheOlderScreens() {
		State.Account payee = Flow.account("13900000002", "pass1234");
		// signedIn sets the balance and then logs in; the balance read at the end is compared with
		// this value.
		Steps.signedIn("500.00");
		TransferWelsaliaPreviousActivity previous = (TransferWelsaliaPreviousActivity) Flow.open(
				new Intent(RuntimeEnvironment.getApplication(), TransferWelsaliaPreviousActivity.class));
		TransferSteps.type(previous, "edtTransferWelsalia_welsalia_no", payee.mobile);
		TransferSteps.type(previous, "edtTransferWelsalia_Amount", "12.50");
		// Offline, the payee check says so and takes its loading dialog away again.
		shadowOf((ConnectivityManager) previous.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TransferSteps.click(previous, "btnTransferWelsalia_Commit");
		// Offline, the commit tap ends in the net_no toast and starts no screen.
		assertEquals(previous.getString(com.welsalia.purse.tools.Resource.getResId(previous, "R.string.net_no")),
				ShadowToast.getTextOfLatestToast());
		// The loading dialog from that tap is no longer shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Brings the network back, so the second commit tap reaches the payee check.
		Host.connectWifi();
		TransferSteps.click(previous, "btnTransferWelsalia_Commit");

		TransferWelsaliaActivity pay = TransferSteps.next(previous);
		// The amount typed on the first screen is carried over to the pay screen.
		assertEquals("12.50", TransferSteps.text(pay, "edtTransferWelsalia_Amount"));
		TransferSteps.click(pay, "btnTransferWelsalia_SendMsg");
		TransferSteps.type(pay, "edtTransferWelsalia_VerifyCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		TransferSteps.type(pay, "edtTransferWelsalia_PayPwd", "123456");
		TransferSteps.click(pay, "btnTransferWelsalia_Commit");
		// The commit opens a confirm dialog; the app_sure button is tapped, whether that dialog is
		// shown or only built.
		TransferSteps.answer(pay, pay.getString(com.welsalia.purse.tools.Resource.getResId(pay, "R.string.app_sure")));
		assertTrue(Host.texts(pay), Host.texts(pay).contains(pay.getString(
				com.welsalia.purse.tools.Resource.getResId(pay, "R.string.transferbanksure_cash_succee"))));
		// The recorded trade keeps the payee's account number in its remark.
		assertEquals(payee.accountNo, BackendServer.state.trades.get(0).remark);
		assertEquals(new BigDecimal("500.00"), Steps.account().balance);
	}
}
