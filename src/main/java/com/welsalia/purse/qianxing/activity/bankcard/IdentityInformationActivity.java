/*
 * Collects a real name and an ID number and returns them to the caller. Both start out filled from
 * the launching intent. The confirm button acts only when both values are non-empty, and the
 * number must also pass IdentityValidator. Watchers attached in bindInputs are given this
 * activity. onClick relies on realName, idNum and the confirmEnabled flag set by
 * refreshConfirmButton being current at the moment of the tap.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.welsalia.purse.qianxing.text.TextUtils2;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.validation.IdentityValidator;
import com.welsalia.purse.tools.Resource;

public class IdentityInformationActivity extends BaseActivity {
	/**
	 * These fields hold the values checked on confirm and returned in the result. They start as
	 * the intent extras and may be null.
	 */
	String realName;
	String idNum;

	private EditText nameEditText;
	private EditText numberEditText;

	private Button confirmButton;

	/**
	 * Only refreshConfirmButton sets this flag. While it is false a tap is ignored, so the gray
	 * button looks inactive but still receives clicks.
	 */
	private boolean confirmEnabled = false;

	private void bindInputs() {
		nameEditText.setText(realName);
		nameEditText.addTextChangedListener(new NameTextWatcher(this));

		numberEditText.setText(idNum);
		numberEditText.addTextChangedListener(new NumberTextWatcher(this));

		refreshConfirmButton();
	}
	
	/**
	 * The button counts as enabled when both values are non-empty according to TextUtils2.isEmpty.
	 * The background swaps between the blue and gray drawables to show the state.
	 */
	final void refreshConfirmButton() {
		confirmEnabled = !TextUtils2.isEmpty(idNum)
				&& !TextUtils2.isEmpty(realName);
		if (confirmEnabled) {
			confirmButton.setBackgroundResource(Resource.getResId(this,
					"R.drawable.button_blue2"));
		} else {
			confirmButton.setBackgroundResource(Resource.getResId(this,
					"R.drawable.button_gray2"));
		}
	}

	@Override
	protected void findViews() {
		super.findViews();

		nameEditText = (EditText) findView("editTextName");
		numberEditText = (EditText) findView("editTextNumber");

		confirmButton = (Button) findView("buttonConfirm");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == confirmButton) {
			if (!confirmEnabled)
				return;

			IdentityValidator ivaidator = new IdentityValidator();
			// The format check runs only on tap, after the emptiness gate. A failure shows a toast
			// and keeps the screen open.
			Boolean result = ivaidator.isValid(idNum);
			if (!result) {
				showToast("身份证格式错误");
				return;
			}

			Intent intent = new Intent();
			intent.putExtra("name", realName);
			intent.putExtra("number", idNum);
			// The caller receives the two values under the keys name and number, with result code
			// 10.
			setResult(10, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The extras are read before bindInputs so the edit texts show the existing values. Absent
		// extras leave the fields null.
		realName = getIntent().getStringExtra("realName");
		idNum = getIntent().getStringExtra("idNum");
		bindInputs();
	}

}
