/*
 * Shows the outcome of a top-up payment. The screen takes an XML string from the launching
 * intent's "xml" extra, cuts out the text between the trade_status tags and picks a success,
 * cancelled or failed message from it. The parsed status is kept in a field so that the back key
 * can later decide where to go. Views and strings are looked up by name through Resource.getResId,
 * so initViews must run after setContentView.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

public class AddCashResultActivity extends BaseActivity {
	String	tradeStatus;
	Context	context;
	private TextView				tvTopTitle;
	private ImageView				ibBack;
	private TextView				tvAddCashResult_state;
	private Button					btnAddCashResult_login;

	private View.OnClickListener	clickListener	= new AddCashResultClickListener(this);

	/**
	 * 绑定控件与初始化
	 */
	private void initViews() {
		tvTopTitle = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		tvAddCashResult_state = (TextView) findViewById(Resource.getResId(context, "R.id.tvAddCashResult_state"));
		btnAddCashResult_login = (Button) findViewById(Resource.getResId(context, "R.id.btnAddCashResult_login"));
		ibBack = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));
		// The top-bar back arrow is hidden, so the screen is left through its button or through
		// the hardware back key handled in onKeyDown.
		ibBack.setVisibility(View.GONE);
		btnAddCashResult_login.setOnClickListener(clickListener);
		tvTopTitle.setText(this.getResources()
				.getString(Resource.getResId(this.context, "R.string.addcashresult_title")));//"充值结果"
		setLayoutParams(btnAddCashResult_login);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String xmlstr = bundle.getString("xml");
			try {
				// This is a plain string search. For "<trade_status>SUCCESS</trade_status>",
				// startLen plus the 14-character tag length lands on "S" and endLen on the closing
				// tag, giving "SUCCESS". A null string or a missing closing tag (endLen of -1)
				// throws, and the catch below only logs it.
				int startLen = xmlstr.indexOf("<trade_status>");
				int endLen = xmlstr.indexOf("</trade_status>");
				tradeStatus = xmlstr.substring(startLen + "<trade_status>".length(), endLen);
				if ("SUCCESS".equals(tradeStatus)) {
					tvAddCashResult_state
							.setText(this.getResources()
									.getString(
											Resource.getResId(this.context, "R.string.addcashresult_payment_successful")));//支付成功
				} else if ("UNPAY".equals(tradeStatus)) {
					tvAddCashResult_state.setText(this.getResources().getString( Resource.getResId(this.context, "R.string.addcashresult_cancel")));//用户支付取消
				} else {
					tvAddCashResult_state.setText(this.getResources().getString( Resource.getResId(this.context, "R.string.addcashresult_payment_failed")));//支付失败
				}
				// This sits inside the try, so if parsing threw, the button keeps the text from
				// the layout.
				btnAddCashResult_login.setText(this.getResources().getString(Resource.getResId(this.context, "R.string.addcashresult_btn_back")));//返回
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = AddCashResultActivity.this;
		setContentView(Resource.getResId(context, "R.layout.activity_addcash_result"));
		application.addActivity(this);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only SUCCESS routes to the main screen before closing. UNPAY, any other value, or a
			// null status left by a failed parse just finishes this screen.
			if ("SUCCESS".equals(tradeStatus)) {
				CommonHelper.getInstance().startMainActivity(context);
				AddCashResultActivity.this.finish();
			} else if ("UNPAY".equals(tradeStatus)) {
				AddCashResultActivity.this.finish();
			} else {
				AddCashResultActivity.this.finish();
			}
			// Returning true consumes the back key, so the default back handling does not also
			// run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
