/*
 * Shows security questions as a single-choice list on the shared single-choice row layout, each
 * row with a radio image that follows the question's chosen flag. Rows are inflated once and
 * reused through a SafeQuestionHolder tag. A reused row is reset before it is refilled from the
 * question at that position, and its icon is hidden.
 */
package com.welsalia.purse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.model.SafeQuestion;
import com.welsalia.purse.tools.Resource;

import java.util.List;

public class SafeQuestionAdapter extends BaseAdapter {

	private List<SafeQuestion> questions;
	private Context context;
	public SafeQuestionAdapter(Context context,List<SafeQuestion> questions){
		this.context = context;
		this.questions = questions;
	}
	
	
	/**
	 * 重置Holder
	 */
	private void resetHolder(SafeQuestionHolder holder) {
		// Blanks a reused row so a null question shows as empty and unselected instead of keeping
		// the earlier row's text and mark.
		holder.getNameView().setText("");
		holder.getIconView().setImageDrawable(null);
		holder.getSelectView().setImageResource(Resource.getResId(context, "R.drawable.radio_false"));
	}
	

	public SafeQuestion getQuestion(int index) {
		return questions.get(index);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Object getItem(int index) {
		return getQuestion(index);
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		SafeQuestionHolder holder = null;
		if (convertView == null) {
		      holder = new SafeQuestionHolder(this);
		      convertView = LayoutInflater.from(context).inflate(Resource.getResId(context, "R.layout.comm_singlechoice_item"), null);
		      holder.setNameView((TextView) convertView.findViewById(Resource.getResId(context, "R.id.tvCommSingel_name")));
		      holder.setSelectView((ImageView) convertView.findViewById(Resource.getResId(context, "R.id.ivCommSingel_select")));
		      holder.setIconView((ImageView) convertView.findViewById(Resource.getResId(context, "R.id.ivCommSingel_icon")));
		      convertView.setTag(holder);
		      
		    } else {
		      holder = (SafeQuestionHolder) convertView.getTag();
		      // Only reused rows are reset; fresh rows start from the layout.
		      resetHolder(holder);
		    }
		SafeQuestion question = questions.get(index);
		if (question != null) {
			String questionName = question.getName();
		      holder.getNameView().setText(questionName);
		      // The icon slot of the shared layout is hidden because question rows show text only.
		      holder.getIconView().setVisibility(View.GONE);
		      
		      // The adapter keeps no selection of its own; the mark follows each question's
		      // isChoose flag.
		      if(question.isChoose()){
		    	  holder.getSelectView().setImageResource(Resource.getResId(context, "R.drawable.radio_true"));
		      } else { 
		    	  holder.getSelectView().setImageResource(Resource.getResId(context, "R.drawable.radio_false"));
		      }
		}
		return convertView;
	}

}
