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

/** Steps the red-packet, invitation and share tests share: the logged-in start, screens, views. */
final class RedPacketSteps {

	private RedPacketSteps() {
	}

	/** Starts the app and logs in Flow's account, which holds this balance. */
	static MainsActivity signedIn(String balance) {
		Flow.account(Flow.MOBILE, Flow.PASSWORD).balance = new BigDecimal(balance);
		return Flow.logIn(Flow.start(), Flow.MOBILE, Flow.PASSWORD);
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

	/** Opens a screen that nothing in the app starts, as the host does through its manifest entry. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Class<T> screen) {
		return (T) Flow.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen));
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

	/** Hands the result a screen finished with back to the screen that started it with this intent. */
	static void returnResult(Activity from, Intent started, Activity result) {
		org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(result);
		org.robolectric.Shadows.shadowOf(from).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
		Host.settle(1000);
	}

	static int count(String endpoint) {
		int n = 0;
		for (BackendServer.Request request : BackendServer.requests) {
			if (endpoint.equals(request.endpoint)) {
				n++;
			}
		}
		return n;
	}
}
