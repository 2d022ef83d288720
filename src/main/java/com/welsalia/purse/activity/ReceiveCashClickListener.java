/*
 * Handles the two controls on the receive-cash screen. The sure button validates the input, shows
 * a loading dialog and fetches a token whose callback submits the claim. The refresh icon clears
 * the verification image and loads a new one.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class ReceiveCashClickListener implements View.OnClickListener {
    final ReceiveCashActivity activity;

    ReceiveCashClickListener(ReceiveCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == activity.getById("R.id.sure")) {
            if (activity.checkInput()) {
                // The dialog opens before the asynchronous token fetch starts;
                // ReceiveCashTokenCallback or ReceiveCashResponseListener closes it later.
                ReceiveCashActivity.showFrameDialog(activity.context, activity.getString("R.string.content_loading"), false);
                CommonHelper.getInstance().getTokenForButtonStyle(activity.context, null, null, null,new ReceiveCashTokenCallback(this));
            }
        } else if (v.getId() == activity.getById("R.id.ivReceiveCash_RefreshMsg")) {
            // 刷新
            activity.checkImageView.setImageDrawable(null);
            String imgUrl = "https://mobile.wallet.example/getCheckNumber.htm";
            activity.loadCheckImage(imgUrl);
        }

    }
}
