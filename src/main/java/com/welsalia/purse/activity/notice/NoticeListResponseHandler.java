/*
 * Parses the notice-list reply and updates the list activity. A status of "0" means success:
 * dataContent is decrypted, its sysNoticeList entries become NoticeInfo objects appended to the
 * activity's notices, and the adapter is rebuilt. Any other status is shown as an error toast
 * built from status and remark. Network errors are ignored.
 */
package com.welsalia.purse.activity.notice;

import com.welsalia.purse.R;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.bean.NoticeInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeListResponseHandler implements CallbackListener {
	final NoticeListRequest requester;
	private final boolean reload;

	NoticeListResponseHandler(NoticeListRequest requester, boolean reload) {
		this.requester = requester;
		this.reload = reload;
	}

	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onSuccess(String response) throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		BaseBean bean = new BaseBean();
		bean.setStatus(JsonUtils.getString(jsonObject, "status"));
		bean.setRemark(JsonUtils.getString(jsonObject, "remark"));
		NoticeInfo noticeInfo;
		if ("0".equals(bean.getStatus())) {
			 String dataContent = JsonUtils.getString(jsonObject, "dataContent");
			 // The session's dKey goes through RsaUtils.decrypt to get the key that
			 // CryptoUtils.desDecrypt then uses on dataContent.
			 String aesKey = RsaUtils.decrypt(requester.activity.application.getSession().getdKey());
			 dataContent = CryptoUtils.desDecrypt(dataContent, aesKey);
			 JLog.i(dataContent);
			 JSONObject jo = new JSONObject(dataContent);
	         // Kept on the activity so NoticeListBackListener can pass it on when the screen
	         // closes.
	         requester.activity.unreadCount=JsonUtils.getStringOrZero(jo, "isReadCount");
	         JsonUtils.getString(jo, "responsePage");
	         JSONArray jsonArray=jo.getJSONArray("sysNoticeList");
	         // A reload clears the earlier pages only here, after a successful reply, so a refresh
	         // that fails keeps the old list.
	         if(reload)
			 {
	        	 requester.activity.notices.clear();
			 }
	         // An empty page shows the noMore toast and leaves notices unchanged, but the adapter
	         // below is still rebuilt.
	         if(jsonArray.length()>0&&dataContent!=null)	
	         {
	        	 // Each item is first collected in loadedNotices, so its size afterwards is this
	        	 // page's row count.
	        	 for(int i=0;i<jsonArray.length();i++){  
	        		 JSONObject item=jsonArray.getJSONObject(i);  
		             noticeInfo =new NoticeInfo();  
	             	 noticeInfo.setId(JsonUtils.getString(item, "id"));
	             	 noticeInfo.setIsRead(JsonUtils.getString(item, "isRead"));
	             	 noticeInfo.setContent(JsonUtils.getString(item, "content"));
	             	 noticeInfo.setPublisherDate(JsonUtils.getString(item, "publisherDate"));
	             	 noticeInfo.setTitle(JsonUtils.getString(item, "title"));
	             	 requester.activity.loadedNotices.add(noticeInfo); 
	        	 }
	        	 requester.activity.notices.addAll(requester.activity.loadedNotices);
	         }else 
	         {
	        	 requester.activity.showToast(requester.activity.getString("R.string.noMore")); 
	         }

	        // A new adapter is set on every successful reply, which resets the list's scroll
	        // position; the selection below moves the list to the new rows on later pages.
	        requester.activity.adapter = new NoticeListAdapter(this, requester.activity.context, requester.activity.notices, R.layout.notice_list_item);
	        requester.activity.adapter.setItems(requester.activity.notices);
			requester.activity.listView.setAdapter(requester.activity.adapter);
			
			if(requester.activity.page>1)
			{
				// Selects the first newly added row: for example, 20 rows already shown plus 10
				// loaded gives 30 - 10 = position 20.
				requester.activity.listView.setSelection(requester.activity.notices.size()-requester.activity.loadedNotices.size());
			}
			
		}else 
		{
			requester.activity.showToastByEcode(bean.getStatus(), bean.getRemark(),requester.activity.context);
		}
	}
	
}
