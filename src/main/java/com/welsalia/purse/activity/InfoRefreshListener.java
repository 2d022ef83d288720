/*
 * Connects pull gestures on the packet detail list to token-then-fetch requests. Pull-down resets
 * pageNo to 1 and reloads through FirstPageResultCallback. Pull-up loads the next page through
 * NextPageResultCallback.
 */
package com.welsalia.purse.activity;

import android.widget.ListView;

import com.welsalia.purse.pullrefresh.OnRefreshListener;
import com.welsalia.purse.pullrefresh.PullRefreshView;
import com.welsalia.purse.tools.CommonHelper;

class InfoRefreshListener implements OnRefreshListener<ListView> {
    final RedpacketInfoActivity activity;

    InfoRefreshListener(RedpacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        // pageNo is reset before the token request so that the later reload asks for page one.
        // updateLastRefreshTime runs at once, not when the response arrives.
        activity.pageNo = 1;
        CommonHelper.getInstance().getTokenForRequest(activity, new FirstPageResultCallback(this));
        activity.updateLastRefreshTime();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        CommonHelper.getInstance().getTokenForRequest(activity, new NextPageResultCallback(this));
    }
}
