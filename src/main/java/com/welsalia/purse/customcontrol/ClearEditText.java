/*
 * An EditText that shows a clear icon on its right edge while it has focus and holds text, and
 * empties itself when an ACTION_UP lands on that icon. init loads the icon, hides it, and attaches
 * this view as its own focus listener plus a ClearEditTextWatcher that receives this view. When
 * formatEnabled is set, formatText rewrites the text into space-separated groups and moves the
 * cursor to the end. The formatting flag makes every second call a no-op, so the setText call
 * inside formatText does not trigger another pass.
 */
package com.welsalia.purse.customcontrol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

/**
 * ClearEditText类
 * 
 */
public class ClearEditText extends EditText implements
		View.OnFocusChangeListener {
	private Drawable clearIcon;
	boolean focused;
	private boolean formatting= false;
	private String formattedText = "";
	public boolean splitFirstGroup;
	public boolean formatEnabled;
	private boolean clearIconAllowed = true;
		/**
		 * The one-argument constructor does not call init, so clearIcon stays null and neither the
		 * focus listener nor the watcher is attached.
		 */
		public ClearEditText(Context context) {
		super(context);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In a layout editor preview init is skipped, so no resources are looked up.
		if (isInEditMode())
			return;
		init();
	}

	private void init() {
		clearIcon = getResources().getDrawable(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.drawable.edt_cancel"));
		// Bounds must be set here because setCompoundDrawables draws each drawable at the bounds
		// it already has.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		ClearEditTextWatcher clearEditTextWatcher = new ClearEditTextWatcher(this);
		addTextChangedListener(clearEditTextWatcher);
	}
	/**
	 * Number of spaces inserted by the last formatting pass.
	 */
	int spaceCount=0;
	// 每4位插入一个空格，splitFirstGroup时首组为3位
	final void formatText(CharSequence text) {
		if(formatEnabled){
			if (!formatting ) {
				spaceCount=0;
			    formatting = true;
			    formattedText="";
	            // Existing spaces are stripped first, so text that is already grouped is regrouped
	            // from scratch.
	            char[] chars=(text.toString().replace(" ", "")).toCharArray();
	            
	            int i=0;
	            // Example with splitFirstGroup set: "12345678901" gives "123 ", then "4567 ", then
	            // the remaining "8901", so the result is "123 4567 8901" with spaceCount 2.
	            if(splitFirstGroup && i+3< chars.length){
	            	this.formattedText+=String.valueOf(chars,i, 3)+" ";
	            	spaceCount+=1;
				    i+=3;
				}
			
	            // The strict comparison leaves the last group without a trailing space, even when
	            // it holds a full four characters: "12345678" becomes "1234 5678".
	            while(i+4< chars.length){
	            	this.formattedText+=String.valueOf(chars,i, 4)+" ";
				    i+=4;
				    spaceCount+=1;
			    }
			    
			    this.formattedText+=String.valueOf(chars,i, chars.length-i);
			    // setText notifies the text listeners again; the flag set above keeps the next
			    // call from reformatting.
			    setText(this.formattedText);
			    setSelection(this.formattedText.length());
			} else {
			
			    formatting = false;
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The icon counts as hit when x lies between the start of the right total padding,
			// which covers the icon and its drawable padding, and the inner right padding edge.
			boolean touchable =getCompoundDrawables()[2] != null && event.getX() > (getWidth() - getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable) {
				this.setText("");
			}
		}

		// The event is still passed to super, so focus and cursor handling also run after a clear.
		return super.onTouchEvent(event);
	}

	public void setClearIconVisible(boolean visible) {
		// When clearIconAllowed is false the icon stays hidden even if visible is true; the other
		// three compound drawables are kept.
		Drawable right = visible && clearIconAllowed ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
		setCompoundDrawablePadding(10);
	}
	
	/**
	 * 设置EditText长度
	 * 
	 * @param width
	 */
	public void setLenth(int width) {
		Editable after = this.getText();
		// Example: with 12 characters, width 10 and the cursor at 12, the text is cut to its first
		// 10 characters and the cursor is clamped to 10. Text at or under width is left untouched.
		if (after.length() > width) {

			int selEndIndex = Selection.getSelectionEnd(after);

			String str = after.toString();
			// 截取新字符串
			String newStr = str.substring(0, width);
			setText(newStr);
			after = getText();

			Selection.setSelection(after, (selEndIndex > after.length()? after.length() : selEndIndex));
		}

	}	
	
	/**
	 * 设置是否允许显示清除图标
	 * 
	 * @param fg
	 */
	public void setSureDelete(boolean fg) {
		clearIconAllowed = fg;
	}	
}
