/*
 * Shows a horizontal row of dot images, one per page, and marks one dot as selected by swapping
 * its background. setup builds the row, and the two shared drawables come from the subclass's
 * create methods. setCurrent then moves the mark, and it does nothing until setup has set a count
 * above zero.
 */
package com.welsalia.purse.view.rollviewpager.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welsalia.purse.view.rollviewpager.PageIndicator;

/**
 * The Class DotIndicator.
 *
 */
public abstract class DotIndicator extends LinearLayout implements PageIndicator {

    /**
     * Number of dots built by the last setup; setCurrent rejects any index outside 0 to count - 1.
     */
    private int count = 0;
    private int current = 0;
    private ImageView[] dots;
    private Drawable selectedDrawable;
    private Drawable normalDrawable;

    /**
     * Instantiates a new dot indicator.
     *
     * @param context
     *            the context
     */
    public DotIndicator(Context context) {
        super(context);
    }

    /**
     * Creates the selected drawable.
     *
     * @return the drawable
     */
    public abstract Drawable createSelectedDrawable();

    /**
     * Creates the normal drawable.
     *
     * @return the drawable
     */
    public abstract Drawable createNormalDrawable();

    @Override
    public void setup(int count, int gravity) {
        removeAllViews();
        // Resetting current before the new array exists matters: with an old current of 5 and a
        // new count of 3, the final setCurrent(0) would otherwise touch dots[5] and throw.
        current = 0;
        setOrientation(LinearLayout.HORIZONTAL);

        // Gravity 0, 1 and 2 mean left, center and right; any other value keeps whatever gravity
        // the layout already had.
        switch (gravity) {
            case 0:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;
        }

        this.count = count;
        dots = new ImageView[count];
        // Each drawable is created once per setup and shared by every dot, so only two Drawable
        // instances back the whole row.
        selectedDrawable = createSelectedDrawable();
        normalDrawable = createNormalDrawable();

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 10 on each side, not scaled by screen density.
            params.setMargins(10, 0, 10, 0);
            dots[i].setLayoutParams(params);
            dots[i].setBackgroundDrawable(normalDrawable);
            addView(dots[i]);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int next) {
        // Out-of-range indexes are ignored: with count 3, both next 3 and next -1 return without
        // change.
        if (next < 0 || next > count - 1) {
            return;
        }
        // The old dot is reset before the new one is marked, so when next equals current that dot
        // still ends up selected.
        dots[current].setBackgroundDrawable(normalDrawable);
        dots[next].setBackgroundDrawable(selectedDrawable);
        current = next;
    }
}
