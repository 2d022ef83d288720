/*
 * Handles the confirm button of the real-name authentication prompt: it closes the parent
 * listener's dialog, opens the authentication screen and finishes the red-packet screen.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

class AuthenticationDialogListener implements View.OnClickListener
{
    final RedPacketOnClickListener parent;

    AuthenticationDialogListener(RedPacketOnClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View view)
    {
        parent.authDialog.dismiss();
        Intent intent = new Intent(parent.activity, RealNameAuthenticationActivity.class);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
