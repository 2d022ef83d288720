/*
 * Message banner at the top of the screen built on PopupHelper. It inflates top_pop into a
 * full-width popup that doesn't take focus. Each show sets the text, drops the banner in, then
 * slides it away and closes it after the delay.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopPopup {
	private View view;
	private TextView messageView;
	PopupHelper popup;
	private Context context;
	private LinearLayout backgroundLayout;

	public TopPopup(Context context, int backgroundColor, int tipMessageHeight) {
		this.context = context;
		initView();
		// Zero or negative arguments leave the inflated layout's background and message height
		// unchanged.
		if (backgroundColor > 0) {
			backgroundLayout.setBackgroundColor(backgroundColor);
		}
		if (tipMessageHeight > 0) {
			messageView.getLayoutParams().height = dpToPx(context,
					tipMessageHeight);
		}
	}

	private void initView() {
		view = LayoutInflater.from(context).inflate(
				CommonHelper.getResourceId("R.layout.top_pop"), null);
		backgroundLayout = (LinearLayout) view.findViewById(CommonHelper.getResourceId("R.id.bg_layout"));
		messageView = (TextView) view
				.findViewById(CommonHelper.getResourceId("R.id.arert_info"));
		 popup = new PopupHelper(view, context,
				1);

		popup.setFocusable(false);
	}

	public int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 33 dp at density 1.5 gives 49.5, which becomes 50.
		return (int) (dpValue * scale + 0.5f);
	}

	public void show(View parent, String messageString, long delay) {
		messageView.setText(messageString);
		popup.showAt(parent, delay);
		
		popup.setDismissable(new TopPopupDismissor(this));
	}
}
