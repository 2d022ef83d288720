/*
 * Education verification form. The name comes from the "userName" preference, the ID from the
 * intent extra "ID", and the time from DateDialog, while the school and number are typed in.
 * updateSubmitState keeps the submit button in step with the fields and is re-run by
 * InputTextWatcher and after a date returns. Submitting shows a loading dialog and requests a
 * token, handing control to EducationApproveTokenListener, which receives this activity.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

public class EdAuthenticationActivity extends BaseActivity implements
		View.OnClickListener
{

	Context context;

	private TextView nameText, idText,timeText, titleText;

	private ClearEditText schoolEdit;

	ClearEditText noEdit;

	private Button submitButton;

	private LinearLayout chooseTimeLayout;

	HttpRequester httpHelper;

	private String idNum;
	
	/**
	 * Enables the button only when the name, ID and ed_no fields are non-empty; the school and
	 * time fields are not checked. The background drawable switches together with the enabled
	 * state.
	 */
	public void updateSubmitState()
	{
		if (StringUtil.isEmpty(nameText.getText().toString())
				|| StringUtil.isEmpty(idText.getText().toString())||StringUtil.isEmpty(noEdit.getText().toString()))
		{
			submitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
			submitButton.setEnabled(false);
		} else
		{
			submitButton.setBackgroundResource(getById("R.drawable.background_red"));
			submitButton.setEnabled(true);
		}
	}

	/**
	 * A field initializer, so the watcher already exists when onCreate attaches it to both edit
	 * fields.
	 */
	TextWatcher inputWatcher = new InputTextWatcher(this);

	public void submitApply()
	{
		showFrameDialog(context, getString("R.string.content_loading"),false);
		CommonHelper.getInstance().getTokenForButtonStyle(context, null, null,
				null, new EducationApproveTokenListener(
				EdAuthenticationActivity.this)); 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored, and resultCode is not checked. Request codes 0 and 2
		// both update the time; DateDialog is started with 2.
		if (data != null)
		{
			String value = data.getStringExtra("value");
			switch (requestCode)
			{
			case 0:
			case 2:
				setTextValues(timeText, value);
				updateSubmitState();
				break;
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == getById("R.id.ibBack"))
		{
			finish(context);
		} else if (id == getById("R.id.choose_time"))
		{
			Intent intent = new Intent(context, DateDialog.class);
			startActivityForResult(intent, 2);
		} else if (id == getById("R.id.sure"))
		{
			submitApply();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_authentication_ed"));
		context = this;
		httpHelper = new HttpRequester(context);
		application.addActivity(this);

		chooseTimeLayout = (LinearLayout) findViewById(getById("R.id.choose_time"));
		timeText = (TextView) findViewById(getById("R.id.tv_time"));
		schoolEdit = (ClearEditText) findViewById(getById("R.id.ed_school"));
		idText = (TextView) findViewById(getById("R.id.ed_id"));
		nameText = (TextView) findViewById(getById("R.id.ed_name"));
		noEdit = (ClearEditText) findViewById(getById("R.id.ed_no"));
		titleText = (TextView) findViewById(getById("R.id.tvTop_Title"));
		submitButton = (Button) findViewById(getById("R.id.sure"));
		setLayoutParams(submitButton);
		// Starts in the disabled style, matching what updateSubmitState decides below.
		submitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
		findViewById(getById("R.id.ibBack")).setOnClickListener(this);
		submitButton.setOnClickListener(this);

		titleText.setText(getString("R.string.user_education_card"));
		chooseTimeLayout.setOnClickListener(this);
		
		schoolEdit.addTextChangedListener(inputWatcher);
		noEdit.addTextChangedListener(inputWatcher);
		
		// Runs before the name and ID are filled, so the button starts disabled. Watchers sit only
		// on the school and number fields, so the state is recomputed only when those change or a
		// date comes back.
		updateSubmitState();
		setTextValues(nameText, PreferenceUtils.getString2(this, "userName"));
		
		idNum = getIntent().getStringExtra("ID");
		setTextValues(idText,idNum);
	}
}
