/*
 * Ranking screen that requests one ranking list by type and shows the user's own entry above it.
 * initdata sends type with a progress dialog showing; the handler fills the header views from
 * data.myinc and gives data.inclist to RankAdapter. The two tab views tv_shenjia and tv_zhangfu
 * only become clickable after a response arrives; each click sets type to "1" or "2" and reloads.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.RankAdapter;
import com.jaldatec.xiucai.bean.RankBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.ListViewFrame;

import java.util.ArrayList;
import java.util.HashMap;

//身价涨幅排行榜界面
public class RankActivity extends Activity implements View.OnClickListener {
    private ListViewFrame lv_rank;
    TextView tv_myrank, tv_myzhangfu, tv_money, tv_shenjia, tv_zhangfu;
    ImageView iv_gender, iv_praiseskill_head;
    /**
     * Ranking kind sent as the "type" parameter; "1" by default and switched by onClick.
     */
    private String type = "1";
    ArrayList<RankBean.Inc> inclist;
    RankAdapter adapter;
    /**
     * The latest parsed response, replaced on every load.
     */
    RankBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_rank);
        initview();
        initdata();
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            ExitDialog.getInstance(RankActivity.this).cancel();
            String json = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(json)) {
                        bean = CommonUtils.parseJson(json, RankBean.class);
                        if (bean != null) {

                            // Held in a final local so the avatar click listener can capture it.
                            final RankBean.Inc myinc = bean.data.myinc;
                            tv_myrank.setText(myinc.rank);
                            tv_myzhangfu.setText(myinc.incrange);
                            tv_money.setText(myinc.money);
                            // The sex value, parsed as an integer, picks the icon; a value outside
                            // 0 to 3 leaves the previous background in place.
                            switch (Integer.parseInt(bean.data.myinc.sex)) {
                                case 0:
                                    iv_gender.setBackgroundResource(R.drawable.view_gifttop);
                                    break;

                                case 1:
                                    iv_gender.setBackgroundResource(R.drawable.man8);
                                    break;
                                case 2:
                                    iv_gender.setBackgroundResource(R.drawable.view_giftdone);
                                    break;
                                case 3:
                                    iv_gender.setBackgroundResource(R.drawable.man9);
                                    break;

                            }
                            // Loads the user's avatar as a circle into the header image.
                            ImageLoader.getInstance().loadCircleUrl(RankActivity.this, iv_praiseskill_head, myinc.imgurl);
                            iv_praiseskill_head.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The profile opens only for a logged-in user and a non-null
                                    // uuid, passed as the "touuid" extra.
                                    if (LoginChecker.isLoggedIn(RankActivity.this)) {
                                        if (myinc.uuid != null) {
                                            Intent intent = new Intent(RankActivity.this, UserInfoActivity.class);
                                            intent.putExtra("touuid", myinc.uuid);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.right_in, R.anim.right_out);
                                        }
                                    }
                                }
                            });
                            inclist = bean.data.inclist;
                            // A null or empty list leaves the adapter's earlier rows showing.
                            if (inclist != null && inclist.size() > 0) {
                                adapter.setRankList(inclist);
                                adapter.notifyDataSetChanged();
                            }
                            // The tab listeners are set again on each response; this activity is
                            // the same listener each time.
                            tv_shenjia.setOnClickListener(RankActivity.this);
                            tv_zhangfu.setOnClickListener(RankActivity.this);

                        }
                    }
                    break;

            }


        }
    };

    private void initdata() {
        ExitDialog.getInstance(this).show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        new ApiRequest(this, "https://api.example/index.php/Api/Profile/getMoneyIncList", map, handler, 0);
    }

    private void initview() {
        TextView titlecenter = (TextView) findViewById(R.id.tv_center);
        titlecenter.setText("身价涨幅排行榜");
        findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_myrank = (TextView) findViewById(R.id.tv_myrank);
        tv_myzhangfu = (TextView) findViewById(R.id.tv_myzhangfu);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_shenjia = (TextView) findViewById(R.id.tv_shenjia);
        tv_zhangfu = (TextView) findViewById(R.id.tv_zhangfu);
        iv_gender = (ImageView) findViewById(R.id.iv_gender);
        iv_praiseskill_head = (ImageView) findViewById(R.id.iv_praiseskill_head);
        lv_rank = (ListViewFrame) findViewById(R.id.lv_rank);
        // Both pull gestures are off, so the list changes only through initdata.
        lv_rank.setPullRefreshEnable(false);
        lv_rank.setPullLoadEnable(false);
        adapter = new RankAdapter(this);
        lv_rank.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shenjia:
                // Example: tapping tv_zhangfu sets type "2", shows the dialog and requests again;
                // the handler then overwrites the header and the list.
                type = "1";
                initdata();
                break;
            case R.id.tv_zhangfu:
                type = "2";
                initdata();
                break;
        }
    }
}
