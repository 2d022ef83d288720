/*
 * Applies the outcome of the release-withholding request. Message 1000 carries an exception class
 * name and shows a network error. Message 1001 carries the parsed BaseBean. A status of "0" opens
 * a one-button dialog wired to DeleteCardConfirmListener. Any other status shows the mapped error
 * and requests a fresh token through DeleteCardTokenCallback.
 */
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

    DeleteCardMessageHandler(DeleteBindBankCardActivity activity)
    {
        this.activity = activity;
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
            BaseBean baseBean = (BaseBean)message.obj;
            // Only the exact string "0" counts as success; a null status takes the error path.
            if (!"0".equals(baseBean.getStatus()))
            {
                activity.showToast(activity.findErrorBycode(baseBean.getStatus(), baseBean.getRemark(), activity.context));
                CommonHelper.getInstance().getTokenForRequest(activity.context, new DeleteCardTokenCallback(this));
            } else
            {
                activity.progressDialog = activity.showDialog(activity.context, activity.getStringById("R.string.BindSuccessful"), null, activity.getStringById("R.string.app_sure"), new DeleteCardConfirmListener(this), Boolean.valueOf(false));
            }
            break;
        }

        default:
            break;
        }
    }

    final DeleteBindBankCardActivity activity;
}
