package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welsalia.purse.activity.CommPayDialog;
import com.welsalia.purse.activity.RedPacketAmountSetActivity;
import com.welsalia.purse.activity.RedPacketListActivity;
import com.welsalia.purse.activity.RedpacketInfoActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Send a red packet from the home grid, share it, see it among my red packets. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketSendTest extends Hosted {

	@Test
	public void sendShareAndSeeARedPacket() {
		MainsActivity main = RedPacketSteps.signedIn("500.00");
		RedPacketSteps.homeCell(main, 6);
		RedPacketAmountSetActivity set = RedPacketSteps.next(main);
		assertEquals("500.00", RedPacketSteps.text(set, "tvBalance"));
		RedPacketSteps.type(set, "edtAmount", "10");
		RedPacketSteps.type(set, "edtCount", "2");
		RedPacketSteps.click(set, "btnSend");
		// The intent is kept because returnResult must match it to the amount screen's pending
		// request.
		Intent payIntent = Host.next(set);
		CommPayDialog pay = (CommPayDialog) Flow.open(payIntent);
		RedPacketSteps.type(pay, "payPassword", "123456");
		RedPacketSteps.click(pay, "btnPay");
		// The right payment password finishes the dialog.
		assertTrue(pay.isFinishing());
		// The dialog's result code and data are passed on by hand; the amount screen reacts to
		// them by opening its share menu.
		RedPacketSteps.returnResult(set, payIntent, pay);

		// The paid packet's share menu: copy its link.
		PopupWindow menu = ReflectionHelpers.getField(ReflectionHelpers.getField(set, "shareMenu"), "popupWindow");
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(com.welsalia.purse.tools.Resource.getResId(set, "R.id.copy2ClipboardButton")).performClick();
		// The settle gives the copy time to finish before the clipboard is read.
		Host.settle(2500);
		ClipboardManager clipboard = (ClipboardManager) set.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("恭喜发财"));

		// My red packets: the sent tab lists it, and its detail shows its number.
		RedPacketSteps.click(set, "tvMyRed");
		RedPacketListActivity list = RedPacketSteps.next(set);
		// openView holds the tab header whose sendRed button switches to the sent list.
		android.view.View openView = ReflectionHelpers.getField(list, "openView");
		openView.findViewById(com.welsalia.purse.tools.Resource.getResId(list, "R.id.sendRed")).performClick();
		Host.settle(1500);
		// The pull-to-refresh wrapper holds the real ListView whose adapter has the rows.
		ListView rows = ((PullToRefreshListView) ReflectionHelpers.getField(list, "sendRefreshList")).getRefreshableView();
		assertEquals(1, rows.getAdapter().getCount());
		// The click goes by position, so no row view is needed.
		rows.performItemClick(null, 0, 0);
		RedpacketInfoActivity info = RedPacketSteps.next(list);
		String id = RedPacketSteps.text(info, "redNumber");
		System.out.println("[info] " + Host.texts(info));
		// The shown number must end in 1001, the number given to this packet.
		assertTrue(id, id.endsWith("1001"));
		assertEquals(1, RedPacketSteps.count("getNewRedPacketDetail"));

		// Leaving the detail stops its watch on the messages sent.
		info.onBackPressed();
		Host.settle(500);
		assertTrue(shadowOf(info.getContentResolver()).getContentObservers(Uri.parse("content://sms")).isEmpty());
	}
}
