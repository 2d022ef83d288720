/*
 * Runs a seconds countdown for PhoneCheckActivity's send-code button off the UI thread.
 * doInBackground recomputes the shared static countdownSeconds from elapsed wall-clock time about
 * every half second and publishes it. Each update greys the button and shows the remaining
 * seconds, and completion restores the green idle look.
 */
package com.welsalia.purse.qianxing.activity.authentica;

import android.os.AsyncTask;

import com.welsalia.purse.tools.Resource;

class CountdownTask extends AsyncTask<Integer, Integer, Integer> {
	final PhoneCheckActivity activity;

	CountdownTask(PhoneCheckActivity authenticatePhoneNumberActivity) {
		activity = authenticatePhoneNumberActivity;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		int seconds = params[0];
		long startTime = System.currentTimeMillis();
		while (PhoneCheckActivity.countdownSeconds > 0) {
			while (true) {
				// The value is derived from elapsed time rather than decremented, so sleep drift
				// does not add up: started with 60, after 2500 ms this gives 60 - 2500/1000 = 58.
				PhoneCheckActivity.countdownSeconds = (int) (seconds - (System
						.currentTimeMillis() - startTime) / 1000);

						publishProgress(PhoneCheckActivity.countdownSeconds);
			
				
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			}
			
		}

		return 0;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		showCountdown(values);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showIdleState(result);
	}

	protected void showCountdown(Integer... values) {
		activity.sendCodeButton.setBackgroundResource(Resource.getResId(
				activity, "R.drawable.button_gray2"));
		activity.sendCodeButton.setTextColor(0xFF5C5C5C);
		activity.sendCodeButton.setText(values[0] + "S后重新发送");
	}

	protected void showIdleState(Integer result) {
		activity.sendCodeButton.setBackgroundResource(Resource.getResId(
				activity, "R.drawable.button_green"));
		activity.sendCodeButton.setTextColor(0xFFFFFFFF);
		activity.sendCodeButton.setText("发送短信校验码");

	}
}
