package com.welsalia.purse;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.activity.SplashActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.State;
import com.welsalia.purse.tools.Resource;

import org.robolectric.Robolectric;

import java.math.BigDecimal;

/** Steps the money tests share: sign in, open the next screen, read and fill views. */
final class MoneySteps {

	static final String ACCOUNT = "13800000001";

	private MoneySteps() {
	}

	/** Until the shared login flow lands: the app starts, then the main screen opens for a session. */
	static MainsActivity signedIn(String balance) {
		Host.launch(SplashActivity.class, new Intent());
		State.Account account = new State.Account();
		account.accountNo = ACCOUNT;
		account.accountId = "100000000000001";
		account.mobile = ACCOUNT;
		account.userName = "张三";
		account.balance = new BigDecimal(balance);
		BackendServer.state.accounts.put(account.accountNo, account);
		BackendServer.state.session = account;
		UserInfo info = new UserInfo();
		info.setAccountNo(account.accountNo);
		info.setAccountId(account.accountId);
		info.setUserName(account.userName);
		PurseApplication.getInstance().setUserInfo(info);
		MainsActivity main = Host.launch(MainsActivity.class, new Intent().putExtra("isFromLogin", 1));
		Host.settle(1500);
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

	/** Shows the My tab again (its balance is read on resume of that tab). */
	static void myTab(MainsActivity main) {
		click(main, "lly_my");
	}
}
