/*
 * Shows the user's grade-level page: name, badges, current and next level, task rows, and an
 * experience bar with a marker and a label placed along it. onCreate shows the blocking dialog and
 * makes one request, and handleMessage does all the rendering when the response has result "0".
 * The bar's fill and the positions of ll_need_experience and tv_experience all come from the same
 * truncated percent, so they move together.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.LevelInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 我的等级
 */
public class MyLevel extends Activity {

    private TextView tv_center;
    private TextView tv_left;
    ImageView iv_head;
    TextView tv_name;
    TextView tv_now_level;
    TextView tv_next_level;
    /**
     * Receives one inflated item_order_layout row per entry of the response list; rows are
     * appended, and initData runs only from onCreate, so they are added once.
     */
    LinearLayout rl_day_task;
    TextView tv_level;
    TextView tv_level_desc;
    ImageView iv_gender;
    ImageView iv_v;
    private ImageView iv_experience_icon;
    TextView tv_experience;
    LinearLayout ll_need_experience;
    ProgressBar pb_horizontal;
    private RelativeLayout rl_guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        ExitDialog.getInstance(this).show();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_my_level_layout);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_center.setText("我的等级");

        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_level_desc = (TextView) findViewById(R.id.tv_level_desc);

        tv_experience = (TextView) findViewById(R.id.tv_experience);
        tv_now_level = (TextView) findViewById(R.id.tv_now_level);
        tv_next_level = (TextView) findViewById(R.id.tv_next_level);
        iv_experience_icon = (ImageView) findViewById(R.id.iv_experience_icon);

        iv_gender = (ImageView) findViewById(R.id.iv_gender);
        iv_v = (ImageView) findViewById(R.id.iv_v);
        pb_horizontal = (ProgressBar) findViewById(R.id.pb_horizontal);
        rl_day_task = (LinearLayout) findViewById(R.id.rl_day_task);
        ll_need_experience = (LinearLayout) findViewById(R.id.ll_need_experience);
        rl_guide = (RelativeLayout) findViewById(R.id.rl_guide);
    }

    private void initListener() {
        rl_guide.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyLevel.this, WebViewActivity.class);
                // Opens the level explanation page in WebViewActivity, passing the page address
                // and the title text as extras.
                intent.putExtra("url", "http://www.site.example/mobile/xiucailevel.html");
                intent.putExtra("tag", "等级说明");
                startActivity(intent);
            }
        });

        tv_left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Empty parameter map; the response comes back to handler with what 0, the only case
        // handleMessage handles.
        new ApiRequest(this, "https://app.service.example/index.php/Xiucai/Profile/getUserGradeLevel", params, handler, 0);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Cancelled for every message, so the dialog closes even when parsing fails or the
            // result is not "0" and nothing else is shown.
            ExitDialog.getInstance(MyLevel.this).cancel();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String responseOrder = (String) msg.obj;
                    LevelInfo info = CommonUtils.parseJson(responseOrder, LevelInfo.class);
                    if (info != null) {
                        if (info.result.equals("0")) {
                            // The range starts right after the three-character prefix and spans
                            // the value, e.g. "120" in "还需要120点经验值".
                            SpannableStringBuilder experience = CommonUtils.buildColoredText("还需要" + info.data.needexpvalue + "点经验值", 3, 3 + String.valueOf(info.data.needexpvalue).length(), "");
                            // The range covers "Lv" plus the level, e.g. "Lv7"
                            // in "当前Lv7".
                            SpannableStringBuilder lv_now = CommonUtils.buildColoredText("当前Lv" + info.data.gradelevel, 2, 4 + String.valueOf(info.data.gradelevel).length(), "");
                            tv_now_level.setText(lv_now);
                            tv_next_level.setText("Lv" + info.data.nextgradelevel);

                            tv_name.setText(info.data.username);

                            // Verified "1" shows the badge and any other number hides it; a value
                            // that is not an integer string makes Integer.parseInt throw
                            // NumberFormatException.
                            switch (Integer.parseInt(info.data.verified)) {
                                case 1:
                                    iv_v.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    iv_v.setVisibility(View.GONE);
                                    break;
                            }

                            // Codes 0 to 3 select one of four icons; other numbers keep the
                            // layout's default background.
                            switch (Integer.parseInt(info.data.sex)) {
                                case 0:
                                    iv_gender.setBackgroundResource(R.drawable.man);
                                    break;
                                case 1:
                                    iv_gender.setBackgroundResource(R.drawable.woman);
                                    break;
                                case 2:
                                    iv_gender.setBackgroundResource(R.drawable.man_merchant);
                                    break;
                                case 3:
                                    iv_gender.setBackgroundResource(R.drawable.woman_merchant);
                                    break;
                            }

                            String gradelevel = info.data.gradelevel;
                            // Level "0" hides the level label instead of showing "Lv.0".
                            if ("0".equals(gradelevel)) {
                                tv_level.setVisibility(View.GONE);
                            } else {
                                tv_level.setVisibility(View.VISIBLE);
                                tv_level.setText("Lv." + gradelevel);
                            }

                            // A null or empty description hides the label; otherwise only the text
                            // is set, and its visibility stays as the layout defines it.
                            if (TextUtils.isEmpty(info.data.gradeleveldesc)) {
                                tv_level_desc.setVisibility(View.GONE);
                            } else {
                                tv_level_desc.setText(info.data.gradeleveldesc);
                            }

                            ImageLoader.getInstance().loadCircleUrl(MyLevel.this, iv_head, info.data.imgurl);

                            // Each entry's key goes to the row's name text and its value to the
                            // row's time text.
                            for (int i = 0; i < info.data.list.size(); i++) {
                                View inflate = View.inflate(MyLevel.this, R.layout.item_order_layout, null);
                                TextView tv_name_exper = (TextView) inflate.findViewById(R.id.tv_name);
                                TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
                                tv_name_exper.setText(info.data.list.get(i).key);
                                tv_time.setText(info.data.list.get(i).value);
                                rl_day_task.addView(inflate);
                            }
                            // The fraction is scaled and truncated toward zero, e.g. "0.456" gives
                            // 45 and "1" gives 100. This matches the ProgressBar's default maximum
                            // of 100 unless the layout sets another.
                            int percent = (int) (Double.parseDouble(info.data.expvaluepercent) * 100);
                            pb_horizontal.setProgress(percent);

                            // Bar width used for all positions: the width from
                            // CommonUtils.getScreenWidth minus 44, e.g. 1080 gives 1036; the
                            // margins below are pixels, as LayoutParams margins are.
                            int sw = CommonUtils.getScreenWidth(MyLevel.this) - 44;

                            LayoutParams params = new LayoutParams(sw, LayoutParams.WRAP_CONTENT);

                            // Two separate LayoutParams give the marker and the label their own
                            // margins; sharing one object would let the label's setMargins move
                            // the marker too.
                            LayoutParams params_experience = new LayoutParams(sw, LayoutParams.WRAP_CONTENT);
                            // The marker offset follows the fill: with sw 1036 and percent 45,
                            // 1036*45/100 is 466 in integer math, plus 14 gives 480.
                            params.setMargins((sw * percent / 100 + 14), 0, 0, 0);

                            ll_need_experience.setLayoutParams(params);

                            tv_experience.setText(experience);

                            // keep the experience label within the 12%..87% range of the bar
                            if (percent >= 87) {
                                // High end: with sw 1036, any percent of 87 or more pins the label
                                // at 1036*87/100 - 60 = 841.
                                params_experience.setMargins((sw * 87 / 100 - 60), 0, 0, 0);
                                tv_experience.setLayoutParams(params_experience);
                            } else if (percent <= 12) {
                                // Low end: 1036*12/100 is 124, minus 60 gives 64, used for every
                                // percent up to 12.
                                params_experience.setMargins((sw * 12 / 100 - 60), 0, 0, 0);
                                tv_experience.setLayoutParams(params_experience);
                            } else {
                                // Between the limits the label tracks the fill, e.g. percent 45
                                // gives 466 - 60 = 406.
                                params_experience.setMargins((sw * percent / 100 - 60), 0, 0, 0);
                                tv_experience.setLayoutParams(params_experience);
                            }
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same simple class name, so Umeng
        // pairs the two calls.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
