/*
 * Runnable that marks the first row of a PayTypeDialog's card list as the default choice. It does
 * this only when the dialog has banks and no row is highlighted yet: it shows row 0's tick image,
 * stores it as headerImage and checks row 0.
 */
package com.welsalia.purse.activity.paymentcode;

import android.view.View;
import android.widget.ImageView;

import com.welsalia.purse.R;

class PayTypeDefaultSelector implements Runnable {
        
    final PayTypeDialog dialog;

    PayTypeDefaultSelector(PayTypeDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        // A non-null headerImage means a row was already highlighted, so an earlier choice is
        // never overwritten. getChildAt(0) needs at least one row to be laid out when this runs.
        if (this.dialog.bankList != null && this.dialog.bankList.size() != 0 && this.dialog.headerImage == null) {
            this.dialog.headerImage = (ImageView)this.dialog.cardListView.getChildAt(0).findViewById(R.id.purse_select);
            this.dialog.headerImage.setVisibility(View.VISIBLE);
            this.dialog.cardListView.setItemChecked(0, true);
        }
        
    }
    
}
