/*
 * Click handler for an entry in a popup on the payment-code screen. It closes the popup, then
 * opens ProtocolActivity and passes a fixed instructions page address and a localized title as the
 * "Url" and "Title" extras.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.welsalia.purse.activity.ProtocolActivity;

class PayQrInstructionsClickListener implements View.OnClickListener {
    final PayQrCodeActivity activity;
    private final PopupWindow popupWindow;

    PayQrInstructionsClickListener(PayQrCodeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
        Intent intent = new Intent(this.activity.context, ProtocolActivity.class);
        intent.putExtra("Url", "https://mobile.payapp.example/getPaymentCodeInstructions.htm");
        // The title is looked up by its resource name through the activity's getString(String)
        // helper.
        intent.putExtra("Title", this.activity.getString("R.string.payment_desc"));
        this.activity.startActivity(intent);
    }
}
