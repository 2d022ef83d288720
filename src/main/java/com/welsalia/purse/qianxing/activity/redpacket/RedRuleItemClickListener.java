/*
 * Maps a tapped rule row to its rule. The zero-based position becomes a one-based id string and
 * selects the matching title; for example, position 0 opens rule "1" with ruleTitles[0].
 * ruleTitles therefore needs an entry for every row.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;
import android.widget.AdapterView;

/**
 * 拆红包规则列表项点击查看规则内容
 */
class RedRuleItemClickListener implements AdapterView.OnItemClickListener {

	final RedRule rule;
	
	RedRuleItemClickListener(RedRule rule) {
		this.rule = rule;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		rule.openRuleAgreement(String.valueOf(position + 1), rule.ruleTitles[position]);
	}

}
