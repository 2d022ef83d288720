/*
 * Handles the confirm button of the dialog shown after the release request succeeds. It records an
 * analytics event unless AppFlags.isRefreshing is set and dismisses the dialog. It then finishes
 * with result code 1001 and a DeleteOK extra of true for MyBankCardActivity.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.config.AppFlags;
import com.umeng.analytics.MobclickAgent;

// Referenced classes of package com.welsalia.purse.activity:
//            DeleteCardMessageHandler, MyBankCardActivity

class DeleteCardConfirmListener
    implements android.view.View.OnClickListener
{

    DeleteCardConfirmListener(DeleteCardMessageHandler callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View view)
    {
        if (!AppFlags.isRefreshing)
            MobclickAgent.onEvent(callback.activity.context, "deletecard", "\u5220\u9664\u5361");
        callback.activity.progressDialog.dismiss();
        Intent intent = new Intent(callback.activity, MyBankCardActivity.class);
        intent.putExtra("DeleteOK", true);
        callback.activity.setResult(1001, intent);
        callback.activity.finish();
    }

    final DeleteCardMessageHandler callback;
}
