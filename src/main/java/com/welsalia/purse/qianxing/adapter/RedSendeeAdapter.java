/*
 * Backs the sendee list of SetRedSendee. Each row shows an Accepter's id and name, a checkbox
 * whose state is written back to the Accepter, and a remove icon. The adapter exposes its list and
 * activity to the listener classes in this package, which edit the list and call back into the
 * screen. It also keeps a static map from position to checked flag, shared with
 * SelectedStateListener.
 */
package com.welsalia.purse.qianxing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.qianxing.activity.redpacket.SetRedSendee;
import com.welsalia.purse.qianxing.model.Accepter;

import java.util.HashMap;
import java.util.List;

public class RedSendeeAdapter extends BaseAdapter {

	/**
	 * Package-private so that the row listeners can read and remove entries directly.
	 */
	List<Accepter> accepters;
	private LayoutInflater inflater;
	// 用于记录每个CheckBox的选择状态
	static HashMap<Integer, Boolean> checkedStates;
	//自身Activity
	SetRedSendee activity;

	public RedSendeeAdapter(SetRedSendee setRedSendee, List<Accepter> accepters) {
		activity = setRedSendee;
		this.accepters = accepters;
		this.inflater = LayoutInflater.from(setRedSendee);
		// 初始化状态集，默认所有项都是false，没有选中
		checkedStates = new HashMap<Integer, Boolean>();
		// Runs after accepters is assigned; a list of three fills keys 0, 1 and 2 with false.
		initCheckedStates();
	}

	/**
	 * The map is static, so every instance shares it, and each new adapter's constructor replaces
	 * it.
	 */
	public static HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	private void initCheckedStates() {
		for (int i = 0; i < accepters.size(); i++) {
			getCheckedStates().put(i, false);
		}
	}

	public List<Accepter> getAccepters() {
		return accepters;
	}

	public int getCount() {
		return accepters.size();
	}

	public Object getItem(int position) {
		return accepters.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		AccepterHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.getred_person, null);
			holder = new AccepterHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.username);
			holder.usernameText = (TextView) convertView.findViewById(R.id.mobile);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {
			holder = (AccepterHolder) convertView.getTag();
		}

		final Accepter accepter = accepters.get(position);
		// 账号ID
		holder.nameText.setText(accepter.getId());
		// 姓名
		holder.usernameText.setText(accepter.getName());
		//勾选或不勾选
		// A reused row shows this accepter's own state; no listener runs while it is set.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(accepter.isChecked());
		holder.checkBox.setOnCheckedChangeListener(new SelectedStateListener(position));
		holder.checkBox.setOnCheckedChangeListener(new AccepterCheckListener(this, position));
		//删除图标
		holder.avatarView = (ImageView) convertView.findViewById(R.id.remove_avatar);
		// Accepters from the server are removed with a callback to the screen and a count refresh;
		// others are only removed from the list.
		if(accepter.isFromServer()) {
			holder.avatarView.setOnClickListener(new AccepterRemoveListener(this, position, accepter));
		} else {
			holder.avatarView.setOnClickListener(new RemoveListener(this, position));
		}
		return convertView;
	}
}
