/*
 * Touch listener tied to a PayQrCodeActivity that takes no action and returns false, so it never
 * consumes a touch and the view handles it as usual.
 */
package com.welsalia.purse.activity.paymentcode;

import android.view.MotionEvent;
import android.view.View;

class PayQrCodeTouchListener implements View.OnTouchListener {
    final PayQrCodeActivity activity;

    PayQrCodeTouchListener(PayQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
