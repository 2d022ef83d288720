/*
 * Shows a title and a rules text taken from the launching intent, with the text split into four
 * parts in four TextViews. The split points come from findItem, which finds the standalone digits
 * '1' to '5' in turn, each search starting where the previous one stopped.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;

public class RedDetailedRule extends BaseActivity {
	private TextView tv2, tv3, tv4, tv5;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_detailed_rule);
		initViews();
	}

	private void initViews() {
		title = (TextView)findViewById(getResource("R.id.title"));
		tv2 = (TextView)findViewById(getResource("R.id.detailed"));
		tv3 = (TextView)findViewById(getResource("R.id.detailed2"));
		tv4 = (TextView)findViewById(getResource("R.id.detailed3"));
		tv5 = (TextView)findViewById(getResource("R.id.detailed4"));

		Intent intent = getIntent();
		title.setText(intent.getStringExtra("title"));
		String detail = intent.getStringExtra("detailed");
		// Example: for "1 abc 2 de 3 f 4 g" the markers are at 0, 6, 11 and 15, and with no '5' s5
		// is the length 18, so tv2 gets "1 abc " and tv5 gets "4 g".
		int s1 = findItem(detail, '1', 0);
		int s2 = findItem(detail, '2', s1);
		int s3 = findItem(detail, '3', s2);
		int s4 = findItem(detail, '4', s3);
		int s5 = findItem(detail, '5', s4);
		tv2.setText(detail.substring(s1, s2));
		tv3.setText(detail.substring(s2, s3));
		tv4.setText(detail.substring(s3, s4));
		tv5.setText(detail.substring(s4, s5));
	}

	/**
	 * Returns the first index at or after from holding n with no digit on either side, so the '1'
	 * in "12" or "21" is skipped; when no match exists it returns s.length(), which makes every
	 * later part an empty substring.
	 */
	private static int findItem(String s, char n, int from) {
		for (int i = from; i < s.length(); i++) {
			if (s.charAt(i) == n && (i == 0 || !Character.isDigit(s.charAt(i - 1)))
					&& (i + 1 >= s.length() || !Character.isDigit(s.charAt(i + 1)))) {
				return i;
			}
		}
		return s.length();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == getResource("R.id.redruleBack")) {
			finish();
		}
	}
}
