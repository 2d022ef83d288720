/*
 * Turns on search for the deal list once a refresh reports success; a false result leaves
 * searchEnabled unchanged.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.tools.BoolCallback;

class RefreshCallback implements BoolCallback {
    final DealListFragment fragment;

    RefreshCallback(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            fragment.searchEnabled  = true;
        }
    }
}
