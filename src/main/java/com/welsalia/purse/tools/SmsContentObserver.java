/*
 * Watches the SMS content provider. On each change it reads the body of the newest message, pulls
 * out a six-digit code and puts it into the given EditText with the cursor placed after it.
 */
package com.welsalia.purse.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsContentObserver extends ContentObserver {
	private EditText inputView;
	private Activity activity;
	private Cursor cursor = null;

	public SmsContentObserver(Handler handler, Activity activity, EditText view) {
		super(handler);
		this.inputView = view;
		this.activity = activity;

	}

	private Uri smsUri = Uri.parse("content://sms/");

	public static String extractVerificationCode(String str) {
		// Matches exactly six digits with no digit directly before or after them. So "code
		// 123456." yields 123456, while a run of seven digits yields nothing. Returns "" when
		// nothing matches.
		String reg = "(?<![0-9])([0-9]{6})(?![0-9])";
		Pattern p = Pattern.compile(reg);
		String verification_code = "";
		Matcher m = p.matcher(str);
		if (m.find()) {
			System.out.print(m.group());
			verification_code = m.group();
		}
		return verification_code;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		ContentResolver cr = activity.getContentResolver();

		String[] projection = new String[] { "body" };

		String sortOrder = "date desc";

		cursor = cr.query(smsUri, projection, null, null, sortOrder);
		if (null != cursor && cursor.getCount() > 0) {
			// Any non-empty query result stores showTips=false, even when no code is found. The
			// sort by date descending makes the first row the newest message.
			PreferenceUtils.putBoolean("", activity, "showTips", false);
			cursor.moveToNext();

			int index_Body = cursor.getColumnIndex("body");
			String body = cursor.getString(index_Body);
			String _verification_code = extractVerificationCode(body);
			if (!StringUtil.isEmpty(_verification_code)) {

				inputView.setText(_verification_code);
				inputView.setSelection(_verification_code.length());
			}
		}
		if (null != cursor) {
			cursor.close();
		}
	}

}
