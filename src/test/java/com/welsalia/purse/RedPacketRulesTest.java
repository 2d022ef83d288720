/*
 * Feeds bad amounts, counts, passwords and blessings to the two red-packet send screens and checks
 * the toast each one shows. The home-grid screen is driven through send(), which types both fields
 * and presses send. The other screens are typed into directly, because their checks fire while the
 * text changes or when the button is pressed. Each test ends by checking that its send endpoint
 * was never called.
 */
package com.welsalia.purse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.welsalia.purse.activity.RedPacketAmountSetActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.qianxing.activity.redpacket.Red;
import com.welsalia.purse.qianxing.activity.redpacket.SetGroupRedAmount;
import com.welsalia.purse.tools.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The amount, count and limit rules of the red packets (the stand-in's limits: 1-100 packets of
 * 0.01-200 yuan) and the blessing check: each refused input shows its message and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRulesTest extends Hosted {

	/**
	 * The expected message is looked up by resource name, so these checks follow the app's own
	 * strings and not copied text.
	 */
	private static String string(Activity screen, String name) {
		return screen.getString(Resource.getResId(screen, "R.string." + name));
	}

	/** Types the amount and count, presses send and returns the message shown. */
	private static String send(RedPacketAmountSetActivity set, String amount, String count) {
		// The count is emptied before the amount is typed, so every call starts from an empty
		// count.
		RedPacketSteps.type(set, "edtCount", "");
		RedPacketSteps.type(set, "edtAmount", amount);
		RedPacketSteps.type(set, "edtCount", count);
		// Resetting the toasts first makes a send that shows nothing return null instead of the
		// previous message.
		ShadowToast.reset();
		RedPacketSteps.click(set, "btnSend");
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void homePacketLimits() {
		MainsActivity main = RedPacketSteps.signedIn("500.00");
		// Home cell 6 opens the amount screen, as next's cast checks.
		RedPacketSteps.homeCell(main, 6);
		RedPacketAmountSetActivity set = RedPacketSteps.next(main);
		// The limit is appended to the message: 250 over 200 gives the message followed by "200".
		assertEquals(string(set, "PacketAmont_is_not_overlimit") + "200", send(set, "250", "1"));
		assertEquals(string(set, "PacketAmont_is_not_lesslimit") + "0.01", send(set, "0", "1"));
		assertEquals(string(set, "PacketNum_is_not_overlimit") + "100", send(set, "0.5", "101"));
		// 600 is over both the 500.00 balance and the 200 limit, and the balance message is the
		// one shown.
		assertEquals(string(set, "BalanceNotEnough"), send(set, "600", "1"));
		ShadowToast.reset();
		// The blessing is checked as it is typed, with no press of send.
		RedPacketSteps.type(set, "edtBlessing", "好运<来>");
		assertEquals(string(set, "Blessing_invalid"), ShadowToast.getTextOfLatestToast());
		assertEquals(0, RedPacketSteps.count("setNewRedPacket"));
	}

	@Test
	public void qianxingInputChecks() {
		RedPacketSteps.signedIn("100.00");
		Red red = RedPacketSteps.open(Red.class);
		// Confirming with an empty password is refused.
		RedPacketSteps.click(red, "determine");
		assertEquals("请输入口令", ShadowToast.getTextOfLatestToast());
		RedPacketSteps.click(red, "group");
		SetGroupRedAmount group = RedPacketSteps.next(red);
		// 101 packets is refused as soon as it is typed.
		RedPacketSteps.type(group, "redpacketNumber", "101");
		assertEquals("可设置1-100个红包", ShadowToast.getTextOfLatestToast());
		RedPacketSteps.type(group, "redpacketNumber", "2");
		RedPacketSteps.type(group, "redpacketMoney", "1");
		// The quote marks are what make this blessing invalid.
		RedPacketSteps.type(group, "blessing", "祝你'发财'");
		RedPacketSteps.click(group, "btnDetermine");
		assertEquals("祝福语含有非法字符!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, RedPacketSteps.count("setCommonGroupRedPacket"));
	}
}
