/*
 * Opens RedpacketInfoActivity for the tapped row of openList. It passes the row's id, the
 * activity's current type and the row's trade type as the "id", "type" and "redType" extras.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.bean.RedPacketOpen;

class OpenedItemClickListener implements AdapterView.OnItemClickListener {
    final RedPacketListActivity activity;

    OpenedItemClickListener(RedPacketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity, RedpacketInfoActivity.class);
        // position indexes openList directly, so the adapter's rows must line up one-to-one with
        // that list.
        RedPacketOpen redPacketOpen = activity.openList.get(position);
        intent.putExtra("id", redPacketOpen.getId());
        intent.putExtra("type", activity.type);
        intent.putExtra("redType", redPacketOpen.getTradeType());
        activity.startActivity(intent);
    }
}
