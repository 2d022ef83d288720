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
        // Empty results are dropped, so no bus QR code request is made for them.
        if (!StringUtil.isEmpty(result)) {
            activity.fetchBusQrcode(result);
        } else {
            CaptureActivity.closeFrameDialog();
        }
    }
}
