/*
 * Keeps the name, radio-select and icon views of one security-question row, set once at inflate
 * time and read back by SafeQuestionAdapter on each reuse.
 */
package com.welsalia.purse.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SafeQuestionHolder {
	private TextView nameView;
	private ImageView selectView;
	private ImageView iconView;

	
    public TextView getNameView() {
      return nameView;
    }
    
    public void setSelectView(ImageView selectView) {
      this.selectView = selectView;
    }

    public void setNameView(TextView nameView) {
      this.nameView = nameView;
    }

    public ImageView getSelectView() {
  		return selectView;
	}
	

	public void setIconView(ImageView iconView) {
		this.iconView = iconView;
	}

	public ImageView getIconView() {
  		return iconView;
	}
	
	final SafeQuestionAdapter adapter;

	SafeQuestionHolder(SafeQuestionAdapter adapter) {
		this.adapter = adapter;
	}

}
