/*
 * Re-lays out the scroller and then resets the date pickers, in that order.
 */
package com.welsalia.purse.activity.main;

class LayoutRunnable implements Runnable {
    final DealListFragment fragment;

    LayoutRunnable(DealListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollerLayout.requestLayout();
        fragment.resetDatePickers();
    }
}
