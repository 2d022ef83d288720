/*
 * Drives a transfer to a mobile number that has no account in the backend state. The app asks
 * whether to go on, the test answers yes, and the no-account form then carries that number. The
 * form's SMS-template preview is checked, then its e-mail switch and address check. The payment is
 * confirmed by SMS code and password, and the detail screen must show the number. Last, the help
 * screen is opened from a bare intent, and its web page is checked.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsalia.purse.activity.TransferNoAccountHelpActivity;
import com.welsalia.purse.activity.TransferNoAccountMsglookActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferDetailActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferNoAccountActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferNoAccountPaySureActivity;
import com.welsalia.purse.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * After logging in, transfer to a mobile number that has no wallet account; then read its help
 * page (TransferNoAccountHelpActivity, which nothing in the app starts: opened by its manifest entry).
 */
@RunWith(RobolectricTestRunner.class)
public class TransferNoAccountTest extends Hosted {

	@Test
	public void transferToUnregisteredMobile() {
		MainsActivity main = Flow.startAndLogIn();
		// Enough balance for the 30 sent later.
		BackendServer.state.accounts.get(Flow.MOBILE).balance = new java.math.BigDecimal("500.00");
		Activity transfer = TransferSteps.openTransfer(main);
		// No account is created for this number, which leads to the dialog answered next.
		TransferSteps.type(transfer, "tv_content", "13700000003");
		TransferSteps.click(transfer, "sure");
		// The button is matched by its full text against the app's Yes string, in a shown dialog
		// or else in the one CommonHelper made.
		TransferSteps.answer(transfer, transfer.getString(com.welsalia.purse.tools.Resource.getResId(transfer, "R.string.Yes")));

		// The form must carry the number typed on the transfer screen.
		NewTransferNoAccountActivity form = TransferSteps.next(transfer);
		assertEquals("13700000003", TransferSteps.text(form, "tv_phone"));
		TransferSteps.click(form, "tvTransferNoAccount_MSGlook");
		TransferNoAccountMsglookActivity sms = TransferSteps.next(form);
		// The preview's page is loaded as data, and the shadow keeps the last such load, so its
		// text can be searched without rendering.
		assertTrue(Shadows.shadowOf(TransferSteps.<android.webkit.WebView>view(sms, "msgTemplet_webView")).getLastLoadDataWithBaseURL().data.contains("7天内"));
		// The form is still filled in after the preview opened, because the test drives each
		// activity directly.
		TransferSteps.type(form, "edtTransferNoAccount_Name", "王五");
		TransferSteps.type(form, "edtTransferNoAccount_Amount", "30");
		// The e-mail notice starts off: its switch shows the address field; a bad address is refused.
		assertFalse(TransferSteps.view(form, "edtTransferNoAccount_EmailAddress").isShown());
		TransferSteps.click(form, "emailswitch");
		assertTrue(TransferSteps.view(form, "edtTransferNoAccount_EmailAddress").isShown());
		TransferSteps.type(form, "edtTransferNoAccount_EmailAddress", "wang.example.com");
		TransferSteps.click(form, "sure");
		// The error text must be shown on the form itself; the assertion message lists all its
		// texts on failure.
		assertTrue(Host.texts(form), Host.texts(form).contains(form.getString(com.welsalia.purse.tools.Resource.getResId(form, "R.string.not_correctEmailFormat"))));
		// The refused address starts no screen, so the confirm screen is reached only after the
		// valid address below.
		assertNull(Host.next(form));
		TransferSteps.type(form, "edtTransferNoAccount_EmailAddress", "wang@example.com");
		TransferSteps.click(form, "sure");

		NewTransferNoAccountPaySureActivity sure = TransferSteps.next(form);
		// The name and address typed on the form reach the confirm screen unchanged.
		assertEquals("王五", TransferSteps.text(sure, "noaccount_name"));
		assertEquals("wang@example.com", TransferSteps.text(sure, "noaccount_email"));
		TransferSteps.click(sure, "sendSms");
		TransferSteps.type(sure, "ed_smsCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		TransferSteps.type(sure, "ed_pwd", "123456");
		TransferSteps.click(sure, "sure");

		NewTransferDetailActivity detail = TransferSteps.next(sure);
		// For a payee with no account, the detail screen shows the mobile number as the account.
		assertEquals("13700000003", TransferSteps.text(detail, "detial_accpunt"));

		// The help screen is built from an intent naming its class directly, with no extras.
		TransferNoAccountHelpActivity help = (TransferNoAccountHelpActivity) Flow.open(new android.content.Intent(
				org.robolectric.RuntimeEnvironment.getApplication(), TransferNoAccountHelpActivity.class));
		assertTrue(Shadows.shadowOf(TransferSteps.<android.webkit.WebView>view(help, "help_webView")).getLastLoadDataWithBaseURL().data.contains("7天内注册"));
	}
}
