/*
 * Keeps the icon, title and subtitle views of one row, tied to the TransferListAdapter that
 * creates it.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DetailHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    final TransferListAdapter adapter;

    DetailHolder(TransferListAdapter detailListAdapter) {
        this.adapter = detailListAdapter;
    }
}
