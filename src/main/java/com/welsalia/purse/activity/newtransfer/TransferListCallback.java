/*
 * Turns the transfer-history response into Transfer objects for the list screen. The refresh
 * indicator is stopped first, on both success and error. On status "0", dataContent is
 * DES-decrypted with the key obtained by RSA-decrypting the user's dKey. The result is parsed as
 * an object whose own dataContent array yields one Transfer per entry. The list is then replaced
 * and the adapter notified. An empty array calls noMore, and any other status shows a toast from
 * the error code.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.bean.Transfer;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TransferListCallback implements CallbackListener{

	final NewTransferListActivity activity;

	TransferListCallback(NewTransferListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(Exception err) {
		activity.transferListView.onRefreshComplete();
	}

	@Override
	public void onSuccess(String results) throws JSONException {
		// Stopped before parsing, so a JSONException thrown below still leaves the indicator
		// closed.
		activity.transferListView.onRefreshComplete();
		JSONObject jsonObject = new JSONObject(results);
		BaseBean baseBean = new BaseBean();
		baseBean.setRemark(JsonUtils.getString(jsonObject, "remark"));
		baseBean.setStatus(JsonUtils.getString(jsonObject, "status"));
		if ("0".equals(baseBean.getStatus())){
			// getString throws JSONException when dataContent is missing, and that exception
			// propagates out of onSuccess.
			String dataContent = jsonObject.getString("dataContent");
			String desContent = CryptoUtils.desDecrypt(dataContent, RsaUtils.decrypt(activity.application.getUserInfo().getdKey()));
			CommonHelper.logDebug(desContent);
			JSONObject dataObject = new JSONObject(desContent);
				JSONArray jsonArray = dataObject.getJSONArray("dataContent");
				if (jsonArray.length() > 0){
					// A new list replaces the old one instead of appending to it, so each refresh
					// shows only the latest response.
					activity.transfers = new ArrayList<Transfer>();
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject transferObject = jsonArray.getJSONObject(i);
						Transfer transfer = new Transfer();
						transfer.setPayType(JsonUtils.getString(transferObject, "payType"));
						transfer.setIsForeign(JsonUtils.getString(transferObject, "isForeign"));
						transfer.setBankName(JsonUtils.getString(transferObject, "bankName"));
						transfer.setBankCode(JsonUtils.getString(transferObject, "bankCode"));
						transfer.setBankAccNo(JsonUtils.getString(transferObject, "bankAccNo"));
						transfer.setBankAccName(JsonUtils.getString(transferObject, "bankAccName"));
						transfer.setProvinceCode(JsonUtils.getString(transferObject, "provinceCode"));
						transfer.setCityCode(JsonUtils.getString(transferObject, "cityCode"));
						transfer.setReceiverPhone(JsonUtils.getString(transferObject, "receiverPhone"));
						transfer.setSwiftCode(JsonUtils.getString(transferObject, "swiftCode"));
						transfer.setOpenAccBankAddress(JsonUtils.getString(transferObject, "openAccBankAddress"));
						transfer.setReceiverAddress(JsonUtils.getString(transferObject, "receiverAddress"));
						transfer.setExCurrencyCode(JsonUtils.getString(transferObject, "exCurrencyCode"));
						transfer.setExRate(JsonUtils.getString(transferObject, "exRate"));
						transfer.setRemark(JsonUtils.getString(transferObject, "remark"));
						transfer.setBankAccNo2(JsonUtils.getString(transferObject, "bankAccNo2"));
						activity.transfers.add(transfer);
					}
					activity.adapter.setTransfers(activity.transfers);
					activity.adapter.notifyDataSetChanged();
				}else{
					// Reached only when the decrypted array is empty; the earlier transfers stay
					// in the adapter.
					activity.noMore();
				}

		}else{
			activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), activity.context);
		}
	}
}
