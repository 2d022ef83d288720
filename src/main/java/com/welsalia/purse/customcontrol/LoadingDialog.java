/*
 * A loading dialog that shows an optional message and can be made non-cancelable. The message is
 * shown only when it is not empty, and when it is longer than three characters its last three
 * blink through TextHighlightBuilder. With cancelable false, back-key presses and touches are not
 * passed to the Dialog base class.
 */
package com.welsalia.purse.customcontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.TextHighlightBuilder;

/***
 * 自定义等待页面
 */

public class LoadingDialog extends Dialog{

	private TextView messageView;
	private String message = "";
	private Boolean cancelable = true;
	
	public LoadingDialog(Context context, String message, Boolean cancelable) {
		super(context, Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.style.comm_load_dialog"));
		// The message is read only in onCreate, so it has to come in through this constructor.
		this.message = message;
		this.cancelable = cancelable;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.layout.comm_load_dialog"));
		messageView = (TextView) findViewById(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.tvLoadDialog_Message"));
		
		if(StringUtil.isEmpty(message)){
			messageView.setVisibility(View.GONE);
		}else{
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
			
			// For "Loading..." (length 10) the blinking range is 7 to 10, the three trailing dots,
			// with duration 1500.
			if(message.length() > 3)
				TextHighlightBuilder
				.of(messageView)
				.range(message.length() - 3, message.length())
				.blink(true)
				.duration(1500).build();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is held back; other keys still go to the base handling when the dialog
		// is not cancelable.
		if (keyCode == KeyEvent.KEYCODE_BACK && !cancelable) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!cancelable) {
			return false;
		}
		return super.onTouchEvent(event);
	}
}
