/*
 * Updates SupportBankActivity's list from the messages its request callbacks post. Message 1001
 * carries a ready BankInfo list and binds it directly. For 1002, the SupportBankList status
 * decides: either the deposit and credit lists are stored and the one isCredit selects is bound,
 * or an error toast is built from status and remark. Message 1000 reports a failed request by
 * exception class name.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.adapter.BankListAdapter;
import com.welsalia.purse.bean.SupportBankList;
import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.util.AppUtils;

import java.util.List;

/**
 * SupportBankActivity的消息处理器
 *
 */
class SupportBankMessageHandler extends Handler {

    private final SupportBankActivity activity;

    /**
     * 构造消息处理器的实例
     * @param activity SupportBankActivity
     */
    SupportBankMessageHandler(SupportBankActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1001:
            // Unchecked cast; the sender must post a BankInfo list under 1001, as
            // SupportBankStringCallback does with the activity's parseBankList result.
            List<BankInfo> bankList = (List<BankInfo>) msg.obj;
            BankListAdapter adapter = new BankListAdapter(activity.context, bankList);
            activity.listView.setAdapter(adapter);
            break;
        case 1000:
            String exName = (String) msg.obj;
            AppUtils.logWarn("exName=" + exName); // 打印异常信息
            activity.showNetError(exName);
            // The frame dialog is closed here only on the failure message.
            SupportBankActivity.closeFrameDialog();
            break;
        case 1002:
            activity.supportBankList = (SupportBankList) msg.obj;
            // A null result leaves the list unchanged and shows nothing.
            if (activity.supportBankList != null) {
                if ("0".equals(activity.supportBankList.getStatus())) {
                    // Both lists are kept on the activity; SupportBankItemSelectListener later
                    // reads whichever one isCredit selects.
                    activity.depositBanks = activity.supportBankList.getDepositBankBindList();
                    activity.creditBanks = activity.supportBankList.getCreditBankBindList();
                    if (!activity.isCredit) {
                        BankListAdapter depositAdapter = new BankListAdapter(activity.context, activity.depositBanks);
                        activity.listView.setAdapter(depositAdapter);
                    } else {
                        BankListAdapter creditAdapter = new BankListAdapter(activity.context, activity.creditBanks);
                        activity.listView.setAdapter(creditAdapter);
                    }
                } else {
                    activity.showToast(activity.findErrorBycode(
                            activity.supportBankList.getStatus(),
                            activity.supportBankList.getRemark(),
                            activity.context));
                }
            }
            break;
        default:
            break;
        }
    }

}
