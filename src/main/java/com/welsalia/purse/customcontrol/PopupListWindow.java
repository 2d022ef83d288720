/*
 * A PopupWindow that lists strings under an anchor and reports the tapped one back through
 * PopupItemClickListener. Its width is a fraction of the screen width, and its height fits at most
 * five rows. The stored anchorView is made visible when the window is shown with showAsDropDown
 * and invisible again on dismiss.
 */
package com.welsalia.purse.customcontrol;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

import java.util.List;

/**
 * 显示列表的PopupWindow
 * 
 */
public class PopupListWindow extends PopupWindow {
	private ListView listView;
	private int maxItems = 5;
	private View anchorView;

	/**
	 * 
	 * @param activity
	 * @param bizId
	 * @param anchorView
	 * @param list
	 * @param filterType 回传给页面的筛选类型
	 * @param widthDivisor 屏幕宽度的除数
	 */
	public PopupListWindow(final Activity activity,final int bizId,View anchorView, final List<String> list, final int filterType,int widthDivisor) 
		{
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView =layoutInflater.inflate(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.layout.mypopuplist"), null);

		listView = (ListView) convertView.findViewById(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.id.lv_popup_list"));
		setContentView(convertView);
		
		this.anchorView = anchorView;  
		
		// Being focusable and outside-touchable lets the list take input and close when a touch
		// lands outside it.
		this.setFocusable(true); 
		this.setAnimationStyle(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.style.popup_animation"));
		
		listView.setAdapter(new ArrayAdapter(activity,
				Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.layout.mypopup"), list));

		listView.setOnItemClickListener(new PopupItemClickListener(this,bizId,activity,filterType,list));
		
    	DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// The list is measured with unspecified specs; its measured height is used below as the
		// height of one row.
		listView.measure(0,0);
		
		// widthDivisor must be non-zero. For example, 1080 px / 3 gives 360 px.
		this.setWidth(screenWidth/widthDivisor);
		
		// Example: 8 entries give 5 rows and 3 entries give 3; an empty list gives 0 rows and so a
		// zero height.
		if (list.size() > 5) {
			maxItems = 5;
		} else {
			maxItems = list.size();
		}

		// Example: a measured height of 100 with 3 rows gives (100 + 4) * 3 = 312 px.
		this.setHeight((listView.getMeasuredHeight()+4)*maxItems);  

		this.setBackgroundDrawable(activity.getResources().getDrawable(Resource.getResId(PurseApplication.getInstance().getAppContext(),"R.drawable.btn_white_true")));
		setOutsideTouchable(true);
	}

	@Override
	public void dismiss() {
		// This hides the anchorView passed to the constructor, not the view passed to
		// showAsDropDown; the item listener's dismiss call also runs through here.
		anchorView.setVisibility(View.INVISIBLE);
		super.dismiss();
	}

	@Override
	public void showAsDropDown(View anchor) {
		// The window is shown below the given anchor, and then the stored anchorView is revealed,
		// which may be a different view.
		super.showAsDropDown(anchor);		
		anchorView.setVisibility(View.VISIBLE);
	}
	
}
