/*
 * Static settings screen with a back button and one row that opens WeihurenyuanActivity; clicks
 * for both go to onClick, which switches on the view id.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.umeng.analytics.MobclickAgent;

public class PersonalSettingActivity extends Activity implements View.OnClickListener {

    private View title_bar;
    private TextView tv_center;
    private TextView tv_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_personal_setting);
        title_bar = findViewById(R.id.title_bar);
        tv_center =(TextView)title_bar.findViewById(R.id.tv_center);
        tv_center.setText("关于");
        // The back listener is set on both the title bar's tv_left and the first tv_left in the
        // whole layout, so a tap on either view reaches the same case.
        title_bar.findViewById(R.id.tv_left).setOnClickListener(this);
        tv_left = (TextView)findViewById(R.id.tv_left);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(this);
        findViewById(R.id.weihurenyuan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_left:
                finish();
                break;
            case R.id.weihurenyuan:
                // Opens the next screen on top without finishing, so back returns here.
                startActivity(new Intent(this, WeihurenyuanActivity.class));
                break;
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing, with start and end paired across onResume and onPause.
        MobclickAgent.onPageStart("PersonalSettingActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonalSettingActivity");
        MobclickAgent.onPause(this);
    }


}
