/*
 * Handles the reply to the ordinary group packet payment request sent by
 * CommonGroupPayTokenListener. On success it reads the packet id from the JSON reply and opens
 * PlaySuccess2 from the same SetGroupRedAmount screen, passing that id and redType 2.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CommonGroupPayCallback extends ResponseHandler
{

    CommonGroupPayCallback(CommonGroupPayTokenListener tokenListener, BaseActivity baseActivity)
    {
        super(baseActivity);
        this.tokenListener = tokenListener;
    }

    public void doCompleteOnUiThread(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            Intent intent = new Intent(tokenListener.activity, PlaySuccess2.class);
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("redType", 2);
            tokenListener.activity.startActivity(intent);
            return;
        }
        catch(JSONException e)
        {
            // A reply without an id string ends here after the trace is printed, so no screen is
            // opened.
            e.printStackTrace();
        }
    }

    final CommonGroupPayTokenListener tokenListener;
}
