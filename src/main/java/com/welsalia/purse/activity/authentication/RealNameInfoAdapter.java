/*
 * Binds each RealNameInfo to one row of the bank-auth list, resolving view ids through the owning
 * handler's activity.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;

import com.welsalia.purse.adapter2.BaseListAdapter;
import com.welsalia.purse.adapter2.ViewHolder;
import com.welsalia.purse.bean.RealNameInfo;

import java.util.List;

class RealNameInfoAdapter extends BaseListAdapter<RealNameInfo> {
    final RealNameInfoResponseHandler owner;

    RealNameInfoAdapter(RealNameInfoResponseHandler owner, Context context, List items, int layoutId) {
        super(context, items, layoutId);
        this.owner = owner;
    }

    @Override
    public void convert(ViewHolder holder, RealNameInfo info) {
        holder.setText2(this.owner.activity.getById("R.id.tv_bank"), info.getBankCard());
        // Because of how the handler fills the bean, idNum holds the card number, which is passed
        // through the auth_last_four format string; the bank name is shown from the bankCard
        // field.
        holder.setText2(this.owner.activity.getById("R.id.tv_bankNo"), String.format(this.owner.activity.getString("R.string.auth_last_four"), info.getIdNum()));
        holder.setText2(this.owner.activity.getById("R.id.tv_time"), info.getApproveTime());
    }
}
