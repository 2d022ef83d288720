package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.welsalia.purse.qianxing.activity.redpacket.Account;
import com.welsalia.purse.qianxing.activity.redpacket.Expire;
import com.welsalia.purse.qianxing.activity.redpacket.Expire2;
import com.welsalia.purse.qianxing.activity.redpacket.MyOpenRed;
import com.welsalia.purse.qianxing.activity.redpacket.Red;
import com.welsalia.purse.qianxing.activity.redpacket.SetRedAmount;
import com.welsalia.purse.qianxing.activity.redpacket.SetRedSendee;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.RedPacketEndpointsAccess;
import com.welsalia.purse.tools.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A packet can be claimed for its kind's active time (24 hours); after it,
 * a group packet shows Expire and a personal one Expire2. The stand-in's clock is moved on.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketExpireTest extends Hosted {

	/** Logs Flow's account out and the friend in. */
	static void friendLogsIn() {
		if (!BackendServer.state.accounts.containsKey(RedPacketGroupTest.FRIEND)) {
			Flow.account(RedPacketGroupTest.FRIEND, Flow.PASSWORD);
		}
		RedPacketSteps.click(RedPacketGroupTest.main, "lly_about");
		RedPacketSteps.click(RedPacketGroupTest.main, "btn_logout");
		Flow.answerDialog(true);
		Host.settle(1000);
		RedPacketGroupTest.main = Flow.logIn(RedPacketSteps.next(RedPacketGroupTest.main), RedPacketGroupTest.FRIEND, Flow.PASSWORD);
	}

	/** Claims the group packet by its password on the red-packet home. */
	static <T extends android.app.Activity> T claim(String code) {
		Red red = RedPacketSteps.open(Red.class);
		RedPacketSteps.type(red, "password", code);
		RedPacketSteps.click(red, "determine");
		return RedPacketSteps.next(red);
	}

	@Test
	public void groupPacketExpiresAfterItsActiveTime() {
		String code = RedPacketGroupTest.sendGroupPacket();
		friendLogsIn();
		// 23 hours on, it can still be claimed; an hour later, opening it finds it expired.
		RedPacketEndpointsAccess.passHours(23);
		MyOpenRed unopened = claim(code);
		RedPacketEndpointsAccess.passHours(1);
		RedPacketSteps.click(unopened, "ivOpen");
		Expire expire = RedPacketSteps.next(unopened);
		System.out.println("[expire] " + Host.texts(expire));
		assertTrue(Host.texts(expire), Host.texts(expire).contains("来自User 8000的普通群红包"));
		assertTrue(Host.texts(expire), Host.texts(expire).contains("红包领取有效时间为24小时内"));
		// Claimed again by its password, it goes straight to Expire.
		Expire again = claim(code);
		assertEquals(0, RedPacketEndpointsAccess.openers());
		assertTrue(Host.texts(again), Host.texts(again).contains("红包领取有效时间为24小时内"));
		// Its close button closes it.
		RedPacketSteps.click(again, "back");
		assertTrue(again.isFinishing());
	}

	@Test
	public void personalPacketExpiresWhileShown() {
		Flow.account(RedPacketGroupTest.FRIEND, Flow.PASSWORD);
		RedPacketGroupTest.main = RedPacketSteps.signedIn("500.00");
		sendPersonalPacket("5");
		friendLogsIn();
		Red red = RedPacketSteps.open(Red.class);
		assertEquals(View.VISIBLE, RedPacketSteps.view(red, "openRed").getVisibility());
		RedPacketSteps.click(red, "openRed");
		MyOpenRed unopened = RedPacketSteps.next(red);
		RedPacketEndpointsAccess.passHours(24);
		RedPacketSteps.click(unopened, "ivOpen");
		Expire2 expire = RedPacketSteps.next(unopened);
		System.out.println("[expire2] " + Host.texts(expire));
		assertTrue(Host.texts(expire), Host.texts(expire).contains("来自User 8000的个人红包"));
		assertTrue(Host.texts(expire), Host.texts(expire).contains("红包领取有效时间为24小时内"));
		assertTrue(Host.texts(expire), Host.texts(expire).contains("还有0个红包没拆"));
		RedPacketSteps.click(expire, "back");
		assertTrue(expire.isFinishing());
		// An expired packet no longer waits to be opened.
		Red home = RedPacketSteps.open(Red.class);
		assertEquals(View.INVISIBLE, RedPacketSteps.view(home, "openRed").getVisibility());
	}

	/** Flow's account sends the friend a personal packet of this amount. */
	static void sendPersonalPacket(String amount) {
		Red red = RedPacketSteps.open(Red.class);
		RedPacketSteps.click(red, "personal");
		SetRedSendee sendee = RedPacketSteps.next(red);
		RedPacketSteps.type(sendee, "idNumber", RedPacketGroupTest.FRIEND);
		RedPacketSteps.click(sendee, "addRedSendee");
		ListView members = RedPacketSteps.view(sendee, "listView");
		View row = members.getAdapter().getView(0, null, members);
		((CheckBox) row.findViewById(Resource.getResId(sendee, "R.id.check_box"))).setChecked(true);
		Host.settle(200);
		RedPacketSteps.click(sendee, "btnNext");
		SetRedAmount set = RedPacketSteps.next(sendee);
		RedPacketSteps.type(set, "etMoney", amount);
		RedPacketSteps.click(set, "determine");
		Account pay = RedPacketSteps.next(set);
		RedPacketSteps.type(pay, "etPassword", "123456");
		RedPacketSteps.click(pay, "btnSubmit");
		RedPacketSteps.next(pay);
	}
}
