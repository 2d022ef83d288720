/*
 * Lets the user view and edit a reserved information text held in the application's UserExtInfo.
 * initViews disables the confirm button, then pre-fills the field when reserved info exists: it
 * hides the keyboard, places the cursor at the end and enables the button with a red background. A
 * text watcher built with this activity is added afterwards. The confirm button's submitInfo asks
 * CommonHelper for a token and passes a listener built with this activity; the back icon finishes
 * the screen.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.bean.UserExtInfo;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.StringUtil;

public class ReservedInformationActivity extends BaseActivity implements android.view.View.OnClickListener {
	Context context;

	HttpRequester requestSender;
	private TextView tvTitle;
	private ImageView ivBack;
	ClearEditText edtInfo;
	Button btnSure;

	Dialog dialog;

	private void initViews() {

		this.tvTitle = (TextView) findViewById(getById("R.id.tvTop_Title"));
		this.ivBack = (ImageView) findViewById(getById("R.id.ibBack"));
		this.edtInfo = (ClearEditText) findViewById(getById("R.id.edInfo"));
		this.btnSure = (Button) findViewById(getById("R.id.sure"));
		setLayoutParams(btnSure);
		this.btnSure.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
		this.btnSure.setEnabled(false);
		this.ivBack.setOnClickListener(this);
		this.btnSure.setOnClickListener(this);
		setTextValues(this.tvTitle, this.getString("R.string.reserved_info"));

		// getUserExtInfo must not return null, since toString is called on it at once.
		UserExtInfo userCaption = this.application.getUserExtInfo();
		JLog.i(userCaption.toString());
		if (!StringUtil.isEmpty(userCaption.getReserveInfo())) {
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			setTextValues(this.edtInfo, userCaption.getReserveInfo());
			this.edtInfo.setFocusableInTouchMode(true);
			// Moves the cursor after the last character, e.g. to position 12 for 12 characters of
			// text.
			Selection.setSelection(this.edtInfo.getText(), edtInfo.length());
			this.btnSure.setBackgroundResource(getById("R.drawable.background_red"));
			this.btnSure.setEnabled(true);

		}

		// The watcher is attached after pre-filling, so setting the saved text does not trigger
		// it.
		this.edtInfo.addTextChangedListener(new ReservedInformationTextWatcher(this));
	}

	private void submitInfo() {
		CommonHelper.getInstance().getTokenWithCallback(context, new ReserveInfoTokenListener(this));
	}

	@Override
	public void onClick(View view) {
		// Ids are resolved by name on every click and compared with the clicked view's id.
		if (view.getId() == getById("R.id.ibBack")) {// 返回
			finish();
		} else if (view.getId() == getById("R.id.sure")) {// 提交
			submitInfo();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(getById("R.layout.activity_reserved_information"));
		this.application.addActivity(this);
		this.requestSender = new HttpRequester(context);
		this.initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.application.removeActivity(this);
	}

}
