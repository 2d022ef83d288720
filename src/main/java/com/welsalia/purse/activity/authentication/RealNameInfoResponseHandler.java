/*
 * Fills NewAuthDetailActivity's identity views and bank list from a server reply. A status other
 * than "0" ends with a toast chosen by the status and remark. Otherwise dataContent is
 * DES-decrypted with the RSA-decrypted dKey and parsed as JSON. Its realName and idCard go to the
 * name and id views, and each entry of approveBankList becomes a RealNameInfo shown through a
 * RealNameInfoAdapter.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.bean.RealNameInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RealNameInfoResponseHandler implements CallbackListener {
    final NewAuthDetailActivity activity;

    RealNameInfoResponseHandler(NewAuthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        BaseBean bean = new BaseBean();
        bean.setStatus(JsonUtils.getString(json, "status"));
        bean.setRemark(JsonUtils.getString(json, "remark"));
        if (!"0".equals(bean.getStatus())) {
            this.activity.showToastByEcode(bean.getStatus(), bean.getRemark(), this.activity.context);
            return;
        }
        String data = CryptoUtils.desDecrypt(JsonUtils.getString(json, "dataContent"), RsaUtils.decrypt(this.activity.application.getUserInfo().getdKey()));
        JSONObject dataJson = new JSONObject(data);
        String idCard = JsonUtils.getString(dataJson, "idCard");
        String realName = JsonUtils.getString(dataJson, "realName");
        // getJSONArray throws JSONException when approveBankList is missing, so such a reply
        // changes no view; an empty array gives an empty list.
        JSONArray bankList = dataJson.getJSONArray("approveBankList");
        List infos = new ArrayList();

        for(int index = 0; index < bankList.length(); ++index) {
            // The cast assumes every entry is a JSON object; any other entry throws
            // ClassCastException before the views are filled.
            JSONObject bankJson = (JSONObject)bankList.get(index);
            RealNameInfo info = new RealNameInfo();
            // the bank name is kept in the card field and the card number in the id field
            info.setBankCard(JsonUtils.getString(bankJson, "bankName"));
            info.setIdNum(JsonUtils.getString(bankJson, "bankCard"));
            info.setApproveTime(JsonUtils.getString(bankJson, "approveTime"));
            infos.add(info);
        }

        this.activity.nameView.setText(realName);
        this.activity.idView.setText(idCard);
        this.activity.bankInfoList.setAdapter(new RealNameInfoAdapter(this, this.activity.context, infos, this.activity.getById("R.layout.item_bankauth_info")));
    }
}
