/*
 * Opens SendRedPerson for a tapped received packet, passing its id and redType with type "1" to
 * mark it as coming from the received list.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.qianxing.model.OpenRed;

class MyRedOpenItemClickListener implements AdapterView.OnItemClickListener {
  final MyRed activity;

  MyRedOpenItemClickListener(MyRed activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(activity, SendRedPerson.class);
    // position indexes openRedList directly, so that list must stay in the same order as the
    // adapter rows.
    OpenRed open = activity.openRedList.get(position);
    intent.putExtra("id", open.getId());
    intent.putExtra("type", "1");//收到红包
    intent.putExtra("redType", open.getRedType());
    activity.startActivity(intent);
  }
}
