/*
 * Full-screen picker that ends with a result code telling the caller which background option was
 * chosen. Each button click sets a result code (11 or 111 for the two options, none for close) and
 * finishes, and touches on the activity itself also finish it. onActivityResult forwards a result
 * from an activity started from here: it copies that result's extras and data into the launching
 * intent and returns it with code 1.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;

public class SelectBackground extends BaseActivity implements View.OnClickListener {

    private Button optionOneButton, optionTwoButton;
    private Button closeButton;
    /**
     * Holds the intent that launched this screen; results from onActivityResult are merged into
     * it.
     */
    private Intent resultIntent;

    private RelativeLayout backgroundLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves this screen open and unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                resultIntent.putExtras(data.getExtras());
            }
            if (data.getData() != null) {
                resultIntent.setData(data.getData());
            }
            // Result code 1 tells the caller that the extras and data came from a sub-activity,
            // unlike the codes 11 and 111 set on button clicks.
            setResult(1, resultIntent);
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeButton:
                finish();
                break;
            case R.id.optionOneButton:
                // Option results carry no intent data; the caller only sees the code.
                setResult(11);
                break;
            case R.id.optionTwoButton:
                setResult(111);
                break;
            default:
                break;
        }
        // Runs after every branch, so any click on a view registered here closes the screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_red_background);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        optionOneButton = (Button) findViewById(R.id.optionOneButton);
        optionTwoButton = (Button) findViewById(R.id.optionTwoButton);
        closeButton = (Button) findViewById(R.id.closeButton);

        // Stored now so onActivityResult can add to the original intent's extras.
        resultIntent = getIntent();

        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayout);
        backgroundLayout.setOnClickListener(new OutsideClickHintListener(this));

        closeButton.setOnClickListener(this);
        optionTwoButton.setOnClickListener(this);
        optionOneButton.setOnClickListener(this);
    }


    // Any touch that reaches the activity closes it.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }


}
