/*
 * Opens FinancialHelpContentActivity for the tapped help entry, passing it as a Serializable under
 * help. This happens only when the entry exists and has a non-empty URL; otherwise the generic
 * error toast is shown.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.model.FinancialHelp;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;

class FinancialHelpItemClickListener implements AdapterView.OnItemClickListener {

	final FinancialHelpActivity activity;
	
	FinancialHelpItemClickListener(FinancialHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity,
				FinancialHelpContentActivity.class);
		// The position indexes activity.helps, the same list the handler gave
		// FinancialHelpAdapter.
		FinancialHelp help = activity.helps.get(position);
		if (help != null && !StringUtil.isEmpty(help.getUrl())) {
			intent.putExtra("help", (Serializable) activity.helps.get(position));
			activity.startActivity(intent);
		} else {
			String message = activity.getResources().getString(
					Resource.getResId(activity.context,
							"R.string.message_error"));
			activity.showToast(message);
		}
	}

}
