/*
 * Finishes ShowListActivity when clicked. No result is set here, so only a result the activity
 * already set is delivered.
 */
package com.welsalia.purse.activity;

import android.view.View;

/**
 * 描述：ShowListActivity的关闭按钮监听器
 */
class ShowListCloseClickListener implements View.OnClickListener {

    private final ShowListActivity activity;

    /**
     * 构造点击监听器的实例
     * @param activity ShowListActivity
     */
    ShowListCloseClickListener(ShowListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
