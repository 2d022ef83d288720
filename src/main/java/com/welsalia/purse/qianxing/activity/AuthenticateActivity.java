/*
 * Lets the user pick an authentication route. The quick button records type 1 and only shows a
 * toast, while the slow button records type 2 and opens QuickAuthenticationActivity.
 */
package com.welsalia.purse.qianxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.welsalia.purse.activity.BaseActivity;

public class AuthenticateActivity extends BaseActivity {

	/**
	 * Public static, so the last chosen type (1 or 2) can still be read from other classes after
	 * this activity is gone; it starts at 1.
	 */
	public static int authType = 1;
	private Button slowAuthenticButton;

	private Button quickAuthenticButton;

	@Override
	protected void findViews() {
		super.findViews();
		slowAuthenticButton = (Button) findView("slowAuthenticButton");
		quickAuthenticButton = (Button) findView("quickAuthenticButton");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (quickAuthenticButton == v) {
			authType = 1;
			showToast("该功能即将上线，请在PC端进行实名认证");
		} else if (slowAuthenticButton == v) {
			authType = 2;
			startActivity(new Intent(this,QuickAuthenticationActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, which is where the content view gets attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

	}
}
