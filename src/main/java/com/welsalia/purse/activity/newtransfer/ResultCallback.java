/*
 * Passes a non-empty code to requestTransfer on the foreign transfer screen; an empty code only
 * closes the progress dialog.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.util.StringUtil;

class ResultCallback implements com.welsalia.purse.tools.ResultCallback{

		final NewTransferForeignNextActivity activity;

		ResultCallback(NewTransferForeignNextActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onResult(String code) {
				if (!StringUtil.isEmpty(code)){
					activity.requestTransfer(code);
				} else {
					NewTransferForeignNextActivity.closeFrameDialog();
				}
		}
	}
