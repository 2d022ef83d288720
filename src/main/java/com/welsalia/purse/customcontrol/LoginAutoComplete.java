/*
 * An AutoCompleteTextView whose suggestion list can be opened and closed on demand and is filtered
 * at any input length, including empty text.
 */
package com.welsalia.purse.customcontrol;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * LoginAutoComplete类
 * 
 */
public class LoginAutoComplete extends AutoCompleteTextView {

  	public LoginAutoComplete(Context context) {
      super(context);
  }
  
  public LoginAutoComplete(Context context, AttributeSet attrs) {
      super(context, attrs);
  }
  
  public LoginAutoComplete(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
  }
  
  /**
   * Tracks only the state set by toggleDropDown; if the drop-down is closed any other way, this
   * flag is left unchanged.
   */
  public Boolean dropDownShown = false;
  
  public void toggleDropDown(){
     if (! dropDownShown) {
       dropDownShown = true;
       // Filtering with an empty constraint runs the adapter's filter before the list is shown.
       performFiltering("",0);
       showDropDown();
     } else {
       dropDownShown = false;
       dismissDropDown();
     }
  }
  
  //因为点击时有可能不进行过滤，所以重写此方法点击时直接进行过滤
  @Override 
  public boolean enoughToFilter() { 
      return true; 
  }
  
  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
      super.onFocusChanged(focused, direction, previouslyFocusedRect);
      // When the view gains focus and the adapter has items, filtering with the current text
      // refreshes the suggestions.
      if (focused && getAdapter() != null && getAdapter().getCount() > 0) {
          performFiltering(getText(), 0);
      }
  }

}
