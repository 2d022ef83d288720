package com.welsalia.purse.qianxing.framework.ui.base.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.welsalia.purse.activity.BaseActivity;

/**
 * Base of the screens shown as a dialog: no title bar; subclasses handle their own clicks.
 */
public abstract class BaseDialogActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

}
