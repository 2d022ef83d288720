/*
 * Per-row holder that inflates a layout once, stores itself as the root view's tag, and is
 * recovered from that tag when the list hands back a recycled row. Child views are looked up by id
 * on first use and cached in a SparseArray.
 */
package com.welsalia.purse.adapter2;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView公共ViewHolder
 * 
 */
public class ViewHolder {

	/**
	 * View缓存
	 */
	private final SparseArray<View> views;
	
	/**
	 * 根布局
	 */
	private View rootView;
	
	/**
	 * 位置
	 */
	private int position;
	
	private ViewHolder(Context context,  ViewGroup parent, int layoutId, int position){
		views = new SparseArray<>();
		// Inflates with the parent for layout parameters but does not attach to it, as adapter
		// rows must not be attached.
		rootView = LayoutInflater.from(context).inflate(layoutId , parent, false);
		this.position = position;
		rootView.setTag(this);
	}
	
	public static ViewHolder obtain(Context context,  View convertView, ViewGroup parent, int layoutId, int position){
		if(convertView == null){
			return new ViewHolder(context, parent, layoutId, position);
		}else{
			// Assumes the recycled view was created by this class, with the same layout.
			return (ViewHolder)convertView.getTag();
		}
	}

	/**
	 * 获得根布局
	 * @return 根布局
	 */
	public View getRootView() {
		return rootView;
	}

	/**
	 * 根据ViewId获得子View实例
	 * @param viewId 子View的id
	 * @return View实例
	 */
	public <T extends View> T findView(int viewId){
		T view = null;
		View cacheView = views.get(viewId);
		// When no child has the id, null is cached, so the lookup is repeated on the next call.
		if(cacheView == null){
			cacheView = rootView.findViewById(viewId);
			views.put(viewId, cacheView);
		}
		// This is an unchecked cast: asking for the wrong view type fails with a
		// ClassCastException where the result is used.
		view = (T)cacheView;
		return view;
	}
	
	/**
	 * Returns this so that calls can be chained.
	 */
	public ViewHolder setText2(int viewId, String text){
		TextView tv = findView(viewId);
		tv.setText(text);
		return this;
	}
}
