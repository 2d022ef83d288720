/*
 * Applies the no-account transfer screen's server results. Message 272 carries the transfer check:
 * on success the screen's balance, return date, receiver, optional email and amount are copied
 * into it and passed to the payment confirmation screen, and status D000010 offers a wallet
 * transfer instead. Messages 1001 and 1003 fill the balance and the single, daily and return-time
 * limits, and 1002 reports a network failure.
 */
package com.welsalia.purse.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welsalia.purse.bean.NoAccountTransferCheckInfo;
import com.welsalia.purse.bean.NoAccountTransferLimitInfo;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class TransferNoAccountHandler extends Handler {
	
	final TransferNoAccountActivity activity;
	
	TransferNoAccountHandler(TransferNoAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 272:
			TransferNoAccountActivity.closeFrameDialog();
			NoAccountTransferCheckInfo nTransferCheckInfo = (NoAccountTransferCheckInfo) msg.obj;
			// A null check result does nothing beyond closing the dialog.
			if (nTransferCheckInfo != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						nTransferCheckInfo.getStatus())) {
					nTransferCheckInfo.setMoney(activity.balance);
					nTransferCheckInfo.setBackDate(activity.backDate);
					nTransferCheckInfo.setReceivePersonNo(activity.phoneNo);
					// The email is attached only when notification is switched on and an address
					// was entered; otherwise notifyEmail is left as parsed.
					if (activity.emailNotifyEnabled
							&& !StringUtil.isEmpty(activity.email)) {
						nTransferCheckInfo.setNotifyEmail(activity.email);
					}
					nTransferCheckInfo.setReceicePersonName(activity.receiverName);
					nTransferCheckInfo.setTransferAmount(activity.amount);

					Bundle bundle = new Bundle();
					// The enriched check info travels to the confirmation screen as the
					// serializable extra "checkInfo".
					bundle.putSerializable("checkInfo", nTransferCheckInfo);
					TransferNoAccountActivity.toActivity(activity.context, TransferNoAccountPaySureActivity.class, bundle);
				} else if ("D000010".equals(nTransferCheckInfo.getStatus())) {
					// D000010 resets state to 0 and shows a confirm dialog whose confirm button
					// opens TransferWelsaliaPreviousActivity through
					// TransferNoAccountWelsaliaClickListener.
					activity.state = 0;
					// The listener holds this handler to reach the activity's phone number and
					// amount when clicked.
					View.OnClickListener onSureClickListener = new TransferNoAccountWelsaliaClickListener(this);
					View.OnClickListener onCancelClickListener = null;

					activity.showDialog(
							activity.context,
							activity.getResources()
									.getString(Resource.getResId(activity.context, "R.string.Accout_is_exsit")),
							activity.getResources().getString(
									Resource.getResId(activity.context, "R.string.Is_wallet_transfer")),
							activity.getResources().getString(
									Resource.getResId(activity.context, "R.string.app_sure")),
							activity.getResources().getString(
									Resource.getResId(activity.context, "R.string.app_cancle")),
							onSureClickListener, onCancelClickListener,
							true);
				} else {
					activity.showToastByEcode(nTransferCheckInfo.getStatus(),
							nTransferCheckInfo.getRemark(),activity.context);
				}
			}
			break;
		case 1001:
			// Here 1001 carries the balance result, not an error; success shows resultValue1 and
			// any other status shows the looked-up error text as a toast.
			ResultCode balanceResultCode = (ResultCode)msg.obj;
			if(balanceResultCode !=null){
				if(ResultCode2.SUCCESS.getCode().equals(balanceResultCode.getStatus())){
					activity.balance = balanceResultCode.getResultValue1();
					activity.balanceView.setText(activity.balance);
				}else{
					activity.showToast(activity.findErrorBycode(balanceResultCode.getStatus(),
							balanceResultCode.getRemark(),activity.context));
				}
			}
			break;
		case 1003:
			NoAccountTransferLimitInfo nLimitInfo = (NoAccountTransferLimitInfo) msg.obj;
			if (nLimitInfo != null) {
				if (ResultCode2.SUCCESS.getCode().equals(
						nLimitInfo.getStatus())) {
					activity.singleLimitAmount = nLimitInfo.getSingleLimitAmount();
					activity.dailyLimitCount = nLimitInfo.getDailyLimitCount();
					// These three values feed the limit labels below, and backDate is later copied
					// into the check info when message 272 succeeds.
					activity.backDate = nLimitInfo.getBackupTime();

					String mark = String.format(activity.getResources().getString(
							Resource.getResId(activity.context,"R.string.transfer_Non_Account_Limit")),
							activity.singleLimitAmount);
					activity.limitText.setText(mark);

					String mark1 = String.format(
							activity.getResources().getString(
									Resource.getResId(activity.context,"R.string.transfer_Non_Account_LimitTimes")),
									activity.dailyLimitCount);
					activity.limitTimesView.setText(mark1);

					String mark2 = String.format(
							activity.getResources().getString(
									Resource.getResId(activity.context,"R.string.transfer_Non_Account_Mark2")),
									activity.backDate);
					activity.markTimeView.setText(mark2);
				}else if("B000066".equals(nLimitInfo.getStatus())){
					activity.limitLayout.setVisibility(View.VISIBLE);
					String limitInfo = activity.findErrorBycode(nLimitInfo.getStatus(),nLimitInfo.getRemark(),activity.context);
					activity.setTextValues(activity.limitTv, limitInfo);
				}else{
					activity.showToastByEcode(nLimitInfo.getStatus(),
							nLimitInfo.getRemark(),activity.context);
				}
			}
			break;
		case 1002:
			String exName = (String) msg.obj;
			AppUtils.logWarn("exName=" + exName);
			activity.showNetError(exName);
			// 1002 comes from the check callback's failure path.
			TransferNoAccountActivity.closeFrameDialog();
			break;
		}
		
	}

}
