/*
 * Claims a voucher with a card number, card password and picture code. onCreate inflates the
 * layout and wires the back arrow, the sure button and the code image to their listeners. Each
 * onResume clears the code and fetches a new picture on a background thread through
 * ReceiveCashImageLoader, which is kept in checkImageBitmap until destroy. checkInput validates
 * the three inputs, and receiveCash posts them with a token to the wallet server, with the reply
 * going to ReceiveCashResponseListener.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取代金券：输入卡号、卡密和图形验证码
 */
public class ReceiveCashActivity extends BaseActivity {
	Context context;
	private TextView titleView;
	EditText accountEdit;
	EditText pwdEdit;
	EditText checkCodeEdit;
	ImageView checkImageView;
	private Button sureButton;
	Bitmap checkImageBitmap;

	Handler handler = new ReceiveCashHandler(this);

	private ReceiveCashClickListener clickListener = new ReceiveCashClickListener(this);

	private void initViews() {
		titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
		accountEdit = (EditText) findViewById(getById("R.id.edtReceiveCash_Account"));
		pwdEdit = (EditText) findViewById(getById("R.id.edtReceiveCash_Pwd"));
		checkCodeEdit = (EditText) findViewById(getById("R.id.edtReceiveCash_VerifyCode"));
		checkImageView = (ImageView) findViewById(getById("R.id.ivReceiveCash_RefreshMsg"));
		sureButton = (Button) findViewById(getById("R.id.sure"));

		titleView.setText(getString("R.string.receivecash_title"));
		findViewById(getById("R.id.ibBack")).setOnClickListener(new FinishClickListener(this));
		sureButton.setOnClickListener(clickListener);
		checkImageView.setOnClickListener(clickListener);
	}

	/**
	 * 在新线程中加载图形验证码
	 */
	final void loadCheckImage(String url) {
		// An empty URL starts no thread; otherwise the picture is fetched off the UI thread.
		if (!StringUtil.isEmpty(url)) {
			new Thread(new ReceiveCashImageLoader(this, url)).start();
		}
	}

	/**
	 * Fields are checked in screen order and only the first empty one gets a toast; input that is
	 * only spaces counts as empty.
	 */
	final boolean checkInput() {
		if (StringUtil.isEmpty(accountEdit.getText().toString().trim())) {
			showToast(getString("R.string.receivecash_input_account"));
		} else if (StringUtil.isEmpty(pwdEdit.getText().toString().trim())) {
			showToast(getString("R.string.receivecash_input_pwd"));
		} else if (StringUtil.isEmpty(checkCodeEdit.getText().toString().trim())) {
			showToast(getString("R.string.searchloginpwd_code_notnull_code"));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 用token提交卡号、卡密和验证码领取代金券
	 */
	final void receiveCash(String token) {
		// All values are trimmed, matching the checks in checkInput.
		Map<String, String> reqData = new HashMap<String, String>();
		reqData.put("token", token);
		reqData.put("cardNo", accountEdit.getText().toString().trim());
		reqData.put("cardPwd", pwdEdit.getText().toString().trim());
		reqData.put("verifyCode", checkCodeEdit.getText().toString().trim());
		RequestParams params = new RequestParams();
		// The whole map goes out as one signed reqData parameter keyed with the user's dKey, so
		// getUserInfo must return a user here.
		params.addSignedParamWithKey("reqData", reqData, application.getUserInfo().getdKey());
		new HttpRequester(context).requestWithCallback("https://mobile.wallet.example/receiveCash.htm",
				params, new ReceiveCashResponseListener(this), true, false, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_receive_cash"));
		application.addActivity(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen drops the old code and picture and fetches a fresh one, so the
		// typed code always belongs to the picture on screen.
		checkCodeEdit.setText("");
		checkImageView.setImageDrawable(null);
		loadCheckImage("https://mobile.wallet.example/getCheckNumber.htm");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycled only once the activity is gone, and set to null so it cannot be recycled twice.
		if (checkImageBitmap != null) {
			checkImageBitmap.recycle();
			checkImageBitmap = null;
		}
		// Undoes the addActivity made in onCreate.
		application.removeActivity(this);
	}
}
