/*
 * A clickable span that opens WakeActivity's call dialog when tapped and draws without an
 * underline.
 */
package com.welsalia.purse.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class WakeClickableSpan extends ClickableSpan {

    private String text;

    WakeClickableSpan(String text) {
        super();
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // The static WakeActivity.instance is used, so the activity must have set it before the
        // span is tapped.
        WakeActivity.instance.showCallDialog();
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        // The default link style is kept apart from the underline, which is removed.
        tp.setUnderlineText(false);
    }

}
