/*
 * Signs in with 500.00 and sends a personal red packet to one searched member. The sendee screen,
 * the amount screen, the payment screen and the success screen are driven in turn, each reached
 * through RedPacketSteps.next from the one before. The amount screen is first pushed through its
 * refusals, and each refusal must show its toast and send nothing. RedPacketSteps.count reads the
 * request log that all the steps share, so the later counts cover every request the test has made
 * so far.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListView;

import com.welsalia.purse.qianxing.activity.redpacket.Account;
import com.welsalia.purse.qianxing.activity.redpacket.PlaySuccess;
import com.welsalia.purse.qianxing.activity.redpacket.Red;
import com.welsalia.purse.qianxing.activity.redpacket.SetRedAmount;
import com.welsalia.purse.qianxing.activity.redpacket.SetRedSendee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Send a personal red packet to a chosen member. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketPersonalTest extends Hosted {

	@Test
	public void sendAPersonalPacketToAMember() {
		// The friend's account is made before signing in, so that the search by that number finds
		// exactly one member.
		Flow.account(RedPacketGroupTest.FRIEND, Flow.PASSWORD);
		RedPacketSteps.signedIn("500.00");
		Red red = RedPacketSteps.open(Red.class);
		RedPacketSteps.click(red, "personal");
		SetRedSendee sendee = RedPacketSteps.next(red);
		RedPacketSteps.type(sendee, "idNumber", RedPacketGroupTest.FRIEND);
		RedPacketSteps.click(sendee, "addRedSendee");
		ListView members = RedPacketSteps.view(sendee, "listView");
		System.out.println("[sendee] " + Host.texts(sendee));
		// Adding by number must leave one row; a second add of the same number would show up here
		// as a count of 2.
		assertEquals(1, members.getAdapter().getCount());
		// Next with no receiver checked stays on this screen.
		RedPacketSteps.click(sendee, "btnNext");
		assertEquals("还没选择联系人", ShadowToast.getTextOfLatestToast());
		// The row is built from the adapter with no recycled view, and ticking its box is what
		// marks the receiver; the settle lets that change land before Next is pressed.
		android.view.View row = members.getAdapter().getView(0, null, members);
		((CheckBox) row.findViewById(com.welsalia.purse.tools.Resource.getResId(sendee, "R.id.check_box"))).setChecked(true);
		Host.settle(200);
		RedPacketSteps.click(sendee, "btnNext");
		SetRedAmount amount = RedPacketSteps.next(sendee);
		// Input checks: an amount out of the limits, a blessing with a forbidden character.
		RedPacketSteps.type(amount, "etMoney", "250");
		RedPacketSteps.click(amount, "determine");
		assertEquals("单个红包金额为0.01-200元", ShadowToast.getTextOfLatestToast());
		RedPacketSteps.type(amount, "etMoney", "5");
		// The angle brackets make this blessing invalid while the amount 5 is within the limits,
		// so only the blessing check can refuse it.
		RedPacketSteps.type(amount, "etBlessings", "谢<谢>");
		RedPacketSteps.click(amount, "determine");
		assertEquals("感谢语含有非法字符!", ShadowToast.getTextOfLatestToast());
		// Neither refusal may reach the server, so the count of the send request stays at 0.
		assertEquals(0, RedPacketSteps.count("setPersonalRedPacket"));
		// With the blessing empty the same 5 passes, and the pay screen follows.
		RedPacketSteps.type(amount, "etBlessings", "");
		RedPacketSteps.click(amount, "determine");
		System.out.println("[amount] " + Host.texts(amount));
		Account pay = RedPacketSteps.next(amount);
		System.out.println("[pay] " + Host.texts(pay));
		RedPacketSteps.type(pay, "etPassword", "123456");
		RedPacketSteps.click(pay, "btnSubmit");
		PlaySuccess done = RedPacketSteps.next(pay);
		System.out.println("[done] " + Host.texts(done));
		// The success screen counts receivers, and only one was ticked.
		assertTrue(Host.texts(done), Host.texts(done).contains("1个好友"));
		assertEquals(1, RedPacketSteps.count("personalRedPacketPay"));
		RedPacketSteps.click(done, "btnContinues");
		// Continuing returns to the red-packet start screen.
		assertTrue(RedPacketSteps.next(done) instanceof Red);
	}
}
