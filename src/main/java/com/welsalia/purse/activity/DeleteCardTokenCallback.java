/*
 * Stores the token returned after a failed release in the activity's pwdText.
 * ReleaseWithholdingCallback also fills that field and sends it as "token".
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;

// Referenced classes of package com.welsalia.purse.activity:
//            DeleteCardMessageHandler, DeleteBindBankCardActivity

class DeleteCardTokenCallback
    implements ResultCallback
{

    DeleteCardTokenCallback(DeleteCardMessageHandler callback)
    {
        this.callback = callback;
    }

    @Override
    public void onResult(String token)
    {
        callback.activity.pwdText = token;
    }

    final DeleteCardMessageHandler callback;
}
