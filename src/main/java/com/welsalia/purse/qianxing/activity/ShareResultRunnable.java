package com.welsalia.purse.qianxing.activity;

/**
 * Runs after a share screen returns: gives it a moment to close, then records the pending share
 * link on the UI thread, once.
 */
class ShareResultRunnable implements Runnable {
    final EarnMoneyActivity activity;

    ShareResultRunnable(EarnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.openRedPacketDialog(EarnMoneyActivity.shareLink);
                EarnMoneyActivity.shareLink = null;
            }
        });
    }
}
