/*
 * Handles taps on PayTypeDialog's card list. It hides the tick on the row marked before, shows the
 * tick on the tapped row, keeps that image in headerImage for the next tap, and stores the data
 * index in selectedIndex.
 */
package com.welsalia.purse.activity.paymentcode;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.welsalia.purse.R;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener {

    final PayTypeDialog dialog;

    PayTypeItemClickListener(PayTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.dialog.headerImage != null) {
            this.dialog.headerImage.setVisibility(View.INVISIBLE);
        }
        this.dialog.headerImage = (ImageView) view.findViewById(R.id.purse_select);
        this.dialog.headerImage.setVisibility(View.VISIBLE);
        // Header rows are subtracted so the index counts data rows only. With one header, position
        // 3 gives 2, and tapping the header (position 0) is clamped to 0.
        this.dialog.selectedIndex = Math.max(0, position - ((ListView) parent).getHeaderViewsCount());
    }
}
