/*
 * Applies the page-content request's result. Message 1000 carries the raw response and message
 * 1001 an exception class name shown as a network error. Non-empty content is always passed to
 * CommonHelper.handleJsonResponse first, then checked for a session timeout, and only otherwise
 * considered for display.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

// Referenced classes of package com.welsalia.purse.activity:
//            EditionActivity, LoginActivity

class EditionMessageHandler extends Handler
{

    EditionMessageHandler(EditionActivity activity)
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
            String content = (String)message.obj;
            if (!StringUtil.isEmpty(content))
            {
                CommonHelper.handleJsonResponse(content, activity.context);
                // Content containing "C000012" shows the login-timeout toast, closes the dialog
                // and replaces this screen with LoginActivity. Content with "status" anywhere is
                // not loaded. Anything else goes to loadHtml.
                if (content.contains("C000012"))
                {
                    activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_timeout_again")));
                    EditionActivity.closeFrameDialog();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else
                if (!content.contains("status"))
                    activity.loadHtml(content);
            } else
            {
                // An empty or null response only closes the dialog.
                EditionActivity.closeFrameDialog();
            }
            break;
        }

        case 1001:
        {
            EditionActivity.closeFrameDialog();
            String exName = (String)message.obj;
            AppUtils.logWarn((new StringBuilder("exName=")).append(exName).toString());
            activity.showNetError(exName);
            break;
        }

        default:
            break;
        }
    }

    final EditionActivity activity;
}
