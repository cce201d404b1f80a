/*
 * Shows one circle's detail page: a header with name, description, background, avatar and a follow
 * or invite button, above a two-page pager of a feed fragment and a task fragment. onCreate reads
 * the circle id from the launching Intent, finds the views and requests the circle feed list. The
 * success branch of handler fills the header and only then builds the pager adapter and the
 * ScrollableLayout, so those fields stay null until the response arrives. The fields desc,
 * background, tags, touuid and circleimage are filled by that response, can be replaced by the
 * result of the description screen, and are sent as extras when the header is tapped. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, swaps the publish button for a
 * progress wheel and drives its progress.
 */
package com.jaldatec.xiucai.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.ImagePopup;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.fragment.CircleFeedFragment;
import com.jaldatec.xiucai.fragment.CircleTaskFragment;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.ProgressWheel;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;
import com.jaldatec.xiucai.view.scrollable.CanScrollVerticallyDelegate;
import com.jaldatec.xiucai.view.scrollable.OnScrollChangedListener;
import com.jaldatec.xiucai.view.scrollable.ScrollableLayout;
import com.jaldatec.xiucai.view.scrollable.ScrollablePagerAdapter;
import com.jaldatec.xiucai.view.scrollable.TabsLayout;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CircleDetailActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Assigned only in the success branch of handler, so it is null until the circle response has
     * been handled.
     */
    ScrollableLayout mScrollableLayout;
    private CircleFeedFragment dtFragment;
    private CircleTaskFragment xsFragment;
    private RelativeLayout header;
    private TextView tv_dongtai, tv_xuanshang;
    ViewPager mViewPager;
    /**
     * Titles are passed to the fragment factories: index 0 goes to the feed fragment and index 1
     * to the task fragment, matching pager positions 0 and 1 that onClick relies on.
     */
    private String[] mTitles = new String[]{"动态", "悬赏"};
    private Fragment[] mFragments = new Fragment[mTitles.length];
    private TextView tv_left;
    ImageView iv_praiseskill_head, iv_care, iv_right;
    ImageView iv_background;
    TextView tv_name, tv_shequn_number, tv_desc, tv_center;
    ProgressWheel progressWheelInterpolated;
    /**
     * Kept as a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private ReleaseFeedBroadcastReceiver releaseFeedBroadcastReceiver;

    private String circleid;
    /**
     * Filled from the circle response, partly overwritten by the description screen's result
     * (request code 1), and read when building Intents; each stays null until one of those has
     * run.
     */
    String desc, background, circleimage, tags, touuid, circleHead, circlename;
    ScrollablePagerAdapter mAdapter;
    public String feedCount = "0";

    /**
     * Key read from the restored Bundle for the scroll offset; getInt yields 0 when the key is
     * absent.
     */
    private static final String ARG_LAST_SCROLL_Y = "arg.LastScrollY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // getStringExtra returns null when the caller gave no "circleid" extra, and that null is
        // then used as is in the request parameters, Intents and fragment arguments.
        circleid = getIntent().getStringExtra("circleid");
        // initViews must run first, because initEvents and the response handler use the views it
        // looks up.
        initViews();
        initEvents();
        initDatas();
        // the scrollable layout is only looked up once the circle data has arrived
        if (savedInstanceState != null && mScrollableLayout != null) {
            final int lastScrollY = savedInstanceState.getInt(ARG_LAST_SCROLL_Y);
            // post queues the scroll on the view's message queue, so it runs after onCreate
            // returns instead of at once.
            mScrollableLayout.post(new Runnable() {
                @Override
                public void run() {
                    mScrollableLayout.scrollTo(0, lastScrollY);
                }
            });
        }
        // From here until onDestroy, any broadcast with this action string reaches
        // ReleaseFeedBroadcastReceiver.
        releaseFeedBroadcastReceiver = new ReleaseFeedBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("main_releasefeed_broadcastreceiver");
        registerReceiver(releaseFeedBroadcastReceiver, intentFilter);
    }

    private void initEvents() {
        tv_left.setOnClickListener(this);
        iv_praiseskill_head.setOnClickListener(this);
        header.setOnClickListener(this);
    }

    private void initDatas() {
        // Without a network no request is made; the delayed message reaches handler, which
        // dismisses the ExitDialog and shows a toast.
        if (CommonUtils.isNetworkUnavailable(CircleDetailActivity.this)) {
            // 2: no network
            Message message = new Message();
            message.what = 2;
            handler.sendMessageDelayed(message,
                    1000);
        } else {
            // Requests up to 10 items with empty last-id values; the final argument 0 matches the
            // case that handler treats as a successful response.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("circleid", circleid);
            params.put("count", "10");
            params.put("toplastid", "");
            params.put("attelastid", "");
            new ApiRequest(CircleDetailActivity.this, "https://app.example/index.php/Xiucai/feed/getCircleFeedList",
                    params, handler, 0);
        }
    }

    private void initViews() {
        header = (RelativeLayout) findViewById(R.id.header);
        tv_xuanshang = (TextView) findViewById(R.id.tv_xuanshang);
        tv_dongtai = (TextView) findViewById(R.id.tv_dongtai);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 3 is more than the two pages, so both fragments are kept once created rather
        // than rebuilt on swiping.
        mViewPager.setOffscreenPageLimit(3);
        tv_center = (TextView) findViewById(R.id.tv_center);

        tv_left = (TextView) findViewById(R.id.tv_left);
        iv_praiseskill_head = (ImageView) findViewById(R.id.iv_praiseskill_head);
        iv_care = (ImageView) findViewById(R.id.iv_care);
        iv_background = (ImageView) findViewById(R.id.iv_background);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_shequn_number = (TextView) findViewById(R.id.tv_shequn_number);
        progressWheelInterpolated = (ProgressWheel) findViewById(R.id.interpolated);

        iv_right = (ImageView) findViewById(R.id.btn_launch_project);

        // The progress wheel is registered with this listener, but onClick has no case for its id,
        // so tapping it does nothing.
        progressWheelInterpolated.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        progressWheelInterpolated.setRimColor(Color.LTGRAY);
        iv_right.setImageResource(R.drawable.icon_new_dh);
        // The publish button starts visible; onResume may hide it in favour of the progress wheel.
        iv_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header:
                // Opens the description screen with request code 1. Before the circle response
                // arrives, the extras are all null except circleid.
                Intent intent = new Intent(CircleDetailActivity.this, CommunityDescription.class);
                intent.putExtra("circleid", circleid);
                intent.putExtra("touuid", touuid);
                intent.putExtra("background", background);
                intent.putExtra("circledesc", desc);
                intent.putExtra("circleimgurl", circleimage);
                intent.putExtra("circlename", circlename);
                intent.putExtra("tags", tags);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.iv_praiseskill_head:
                // circleHead is set only by the circle response, so an earlier tap passes null to
                // the popup.
                ImagePopup imagePopup = new ImagePopup(this, circleHead);
                imagePopup.show(iv_praiseskill_head);
                break;
            case R.id.btn_launch_project:
                // Circle id "72" opens BGPublishActivity with request code 2, and onActivityResult
                // then refreshes the feed fragment. Other circles open the offer screen when the
                // second page (index 1) is showing, and otherwise the post screen.
                if ("72".equals(circleid)) {
                    Intent intent1 = new Intent(CircleDetailActivity.this, BGPublishActivity.class);
                    intent1.putExtra("circleid", circleid);
                    startActivityForResult(intent1, 2);
                } else if (mViewPager.getCurrentItem() == 1) {
                    intent = new Intent(CircleDetailActivity.this, ReleaseOfferActivity.class);
                    intent.putExtra("circleid", circleid);
                    startActivity(intent);
                } else {
                    // Logs an analytics event before opening the post screen, which receives the
                    // circle name currently shown in the title bar.
                    MobclickAgent.onEvent(this, "circle_feed");
                    intent = new Intent();
                    intent.setClass(CircleDetailActivity.this, ReleaseActivity.class);
                    intent.putExtra("center_name", "秀");
                    intent.putExtra("circleid", circleid);
                    intent.putExtra("associationName", tv_center.getText().toString());
                    startActivity(intent);

                }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null returned Intent replaces tags, desc,
        // background and circleimage; a missing extra sets that field to null.
        switch (requestCode) {
            case 1:
                if (data != null && !"".equals(data)) {
                    tags = data.getStringExtra("tags");
                    desc = data.getStringExtra("desc");
                    background = data.getStringExtra("backmiageurl");
                    circleimage = data.getStringExtra("headurl");
                    tv_desc.setText(desc);
                    // Same choice as in handler: a non-empty URL is loaded, otherwise the default
                    // drawable is stretched with FIT_XY.
                    if (CommonUtils.isNotEmpty(background)){
                        ImageLoader.getInstance().loadUrl(this, iv_background, background);
                    }else{
                        iv_background.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().loadResource(this, iv_background,
                                R.drawable.icon_default_background);
                    }
                }
                break;
            case 2:
                // dtFragment is set only by getFragments, so it is null if the pager was never
                // built.
                if (dtFragment != null) {
                    dtFragment.onRefresh();
                }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler addCircleHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // 0: request succeeded, 2: no network
            switch (msg.what) {
                case 0:
                    try {
                        String jsonStr = (String) msg.obj;
                        JSONObject jo = new JSONObject(jsonStr);
                        String result = jo.getString("result");
                        if (result.equals("0")) {
                            iv_care.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    CommonUtils.showToast(CircleDetailActivity.this, "网络未连接，请检查您的网络");
                    break;
                default:
                    break;
            }
        }

        ;
    };

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // The ExitDialog singleton is cancelled for every message, before the switch,
            // including the no-network case.
            ExitDialog.getInstance(CircleDetailActivity.this).cancel();
            // 0: request succeeded, 2: no network
            switch (msg.what) {
                case 0:
                    try {
                        String jsonStr = (String) msg.obj;
                        // The response is parsed twice: as a JSONObject to read "result", and into
                        // FindCircleInfo. A missing "result" key throws JSONException, so nothing
                        // below runs.
                        JSONObject jo = new JSONObject(jsonStr);
                        String result = jo.getString("result");
                        FindCircleInfo findCircleInfo = CommonUtils.parseJson(jsonStr, FindCircleInfo.class);
                        // The header, pager and scroll wiring happen only when parsing succeeded
                        // and the result is "0"; any other result leaves the page empty.
                        if (findCircleInfo != null && result.equals("0")) {
                            circleimage = findCircleInfo.data.circleinfo.circleimgurl;
                            tv_center.setText(findCircleInfo.data.circleinfo.circlename);
                            tv_name.setText(findCircleInfo.data.circleinfo.circlename);
                            circlename = findCircleInfo.data.circleinfo.circlename;
                            tv_desc.setText(findCircleInfo.data.circleinfo.circledesc);
                            desc = findCircleInfo.data.circleinfo.circledesc;
                            tv_shequn_number.setText(findCircleInfo.data.circleinfo.circlefund);
                            tags = findCircleInfo.data.circleinfo.tags;
                            touuid = findCircleInfo.data.circleinfo.uuid;
                            // This local shadows the field, so the listeners below capture the id
                            // returned by the server, not the one from the Intent.
                            final String circleid = findCircleInfo.data.circleinfo.circleid;
                            // Three cases: if the current user's uuid equals the circle's uuid,
                            // the button opens the invite screen; otherwise, if isattention is
                            // "0", it sends a follow request; otherwise it is hidden.
                            if (RrpApplication.getInstance().getUuid().equals(findCircleInfo.data.circleinfo.uuid)) {
                                iv_care.setBackgroundResource(R.drawable.icon_invite);
                                iv_care.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(CircleDetailActivity.this, FriendInviteActivity.class);
                                        intent.putExtra("circleid", circleid);
                                        intent.putExtra("circleimgurl", circleimage);
                                        intent.putExtra("circlename", circlename);
                                        intent.putExtra("uuid", touuid);
                                        startActivity(intent);
                                    }
                                });
                            } else if ("0".equals(findCircleInfo.data.circleinfo.isattention)) {
                                iv_care.setBackgroundResource(R.drawable.selector_circle_detail);
                                iv_care.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HashMap<String, String> params = new HashMap<String, String>();
                                        // The circle id is sent under "circlelist", and the reply
                                        // goes to addCircleHandler as message 0.
                                        params.put("circlelist", circleid);
                                        new ApiRequest(CircleDetailActivity.this,
                                                "https://app.example/index.php/Xiucai/Circle/addCircle", params,
                                                addCircleHandler, 0);
                                    }
                                });
                            } else {
                                iv_care.setVisibility(View.GONE);
                            }
                            background = findCircleInfo.data.circleinfo.backimgurl;
                            circleHead = findCircleInfo.data.circleinfo.circleimgurl;
                            // A non-empty backimgurl is loaded; otherwise the default drawable is
                            // shown with FIT_XY so it fills the view.
                            if (CommonUtils.isNotEmpty(background)){
                                ImageLoader.getInstance().loadUrl(CircleDetailActivity.this, iv_background, background);
                            }else{
                                iv_background.setScaleType(ImageView.ScaleType.FIT_XY);
                                ImageLoader.getInstance().loadResource(CircleDetailActivity.this, iv_background,
                                        R.drawable.icon_default_background);
                            }

                            ImageLoader.getInstance().loadCircleUrl(CircleDetailActivity.this, iv_praiseskill_head, circleHead);

                            // A new adapter is built on each successful response; getFragments
                            // reuses fragments already in the FragmentManager under their tags.
                            mAdapter = new ScrollablePagerAdapter(getSupportFragmentManager(), getResources(), getFragments());
                            mViewPager.setAdapter(mAdapter);

                            final View head = findViewById(R.id.header);
                            final TabsLayout indicator = (TabsLayout) findViewById(R.id.indicator);
                            mScrollableLayout = (ScrollableLayout) findViewById(R.id.scrollable_layout);
                            // The tab indicator is the draggable view of the scrollable layout.
                            mScrollableLayout.setDraggableView(indicator);
                            indicator.setViewPager(mViewPager, new Handler());
                            // The layout asks the adapter whether the current page can still
                            // scroll in the given direction, so the scroll goes to the page while
                            // it can move.
                            mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
                                @Override
                                public boolean canScrollVertically(int direction) {
                                    return mAdapter.canScrollVertically(mViewPager.getCurrentItem(), direction);
                                }
                            });
                            mViewPager.setCurrentItem(0);
                            mScrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {

                                @Override
                                public void onScrollChanged(int y, int oldY, int maxY) {

                                    // Pins the tabs once the header has scrolled away: below maxY
                                    // there is no offset; past it the tabs move down by the
                                    // overshoot, for example y = 500 and maxY = 400 give 100.
                                    float tabsTranslationY = 0;
                                    if (y < maxY) {
                                        tabsTranslationY = 0;
                                    } else {
                                        tabsTranslationY = y - maxY;
                                    }
                                    indicator.setTranslationY(tabsTranslationY);

                                    // Integer division happens before the conversion to float, so
                                    // y = 5 gives 2.0; the header moves at half the scroll speed.
                                    float PhotoTranslationY = y / 2;
                                    head.setTranslationY(PhotoTranslationY);
                                }

                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    CommonUtils.showToast(CircleDetailActivity.this, "网络未连接，请检查您的网络");
                    break;
                default:
                    break;
            }
        }

        ;
    };


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // When the application reports it is in the foreground, the progress wheel replaces the
        // publish button; a receiver broadcast with type 0 switches them back.
        if (RrpApplication.getInstance().isInForeground()) {
            progressWheelInterpolated.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Looks up each fragment by its tag and creates a new one only if none is found. The list
     * order, feed then task, fixes pager positions 0 and 1, and the dtFragment field set here is
     * what onActivityResult refreshes.
     */
    final List<BaseFragment> getFragments() {
        FragmentManager fm = getSupportFragmentManager();
        List<BaseFragment> fragments = new ArrayList<>();
        dtFragment = (CircleFeedFragment) fm.findFragmentByTag("tag.CircleDTFragment");
        if (dtFragment == null) {
            dtFragment = CircleFeedFragment.newInstance(mTitles[0], circleid);
        }

        xsFragment = (CircleTaskFragment) fm.findFragmentByTag("tag.CircleXSFragment");
        if (xsFragment == null) {
            xsFragment = CircleTaskFragment.newInstance(mTitles[1], circleid);
        }

        Collections.addAll(fragments, dtFragment, xsFragment);
        return fragments;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call made in onCreate.
        unregisterReceiver(releaseFeedBroadcastReceiver);
    }

    private class ReleaseFeedBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // type defaults to 1 when absent. Type 0 restores the publish button and resets and
            // hides the wheel. Type 1 sets progress to current / total, for example 30 / 120 =
            // 0.25; a total of 0 or less leaves the progress unchanged, so there is no division by
            // zero.
            int type = intent.getIntExtra("type", 1);
            if (type == 0) {
                iv_right.setVisibility(View.VISIBLE);
                progressWheelInterpolated.setProgress(0);
                progressWheelInterpolated.setVisibility(View.GONE);
            } else if (type == 1) {
                float total = intent.getFloatExtra("total", 0);
                float current = intent.getFloatExtra("current", 0);
                if (total > 0) {
                    progressWheelInterpolated.setProgress(current / total);
                }
            }

        }
    }

}
