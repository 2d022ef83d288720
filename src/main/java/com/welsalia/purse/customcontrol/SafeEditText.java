/*
 * An EditText meant to be typed into through a bound SafeKeyboard instead of the system keyboard.
 * On a touch release it clears the text if the clear icon was hit, then lets EditText handle the
 * release while the view is disabled and unfocusable. It then restores focus and shows the
 * SafeKeyboard; losing focus hides the keyboard again. The clear icon tracks whether there is text
 * while the view is focused.
 */
package com.welsalia.purse.customcontrol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

/**
 * SafeEditText类
 * 
 */
public class SafeEditText extends EditText implements TextWatcher,View.OnFocusChangeListener{
	private SafeKeyboard safeKeyboard;
	private Drawable clearIcon;
	private boolean focused;

	public SafeEditText(Context context) {
		this(context, null);
	}

	public SafeEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public SafeEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 设置清除按钮的Drawable
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources()
					.getDrawable(
							Resource.getResId(PurseApplication
									.getInstance().getAppContext(),
									"R.drawable.edt_cancel"));
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
			if(safeKeyboard!=null){
				safeKeyboard.hide();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Without focus the icon is left as it is; onFocusChange sets it when focus arrives.
		if (focused) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			boolean touchable =getCompoundDrawables()[2] != null && event.getX() > (getWidth() - getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable) {
				this.setText("");
			}
			setEnabled(false);
			//设置不能获取焦点，防止点击时系统键盘弹出
			setFocusable(false);
			setFocusableInTouchMode(false);
			// super handles the release while the three flags are off; they are restored before
			// focus is requested, and super's result is returned.
			boolean bl = super.onTouchEvent(event);
			setEnabled(true);
			setFocusable(true);
			setFocusableInTouchMode(true);
			requestFocus();
			if(safeKeyboard!=null){
				safeKeyboard.show();
				// 弹出自己的键盘
			}
			return bl;
		} else {
			// Every event other than ACTION_UP is consumed here, so EditText never sees presses or
			// moves.
			return true;
		}
	}

	public void setBindSafeKeyboard(SafeKeyboard safeKeyboard) {
		// A null argument is ignored, so a bound keyboard cannot be unbound this way.
		if(safeKeyboard!=null){
			this.safeKeyboard = safeKeyboard;
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
	}
}
