/*
 * Applies two request streams for FinancialBuyDetailActivity: 1001 and 1002 are the product
 * request's result and failure, and 1003 and 1004 are the token request's. On success, the
 * FinancialProduct2 goes to FinancialTakeOutActivity and this screen finishes. A token check error
 * or any other failure status calls requestToken, and its reply arrives as 1003.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.FinancialProduct2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.util.AppUtils;

// Referenced classes of package com.welsalia.purse.activity:
//            FinancialBuyDetailActivity, FinancialTakeOutActivity

class FinancialBuyDetailMessageHandler extends Handler
{

    FinancialBuyDetailMessageHandler(FinancialBuyDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1001:
        {
            FinancialBuyDetailActivity.closeFrameDialog();
            FinancialProduct2 product = (FinancialProduct2)message.obj;
            // A null product only closes the dialog. For a non-null one, the status is read from
            // getCode().
            if (product != null)
            {
                if (ResultCode2.SUCCESS.getCode().equals(product.getCode().getStatus()))
                {
                    Intent intent = new Intent(activity, FinancialTakeOutActivity.class);
                    intent.putExtra("financialProduct2", product);
                    activity.startActivity(intent);
                    activity.finish();
                } else
                if (ResultCode2.TOKEN_CHECK_ERROR.getCode().equals(product.getCode().getStatus()))
                {
                    activity.requestToken();
                } else
                {
                    // Other statuses are copied into a plain ResultCode for the shared
                    // showErrorCode, and a new token is then requested, so both failure paths end
                    // with a token refresh.
                    ResultCode resultCode = new ResultCode();
                    resultCode.setStatus(product.getCode().getStatus());
                    resultCode.setRemark(product.getCode().getRemark());
                    activity.showErrorCode(resultCode, activity.context);
                    activity.requestToken();
                }
            }
            break;
        }

        case 1002:
        {
            FinancialBuyDetailActivity.closeFrameDialog();
            String exName = (String)message.obj;
            AppUtils.logWarn((new StringBuilder("exName=")).append(exName).toString());
            activity.showNetError(exName);
            break;
        }

        case 1003:
            // The token payload is cast straight to String and replaces the activity's token
            // field.
            activity.token = (String)message.obj;
            break;

        // Token failures show a network error but, unlike 1002, do not close the frame dialog.
        case 1004:
        {
            String exName = (String)message.obj;
            AppUtils.logWarn((new StringBuilder("exName=")).append(exName).toString());
            activity.showNetError(exName);
            break;
        }

        default:
            break;
        }
    }

    final FinancialBuyDetailActivity activity;
}
