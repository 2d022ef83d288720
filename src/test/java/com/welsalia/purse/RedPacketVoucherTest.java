/*
 * Claims a voucher from home cell 4: an empty submit must show the account prompt, and a filled
 * card number, password and captcha must succeed with one getCheckNumber request. Confirming the
 * success dialog then returns to MainsActivity.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welsalia.purse.activity.ReceiveCashActivity;
import com.welsalia.purse.activity.main.MainsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Claim a voucher with its card number, password and the captcha. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketVoucherTest extends Hosted {

	@Test
	public void claimAVoucher() {
		MainsActivity main = RedPacketSteps.signedIn("0.00");
		RedPacketSteps.homeCell(main, 4);
		ReceiveCashActivity claim = RedPacketSteps.next(main);
		RedPacketSteps.click(claim, "sure");
		// Host.texts ends with the latest toast as "toast: " and its text, so this checks that the
		// account prompt was the last one shown.
		assertTrue(Host.texts(claim), Host.texts(claim).endsWith("toast: " + claim.getString(com.welsalia.purse.tools.Resource.getResId(claim, "R.string.receivecash_input_account"))));
		RedPacketSteps.type(claim, "edtReceiveCash_Account", "6600123456");
		RedPacketSteps.type(claim, "edtReceiveCash_Pwd", "889900");
		RedPacketSteps.type(claim, "edtReceiveCash_VerifyCode", "4821");
		RedPacketSteps.click(claim, "sure");
		assertTrue(Host.texts(claim), Host.texts(claim).contains(
				claim.getString(com.welsalia.purse.tools.Resource.getResId(claim, "R.string.receivecash_receivesuccee"))));
		assertEquals(1, RedPacketSteps.count("getCheckNumber"));
		// The success dialog must be there to be confirmed, and confirming it leads back to the
		// main screen.
		assertTrue(Flow.answerDialog(true));
		assertEquals(MainsActivity.class.getName(), Host.next(claim).getComponent().getClassName());
	}
}
