/*
 * Backs an auto-complete list of saved users. allUsers holds every user, while UserFilter builds
 * filteredUsers, which the rows display. Each row shows getAccountNoSub() and a delete icon tagged
 * with its position for the shared UserDeleteListener. filterLock guards allUsers between
 * filtering, which Filter runs off the UI thread, and deletion.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.util.List;

public class UserAutoAdapter extends BaseAdapter implements Filterable {
	Context context;
	List<UserInfo> allUsers;
	/**
	 * Null until the filter first publishes, so getCount() is 0 before then.
	 */
	List<UserInfo> filteredUsers;
	private UserFilter filter;
	final Object filterLock = new Object();
	/**
	 * Cap on prefix matches per filter pass; 0 or a negative value removes the cap.
	 */
	int maxResults = 5;
	
	private View.OnClickListener deleteListener = new UserDeleteListener(this);
	/**
	 * Clickable state of the most recently inflated row, used to undo the setClickable(false) that
	 * a recycled placeholder row may carry.
	 */
	private boolean rowClickable;
	
	public UserAutoAdapter(Context context, List<UserInfo> users) {
		this.context = context;
		allUsers = users;
	}
	
	private void resetHolder(UserItemHolder holder) {
		holder.getNameText().setText("");
	}

	public UserInfo getUser(int position) {
		return filteredUsers.get(position);
	}

	@Override
	public int getCount() {
		return filteredUsers == null ? 0 : filteredUsers.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
            filter = new UserFilter(this);
        }
        return filter;
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentViewGroup) {
		View container = convertView;
		UserItemHolder holder = null;
		
		if (container == null) {
			holder = new UserItemHolder(this);
			container = LayoutInflater.from(context).inflate(
					Resource.getResId(context, "R.layout.comm_auto_item"), null);
			rowClickable = container.isClickable();

			ImageView deleteIcon = (ImageView) container.findViewById(Resource
					.getResId(context, "R.id.ivCommAuto_Cancel"));
			TextView nameText = (TextView) container.findViewById(Resource
					.getResId(context, "R.id.tvCommAuto_Name"));
			
			holder.setDeleteIcon(deleteIcon);
			holder.setNameText(nameText);

			container.setTag(holder);
		} else {
			holder = (UserItemHolder) container.getTag();
			resetHolder(holder);
		}

		UserInfo userInfo = filteredUsers.get(position);

		if (userInfo != null) {
			String name = userInfo.getAccountNoSub();
			
			if (!StringUtil.isEmpty(name)) {
				holder.getNameText().setText(name);
				holder.getDeleteIcon().setOnClickListener(deleteListener);
				// The tag is the index into filteredUsers that UserDeleteListener removes.
				holder.getDeleteIcon().setTag(position);
				holder.getDeleteIcon().setVisibility(View.VISIBLE);
				container.setClickable(rowClickable);
				
				// A row whose name equals this fixed string hides its delete icon and ignores
				// clicks.
				if ("\u65e0\u767b\u9646\u7528\u6237\u8bb0\u5f55".equals(name)) {
					holder.getDeleteIcon().setVisibility(View.GONE);
					container.setClickable(false);
				}
			}
		}

		return container;
	}
}
