package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

// Referenced classes of package com.welsalia.purse.activity:
//            DeleteBindBankCardActivity, DeleteCardTokenCallback, DeleteCardConfirmListener

class DeleteCardMessageHandler extends Handler
{

    DeleteCardMessageHandler(DeleteBindBankCardActivity deletebindbankcardactivity)
    {
        activity = deletebindbankcardactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1000:
        {
            String exName = (String)message.obj;
            AppUtils.logWarn((new StringBuilder("exName=")).append(exName).toString());
            activity.showNetError(exName);
            DeleteBindBankCardActivity.closeFrameDialog();
            break;
        }

        case 1001:
        {
            BaseBean basebean = (BaseBean)message.obj;
            String s = basebean.getStatus();
            if (!"0".equals(s))
            {
                String s2 = basebean.getStatus();
                String s3 = basebean.getRemark();
                activity.showToast(activity.findErrorBycode(s2, s3, activity.context));
                CommonHelper.getInstance().getTokenForRequest(activity.context, new DeleteCardTokenCallback(this));
            } else
            {
                DeleteBindBankCardActivity deletebindbankcardactivity = activity;
                String s4 = activity.getStringById("R.string.BindSuccessful");
                String s5 = activity.getStringById("R.string.app_sure");
                DeleteCardConfirmListener deletecardconfirmlistener = new DeleteCardConfirmListener(this);
                Boolean boolean1 = Boolean.valueOf(false);
                deletebindbankcardactivity.progressDialog = deletebindbankcardactivity.showDialog(activity.context, s4, null, s5, deletecardconfirmlistener, boolean1);
            }
            break;
        }

        default:
            break;
        }
    }

    final DeleteBindBankCardActivity activity;
}
