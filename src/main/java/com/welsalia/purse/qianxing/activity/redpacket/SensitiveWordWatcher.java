/*
 * Shows a toast while the thank-you text contains any of nine listed characters. Only
 * afterTextChanged acts. The loop stops at the first match, so each edit shows at most one toast,
 * and the text is left as typed.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.text.Editable;
import android.text.TextWatcher;

class SensitiveWordWatcher implements TextWatcher {

	final RedDetails details;
	
	SensitiveWordWatcher(RedDetails details) {
		this.details = details;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, "thanks<" matches "<" and shows the toast, and every further edit shows it
		// again while that character remains.
		String[] sensitiveWords = new String[]{">", "<", ";", "%","'","$","\"","/","\\"};  
		for (String word : sensitiveWords) {
			if (s.toString().contains(word)) {  
				details.showToast("感谢语含有非法字符!");  
				break;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
