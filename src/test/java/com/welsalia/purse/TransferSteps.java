package com.welsalia.purse;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Steps the transfer tests add to Steps: open the transfer screen, answer dialogs. */
final class TransferSteps extends Steps {

	private TransferSteps() {
	}

	/** Taps "transfer" (zz, the third cell) on the home grid and opens the transfer screen. */
	static <T extends Activity> T openTransfer(MainsActivity main) {
		AdapterView<?> grid = view(main, "index_gridview");
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Host.settle(500);
		return next(main);
	}

	/**
	 * Taps the button showing this text in the open dialog. A screen behind the signature check is
	 * finishing, so its confirm dialog is made but not shown: that one is answered then.
	 */
	static void answer(Activity screen, String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View button = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
		Dialog made = ReflectionHelpers.getStaticField(CommonHelper.class, "alertDialog");
		if (button == null && made != null) {
			button = find(made.getWindow().getDecorView(), text);
		}
		assertNotNull("no dialog button " + text + " over " + Host.texts(screen), button);
		button.performClick();
		Host.settle(1500);
	}

	/** The dialog text the last confirm dialog carries (shown or made behind the check). */
	static String dialogText() {
		Dialog made = ReflectionHelpers.getStaticField(CommonHelper.class, "alertDialog");
		return made == null ? "" : ((TextView) made.findViewById(Resource.getResId(made.getContext(), "R.id.tvShow_content"))).getText().toString();
	}

	static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
