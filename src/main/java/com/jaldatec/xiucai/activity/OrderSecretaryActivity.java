/*
 * Shows order reminder messages in a ListView through ChatMessageAdapter2, built for the account
 * named by the "username" extra or for "assistant_account" when that check fails. The back button
 * and the back key both set result 0 and finish. Page visits are reported to the analytics agent
 * on resume and pause.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.ChatMessageAdapter2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

public class OrderSecretaryActivity extends Activity implements View.OnClickListener{
    private View tv_left;
    private Intent intent;
    private ListView listview;
    private String username;
    private ChatMessageAdapter2 adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_money);
        initView();
        intent=getIntent();
        username=intent.getStringExtra("username");
        // When the extra fails the isNotEmpty check, the adapter is built for the fixed
        // "assistant_account" name instead.
        if (CommonUtils.isNotEmpty(username)){
            adapter=new ChatMessageAdapter2(this,username);
            listview.setAdapter(adapter);
        }else{
          adapter= new ChatMessageAdapter2(this,"assistant_account");
            listview.setAdapter(adapter);
        }


    }

    private void initView() {
        tv_left = findViewById(R.id.back);
        tv_left.setOnClickListener(this);
        listview=(ListView)findViewById(R.id.lv_draw_money_list);
        TextView head=(TextView)findViewById(R.id.head);
        head.setText("订单提醒");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Result 0 is returned here as well as from the back key, so the caller gets the
                // same code either way.
                this.setResult(0);
                finish();
                break;

            default:
                break;
        }
    }



    /**
     * super is not called; the result is set before finish so it reaches the caller.
     */
    @Override
    public void onBackPressed() {
        setResult(0);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
