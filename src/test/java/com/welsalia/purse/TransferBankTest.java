/*
 * Drives one bank-card transfer through the app's screens, from the home grid through the transfer
 * screen, the bank form and the confirm screen to the detail screen. Each helper taps or types and
 * then lets the host settle, and each next call fails unless the tap before it started a screen.
 * The backend state is read twice: once for the SMS code, and once for the trade number the detail
 * screen must show.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferBankActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferBankSureActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferDetailActivity;
import com.welsalia.purse.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** After logging in, transfer to a bank card. */
@RunWith(RobolectricTestRunner.class)
public class TransferBankTest extends Hosted {

	@Test
	public void transferToBankCard() {
		MainsActivity main = Flow.startAndLogIn();
		// The balance is set after login and before the transfer screen opens, so any later
		// balance request to the backend reads 800.00, which covers the 100 sent.
		BackendServer.state.accounts.get(Flow.MOBILE).balance = new BigDecimal("800.00");
		Activity transfer = TransferSteps.openTransfer(main);
		// These three taps take the transfer screen to the bank form; next fails if the last tap
		// started nothing.
		TransferSteps.click(transfer, "payment_tv2");
		TransferSteps.click(transfer, "layout1");
		TransferSteps.click(transfer, "sure");

		NewTransferBankActivity bank = TransferSteps.next(transfer);
		TransferSteps.type(bank, "edName", "赵六");
		TransferSteps.type(bank, "edNo", "6222020200112233445");
		TransferSteps.type(bank, "edAmount", "100");
		TransferSteps.click(bank, "sure");

		NewTransferBankSureActivity sure = TransferSteps.next(bank);
		assertEquals("赵六", TransferSteps.text(sure, "tvTransfer_Name1"));
		// A prefix check, because the typed 100 is shown as 100.00 and the field may carry more
		// text after it.
		assertTrue(Host.texts(sure), TransferSteps.text(sure, "tv_payAmount").startsWith("100.00"));
		TransferSteps.click(sure, "sendSms");
		// The code is looked up by the logged-in mobile, after the send tap has asked the backend
		// for one.
		TransferSteps.type(sure, "ed_smsCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		TransferSteps.type(sure, "ed_pwd", "123456");
		TransferSteps.click(sure, "sure");

		NewTransferDetailActivity detail = TransferSteps.next(sure);
		// The first recorded trade is this transfer, since the test makes no other.
		assertEquals(BackendServer.state.trades.get(0).tradeNo, TransferSteps.text(detail, "detail_dealNo"));
	}
}
