/*
 * Handles the logout confirmation by storing false under "isAuthCode" and then asking the About
 * fragment, reached through the click listener, to send the logout request.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.tools.BooleanCallback;
import com.welsalia.purse.util.PreferenceUtils;

class LogoutConfirmListener implements BooleanCallback {
    final AboutClickListener clickListener;

    LogoutConfirmListener(AboutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean ok) {
        PreferenceUtils.putBoolean(null, clickListener.fragment.context, "isAuthCode", false);

        clickListener.fragment.logout();
    }
}
