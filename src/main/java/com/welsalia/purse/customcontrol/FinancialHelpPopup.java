/*
 * Builds a focusable popup that lists FinancialHelp entries through FinancialHelpAdapter2 and
 * hands taps to FinancialHelpItemClickListener, which closes the popup and opens the chosen entry.
 * The layout, list id and animation style are looked up by name at run time through
 * Resource.getResId. Every call to dismiss also hides the anchor view.
 */
package com.welsalia.purse.customcontrol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welsalia.purse.adapter.FinancialHelpAdapter2;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.model.FinancialHelp;
import com.welsalia.purse.tools.Resource;

import java.util.List;

@SuppressLint("NewApi")
public class FinancialHelpPopup extends PopupWindow {

	private View anchorView;
	private FinancialHelpAdapter2 adapter;
	private ListView listView;

	public FinancialHelpPopup(Activity activity, View anchorView, List<FinancialHelp> items) {
		this.anchorView = anchorView;
		View contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.layout.financial_buy_popup"), null);
		listView = (ListView) contentView.findViewById(
				Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.id.lv_popup_list"));
		setContentView(contentView);
		setFocusable(true);
		setAnimationStyle(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.style.AnimBottom"));
		adapter = new FinancialHelpAdapter2(activity, items);
		// 设置数据
		listView.setAdapter(adapter);
		// The adapter and the click listener get the same items list, so a tapped position maps
		// directly to an entry in items.
		listView.setOnItemClickListener(new FinancialHelpItemClickListener(this, activity, items));

		// The popup spans the full width and is only as tall as its content.
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	@Override
	public void dismiss() {
		// The anchor is made INVISIBLE before the window closes, so it keeps its layout space
		// while hidden.
		anchorView.setVisibility(View.INVISIBLE);
		super.dismiss();
	}
	
}
