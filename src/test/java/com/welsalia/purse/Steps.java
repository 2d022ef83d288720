package com.welsalia.purse;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.server.BackendServer;
import com.welsalia.purse.server.State;
import com.welsalia.purse.tools.Resource;

import java.math.BigDecimal;

/** The steps the money, transfer and red-packet tests share: the logged-in start, screens opened in turn, views by id. */
class Steps {

	Steps() {
	}

	/** The app starts and the stand-in account with this balance logs in; the main screen. */
	static MainsActivity signedIn(String balance) {
		Flow.account(Flow.MOBILE, Flow.PASSWORD).balance = new BigDecimal(balance);
		MainsActivity main = Flow.logIn(Flow.start(), Flow.MOBILE, Flow.PASSWORD);
		Host.settle(1000);
		return main;
	}

	static State.Account account() {
		return BackendServer.state.accounts.get(Flow.MOBILE);
	}

	/** Opens the screen the activity started last, as the host does, or fails. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) {
		Intent intent = Host.next(from);
		assertNotNull("no screen opened from " + from.getClass().getSimpleName() + ": " + Host.texts(from), intent);
		return (T) Flow.open(intent);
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
		((TextView) view(screen, id)).setText(value);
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
}
