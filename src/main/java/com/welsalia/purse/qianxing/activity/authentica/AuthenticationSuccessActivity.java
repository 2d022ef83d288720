/*
 * Shows the outcome of a successful identity approval and leads only forward to the main screen.
 * onCreate appends the realName, idNum and approveTime extras to the labels, saves the real name
 * in the user info and in preferences under userName, and hides the back control. Both the next
 * button and the back key start the main activity and finish this one.
 */
package com.welsalia.purse.qianxing.activity.authentica;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.PreferenceUtils;

public class AuthenticationSuccessActivity extends BaseActivity {

	
	/**
	 * Set to this activity in onCreate, for use by the click handler and the back-key handler.
	 */
	private Context context;
	private Button nextButton;
	@Override
	protected void findViews() {
		super.findViews();
		nextButton=(Button)findView("buttonNextStep");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(nextButton==v){
			CommonHelper.getInstance().startMainActivity(context);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context=this;
		findView("view1").setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		findView("view2").setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		Intent intent=getIntent();
		TextView label=(TextView)findView("realName");
		// Each label keeps its layout text as a prefix and the extra is appended to it, so a
		// prefix "Name: " with realName "X" gives "Name: X".
		label.setText(label.getText()+intent.getStringExtra("realName"));
		application.getUserInfo().setUserName(intent.getStringExtra("realName"));
		PreferenceUtils.putString(this, "userName", application.getUserInfo().getUserName());
		label=(TextView)findView("idNum");
		label.setText(label.getText()+intent.getStringExtra("idNum"));
		label=(TextView)findView("approveTime");
		label.setText(label.getText()+intent.getStringExtra("approveTime"));
		if(goBack!=null){
			goBack.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled here; held-key repeats fall through to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CommonHelper.getInstance().startMainActivity(context);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
