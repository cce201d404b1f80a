/*
 * Picker screen for choosing a user to remind. It loads a two-part list (contactPersons and
 * carePersons) from the remind-list endpoint, shows both through FocusListAdapter, and pages
 * further entries of the second list from the favourite-list endpoint with lastid as the cursor.
 * Choosing a row, or a user returned from PLSearchUser, finishes with result code 2 and a
 * "username" extra. Pull-to-refresh clears lastid and repeats the first request; both handlers
 * refill the shared lists in place and then notify the adapter.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FocusListAdapter;
import com.jaldatec.xiucai.bean.FocusBean;
import com.jaldatec.xiucai.bean.PrivateLetterInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

//提醒界面
public class PrivateLetter extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, ListViewFrame.IXListViewListener {
    private TextView tv_left;
    private TextView tv_center;
    ListViewFrame listView;
    FocusListAdapter feedAdpater;
    /**
     * Both lists are the adapter's backing data; the handlers mutate them in place and call
     * notifyDataSetChanged, so they are not reassigned.
     */
    ArrayList<FocusBean.Focus> contactPersons = new ArrayList<FocusBean.Focus>();
    ArrayList<FocusBean.Focus> carePersons = new ArrayList<FocusBean.Focus>();
    /**
     * Paging cursor sent with loadMore; it is empty before the first load and after onRefresh,
     * which marks the next response as a fresh first page.
     */
    String lastid = ""; //最后个id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_privateletter);
        initView();
        // The dialog is cancelled in searchUserHandler on every message it receives.
        ExitDialog.getInstance(this).show();
        initData();
    }

    private void initView() {
        tv_left = (TextView) findViewById(R.id.tv_reload);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("选择提醒的人");
        tv_left.setOnClickListener(this);
        listView = (ListViewFrame) findViewById(R.id.lv_massage);
        RelativeLayout rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rl_search.setFocusableInTouchMode(false);
        rl_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(PrivateLetter.this, PLSearchUser.class);
                // Request code 1 is the one handled in onActivityResult.
                startActivityForResult(in, 1);
            }
        });
        feedAdpater = new FocusListAdapter(this, contactPersons, carePersons);
        listView.setAdapter(feedAdpater);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // If the search screen returns no data, this screen stays open.
                if (data != null) {
                    String username = data.getStringExtra("username");
                    Intent out = new Intent();
                    out.putExtra("username", username);
                    // The chosen name goes back to the caller with the same code 2 that
                    // onItemClick uses.
                    setResult(2, out);
                    finish();
                }
                break;
        }
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The first request sends no parameters; its response goes to searchUserHandler, which
        // fills both lists.
        new ApiRequest(this, "https://api.example/index.php/Api/Profile/getRemindList", map, searchUserHandler, 0);
    }

    private void loadMore() { //加载更多关注的人
        HashMap<String, String> map = new HashMap<String, String>();
        // Page size is 10; loadMoreHandler keeps pull-to-load on only when exactly 10 entries
        // arrive.
        map.put("count", "10");
        map.put("lastid", lastid);
        new ApiRequest(this, "https://api.example/index.php/Api/Profile/getFavouriteList", map, loadMoreHandler, 0);
    }

    @Override
    public void onRefresh() {
        // Resetting lastid makes searchUserHandler clear both lists before refilling them.
        lastid = "";
        initData();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private Handler loadMoreHandler = new Handler() {
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(json)) {
                        FocusBean bean = CommonUtils.parseJson(json, FocusBean.class);
                        if (bean != null) {
                            String result = bean.result;
                            // Result "0" marks success; any other value leaves the lists
                            // unchanged.
                            if (CommonUtils.isNotEmpty(result) && result.equals("0")) {
                                if (bean.data.list != null && bean.data.list.size() > 0) {
                                    // With an empty cursor this is a first page, so old entries
                                    // are dropped before appending.
                                    if (CommonUtils.isEmpty(lastid))
                                        carePersons.clear();
                                    carePersons.addAll(bean.data.list);
                                    // Example: a page of 10 entries keeps pull-to-load on, while 7
                                    // entries means the end and turns it off.
                                    if (bean.data.list.size() == 10)
                                        listView.setPullLoadEnable(true);
                                    else
                                        listView.setPullLoadEnable(false);
                                    lastid = bean.data.lastid;
                                    feedAdpater.notifyDataSetChanged();
                                }
                            }
                            // The refresh and load-more indicators stop whenever the response
                            // parses, whether or not it held entries.
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        }
                    }
                    break;
            }
        }
    };
    private Handler searchUserHandler = new Handler() {
        public void handleMessage(Message msg) {
            ExitDialog.getInstance(PrivateLetter.this).cancel();
            String json = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(json)) {
                        PrivateLetterInfo informationInfo = CommonUtils.parseJson(json, PrivateLetterInfo.class);
                        if (informationInfo != null) {
                            // Both lists are cleared on a first load or refresh, when lastid still
                            // holds the empty literal set by the initializer or onRefresh.
                            if (lastid == "") {
                                contactPersons.clear();
                                carePersons.clear();
                            }
                            String result = informationInfo.result;
                            String err_msg = informationInfo.message;
                            if (CommonUtils.isNotEmpty(result) && result.equals("0")) {
                                // Group 0 fills contactPersons and group 1 fills carePersons; only
                                // group 1 decides paging.
                                if (informationInfo.data.get(0) != null && informationInfo.data.get(0).list != null && informationInfo.data.get(0).list.size() > 0)
                                    contactPersons.addAll(informationInfo.data.get(0).list);
                                if (informationInfo.data.size() > 1 && informationInfo.data.get(1) != null && informationInfo.data.get(1).list != null && informationInfo.data.get(1).list.size() > 0)
                                    carePersons.addAll(informationInfo.data.get(1).list);
                                // Example: 12 entries in group 1 enables pull-to-load, 9 disables
                                // it; this check uses at least 10, unlike the exact 10 in
                                // loadMoreHandler.
                                if (informationInfo.data.size() > 1 && informationInfo.data.get(1) != null && informationInfo.data.get(1).list != null && informationInfo.data.get(1).list.size() >= 10)
                                    listView.setPullLoadEnable(true);
                                else
                                    listView.setPullLoadEnable(false);
                                // The cursor advances only when both groups carry lists; otherwise
                                // lastid keeps its value.
                                if (informationInfo.data.get(0) != null && informationInfo.data.get(0).list != null && informationInfo.data.size() > 1 && informationInfo.data.get(1) != null && informationInfo.data.get(1).list != null) {
                                    lastid = informationInfo.data.get(1).lastid;
                                }
                                feedAdpater.notifyDataSetChanged();
                                listView.stopRefresh();
                                listView.stopLoadMore();
                            } else {
                                // On a non-zero result the server's message is shown and the
                                // indicators are stopped.
                                ToastUtil.showShortToast(PrivateLetter.this, err_msg);
                                listView.stopRefresh();
                                listView.stopLoadMore();
                            }
                        }
                    }
                    break;
            }

        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the adapter's getItem; a null item is ignored and the screen stays
        // open.
        FocusBean.Focus f = (FocusBean.Focus) parent.getAdapter().getItem(position);
        if (f != null) {
            Intent data = new Intent();
            data.putExtra("username", f.username);
            setResult(2, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Going back finishes without setting a result.
        finish();
    }
}
