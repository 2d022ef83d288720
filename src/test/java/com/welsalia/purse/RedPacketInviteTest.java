package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;

import com.welsalia.purse.activity.ShareFriendActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.qianxing.activity.EarnMoneyActivity;
import com.welsalia.purse.qianxing.activity.invite.MyIncomeActivity;
import com.welsalia.purse.qianxing.activity.invite.MyInviteRecordActivity;
import com.welsalia.purse.server.RedPacketEndpointsAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Share the app from the My tab, invite friends, and see the
 * invitation records and income. The share content comes DES-encrypted with the key only the real
 * server can wrap, so the stand-in's content can't be read by the app: the share stops there. A friend
 * registers on the page the invitation's link opens, which no app screen makes: the test puts that in.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketInviteTest extends Hosted {

	@Test
	public void inviteFriendsAndSeeTheRecords() {
		MainsActivity main = RedPacketSteps.signedIn("0.00");
		RedPacketSteps.click(main, "lly_my");
		RedPacketSteps.click(main, "lly_shareFriend");
		ShareFriendActivity share = RedPacketSteps.next(main);
		RedPacketSteps.click(share, "wechatFriendShare");
		assertEquals(1, RedPacketSteps.count("getShareContent"));

		EarnMoneyActivity earn = RedPacketSteps.open(EarnMoneyActivity.class);
		System.out.println("[earn] " + Host.texts(earn));
		assertTrue(RedPacketSteps.text(earn, "textViewInviteInfo2").contains("5.00"));
		RedPacketSteps.click(earn, "buttonInviteNow");
		Dialog channels = ShadowDialog.getLatestDialog();
		channels.findViewById(com.welsalia.purse.tools.Resource.getResId(earn, "R.id.SMSShareLinearLayout")).performClick();
		Host.settle(1500);
		assertEquals(1, RedPacketSteps.count("getInvitationContent"));

		RedPacketSteps.click(earn, "buttonMyInvite");
		MyInviteRecordActivity records = RedPacketSteps.next(earn);
		System.out.println("[records] " + Host.texts(records));
		assertTrue(Host.texts(records), Host.texts(records).contains("手机短信"));
		Flow.account("13900000002", "pass1234");
		RedPacketEndpointsAccess.friendRegisters(Flow.MOBILE, "13900000002");
		RedPacketSteps.click(earn, "buttonMyIncome");
		MyIncomeActivity income = RedPacketSteps.next(earn);
		System.out.println("[income] " + Host.texts(income));
		assertTrue(Host.texts(income), Host.texts(income).contains("累计邀请收益:5.00元"));
		assertTrue(Host.texts(income), Host.texts(income).contains("拆红包绑手机并注册"));

		// Leaving the invitation screen stops its watch on the messages sent.
		earn.onBackPressed();
		Host.settle(500);
		assertTrue(shadowOf(earn.getContentResolver()).getContentObservers(Uri.parse("content://sms")).isEmpty());
	}
}
