package com.welsalia.purse.zxing;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class ScanResultListener implements ResultCallback {

    final CaptureActivity activity;

    ScanResultListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // An empty result only closes the loading dialog; no bus QR code request is made for it.
        if (!StringUtil.isEmpty(result)) {
            activity.fetchBusQrcode(result);
        } else {
            CaptureActivity.closeFrameDialog();
        }
    }
}
