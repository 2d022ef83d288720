/*
 * Supplies the rows of an AuthenticationDialog list, one row per DealSearchType. Each new row is
 * inflated from the topupcard_item layout, and its name view and select icon are cached in a
 * DealSearchTypeViewHolder kept as the view's tag, so recycled rows skip the lookups. A row shows
 * the type's name and shows the icon only when the item is checked. Each row is also given a fresh
 * DealSearchTypeClickListener, which performs the selection and closes the dialog.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.bean.DealSearchType;
import com.welsalia.purse.tools.Resource;

import java.util.ArrayList;
import java.util.List;

class DealSearchTypeAdapter extends BaseAdapter {
    Context context;
    final AuthenticationDialog dialog;
    /**
     * The constructor replaces this list with its argument, which may be null; getCount reports
     * zero in that case.
     */
    List<DealSearchType> items = new ArrayList();

    DealSearchTypeAdapter(AuthenticationDialog dialog, Context context, List items) {
        this.dialog = dialog;
        this.context = context;
        this.items = items;
    }

    public DealSearchType getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a row only while the list order stays unchanged.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealSearchType type = this.getItemAt(position);
        DealSearchTypeViewHolder holder;
        if (convertView == null) {
            holder = new DealSearchTypeViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(Resource.getResId(this.context, "R.layout.topupcard_item"), parent, false);
            holder.cardName = (TextView) convertView.findViewById(Resource.getResId(this.context, "R.id.tv_cardName"));
            holder.selectIcon = (ImageView) convertView.findViewById(Resource.getResId(this.context, "R.id.iv_select"));
            convertView.setTag(holder);
        } else {
            holder = (DealSearchTypeViewHolder) convertView.getTag();
        }

        holder.cardName.setText(type.getName());
        // A new listener is bound on every call because a recycled view may still carry another
        // row's position.
        convertView.setOnClickListener(new DealSearchTypeClickListener(this, type, position));
        if (type.isChecked()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
