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

    EditionMessageHandler(EditionActivity editionactivity)
    {
        activity = editionactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1000:
        {
            String s = (String)message.obj;
            if (!StringUtil.isEmpty(s))
            {
                CommonHelper.handleJsonResponse(s, activity.context);
                if (s.contains("C000012"))
                {
                    String s1 = activity.getResources().getString(Resource.getResId(activity.context, "R.string.login_timeout_again"));
                    activity.showToast(s1);
                    EditionActivity.closeFrameDialog();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else
                if (!s.contains("status"))
                    activity.loadHtml(s);
            } else
            {
                EditionActivity.closeFrameDialog();
            }
            break;
        }

        case 1001:
        {
            EditionActivity.closeFrameDialog();
            String s2 = (String)message.obj;
            AppUtils.logWarn((new StringBuilder("exName=")).append(s2).toString());
            activity.showNetError(s2);
            break;
        }

        default:
            break;
        }
    }

    final EditionActivity activity;
}
