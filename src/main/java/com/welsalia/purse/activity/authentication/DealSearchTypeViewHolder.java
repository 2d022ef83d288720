/*
 * Caches one row's name view and select icon for DealSearchTypeAdapter, so views are not looked up
 * again.
 */
package com.welsalia.purse.activity.authentication;

import android.widget.ImageView;
import android.widget.TextView;

class DealSearchTypeViewHolder {
    TextView cardName;
    ImageView selectIcon;

    DealSearchTypeViewHolder(DealSearchTypeAdapter adapter) {
    }
}
