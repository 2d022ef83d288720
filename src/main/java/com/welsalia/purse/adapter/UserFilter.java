/*
 * Filters the saved users of UserAutoAdapter: performFiltering builds a new list under filterLock,
 * and publishResults hands it to the adapter and refreshes it.
 */
package com.welsalia.purse.adapter;

import android.widget.Filter;

import com.welsalia.purse.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

class UserFilter extends Filter {
	final UserAutoAdapter adapter;
	
	public UserFilter(UserAutoAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public CharSequence convertResultToString(Object resultValue) {
		return super.convertResultToString(resultValue);
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults result = new FilterResults();
		// A non-empty constraint keeps users whose getAccountNoSub() starts with it, ignoring
		// case, and stops once maxResults are found: with 5, the loop breaks when the list size
		// reaches 5.
		if (constraint != null && constraint.length() != 0) {
			final String keyWord = constraint.toString().toLowerCase();
			synchronized (adapter.filterLock) {
			if (adapter.allUsers != null && adapter.allUsers.size() > 0) {
				int count = adapter.allUsers.size();
				List<UserInfo> resultList = new ArrayList<UserInfo>(count);
				UserInfo userInfo = null;
				
				for (int i = 0; i < count; i++) {
					userInfo = adapter.allUsers.get(i);
					
					if (userInfo != null) {
						if (userInfo.getAccountNoSub().toLowerCase().startsWith(keyWord)) {
							resultList.add(userInfo);
						}
						
						if (adapter.maxResults > 0 && resultList.size() > adapter.maxResults - 1) {
							break;
						}
					}
				}
				
				result.values = resultList;
				result.count = resultList.size();
			}
			}
		} else {
			// A null or empty constraint returns a copy of all users; with no users, either branch
			// returns null values and count 0.
			synchronized (adapter.filterLock) {
				if (adapter.allUsers != null && adapter.allUsers.size() > 0) {
					List<UserInfo> resultList = new ArrayList<UserInfo>(adapter.allUsers);
					result.values = resultList;
					result.count = resultList.size();
				}
			}
		}
		
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.filteredUsers = (List<UserInfo>) results.values;
		
		// Zero results, including null values, invalidate the adapter instead of only notifying a
		// change.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
