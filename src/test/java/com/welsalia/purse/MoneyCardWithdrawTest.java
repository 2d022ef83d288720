package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.welsalia.purse.activity.AddBankCardActivity;
import com.welsalia.purse.activity.CivilBankCardActivity;
import com.welsalia.purse.activity.ForigenBankCardActivity;
import com.welsalia.purse.activity.GetCashBankCardSureActivity;
import com.welsalia.purse.activity.NewSetBankActivity;
import com.welsalia.purse.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The withdrawal card (domestic, then the foreign card's input checks), and the add-card screen's own check. */
@RunWith(RobolectricTestRunner.class)
public class MoneyCardWithdrawTest extends Hosted {

	/** The domestic card: bank, province and city from the lists, card number, reserved mobile, SMS code, pay password. */
	@Test
	public void domesticWithdrawalCardIsSet() {
		MoneySteps.signedIn("0.00");
		// Reached from the withdrawal screen's no-card dialog; opened here by its manifest entry.
		NewSetBankActivity set = Host.launch(NewSetBankActivity.class, new Intent());
		Flow.click(set, "R.id.btnSetBank_Next");
		Host.settle(500);
		Flow.clickDialog("R.id.layout1");
		CivilBankCardActivity civil = (CivilBankCardActivity) Flow.open(Host.next(set));
		choose(civil, "lly_selectBank", 1);
		choose(civil, "lly_selectProvince", 3);
		choose(civil, "lly_selectCity", 1);
		assertEquals("中国农业银行 浙江省 宁波市", MoneySteps.text(civil, "tv_selectBankHint") + " "
				+ MoneySteps.text(civil, "tv_selectProvinceHint") + " " + MoneySteps.text(civil, "tv_selectCityHint"));
		Flow.click(civil, "R.id.btnNext");
		GetCashBankCardSureActivity sure = (GetCashBankCardSureActivity) Flow.open(Host.next(civil));
		MoneySteps.type(sure, "ct_BankCardNo", "6228481234567890");
		MoneySteps.type(sure, "ed_phone", Flow.MOBILE);
		MoneySteps.click(sure, "btn_sendVerifyCode");
		MoneySteps.type(sure, "ed_verifyCode", BackendServer.state.smsCodes.get(Flow.MOBILE));
		MoneySteps.type(sure, "st_PayPwd", "123456");
		Flow.click(sure, "R.id.btnNext");
		Host.settle(1500);
		assertTrue(Host.texts(sure), Host.texts(sure).contains(MoneyTopUpTest.string(sure, "ChangeGetCashCardSuccessful")));
		Flow.answerDialog(true);
		assertTrue(sure.isFinishing());
		assertEquals("1", MoneySteps.account().cards.get(0).get("withdraw"));
	}

	/** Each checked input error shows its message: city before province, the foreign card's four fields, a short card number. */
	@Test
	public void cardInputErrorsShowTheirMessages() {
		MoneySteps.signedIn("0.00");
		AddBankCardActivity add = Host.launch(AddBankCardActivity.class, new Intent());
		MoneySteps.click(add, "city_layout");
		assertEquals(MoneyTopUpTest.string(add, "FirstSelectProvince"), ShadowToast.getTextOfLatestToast());

		ForigenBankCardActivity foreign = Host.launch(ForigenBankCardActivity.class, new Intent());
		// Each field's watcher leaves some others unchecked: the blank field goes in where the last one typed lets "next" on.
		MoneySteps.type(foreign, "ct_SWIFT", "BKCHHKHH");
		MoneySteps.type(foreign, "ct_Address", "九龙弥敦道1号");
		MoneySteps.type(foreign, "ct_BankAddress", "中环花园道1号");
		MoneySteps.type(foreign, "ct_BankName", "  ");
		next(foreign, "lawlessBankName");
		MoneySteps.type(foreign, "ct_BankName", "中国银行(香港)");
		MoneySteps.type(foreign, "ct_BankAddress", "  ");
		MoneySteps.type(foreign, "ct_SWIFT", "BKCHHKHH");
		next(foreign, "lawlessBankAddress");
		MoneySteps.type(foreign, "ct_BankAddress", "中环花园道1号");
		MoneySteps.type(foreign, "ct_Address", "  ");
		next(foreign, "lawlessAddress");
		MoneySteps.type(foreign, "ct_Address", "九龙弥敦道1号");
		MoneySteps.type(foreign, "ct_SWIFT", "  ");
		MoneySteps.type(foreign, "ct_BankAddress", "中环花园道2号");
		next(foreign, "lawlessSwift");
		MoneySteps.type(foreign, "ct_SWIFT", "BKCHHKHH");
		Flow.click(foreign, "R.id.btnNext");
		GetCashBankCardSureActivity sure = (GetCashBankCardSureActivity) Flow.open(Host.next(foreign));
		MoneySteps.type(sure, "ct_BankCardNo", "1234567");
		MoneySteps.type(sure, "st_PayPwd", "123456");
		next(sure, "bankcard_length_short");
	}

	/** Presses "next" (enabled) and checks the toast it shows. */
	static void next(Activity screen, String message) {
		Flow.click(screen, "R.id.btnNext");
		Host.settle(300);
		assertEquals(MoneyTopUpTest.string(screen, message), ShadowToast.getTextOfLatestToast());
		assertEquals(null, Host.next(screen));
	}

	/** Taps the row, chooses this entry of the list SelectListActivity loads, and hands the choice back. */
	static void choose(Activity screen, String row, int position) {
		MoneySteps.click(screen, row);
		Intent intent = Host.next(screen);
		Activity list = Flow.open(intent);
		AdapterView<?> view = MoneySteps.view(list, "lv_showList");
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		Host.returnResult(screen, intent, list);
	}
}
