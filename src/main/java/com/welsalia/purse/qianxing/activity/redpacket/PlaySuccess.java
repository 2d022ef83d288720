/*
 * Confirmation screen shown after red packets are sent. It displays the friend count from the
 * "number" extra and requests the red-packet limit info on create. playBack and the Back key open
 * a new Red and finish this screen, myRed opens MyRed on top, btnContinues also returns to Red,
 * and btnBackIndex goes to the main activity.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.qianxing.util.JsonResponseHandler;
import com.welsalia.purse.tools.CommonHelper;

/**
 * 红包发放成功
 * 
 */
public class PlaySuccess extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	private TextView friendCountText;
	private TextView myRedText;
	private Intent redPacketIntent;

	/**
	 * 初始化view
	 */
	private void initViews() {
		myRedText = (TextView) findViewById(getResource("R.id.myRed"));
		friendCountText = (TextView) findViewById(getResource("R.id.tvNumberFriend"));
		backButton = (ImageView) findViewById(getResource("R.id.playBack"));
		backButton.setOnClickListener(this);
		myRedText.setOnClickListener(this);
		findViewById(getResource("R.id.btnContinues")).setOnClickListener(this);
		findViewById(getResource("R.id.btnBackIndex")).setOnClickListener(this);
		// When the "number" extra is missing, the message shows 0 friends.
		friendCountText.setText("本次共给" + redPacketIntent.getIntExtra("number",0) + "个好友发送了红包");
	}

	/**
	 * 红包数额限制信息
	 */
	private void loadRedPacketLimit() {
		// Sends the request with null params. Only onFailure is overridden, as a no-op, so a
		// success is handled however JsonResponseHandler handles it by default.
		ApiClient.requestLegacy("/getRedPacketLimitInfo.htm", null,
		        new JsonResponseHandler(this) {

			        // 代表错误情况
			        public void onFailure(Throwable error, String errMsg) {

			        }
		        }, true, true, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_success);
		redPacketIntent = getIntent();
		initViews();

		loadRedPacketLimit();
	}

	/**
	 * 返回
	 */
	public void backToRed() {
		startActivity(new Intent(this, Red.class));
		finish();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == getResource("R.id.playBack")) {
			backToRed();
		} else if (view.getId() == getResource("R.id.myRed")) {
			// MyRed is opened without finishing this screen, so returning from it lands back here.
			startActivity(new Intent(this, MyRed.class));
		} else if (view.getId() == getResource("R.id.btnContinues")) {
			startActivity(new Intent(this, Red.class));
			finish();
		} else if (view.getId() == getResource("R.id.btnBackIndex")) {
			
			CommonHelper.getInstance().startMainActivity(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		// Back is consumed: like playBack, it opens Red and finishes instead of popping to the
		// screen below.
		case KeyEvent.KEYCODE_BACK:
			backToRed();
			handled = true;
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

}
