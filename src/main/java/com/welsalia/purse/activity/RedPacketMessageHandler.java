/*
 * Applies results posted by network callbacks to the red-packet screen, keyed by message.what, on
 * the handler's own thread. Code 1000 reports a network error and closes the progress dialog. Code
 * 1001 delivers the red-packet limits and 1003 the balance. Code 1005 is the reply to creating a
 * red packet and opens the payment dialog. The data branches compare the status with the shared
 * success code and otherwise show a message built from the status and remark.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.bean.RedPacketLimitInfo;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;
import com.umeng.analytics.MobclickAgent;

class RedPacketMessageHandler extends Handler
{
    final RedPacketAmountSetActivity activity;

    RedPacketMessageHandler(RedPacketAmountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1000:
        {
            // The exception name arrives as the message object; RedPacketSendResponseCallback
            // posts 1000 with no object, in which case this logs "exName=null".
            String exName = (String)message.obj;
            AppUtils.logWarn((new StringBuilder("exName=")).append(exName).toString());
            activity.showNetError(exName);
            RedPacketAmountSetActivity.closeFrameDialog();
            break;
        }

        case 1001:
            // The reply is kept on the activity before its status is checked, so limitInfo is
            // non-null after any parsed reply, success or not.
            activity.limitInfo = (RedPacketLimitInfo)message.obj;
            if(activity.limitInfo != null)
            {
                if(ResultCode2.SUCCESS.getCode().equals(activity.limitInfo.getStatus()))
                {
                    // Only the random limits are applied to the views here. The fixed ones are
                    // saved in fixedMaxCount and fixedActiveTime for RedPacketOnClickListener to
                    // apply on a mode switch.
                    activity.randomMaxCount = activity.limitInfo.getRandomRedPacketMaxCount();
                    activity.randomActiveTime = activity.limitInfo.getRandomRedPacketActiveTime();
                    String hint = String.format(activity.getString("R.string.ReturnHint"), new Object[] {
                        activity.randomActiveTime
                    });
                    activity.setTextValues(activity.hintView, hint);
                    activity.maxCountView.setText(activity.randomMaxCount);
                    // The length filters cap input by the digit count of the maximum. For example,
                    // a maximum count of "100" allows up to 3 characters, so 999 can still be
                    // typed and is caught only by the text watcher's toast.
                    activity.countEdit.setFilters(new InputFilter[] {
                        new android.text.InputFilter.LengthFilter(activity.limitInfo.getRandomRedPacketMaxCount().length())
                    });
                    activity.amountEdit.setFilters(new InputFilter[] {
                        new android.text.InputFilter.LengthFilter(activity.limitInfo.getRandomRedPacketMaxAmount().length())
                    });
                    activity.fixedMaxCount = activity.limitInfo.getFixedRedPacketMaxCount();
                    activity.fixedActiveTime = activity.limitInfo.getFixedRedPacketActiveTime();
                    break;
                }
                activity.showToastByEcode(activity.limitInfo.getStatus(), activity.limitInfo.getRemark(), activity.context);
            }
            break;

        case 1003:
        {
            ResultCode resultCode = (ResultCode)message.obj;
            if(resultCode != null)
            {
                if(ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus()))
                {
                    // The balance is kept as a two-decimal string because the send click parses it
                    // and compares it with the total.
                    activity.balance = ArithUtils.scale(resultCode.getResultValue1(), 2);
                    activity.balanceView.setText(activity.balance);
                    break;
                }
                activity.showToast(activity.findErrorBycode(resultCode.getStatus(), resultCode.getRemark(), activity.context));
            }
            break;
        }

        case 1005:
        {
            BaseBean bean = (BaseBean)message.obj;
            if(bean != null)
            {
                // On success the pending flag is cleared and the payment dialog opens with request
                // code 291. redPacketType is "2" for random and "1" for fixed, matching the values
                // sent when the packet was created.
                if(ResultCode2.SUCCESS.getCode().equals(bean.getStatus()))
                {
                    activity.payPending = false;
                    Intent intent = new Intent(activity.context, CommPayDialog.class);
                    intent.putExtra("fromWhere", "RedPacketAmountSetActivity");
                    if(activity.isRandom)
                        intent.putExtra("redPacketType", "2");
                    else
                        intent.putExtra("redPacketType", "1");
                    activity.startActivityForResult(intent, 291);
                    // An analytics event is logged for the packet type unless
                    // AppFlags.isRefreshing is set.
                    if(!AppFlags.isRefreshing && activity.isRandom)
                    {
                        MobclickAgent.onEvent(activity.context, "randomredpacket", "\u968f\u673a\u7ea2\u5305");
                        break;
                    }
                    if(!AppFlags.isRefreshing && activity.isFixed)
                        MobclickAgent.onEvent(activity.context, "fixedredpacket", "\u56fa\u5b9a\u7ea2\u5305");
                    break;
                }
                // Status D0000008 takes the same path as success but tells the payment dialog that
                // no password is needed.
                if("D0000008".equals(bean.getStatus()))
                {
                    activity.payPending = false;
                    Intent intent = new Intent(activity.context, CommPayDialog.class);
                    intent.putExtra("fromWhere", "RedPacketAmountSetActivity");
                    intent.putExtra("needPwd", false);
                    if(activity.isRandom)
                        intent.putExtra("redPacketType", "2");
                    else
                        intent.putExtra("redPacketType", "1");
                    activity.startActivityForResult(intent, 291);
                    if(!AppFlags.isRefreshing && activity.isRandom)
                    {
                        MobclickAgent.onEvent(activity.context, "randomredpacket", "\u968f\u673a\u7ea2\u5305");
                    } else
                    if(!AppFlags.isRefreshing && activity.isFixed)
                        MobclickAgent.onEvent(activity.context, "fixedredpacket", "\u56fa\u5b9a\u7ea2\u5305");
                    break;
                }
                activity.showToast(activity.findErrorBycode(bean.getStatus(), bean.getRemark(), activity.context));
            }
            break;
        }

        default:
            break;
        }
    }
}
