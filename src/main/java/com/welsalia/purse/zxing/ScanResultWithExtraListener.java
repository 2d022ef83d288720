package com.welsalia.purse.zxing;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class ScanResultWithExtraListener implements ResultCallback {

    final CaptureActivity activity;
    private final String extraText;

    ScanResultWithExtraListener(CaptureActivity activity, String extra) {
        this.activity = activity;
        this.extraText = extra;
    }

    @Override
    public void onResult(String result) {
        if (!StringUtil.isEmpty(result)) {
            // The extra text captured at construction goes along with every non-empty result;
            // an empty result only closes the loading dialog.
            activity.fetchGatewayOrderInfo(result, extraText);
        } else {
            CaptureActivity.closeFrameDialog();
        }
    }
}
