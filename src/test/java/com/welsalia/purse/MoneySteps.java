package com.welsalia.purse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.welsalia.plugin.activity.WelsaliaChannelActivity;
import com.welsalia.purse.activity.AddCashActivity;
import com.welsalia.purse.activity.AddCashResultActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.model.DealInfo;



/** Steps the money tests add to Steps: the plugin top-up, the history, the My tab, a bound card. */
final class MoneySteps extends Steps {

	static final String ACCOUNT = Flow.MOBILE;

	private MoneySteps() {
	}

	/** Tops up this amount through the payment plugin (the account is a personal merchant): main, AddCash, plugin, result. */
	static AddCashResultActivity pluginTopUp(MainsActivity main, String amount) {
		homeCell(main, 0);
		AddCashActivity addCash = next(main);
		type(addCash, "edtAddCash_Amount", amount);
		click(addCash, "btnAddCash_Commit");
		WelsaliaChannelActivity plugin = next(addCash);
		// The plugin builds its screen in code, without ids: title bar, order, pay button, cancel button.
		ViewGroup content = (ViewGroup) ((ViewGroup) plugin.findViewById(android.R.id.content)).getChildAt(0);
		content.getChildAt(2).performClick();
		Host.settle(3000);
		return next(plugin);
	}

	/** Opens the transactions tab; the flat list position of the first trade that fits, or -1. */
	static int historyRow(MainsActivity main, java.util.function.Predicate<DealInfo> fits) {
		click(main, "lly_deal");
		ExpandableListView list = find(main.getWindow().getDecorView(), ExpandableListView.class);
		for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
			for (int child = 0; child < list.getExpandableListAdapter().getChildrenCount(group); child++) {
				if (fits.test((DealInfo) list.getExpandableListAdapter().getChild(group, child))) {
					return list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
				}
			}
		}
		return -1;
	}

	/** The first view of this class under the root, or null. */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Shows the My tab again (its balance is read on resume of that tab). */
	static void myTab(MainsActivity main) {
		click(main, "lly_my");
	}

	/** The signed-in account has a bound ICBC card ending 2233 (as MoneyBankCardTest lists it). */
	static java.util.Map<String, String> bindCard() {
		java.util.Map<String, String> card = new java.util.HashMap<>();
		card.put("bankName", "中国工商银行");
		card.put("bankCode", "ICBC");
		card.put("bankCardLastFour", "2233");
		card.put("bankCardType", "0");
		card.put("memberBindId", "B1");
		card.put("withhold", "1");
		account().cards.add(card);
		return card;
	}
}
