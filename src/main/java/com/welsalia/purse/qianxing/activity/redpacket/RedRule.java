/*
 * Shows the red packet help topics as a tappable list and opens the matching agreement page.
 * onCreate inflates the layout and then fills the list from ruleTitles, attaching a
 * RedRuleItemClickListener that holds this activity. openRuleAgreement builds the
 * AgreementActivity launch. It passes the title and request path as extras, and hands over the
 * same request map both inside the intent and through AgreementActivity's static requestData
 * field.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.welsalia.purse.R;
import com.welsalia.purse.qianxing.activity.AgreementActivity;
import com.welsalia.purse.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedRule extends BaseActivity {

    private ListView ruleListView;

    /**
     * Each title becomes one row, so the row count equals this array's length and adding a title
     * adds a row.
     */
    String[] ruleTitles = {"什么是个人红包", "什么是群红包", "怎么收取红包", "红包口令卡说明", "红包都有什么样的限制",
            "红包怎么支付", "未领取的红包怎么办"};

    private String[] ruleContents = {
            "1.示例钱包会员登录示例钱包App,点击并进入首页面的红包应用,选择给示例钱包好友发红包。2.添加及选择要发送的示例钱包好友账户ID,可同时添加多人，选好后点击下一步。3.设置单个红包的金额及接收人寄语，选择要支付的方式塞钱进红包。4.支付完毕后红包发送成功,接收的好友拆开红包后领取成功。5",
            "1.示例钱包会员登录示例钱包App,点击并进入首页面的红包应用,选择给示例钱包好友发红包。2.添加及选择要发送的示例钱包好友账户ID,可同时添加多人，选好后点击下一步。3.设置单个红包的金额及接收人寄语，选择要支付的方式塞钱进红包。4.支付完毕后红包发送成功,接收的好友拆开红包后领取成功。5",
            "1.示例钱包会员登录示例钱包App,点击并进入首页面的红包应用,选择给示例钱包好友发红包。2.添加及选择要发送的示例钱包好友账户ID,可同时添加多人，选好后点击下一步。3.设置单个红包的金额及接收人寄语，选择要支付的方式塞钱进红包。4.支付完毕后红包发送成功,接收的好友拆开红包后领取成功。5",
            "1.示例钱包会员登录示例钱包App,点击并进入首页面的红包应用,选择给示例钱包好友发红包。2.添加及选择要发送的示例钱包好友账户ID,可同时添加多人，选好后点击下一步。3.设置单个红包的金额及接收人寄语，选择要支付的方式塞钱进红包。4.支付完毕后红包发送成功,接收的好友拆开红包后领取成功。5",
            "1.示例钱包会员登录示例钱包App,点击并进入首页面的红包应用,选择给示例钱包好友发红包。2.添加及选择要发送的示例钱包好友账户ID,可同时添加多人，选好后点击下一步。3.设置单个红包的金额及接收人寄语，选择要支付的方式塞钱进红包。4.支付完毕后红包发送成功,接收的好友拆开红包后领取成功。5",
            "1.示例钱包会员登录示例钱包App,点击并进入首页面的红包应用,选择给示例钱包好友发红包。2.添加及选择要发送的示例钱包好友账户ID,可同时添加多人，选好后点击下一步。3.设置单个红包的金额及接收人寄语，选择要支付的方式塞钱进红包。4.支付完毕后红包发送成功,接收的好友拆开红包后领取成功.5",
            "1.示例钱包会员登录示例钱包App,点击并进入首页面的红包应用,选择给示例钱包好友发红包。2.添加及选择要发送的示例钱包好友账户ID,可同时添加多人，选好后点击下一步。3.设置单个红包的金额及接收人寄语，选择要支付的方式塞钱进红包。4.支付完毕后红包发送成功,接收的好友拆开红包后领取成功。5"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.red_rule);

        ruleListView = (ListView) findViewById(R.id.ruleListView);

        // Must run after ruleListView is found, since setupRuleList dereferences it.
        setupRuleList();
    }

    private void setupRuleList() {
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < ruleTitles.length; i++) {
            // Keys here must match the from-array given to SimpleAdapter below; "iv" binds the
            // same forward drawable to every row's image.
            HashMap<String, Object> map = new HashMap<>();
            map.put("title", ruleTitles[i]);
            map.put("iv", R.drawable.forward);
            list.add(map);
        }
        // The two arrays pair by index: "title" fills ruleTitleTextView and "iv" fills
        // forwardImageView in the red_rule_list row layout.
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.red_rule_list, new String[]{"title", "iv"},
                new int[]{R.id.ruleTitleTextView, R.id.forwardImageView});
        ruleListView.setAdapter(adapter);
        ruleListView.setOnItemClickListener(new RedRuleItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        finish();
    }


    /**
     * prefix becomes the "type" entry of the request map and title is passed as the page title;
     * the server path is the same for every topic.
     */
    final void openRuleAgreement(final String prefix, final String title) {
        Intent intent = new Intent(RedRule.this, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", "/getRedPacketRule.htm");

        Bundle param = new Bundle();
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("type", prefix);
        param.putSerializable("param", reqData);
        intent.putExtra("param", param);
        // The same map object goes into the intent bundle and the static field, so a change made
        // through one is seen through the other until the field is reassigned.
        AgreementActivity.requestData = reqData;
        startActivity(intent);
    }


}
