/*
 * Red-packet home screen. Here the user types a code to claim a packet, or opens the personal or
 * group send flows, their packet list, the rules, or their unopened personal packets. On each
 * onResume it asks the server how many personal packets are unopened and shows the openRed entry
 * only when that count is above zero. A pre-draw listener shows the bottom layout only when it
 * fits below the main layout. Back, by key or redBack, goes to the main activity through
 * CommonHelper.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.qianxing.util.JsonResponseHandler;
import com.welsalia.purse.tools.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class Red extends BaseActivity implements OnClickListener {
	private TextView determineText; // 领取按钮
	private TextView myRedText;
	private TextView redRuleText;
	private ImageView backImage;
	private EditText passwordEdit;
	TextView openRedText;
	String password;

	LinearLayout mainLayout;
	LinearLayout bottomLayout;

	/**
	 * 初始化view
	 */
	private void initViews() {
		determineText = (TextView) findViewById(getResource("R.id.determine"));
		myRedText = (TextView) findViewById(getResource("R.id.myRed"));
		redRuleText = (TextView) findViewById(getResource("R.id.redRule"));
		backImage = (ImageView) findViewById(getResource("R.id.redBack"));
		passwordEdit = (EditText) findViewById(getResource("R.id.password"));
		openRedText = (TextView) findViewById(getResource("R.id.openRed"));
		determineText.setOnClickListener(this);
		myRedText.setOnClickListener(this);
		redRuleText.setOnClickListener(this);
		openRedText.setOnClickListener(this);
		backImage.setOnClickListener(this);
		findViewById(getResource("R.id.personal")).setOnClickListener(this);
		findViewById(getResource("R.id.group")).setOnClickListener(this);

		mainLayout = (LinearLayout) findViewById(getResource("R.id.mainLayout"));
		bottomLayout = (LinearLayout) findViewById(getResource("R.id.bottom_layout"));

		// Runs before every frame: if mainLayout and bottomLayout together are shorter than the
		// display, bottomLayout is shown, otherwise it is removed. For example, 1500 + 300 = 1800
		// px on a 1920 px display shows it. Returning true lets each frame draw.
		mainLayout.getViewTreeObserver().addOnPreDrawListener(
		        new OnPreDrawListener() {
			        @SuppressWarnings("deprecation")
					@Override
			        public boolean onPreDraw() {
				        int screenHeight = getWindowManager()
				                .getDefaultDisplay().getHeight();
				        if (mainLayout.getHeight() + bottomLayout.getHeight() < screenHeight) {
					        bottomLayout
					                .setVisibility(android.view.View.VISIBLE);
				        } else {
					        bottomLayout
					                .setVisibility(android.view.View.GONE);
				        }
				        return true;
			        }
		        });
	}

	/**
	 * 提交输入的口令领取红包
	 */
	private void verifyPassword() {
		// onClick stores the typed code in password before calling this; the method shows the
		// loading dialog and passes NotOpenRedPacketRequester to a token request.
		showFrameDialog(this,
		        getResources().getString(getById("R.string.content_loading")), false);
		CommonHelper.getInstance().getTokenForRequest(this, new NotOpenRedPacketRequester(this));
	}

	/**
	 * 检查本人是否有未打开的个人红包
	 */
	private void loadNotOpenRedNum() {
		// Sends the request with null params. A count above zero shows openRed, and any other
		// count hides it with INVISIBLE, which keeps its space. A missing respData or count throws
		// a JSONException, which is logged and leaves the visibility as it was; a failed request
		// changes nothing.
		ApiClient.send("/getNotOpenRedPacketNum.htm", null, new JsonResponseHandler(
		        this) {

			// 代表正常返回的情况
			@Override
			public void onSuccess(JSONObject response) {

				super.onSuccess(response);
				try {
					JSONObject jsonObject = response.getJSONObject("respData");
					if (jsonObject.getInt("count") > 0) {
						openRedText.setVisibility(View.VISIBLE);
					} else {
						openRedText.setVisibility(View.INVISIBLE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// 代表错误情况
			public void onFailure(Throwable error, String errMsg) {

			}
		}, true, true, null);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == getResource("R.id.determine")) {
			password = passwordEdit.getText().toString();
			// Empty input only shows a toast; any other text, including spaces alone, goes on to
			// verifyPassword.
			if (TextUtils.isEmpty(password)) {
				this.showToast("请输入口令");
			} else {
				verifyPassword();
			}

		} else if (view.getId() == getResource("R.id.personal")) { // 个人
			startActivity(new Intent(this, SetRedSendee.class));
		} else if (view.getId() == getResource("R.id.group")) { // 群组
			startActivity(new Intent(this, SetGroupRedAmount.class));
		} else if (view.getId() == getResource("R.id.myRed")) { // 我的红包
			startActivity(new Intent(this, MyRed.class));
		} else if (view.getId() == getResource("R.id.redRule")) {

			startActivity(new Intent(this,
					RedRule.class));
		} else if (view.getId() == getResource("R.id.openRed")) {

			// Unlike the row clicks in MyRed, this passes only the personal-packet Type and no
			// SendBean extra.
			Intent intent = new Intent(this, MyOpenRed.class);
			intent.putExtra("Type", "个人红包");
			startActivity(intent);
		} else if (view.getId() == getResource("R.id.redBack")) {
			CommonHelper.getInstance().startMainActivity(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResource("R.layout.activity_red"));
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed and opens the main activity instead of popping this screen.
			CommonHelper.getInstance().startMainActivity(this);
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}

		return handled;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so the openRed entry is checked again after returning from a
		// claim or send screen.
		loadNotOpenRedNum();
	}
}
