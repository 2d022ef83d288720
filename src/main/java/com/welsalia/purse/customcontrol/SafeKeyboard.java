package com.welsalia.purse.customcontrol;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welsalia.purse.tools.Resource;

/**
 * SafeKeyboard类: the app's own keyboard for password fields, so no system input method sees
 * what is typed. It holds three panels inflated from keypad_letter, keypad_number and
 * keypad_symbol; each key Button inserts its text into the bound SafeEditText, the mode keys
 * switch panels or close the keyboard, and the shift key (btn_letter_shift) switches the letter
 * labels between lower and upper case.
 */
public class SafeKeyboard extends LinearLayout {

	static final int MSG_SHOW = 100;
	static final int MSG_HIDE = 200;

	Context context;
	View letterPanel;
	View numberPanel;
	View symbolPanel;
	/** The letter keys, whose labels follow the shift state. */
	Button[] labelButtons;
	String[] lowerLabels;
	String[] upperLabels;
	String[] currentLabels;
	ImageView shiftIcon;
	/** 0: lower case, 1: upper case. */
	int shiftState = 0;
	SafeEditText targetEdit;
	/** The content above the keyboard; it gets a bottom padding while the keyboard shows. */
	View paddingView;

	private final Handler handler = new Handler(new KeyboardAnimationCallback(this));

	public SafeKeyboard(Context context) {
		this(context, null);
	}

	public SafeKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		letterPanel = inflater.inflate(Resource.getResId(context, "R.layout.keypad_letter"), this, false);
		numberPanel = inflater.inflate(Resource.getResId(context, "R.layout.keypad_number"), this, false);
		symbolPanel = inflater.inflate(Resource.getResId(context, "R.layout.keypad_symbol"), this, false);
		addView(letterPanel);
		addView(numberPanel);
		addView(symbolPanel);
		letterPanel.setVisibility(View.GONE);
		symbolPanel.setVisibility(View.GONE);

		List<Button> letters = new ArrayList<Button>();
		bindKeys(letterPanel, letters);
		bindKeys(numberPanel, null);
		bindKeys(symbolPanel, null);
		labelButtons = letters.toArray(new Button[letters.size()]);
		lowerLabels = new String[labelButtons.length];
		upperLabels = new String[labelButtons.length];
		for (int i = 0; i < labelButtons.length; i++) {
			lowerLabels[i] = labelButtons[i].getText().toString().toLowerCase();
			upperLabels[i] = labelButtons[i].getText().toString().toUpperCase();
			labelButtons[i].setText(lowerLabels[i]);
		}
		currentLabels = lowerLabels;
		setVisibility(View.GONE);
	}

	/**
	 * Gives every key under view its listener; single-letter keys are added to letters.
	 */
	private void bindKeys(View view, List<Button> letters) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				bindKeys(group.getChildAt(i), letters);
			}
			return;
		}
		if (!(view instanceof Button) && !(view instanceof ImageButton)) {
			return;
		}
		String name = view.getId() == View.NO_ID ? "" : getResources().getResourceEntryName(view.getId());
		if (name.endsWith("_shift")) {
			shiftIcon = (ImageView) view;
			view.setOnClickListener(new KeyboardShiftListener(this));
		} else if (name.endsWith("_submit") || name.endsWith("_letter") || name.endsWith("_number")
				|| name.endsWith("_symbol")) {
			view.setOnClickListener(new KeyboardModeListener(this));
		} else {
			view.setOnClickListener(new KeyboardKeyListener(this));
			if (name.endsWith("_back")) {
				view.setOnLongClickListener(new KeyboardClearListener(this));
			}
			if (letters != null && view instanceof Button) {
				CharSequence text = ((Button) view).getText();
				if (text.length() == 1 && Character.isLetter(text.charAt(0))) {
					letters.add((Button) view);
				}
			}
		}
	}

	/** The field the keys type into. */
	public void setBindedEditText(SafeEditText editText) {
		this.targetEdit = editText;
	}

	/** The layout pushed up by the keyboard's height while it shows. */
	public void setBindedContentLayout(LinearLayout layout) {
		this.paddingView = layout;
	}

	/**
	 * Shows the keyboard, after closing the system input method.
	 */
	public void show() {
		if (targetEdit != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(targetEdit.getWindowToken(), 0);
		}
		if (getVisibility() != View.VISIBLE) {
			handler.sendEmptyMessage(MSG_SHOW);
		}
	}

	public void hide() {
		if (getVisibility() == View.VISIBLE) {
			handler.sendEmptyMessage(MSG_HIDE);
		}
	}

	public void hideKeyboard() {
		hide();
	}
}
