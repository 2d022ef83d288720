package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.welsalia.purse.qianxing.activity.redpacket.Account;
import com.welsalia.purse.qianxing.activity.redpacket.MyOpenRed;
import com.welsalia.purse.qianxing.activity.redpacket.PasswordCard;
import com.welsalia.purse.qianxing.activity.redpacket.PlaySuccess2;
import com.welsalia.purse.qianxing.activity.redpacket.Red;
import com.welsalia.purse.qianxing.activity.redpacket.RedDetails;
import com.welsalia.purse.qianxing.activity.redpacket.SetGroupRedAmount;
import com.welsalia.purse.server.RedPacketEndpointsAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * One account sends a group red packet and makes its password card; another
 * claims it by the password, opens it and sees its openers; then shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketGroupTest extends Hosted {

	static final String FRIEND = "13900139000";
	static com.welsalia.purse.activity.main.MainsActivity main;
	static PasswordCard card;

	/** Flow's account sends a group packet of 3 × 2.50 and makes its card; returns the card's password. */
	static String sendGroupPacket() {
		main = RedPacketSteps.signedIn("500.00");
		Red red = RedPacketSteps.open(Red.class);
		RedPacketSteps.click(red, "group");
		SetGroupRedAmount amount = RedPacketSteps.next(red);
		// Confirming before anything is typed leaves the screen as it is (it used to crash).
		RedPacketSteps.click(amount, "btnDetermine");
		RedPacketSteps.type(amount, "redpacketNumber", "3");
		RedPacketSteps.type(amount, "redpacketMoney", "2.5");
		assertEquals("7.50元", RedPacketSteps.text(amount, "money"));
		RedPacketSteps.click(amount, "btnDetermine");
		Account pay = RedPacketSteps.next(amount);
		assertEquals("7.50元", RedPacketSteps.text(pay, "tvMoney"));
		RedPacketSteps.type(pay, "etPassword", "123456");
		RedPacketSteps.click(pay, "btnSubmit");
		PlaySuccess2 done = RedPacketSteps.next(pay);
		RedPacketSteps.click(done, "btnGeneration");
		card = RedPacketSteps.next(done);
		assertNotNull(card);
		// The card's password comes DES-encrypted with the key only the real server can wrap: the
		// app shows it empty, so it is taken from the stand-in, as the sender would pass it on.
		return RedPacketEndpointsAccess.lastCode();
	}

	/** A friend logs in, claims the packet by its password and opens it. */
	static RedDetails claimAndOpen(String code) {
		Flow.account(FRIEND, Flow.PASSWORD);
		RedPacketSteps.click(main, "lly_about");
		RedPacketSteps.click(main, "btn_logout");
		Flow.answerDialog(true);
		Host.settle(1000);
		Flow.logIn(RedPacketSteps.next(main), FRIEND, Flow.PASSWORD);
		Red red = RedPacketSteps.open(Red.class);
		RedPacketSteps.type(red, "password", code);
		RedPacketSteps.click(red, "determine");
		MyOpenRed unopened = RedPacketSteps.next(red);
		RedPacketSteps.click(unopened, "ivOpen");
		return RedPacketSteps.next(unopened);
	}

	@Test
	public void sendAGroupPacketThenClaimAndOpenIt() {
		String code = sendGroupPacket();
		assertNotNull(code);
		// Both WeChat buttons hand WeChat a picture of the card.
		String[] buttons = { "btnFriends", "btnCircleOfFriends" };
		for (int scene = 0; scene < buttons.length; scene++) {
			RedPacketSteps.click(card, buttons[scene]);
			assertTrue(Host.next(card).getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
			SendMessageToWX.Req sent = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(
					getClass().getClassLoader(), "com.tencent.mm.sdk.openapi.WXApiStandIn"), "lastReq");
			assertEquals(scene, sent.scene);
			assertTrue(((WXImageObject) sent.message.mediaObject).imageData.length > 0);
		}
		// The sender's red packets: the sent page lists it.
		Red sender = RedPacketSteps.open(Red.class);
		RedPacketSteps.click(sender, "myRed");
		com.welsalia.purse.qianxing.activity.redpacket.MyRed sent = RedPacketSteps.next(sender);
		RedPacketSteps.click(sent, "sendRed");
		assertTrue(Host.texts(sent), Host.texts(sent).contains("普通群红包"));
		RedDetails details = claimAndOpen(code);
		System.out.println("[details] " + Host.texts(details));
		assertTrue(Host.texts(details), Host.texts(details).contains("User 9000"));
		assertEquals(1, RedPacketEndpointsAccess.openers());

		// My red packets: the received list holds it.
		RedPacketSteps.click(details, "myRed");
		com.welsalia.purse.qianxing.activity.redpacket.MyRed mine = RedPacketSteps.next(details);
		System.out.println("[mine] " + Host.texts(mine));
		assertTrue(Host.texts(mine), Host.texts(mine).contains("User 8000"));

		// The rules: the first title opens its page.
		Red red = RedPacketSteps.open(Red.class);
		RedPacketSteps.click(red, "redRule");
		com.welsalia.purse.qianxing.activity.redpacket.RedRule rules = RedPacketSteps.next(red);
		android.widget.ListView titles = RedPacketSteps.view(rules, "ruleListView");
		titles.performItemClick(titles.getAdapter().getView(0, null, titles), 0, 0);
		Host.settle(500);
		Activity rule = RedPacketSteps.next(rules);
		System.out.println("[rule] " + Host.texts(rule));
		assertEquals(1, RedPacketSteps.count("getRedPacketRule"));
	}

	@Test
	public void shareAnOpenedPacket() {
		RedDetails details = claimAndOpen(sendGroupPacket());
		RedPacketSteps.click(details, "Share");
		Intent select = Host.next(details);
		String[] channels = { "wechatFriendShare", "qqShareLinearLayout", "sinaShare", "SMSShareLinearLayout", "copy2ClipboardButton" };
		for (String channel : channels) {
			Activity share = Flow.open(select);
			android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			dialog.findViewById(com.welsalia.purse.tools.Resource.getResId(share, "R.id." + channel)).performClick();
			Host.settle(1500);
			Intent answer = Host.next(share);
			if (answer != null && answer.getComponent() != null) {
				// WeChat answers through WXEntryActivity, Weibo through WeiboCallBackActivity.
				Activity callback = Flow.open(answer);
				System.out.println("[" + channel + "] " + Host.texts(callback));
			} else if (answer != null) {
				// The SMS app was opened: it comes back to the share screen.
				org.robolectric.Shadows.shadowOf(share).receiveResult(answer, Activity.RESULT_OK, null);
				Host.settle(1500);
			}
			System.out.println("[" + channel + "] " + Host.texts(share) + " shares=" + RedPacketEndpointsAccess.shares());
		}
		assertEquals(channels.length, RedPacketEndpointsAccess.shares());
	}
}
