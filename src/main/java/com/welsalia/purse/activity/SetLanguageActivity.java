/*
 * Lets the user choose the app language from three rows: default, Chinese and English. onCreate
 * sets the layout, registers the activity and creates the requester before initViews, which finds
 * the title, back button and rows and attaches one shared click listener to all four views.
 * setLanguage posts the chosen language code to the server with a dialog and hands the same code
 * to the result callback, so the reply can be matched to the choice.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;

import java.util.HashMap;
import java.util.Map;

/**
 * 语言设置
 *
 */
public class SetLanguageActivity extends BaseActivity {
    Context context;

    private HttpRequester requester;

    private ImageView backButton;
    private TextView titleView;

    private RelativeLayout defaultLayout, chineseLayout, englishLayout;

    /**
     * One listener instance serves the back button and all three rows, so any view wired here
     * reaches the same handler.
     */
    private View.OnClickListener clickListener = new SetLanguageClickListener(this);

    private void initViews() {

        titleView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
        backButton = (ImageView)findViewById(getById("R.id.ibBack"));

        defaultLayout = (RelativeLayout) this.findViewById(Resource.getResId(context, "R.id.rlySetLangue_default"));
        chineseLayout = (RelativeLayout) this.findViewById(Resource.getResId(context, "R.id.rlySetLangue_chinese"));
        englishLayout = (RelativeLayout) this.findViewById(Resource.getResId(context, "R.id.rlySetLangue_english"));

        backButton.setOnClickListener(clickListener);
        defaultLayout.setOnClickListener(clickListener);
        chineseLayout.setOnClickListener(clickListener);
        englishLayout.setOnClickListener(clickListener);

        titleView.setText(this.getResources().getString(Resource.getResId(context, "R.string.setlanguage_title")));

    }


    /**
     * Wraps the code in a map under "languageCode" and sends that map as reqData; the code is also
     * given to the callback so it knows which choice the reply belongs to.
     */
    public void setLanguage(final String language) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("languageCode", language);

        RequestParams params = new RequestParams();
        params.addParam("reqData", map);

        requester.requestWithDialog(
                "https://mobile.wallet.example/clientSettingLanguage.htm",
                params, new SetLanguageResultCallback(this, language),
                false, true, null);
    }

    /**
     * 重写onCreate()方法
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        this.setContentView(Resource.getResId(context,
                "R.layout.activity_setlanguage"));
        // 将该activity放入activitylist中
        application.addActivity(this);
        // Created before initViews so a click on a row can already call setLanguage.
        requester = new HttpRequester(this);

        initViews();
    }

    /**
     * 重写onDestroy()方法
     */
    @Override
    protected void onDestroy() {
        // Unregisters after the parent teardown.
        super.onDestroy();
        // 去除该activity
        application.removeActivity(this);
    }
}
