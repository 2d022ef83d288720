/*
 * Processes a server reply parsed as IDCardInfo while a bank card is being added. A status of "0"
 * opens AddBankCardNextActivity with the card and holder details as extras. Any other status shows
 * a message mapped from the status and remark. All screen state is read from and written to the
 * activity held by the parent SetBankCardTokenCallback, so that activity must still be alive when
 * the reply arrives.
 */
package com.welsalia.purse.activity;

import android.content.Intent;

import com.welsalia.purse.bean.IDCardInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class IdCardQueryCallback
    implements CallbackListener
{
    final SetBankCardTokenCallback parent;

    IdCardQueryCallback(SetBankCardTokenCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onError(Exception exception)
    {
    }

    @Override
    public void onSuccess(String s)
        throws JSONException
    {
        // The progress dialog is closed before parsing, so it goes away even when the parse yields
        // null and nothing else follows.
        AddBankCardActivity.closeFrameDialog();
        IDCardInfo info = JsonParser2.parseJson(s, IDCardInfo.class);
        if(info != null)
        {
            if("0".equals(info.getStatus()))
            {
                Intent intent = new Intent(parent.activity, AddBankCardNextActivity.class);
                // When the flow began on the top-up screen, the ID number comes from the encrypted
                // dataContent field rather than the bean. The DES key for it is recovered by
                // RSA-decrypting the user's stored key. The zhb value also travels on through the
                // arguments bundle, which is attached as extras.
                if("TopUpActivity".equals(parent.activity.fromWhere))
                {
                    String content = CryptoUtils.desDecrypt((new JSONObject(s)).getString("dataContent"), RsaUtils.decrypt(parent.activity.application.getUserInfo().getdKey()));
                    JSONObject jsonObject = new JSONObject(content);
                    parent.activity.unusedValue = JsonUtils.getString(jsonObject, "idNum");
                    parent.activity.arguments.putString("zhb", JsonUtils.getString(jsonObject, "zhb"));
                    intent.putExtras(parent.activity.arguments);
                } else
                {
                    parent.activity.unusedValue = info.getIdNum();
                }
                intent.putExtra("accountName", PreferenceUtils.getString2(parent.activity.context, "userName"));
                intent.putExtra("BankCode", parent.activity.bankCode);
                intent.putExtra("BankName", parent.activity.bankName);
                // Spaces typed to group the card number are stripped, so "6222 0200 1234" is sent
                // as "622202001234".
                intent.putExtra("BankNo", parent.activity.cardNoEdit.getText().toString().trim().replace(" ", ""));
                intent.putExtra("IDNum", parent.activity.unusedValue);
                intent.putExtra("CardType", parent.activity.cardKind);
                parent.activity.startActivity(intent);
            } else
            {
                parent.activity.showToast(parent.activity.findErrorBycode(info.getStatus(), info.getRemark(), parent.activity.context));
            }
        }
    }
}
