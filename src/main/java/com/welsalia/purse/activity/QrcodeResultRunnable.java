/*
 * A task that asks the bus-pay result activity to release its camera when it runs.
 */
package com.welsalia.purse.activity;

class QrcodeResultRunnable implements Runnable {

	final QrcodeBusPayResultActivity activity;

	QrcodeResultRunnable(QrcodeBusPayResultActivity qrcodeBusPayResultActivity) {
		activity = qrcodeBusPayResultActivity;
	}

	@Override
	public void run() {
		activity.releaseCamera();
	}
}
