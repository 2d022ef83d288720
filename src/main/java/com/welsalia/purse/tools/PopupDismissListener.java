/*
 * When the popup closes, restores the activity window's alpha to 1, undoing the dimming that
 * showAtBottom applies. The context must be an Activity.
 */
package com.welsalia.purse.tools;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final Context context;
    final PopupHelper owner;

    PopupDismissListener(PopupHelper popupHelper, Context context) {
        this.owner = popupHelper;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        PopupHelper.setWindowAlpha((Activity) this.context, 1f);
    }
}
