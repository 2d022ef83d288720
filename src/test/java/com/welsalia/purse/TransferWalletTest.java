package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferDetailActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferZHBActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Job 23: after logging in, transfer to another wallet account. */
@RunWith(RobolectricTestRunner.class)
public class TransferWalletTest extends Hosted {

	@Test
	public void transferToWalletAccount() {
		State.Account payee = Flow.account("13900000002", "pass1234");
		MainsActivity main = Flow.startAndLogIn();
		State.Account me = BackendServer.state.accounts.get(Flow.MOBILE);
		me.balance = new BigDecimal("500.00");
		Activity transfer = TransferSteps.openTransfer(main);

		TransferSteps.type(transfer, "tv_content", payee.mobile);
		TransferSteps.click(transfer, "sure");
		assertTrue(Host.texts(transfer), Host.texts(transfer).contains(payee.userName + "(" + payee.mobile + ")"));
		TransferSteps.type(transfer, "transfer_amount", "12.50");
		TransferSteps.click(transfer, "sure");

		NewTransferZHBActivity pay = TransferSteps.next(transfer);
		assertTrue(Host.texts(pay), Host.texts(pay).contains("500.00"));
		TransferSteps.click(pay, "sendSms");
		TransferSteps.type(pay, "ed_smsCode", BackendServer.state.smsCodes.get(me.mobile));
		TransferSteps.type(pay, "ed_pwd", "123456");
		TransferSteps.click(pay, "sure");

		NewTransferDetailActivity detail = TransferSteps.next(pay);
		assertEquals(payee.accountNo, TransferSteps.text(detail, "detial_accpunt"));
		assertEquals(BackendServer.state.trades.get(0).tradeNo, TransferSteps.text(detail, "detail_dealNo"));
	}
}
