/*
 * Lists, for each custom view, the attribute IDs it reads from XML as an int array, plus index
 * constants giving each attribute's position in that array. The array is what a view passes to
 * obtainStyledAttributes, and the index constants are what it then passes to the returned
 * TypedArray's getters to read one value.
 */
package com.welsalia.purse;

public final class R$styleable {
    /**
     * Indexes follow the sorted attribute IDs, not the names: CircleIndicator_ci_radius is 0, so
     * it reads element 0, 2130771985, while CircleIndicator_ci_mode is 5, the last of the six
     * elements. Each index must stay below its array's length.
     */
    public static final int[] CircleIndicator = {2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990};
    public static final int CircleIndicator_ci_background = 2;
    public static final int CircleIndicator_ci_gravity = 4;
    public static final int CircleIndicator_ci_margin = 1;
    public static final int CircleIndicator_ci_mode = 5;
    public static final int CircleIndicator_ci_radius = 0;
    public static final int CircleIndicator_ci_selected_background = 3;
    /**
     * 2130771968 is 0x7f010000 in hex; NumberPicker takes the first ten attribute entries, 0x00 to
     * 0x09, and its indexes 0 to 9 map onto them in order.
     */
    public static final int[] NumberPicker = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977};
    public static final int NumberPicker_isEnable = 9;
    public static final int NumberPicker_itemNumber = 5;
    public static final int NumberPicker_lineColor = 6;
    public static final int NumberPicker_maskHight = 7;
    public static final int NumberPicker_noEmpty = 8;
    public static final int NumberPicker_normalTextColor = 0;
    public static final int NumberPicker_normalTextSize = 1;
    public static final int NumberPicker_selecredTextColor = 2;
    public static final int NumberPicker_selecredTextSize = 3;
    public static final int NumberPicker_unitHight = 4;
    public static final int[] RollViewPager = {2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999};
    public static final int RollViewPager_rollviewpager_hint_alpha = 8;
    public static final int RollViewPager_rollviewpager_hint_color = 7;
    public static final int RollViewPager_rollviewpager_hint_gravity = 1;
    public static final int RollViewPager_rollviewpager_hint_mode = 0;
    public static final int RollViewPager_rollviewpager_hint_paddingBottom = 5;
    public static final int RollViewPager_rollviewpager_hint_paddingLeft = 3;
    public static final int RollViewPager_rollviewpager_hint_paddingRight = 2;
    public static final int RollViewPager_rollviewpager_hint_paddingTop = 4;
    public static final int RollViewPager_rollviewpager_play_delay = 6;
    /**
     * SmoothCheckBox's seven IDs run from 0x7f01000a to 0x7f010010, continuing where NumberPicker
     * stops.
     */
    public static final int[] SmoothCheckBox = {2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984};
    public static final int SmoothCheckBox_color_checked = 3;
    public static final int SmoothCheckBox_color_tick = 2;
    public static final int SmoothCheckBox_color_unchecked = 4;
    public static final int SmoothCheckBox_color_unchecked_stroke = 5;
    public static final int SmoothCheckBox_duration = 0;
    public static final int SmoothCheckBox_shape = 6;
    public static final int SmoothCheckBox_stroke_width = 1;
}
