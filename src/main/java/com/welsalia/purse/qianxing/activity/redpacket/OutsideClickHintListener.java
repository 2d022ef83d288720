/*
 * Shows a short toast each time the view is clicked, telling the user that tapping outside the
 * window closes it; the toast uses SelectBackground's application context.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;
import android.widget.Toast;

class OutsideClickHintListener implements View.OnClickListener {

	final SelectBackground background;
	
	OutsideClickHintListener(SelectBackground background) {
		this.background = background;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(background.getApplicationContext(), "提示：点击窗口外部关闭窗口！",
				Toast.LENGTH_SHORT).show();
	}

}
