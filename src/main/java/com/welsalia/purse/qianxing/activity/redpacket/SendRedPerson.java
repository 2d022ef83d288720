/*
 * Lists the receivers of one red packet in a pull-to-refresh list, paging results from the server.
 * onCreate sets up the list and its refresh listener, then binds a GetRedAdapter to redList, the
 * list the adapter reads. requestRedDetail sends the current page, the token and the intent extras
 * to the detail endpoint. Its RedPacketDetailCallback receives this activity plus whether the call
 * was a reload. finishRefresh redraws the rows from redList and closes the matching refresh
 * indicator, while updateRefreshTime stamps the list header.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.pullrefresh.PullToRefreshListView;
import com.welsalia.purse.qianxing.adapter.GetRedAdapter;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.model.GetRed;
import com.welsalia.purse.qianxing.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendRedPerson extends BaseActivity {
    /**
     * Page number sent with each request; it is read when the request is built and not changed
     * here.
     */
    int requestPage = 1;
    /**
     * Shared with the adapter, so rows change only when this list is changed and
     * notifyDataSetChanged runs.
     */
    List<GetRed> redList = new ArrayList<>();
    GetRedAdapter adapter;
    private PullToRefreshListView pullRefreshListView;
    private ListView listView;
    boolean initialLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_detail_list);
        initViews();
        initData();
        adapter = new GetRedAdapter(this, redList);
        listView.setAdapter(adapter);
        // A type extra of "1" switches the heading; any other value, or none, keeps the layout's
        // default.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            TextView title = (TextView) findView("title");
            title.setText("拆开的红包");
        }
    }

    private void initViews() {
        pullRefreshListView = (PullToRefreshListView) findViewById(getResource("R.id.pListView"));
        listView = pullRefreshListView.getRefreshableView();
        // Enables loading more rows by pulling up, in addition to pull-down reload.
        pullRefreshListView.setPullLoadEnabled(true);
        pullRefreshListView.doPullRefreshing(true, 300L);
        pullRefreshListView.setOnRefreshListener(new SendRedPersonRefreshListener(this));
        TextView tv = (TextView) findView("redNumber");
        // Shows the packet id from the launching intent; a missing extra shows as null.
        tv.setText("红包编号:" + getIntent().getStringExtra("id"));
    }

    private void initData() {
    }

    final void requestRedDetail(final boolean isReload, String token) {
        RequestParams requestParams = buildRequest(token);
        ApiClient.requestLegacy("/getRedPacketDetail.htm", requestParams, new RedPacketDetailCallback(this,
                this, isReload), true, true, null);
    }

    private RequestParams buildRequest(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("requestPage", String.valueOf(requestPage));
        // Concatenation with an empty string means a null token is sent as the text "null".
        map.put("token", token + "");
        // id, redType and type come from the launching intent unchanged, so a missing extra adds a
        // null value.
        map.put("id", getIntent().getStringExtra("id"));
        map.put("redPacketType", getIntent().getStringExtra("redType"));
        map.put("type", getIntent().getStringExtra("type"));
        RequestParams requestParams = new RequestParams();
        // The whole map is passed as one reqData parameter together with the user info's getdKey()
        // value.
        requestParams.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());
        return requestParams;
    }


    final void updateRefreshTime() {
        // Formats the current time with date, time and year in abbreviated form for the
        // last-updated label.
        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_ABBREV_ALL);
        pullRefreshListView.setLastUpdatedLabel(label);
    }

    void finishRefresh(boolean isReload) {
        adapter.notifyDataSetChanged();
        // isReload picks which indicator to stop: true ends a pull-down reload, false ends a
        // pull-up load.
        if (isReload) {
            pullRefreshListView.onPullDownRefreshComplete();
        } else {
            pullRefreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // The back id is looked up by name at run time through getResource.
        if (v.getId() == getResource("R.id.back")) {
            finish();
        }
    }
}
