/*
 * Feedback form. The user types text, which is validated and then sent to the server together with
 * a token requested when the screen opens. initViews wires the shared click listener and text
 * watcher, sets the counter label, then calls requestToken, whose AdviceTokenCallback is given
 * this activity. commitAdvice reads the token field at submit time, so it sends whatever has been
 * stored there by then. onCreate registers the activity with the application, and onDestroy
 * removes it.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AdviceActivity extends BaseActivity {
	CharSequence			inputText;
	int						selectionStart;
	int						selectionEnd;
	/**
	 * This is the word limit. The counter label in initViews is formatted with a literal 100, so
	 * the two values have to be changed together.
	 */
	int						maxWords		= 100;
	EditText				feedEdit;
	TextView				numberText;
	Context					context;
	String					token;
	Button					commitButton;
	/**
	 * The handler is built with a reference to this activity at field initialisation, before
	 * onCreate runs.
	 */
	Handler					handler			= new AdviceHandler(this);
	private HttpRequester	requester;
	private ImageView		backImage;
	private TextView		titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = AdviceActivity.this;
		setContentView(Resource.getResId(context, "R.layout.activity_advice"));
		application.addActivity(this);
		requester = new HttpRequester(this);
		initViews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		backImage = (ImageView) findViewById(getById("R.id.ibBack"));
		backImage.setOnClickListener(clickListener);
		feedEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtAdvice_Feed"));
		commitButton = (Button) findViewById(Resource.getResId(context, "R.id.btnAdvice_Commit"));
		setLayoutParams(commitButton);
		commitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
		numberText = (TextView) findViewById(Resource.getResId(context, "R.id.tvAdvice_var_number"));
		// The input_words string is a format pattern, and its placeholder is filled with 100.
		String wordCountText = String
				.format(getResources().getString(Resource.getResId(context, "R.string.input_words")), Integer.valueOf(100));
		numberText.setText(wordCountText);
		titleText.setText(getResources().getString(Resource.getResId(context, "R.string.advice_title"))); // 修改标题
		commitButton.setOnClickListener(clickListener);
		feedEdit.addTextChangedListener(textWatcher);
		// The token is requested only after all views and listeners are bound, so its callback can
		// rely on them.
		requestToken();
	}

	private View.OnClickListener	clickListener	= new AdviceClickListener(this);

	private TextWatcher				textWatcher		= new AdviceTextWatcher(this);

	final void requestToken() {
		// This uses the base-class network flag as it stands, without re-checking. commitAdvice,
		// by contrast, refreshes the flag before testing it.
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(
					this,
					getResources()
							.getString(Resource.getResId(context, "R.string.content_loading")), Boolean.valueOf(true));
			RequestParams params = new RequestParams();
			params.addParam("reqData", "0");
			// The request sends reqData "0" to the token endpoint, and the reply goes to
			// AdviceTokenCallback.
			requester.request("https://mobile.wallet.example/getToken.htm", params, new AdviceTokenCallback(this), true);
		}
	}

	final void commitAdvice() {
		// Connectivity is rechecked at submit time, so a connection lost since the screen opened
		// is caught before anything is sent.
		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		if (!isNetworkAvailable) {
			showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			showFrameDialog(
					this,
					getResources().getString(
							Resource.getResId(context, "R.string.content_committing")));
			// The token and the trimmed, StringUtil-encoded text go into a map. That map is sent
			// as the single reqData parameter, and the reply is handled by AdviceResultCallback.
			Map<String,String> params = new HashMap<String,String>();
			params.put("token", this.token);
			params.put("content", StringUtil.encode(this.feedEdit.getText().toString().trim()));
			RequestParams requestParams = new RequestParams();
			requestParams.addParam("reqData", params);
			requester.request("https://mobile.wallet.example/customerAdvice.htm", requestParams, new AdviceResultCallback(this), true);
		}
	}

	//验证	
	final boolean checkInput() {
		// Checks run on the trimmed text, so input made only of spaces counts as empty. Each
		// failing check shows its own toast and returns false. The emptiness check comes before
		// the character check.
		String contentstr = feedEdit.getText().toString().trim();
		AppUtils.logWarn("<<<<<<<<<<<edtFeed.length()=" + contentstr.length());
		if (StringUtil.isEmpty(contentstr)) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.advice_code_notnull_content")));
			return false;
		} else if (StringUtil.containsIllegalChars(contentstr)) {
			showToast(getResources().getString(
					Resource.getResId(context, "R.string.input_content_lawless")));
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This mirrors application.addActivity in onCreate, so the application's list drops this
		// screen once it is destroyed.
		application.removeActivity(this);
	}
}
