/*
 * Dismisses the shared CommonHelper alert dialog, then starts an ACTION_CALL intent for a fixed
 * number from the static current context.
 */
package com.welsalia.purse.tools;

import android.content.Intent;
import android.net.Uri;

class DialCallback implements BooleanCallback {

    @Override
    public void onResult(boolean value) {
        CommonHelper.alertDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        CommonHelper.currentContext.startActivity(intent);
    }
}
