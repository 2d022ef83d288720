/*
 * Lets the user confirm a phone number for verification, showing the ID from the ID extra and the
 * user name stored in preferences. The submit button is enabled only while both the name view and
 * the phone field have text. Tapping it checks the number with CommonHelper.isPhoneNumber, then
 * shows a loading dialog and requests an approval token. The token goes to
 * MobileApproveTokenListener, which is given this activity.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

public class PhoneAuthenticationActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	ClearEditText phoneEdit;
	HttpRequester requestClient;

	private Button sureButton;
	private TextView idView;
	private TextView nameView;
	private TextView titleView;
	private String id;
	private ImageView backButton;
	TextWatcher textWatcher = new PhoneTextWatcher(this);


	/**
	 * The name comes from preferences and is not editable here, so without a stored name the
	 * button stays disabled whatever is typed.
	 */
	public void updateSureButton() {
		if ((!StringUtil.isEmpty(this.nameView.getText().toString()))
				&& (!StringUtil.isEmpty(this.phoneEdit.getText().toString()))) {
			this.sureButton.setBackgroundResource(getById("R.drawable.background_red"));
			this.sureButton.setEnabled(true);
		} else {
			this.sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			this.sureButton.setEnabled(false);
		}
	}

	public void submitPhone() {
		showFrameDialog(this.context, getString("R.string.content_loading"), false);
		// Only the listener is supplied; the three other arguments are passed as null.
		CommonHelper.getInstance().requestApproveToken(this.context, null, null, null, new MobileApproveTokenListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_authentication_phone"));
		this.context = this;
		this.requestClient = new HttpRequester(this.context);
		
		application.addActivity(this);

		nameView = ((TextView)findViewById(getById("R.id.tv_name")));
		phoneEdit = ((ClearEditText)findViewById(getById("R.id.ed_phone")));
		idView = ((TextView)findViewById(getById("R.id.tv_id")));
		titleView = ((TextView)findViewById(getById("R.id.tvTop_Title")));
		sureButton = ((Button)findViewById(getById("R.id.sure")));
		backButton = ((ImageView)findViewById(getById("R.id.ibBack")));
		setLayoutParams(this.sureButton);
		sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		titleView.setText(getString("R.string.user_phone"));

		// The watcher is on phoneEdit only, and updateSureButton runs before the name is set. So
		// the button starts disabled and is first re-evaluated when the phone field is edited.
		phoneEdit.addTextChangedListener(this.textWatcher);
		updateSureButton();

		id = getIntent().getStringExtra("ID");
		setTextValues(idView, id);
		setTextValues(nameView, PreferenceUtils.getString2(this, "userName"));
	}

	@Override
	public void onClick(View v) {
		// This local id shadows the field that holds the ID extra.
		int id = v.getId();
		if (id == getById("R.id.ibBack")){
			finish(this.context);
		}else if(id == getById("R.id.choose_time")){
			// Opens DateDialog for a result under request code 2.
			startActivityForResult(new Intent(this.context, DateDialog.class), 2);
		}else if(id == getById("R.id.sure")){	
			// An invalid number only produces a toast, and no request is sent.
			if(CommonHelper.isPhoneNumber(this.phoneEdit.getText().toString())){
				submitPhone();
			}else{
				showToast(getString("R.string.register_code_error_phone"));
			}
		
		}
	}
	


}
