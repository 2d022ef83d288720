package com.welsalia.purse;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welsalia.plugin.activity.WelsaliaChannelActivity;
import com.welsalia.purse.activity.AddCashActivity;
import com.welsalia.purse.activity.AddCashResultActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.activity.SplashActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.State;
import com.welsalia.purse.tools.Resource;

import org.robolectric.Robolectric;

import java.math.BigDecimal;

/** Steps the money tests share: sign in, open the next screen, read and fill views. */
final class MoneySteps {

	static final String ACCOUNT = Flow.MOBILE;

	private MoneySteps() {
	}

	/** The app starts and the stand-in account with this balance logs in; the main screen. */
	static MainsActivity signedIn(String balance) {
		Flow.account(Flow.MOBILE, Flow.PASSWORD).balance = new BigDecimal(balance);
		MainsActivity main = Flow.logIn(Flow.start(), Flow.MOBILE, Flow.PASSWORD);
		Host.settle(1000);
		return main;
	}

	static State.Account account() {
		return BackendServer.state.accounts.get(ACCOUNT);
	}

	/** Opens the screen the activity started last (as Android would), or fails. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		Intent intent = Host.next(from);
		assertNotNull("no screen opened from " + from.getClass().getSimpleName() + ": " + Host.texts(from), intent);
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(screen, intent).setup().get();
			Host.settle(1500);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static <T extends View> T view(Activity screen, String id) {
		T view = screen.findViewById(Resource.getResId(screen, "R.id." + id));
		assertNotNull("no view " + id + " on " + screen.getClass().getSimpleName(), view);
		return view;
	}

	static String text(Activity screen, String id) {
		return ((TextView) view(screen, id)).getText().toString();
	}

	static void type(Activity screen, String id, String value) {
		EditText edit = view(screen, id);
		edit.setText(value);
		Host.settle(100);
	}

	static void click(Activity screen, String id) {
		view(screen, id).performClick();
		Host.settle(1500);
	}

	/** Taps the home grid cell at this position. */
	static void homeCell(MainsActivity main, int position) {
		AdapterView<?> grid = view(main, "index_gridview");
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		Host.settle(1000);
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
