/*
 * Sets the notice bell on the "my" page from the unread-notice reply. On status "0" it decrypts
 * dataContent with the DES key recovered from the session user's RSA-encrypted dKey and reads
 * isReadCount. It picks the highlighted drawable when that count is above zero, and other statuses
 * are shown as a message.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadCountCallback implements CallbackListener {
    final MyFragment fragment;

    UnreadCountCallback(MyFragment fragment) {
        this.fragment = fragment;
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
        if("0".equals(bean.getStatus())) {
            String dataContent = JsonUtils.getString(json, "dataContent");
            // The dKey read here is the one the privileges callback copies onto the session user
            // before it issues this request.
            String content = CryptoUtils.desDecrypt(dataContent, RsaUtils.decrypt(PurseApplication.getInstance().getUserInfo().getdKey()));
            JSONObject contentJson = new JSONObject(content);
            String unreadCount = JsonUtils.getString(contentJson, "isReadCount");
            JLog.i(content);
            // For example, "2" shows notice_show and "0" shows notice; a non-numeric count makes
            // parseInt throw before the icon changes.
            if(Integer.parseInt(unreadCount) > 0) {
                this.fragment.noticeIcon.setImageResource(this.fragment.getResourceId("R.drawable.notice_show"));
            } else {
                this.fragment.noticeIcon.setImageResource(this.fragment.getResourceId("R.drawable.notice"));
            }
        } else {
            CommonHelper.showMessageResult(bean.getStatus(), bean.getRemark(), this.fragment.context);
        }

    }
}
