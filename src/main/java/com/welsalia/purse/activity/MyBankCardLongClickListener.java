/*
 * On a long press of a bank card row, shows a delete confirmation dialog, keeps it on the
 * activity, and passes the row position to DeleteBankCardListener.
 */
package com.welsalia.purse.activity;

import android.view.View;
import android.widget.AdapterView;

class MyBankCardLongClickListener implements AdapterView.OnItemLongClickListener {
    
	final MyBankCardActivity activity;
    
    MyBankCardLongClickListener(MyBankCardActivity activity) {
    	this.activity = activity;
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.dialog = activity.showDialog(activity.context, activity.getStringById("R.string.DeleteBindCard"), null, 
				activity.getStringById("R.string.app_sure"), activity.getStringById("R.string.app_cancle"), 
				new DeleteBankCardListener(this, position), null, Boolean.valueOf(true));
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
