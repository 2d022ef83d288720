/*
 * Opens SendRedPerson for a tapped sent packet, passing its id and redType with type "2", the
 * counterpart of MyRedOpenItemClickListener's "1".
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welsalia.purse.qianxing.model.SendRed;

class MyRedSendItemClickListener implements AdapterView.OnItemClickListener {
  final MyRed activity;

  MyRedSendItemClickListener(MyRed activity) {
    this.activity  = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(activity, SendRedPerson.class);
    // position is used as an index into sendRedList, so the list must match the adapter's row
    // order.
    SendRed send = activity.sendRedList.get(position);
    intent.putExtra("id", send.getId());
    intent.putExtra("type","2");//发出红包
    intent.putExtra("redType", send.getRedType());
    activity.startActivity(intent);
  }
}
