package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.MoneyEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 35: wealth-management products. */
@RunWith(RobolectricTestRunner.class)
public class MoneyFinanceTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.start();
		Host.trapExit();
		Host.connectWifi();
	}

	@After
	public void tearDown() {
		Host.releaseExit();
	}

	static void tapRow(Activity screen, int position) {
		ListView list = MoneySteps.find(screen.getWindow().getDecorView(), ListView.class);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Host.settle(1000);
	}

	@Test
	public void holdingIsTakenOutToTheBalance() {
		MoneyEndpoints.hold(MoneySteps.ACCOUNT, "P001", "1000", "3.45");
		MainsActivity main = MoneySteps.signedIn("10.00");
		MoneySteps.myTab(main);
		MoneySteps.click(main, "lly_myFinancial");
		Activity index = MoneySteps.next(main);
		System.out.println("[index] " + Host.texts(index));
		MoneySteps.click(index, "llyFinancialCount");
		Activity buys = MoneySteps.next(index);
		System.out.println("[buys] " + Host.texts(buys));
		tapRow(buys, 0);
		Activity detail = MoneySteps.next(buys);
		System.out.println("[detail] " + Host.texts(detail));
		MoneySteps.click(detail, "btnTakeOut");
		Activity takeOut = MoneySteps.next(detail);
		System.out.println("[takeOut] " + Host.texts(takeOut));
		MoneySteps.type(takeOut, "edtPayPwd", "123456");
		MoneySteps.click(takeOut, "btnTakeOut");
		Activity success = MoneySteps.next(takeOut);
		System.out.println("[success] " + Host.texts(success));
		assertEquals("1013.45", MoneySteps.account().balance.toPlainString());
	}
}
