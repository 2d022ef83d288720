/*
 * Shows a text screen whose embedded links are made clickable through custom spans, with a title,
 * a back button and a dialog for placing a call. onCreate sets the context field before loading
 * the layout, because every resource lookup here goes through Resource.getResId with that context.
 * It then registers the activity with the application and builds the views. A static instance
 * field points at the live screen and is cleared on destroy, and the hardware back key returns to
 * the login screen.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.tools.Resource;

public class WakeActivity extends BaseActivity {

    private ImageView backButton;
    private TextView contentView;
    private TextView titleView;
    /**
     * Set in onCreate before any Resource.getResId call; until then it is null.
     */
    public Context context;
    /**
     * Holds the most recently created instance. onDestroy clears it only if it still points at
     * this one, so destroying an older instance does not wipe a newer one.
     */
    static WakeActivity instance;
    /**
     * This field hides the dialog field inherited from BaseActivity. Code holding a BaseActivity
     * reference, such as listeners typed on BaseActivity, reads the inherited field and not this
     * one.
     */
    Dialog dialog;

    private void initViews() {

        backButton = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));
        titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
        contentView = (TextView) findViewById(Resource.getResId(context, "R.id.text"));
        titleView.setText(getResources().getString(Resource.getResId(context, "R.string.wake_title")));

        backButton.setOnClickListener(new WakeLoginListener(this));

        // LinkMovementMethod lets the TextView pass taps to its clickable spans; without it the
        // replaced links would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());// 设置可以点击链接
        CharSequence text = contentView.getText();

        // Only text that already carries spans is rewritten; plain text is left as it is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) contentView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes every copied span, not only links, so any styling spans are lost
            // as well. Each URLSpan is then re-added as a WakeClickableSpan over the same start
            // and end.
            style.clearSpans();// 删除原有的URLSpan

            for (URLSpan url : urls) {
                WakeClickableSpan span = new WakeClickableSpan(url.getURL());
                style.setSpan(span, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentView.setText(style);
        }
    }

    /**
     * 显示拨打电话提示dialog
     */
    final void showCallDialog() {
        // The dialog is kept in the field so it can be dismissed later. Its buttons are labelled
        // from wake_talking and fina_no, with a WakeCallListener passed as the first listener and
        // null as the second.
        dialog = showDialog(WakeActivity.this, getResources().getString(Resource.getResId(context, "R.string.wake_tel")), null, getResources()
                .getString(Resource.getResId(context, "R.string.wake_talking")),
                getResources().getString(Resource.getResId(context, "R.string.fina_no")), new WakeCallListener(WakeActivity.this), null, true);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        this.setContentView(Resource.getResId(context, "R.layout.activity_wake"));

        // Registers with the application's activity list; onDestroy removes it again.
        application.addActivity(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always opens the login screen and finishes this one, then still passes the key
            // on to the default handling.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
