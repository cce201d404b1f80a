/*
 * Lists the circles the user created and the circles the user follows, loaded from one endpoint
 * into createlist and attlist. onCreate shows the blocking dialog and calls initData, and
 * pull-to-refresh resets lastid and calls it again. handleMessage fills both lists in place,
 * notifies DiscoverCircleAdapter and uses PlaceholderView for the empty and no-connection states.
 * Tapping a circle opens CircleDetailActivity, and "创建" opens CreateCircelActivity.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.DiscoverCircleAdapter;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.bean.MyCommunityInfo;
import com.jaldatec.xiucai.bean.NewDiscoverBean.NewCircleInfo;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的社群
 */
public class MyCommunity extends Activity implements OnClickListener, IXListViewListener {
    private TextView tv_right;
    private TextView tv_center;
    private TextView tv_left;
    /**
     * Only assigned in onRefresh; it starts as null.
     */
    String lastid;
    ArrayList<NewCircleInfo> attlist = new ArrayList<NewCircleInfo>();
    ArrayList<NewCircleInfo> createlist = new ArrayList<NewCircleInfo>();
    DiscoverCircleAdapter adapter;
    ListViewFrame lv_find;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        ExitDialog.getInstance(this).show();
        initData();
    }

    PlaceholderView loadViewHelper;

    private void initView() {
        setContentView(R.layout.my_community);
        // Wraps the same view that lv_find is bound to on the next line, so placeholder messages
        // appear over the circle list.
        loadViewHelper = new PlaceholderView(findViewById(R.id.lv_find));
        lv_find = (ListViewFrame) findViewById(R.id.lv_find);
        lv_find.setXListViewListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_left = (TextView) findViewById(R.id.tv_left);

        tv_center.setText("我的社群");
        tv_right.setText("创建");

        // createlist is passed before attlist; handleMessage mutates both lists in place rather
        // than replacing them, then calls notifyDataSetChanged.
        adapter = new DiscoverCircleAdapter(this, createlist, attlist);
        lv_find.setAdapter(adapter);
    }

    private void initListener() {
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        lv_find.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewCircleInfo item = (NewCircleInfo) parent.getAdapter().getItem(position);
                if (item != null) {
                    Intent intent = new Intent(MyCommunity.this, CircleDetailActivity.class);
                    intent.putExtra("circleid", item.circleid);
                    startActivityForResult(intent, 0);
                }
            }

        });
    }

    /**
     * Sends an empty parameter map, and the answer comes back to handler with what 0. Only
     * onCreate shows the dialog, so refreshes and retries run without it.
     */
    final void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiRequest(this, "https://app.service.example/index.php/Xiucai/Circle/getMyCommunityList", params, handler, 0);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The placeholder is hidden first on every response, so an earlier empty or error
            // message does not stay over new rows.
            loadViewHelper.hide();
            ExitDialog.getInstance(MyCommunity.this).cancel();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String response = (String) msg.obj;
                    MyCommunityInfo info = CommonUtils.parseJson(response, MyCommunityInfo.class);
                    if (info != null) {
                        if (CommonUtils.isEmpty(lastid)) {
                            attlist.clear();
                            createlist.clear();
                        }
                        // Only on result "0" are rows added, the adapter notified and stopRefresh
                        // called.
                        if (info.result.equals("0")) {
                            if (info.data.attlist.size() > 0) {
                                attlist.addAll(info.data.attlist);
                            }
                            if (info.data.createlist.size() > 0) {
                                createlist.addAll(info.data.createlist);
                            }
                            adapter.notifyDataSetChanged();
                            lv_find.stopRefresh();
                        }
                        // Checked after the result branch, so it also covers a non-"0" result that
                        // left both lists empty; a successful response with two empty arrays shows
                        // the no-data message too.
                        if (createlist.size() == 0 && attlist.size() == 0) {

                            loadViewHelper.showMessage(R.drawable.fail, getResources().getString(R.string.circle_nodata));
                        }
                    }

                    break;
                // Any message with a what other than 0 shows a no-connection placeholder whose
                // action runs initData again.
                default:
                    loadViewHelper.showMessageWithAction(R.drawable.noshare, getResources().getString(R.string.no_connect), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            initData();
                        }
                    });
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(MyCommunity.this, CreateCircelActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // lastid is reset before reloading; handleMessage clears both lists before adding only
        // when CommonUtils.isEmpty(lastid) holds.
        lastid = "";
        initData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onResume() {
        super.onResume();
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
