/*
 * Handles one pull-to-refresh page of recipient history for SetRedSendee. Entries are parsed into
 * a temporary list first. A refresh then replaces selectedContacts, while a load-more appends to
 * it. Either way the adapter is notified, and the matching pull indicator is completed, also on
 * errors.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.Accepter;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新或者上拉加载历史记录返回加载信息处理
 */
class SendeeListResponse extends ResponseHandler {

    final SetRedSendee activity;
    /**
     * True for a pull-down refresh, which replaces the list; false for a pull-up, which appends.
     */
    private final boolean refresh;

    SendeeListResponse(SetRedSendee activity, BaseActivity baseActivity, boolean refresh) {
        super(baseActivity);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void doCompleteOnUiThread(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("sendeeList");
            // Parsing into a separate list means a bad entry leaves selectedContacts untouched,
            // instead of half cleared or half appended.
            List<Accepter> parsed = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Accepter accepter = new Accepter();
                accepter.setId(object.getString("memberId"));
                accepter.setName("(" + object.getString("realName") + ")");
                accepter.setFromServer(true);
                parsed.add(accepter);
            }
            if (refresh) {
                activity.selectedContacts.clear();
            }
            activity.selectedContacts.addAll(parsed);
            // Only an empty load-more page shows the no-more toast; an empty refresh just leaves
            // the list empty.
            if (!refresh && jsonArray.length() == 0) {
                activity.showToast("没有更多了");
            }
            // layoutNine is only shown here and is not hidden when a refresh leaves the list
            // empty.
            if (activity.selectedContacts.size() > 0) {
                activity.layoutNine.setVisibility(View.VISIBLE);
            }
            activity.selectedAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // Calls the base error display directly, so this class's override does not run and the
            // indicator is completed once, below.
            super.doErrorUiThread(e.getMessage());
        }

        finishRefreshing(refresh);
    }

    /**
     * Completes whichever pull direction started the request, as given by the refresh flag.
     */
    private void finishRefreshing(boolean isRefresh) {
        if (isRefresh) {
            activity.scrollView.onPullDownRefreshComplete();
        } else {
            activity.scrollView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void doErrorUiThread(String errorMessage) {
        super.doErrorUiThread(errorMessage);
        finishRefreshing(refresh);
    }
}
