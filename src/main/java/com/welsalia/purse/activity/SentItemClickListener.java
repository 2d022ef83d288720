/*
 * Opens RedpacketInfoActivity for the tapped row of sendList. It passes the row's id, the
 * activity's current type and the row's red packet type as the "id", "type" and "redType" extras.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.bean.RedPacketSend;

class SentItemClickListener implements AdapterView.OnItemClickListener {
    final RedPacketListActivity activity;

    SentItemClickListener(RedPacketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity, RedpacketInfoActivity.class);
        // position indexes sendList directly, so the adapter's rows must line up one-to-one with
        // that list.
        RedPacketSend redPacketSend = activity.sendList.get(position);
        intent.putExtra("id", redPacketSend.getId());
        intent.putExtra("type", activity.type);
        intent.putExtra("redType", redPacketSend.getRedPacketType());
        activity.startActivity(intent);
    }
}
