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
		activity.transferListView.onRefreshComplete();
		JSONObject jsonObject = new JSONObject(results);
		BaseBean baseBean = new BaseBean();
		baseBean.setRemark(JsonUtils.getString(jsonObject, "remark"));
		baseBean.setStatus(JsonUtils.getString(jsonObject, "status"));
		if ("0".equals(baseBean.getStatus())){
			String dataContent = jsonObject.getString("dataContent");
			String desContent = CryptoUtils.desDecrypt(dataContent, RsaUtils.decrypt(activity.application.getUserInfo().getdKey()));
			CommonHelper.logDebug(desContent);
			JSONObject jsonObject2 = new JSONObject(desContent);
				JSONArray jsonArray = jsonObject2.getJSONArray("dataContent");
				if (jsonArray.length() > 0){
					activity.transfers = new ArrayList<Transfer>();
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObject3 = jsonArray.getJSONObject(i);
						Transfer transfer = new Transfer();
						transfer.setPayType(JsonUtils.getString(jsonObject3, "payType"));
						transfer.setIsForeign(JsonUtils.getString(jsonObject3, "isForeign"));
						transfer.setBankName(JsonUtils.getString(jsonObject3, "bankName"));
						transfer.setBankCode(JsonUtils.getString(jsonObject3, "bankCode"));
						transfer.setBankAccNo(JsonUtils.getString(jsonObject3, "bankAccNo"));
						transfer.setBankAccName(JsonUtils.getString(jsonObject3, "bankAccName"));
						transfer.setProvinceCode(JsonUtils.getString(jsonObject3, "provinceCode"));
						transfer.setCityCode(JsonUtils.getString(jsonObject3, "cityCode"));
						transfer.setReceiverPhone(JsonUtils.getString(jsonObject3, "receiverPhone"));
						transfer.setSwiftCode(JsonUtils.getString(jsonObject3, "swiftCode"));
						transfer.setOpenAccBankAddress(JsonUtils.getString(jsonObject3, "openAccBankAddress"));
						transfer.setReceiverAddress(JsonUtils.getString(jsonObject3, "receiverAddress"));
						transfer.setExCurrencyCode(JsonUtils.getString(jsonObject3, "exCurrencyCode"));
						transfer.setExRate(JsonUtils.getString(jsonObject3, "exRate"));
						transfer.setRemark(JsonUtils.getString(jsonObject3, "remark"));
						transfer.setBankAccNo2(JsonUtils.getString(jsonObject3, "bankAccNo2"));
						activity.transfers.add(transfer);
					}
					activity.adapter.setTransfers(activity.transfers);
					activity.adapter.notifyDataSetChanged();
				}else{
					activity.noMore();
				}

		}else{
			activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), activity.context);
		}
	}
}
