/*
 * Builds the discover page, a strip of tabs and a ViewPager of community circles that always hold
 * the same number of entries. loadCommunities either posts a delayed network-error message or
 * starts an ApiRequest, and DiscoverHandler handles the result. On success it fills myCommunities
 * and hotCommunities and calls refreshViews. refreshViews rebuilds the tabs and the pages from
 * myCommunities, so index 0 is the recommend feed and index i (i ≥ 1) is myCommunities.get(i-1).
 * Tab clicks, page swipes and selectTab keep the highlighted tab and the current page in step. A
 * registered ReleaseProgressReceiver swaps the publish text for a progress wheel while a post
 * uploads.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.ChannelActivity;
import com.jaldatec.xiucai.activity.ReleaseActivity;
import com.jaldatec.xiucai.activity.ReleaseOfferActivity;
import com.jaldatec.xiucai.adapter.FragmentPageAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.DiscoverCommunityBean;
import com.jaldatec.xiucai.bean.DiscoverCommunityBean.Circleinfos;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.view.AccordionTransformer;
import com.jaldatec.xiucai.view.ColumnHorizontalScrollView;
import com.jaldatec.xiucai.view.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscoverFragment extends Fragment implements View.OnClickListener{
    TextView publishText;
    private ColumnHorizontalScrollView tabScroll;
    LinearLayout tabContainer;
    private FragmentPageAdapter pagerAdapter;
    ViewPager viewPager;
    private FeedListFragment recommendFragment;
    private LinearLayout indicatorLayout;
    private RelativeLayout headerLayout;
    private ImageView channelButton;
    /**
     * Index of the tab that buildTabs marks selected when it rebuilds the strip; selectTab updates
     * it.
     */
    private int selectedTab = 0;
    /**
     * tabWidth is a sixth of the screen width, set in onCreateView; for example, a 1080 px screen
     * gives 180 px tabs.
     */
    private int screenWidth = 0,tabWidth=0;

    /**
     * Parsed server reply, stored by DiscoverHandler before it derives myCommunities and
     * hotCommunities from it.
     */
    DiscoverCommunityBean communityData;
    /**
     * Pages in tab order: index 0 is a FeedListFragment and every later index is a CircleFragment,
     * so the casts in onClick and PageChangeListener depend on an index of at least 1.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Parallel to fragments. true marks a circle page whose data PageChangeListener has still to
     * fetch, and it sets the flag to false after fetching; the recommend page starts as false, so
     * it is never fetched that way.
     */
    ArrayList<Boolean> fragmentLoaded = new ArrayList<Boolean>();
    public ImageView leftArrow,rightArrow;

    /**
     * 0 opens ReleaseActivity and 1 opens ReleaseOfferActivity; any other value makes the publish
     * click do nothing.
     */
    int publishType=0;
    /**
     * Passed to ReleaseOfferActivity. It stays empty until a publish click happens while a circle
     * page is current.
     */
    private String circleId = "";

    ProgressWheel progressWheel;
    private ReleaseProgressReceiver releaseReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read before anything else, because tabWidth, tabScroll.setParam and the centring math in
        // selectTab all use it.
        screenWidth = CommonUtils.getScreenWidth(getActivity());

        tabWidth=screenWidth/6;
        View rootView = inflater.inflate(R.layout.fragment_discover, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.title_text);
        title.setText("秀才");

        publishText = (TextView) rootView.findViewById(R.id.right_text);
        publishText.setText("发布");
        publishText.setOnClickListener(this);

        tabScroll = (ColumnHorizontalScrollView) rootView.findViewById(R.id.tab_scroll);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.tab_container);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_more_columns);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        channelButton = (ImageView) rootView.findViewById(R.id.button_more_columns);
        channelButton.setOnClickListener(this);
        leftArrow = (ImageView) rootView.findViewById(R.id.shade_left);
        rightArrow = (ImageView) rootView.findViewById(R.id.shade_right);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel);
        progressWheel.setRimColor(0xFFCCCCCC);
        progressWheel.setOnClickListener(this);

        fragments = new ArrayList<Fragment>();
        viewPager = (ViewPager) rootView.findViewById(R.id.vpPager);
        viewPager.setPageTransformer(true, new AccordionTransformer());//应用过渡动画

        //注册投稿进度提示的广播
        releaseReceiver = new ReleaseProgressReceiver(this);
        // Listens only for the publish-progress action; onDestroy unregisters this receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("main_releasefeed_broadcastreceiver");
        getActivity().registerReceiver(releaseReceiver, filter);

        // The fetch is asynchronous: tabs and pages stay empty until DiscoverHandler calls
        // refreshViews.
        loadCommunities();
        return rootView;
    }

    /**
     * With no network, posts what 2 with a one-second delay so DiscoverHandler shows a toast.
     * Otherwise it hands empty params and messageHandler to ApiRequest; DiscoverHandler treats
     * what 0 as the JSON reply.
     */
    public void loadCommunities(){

        //检查网络
        if(CommonUtils.isNetworkUnavailable(getActivity())){
            Message msg = new Message();
            msg.what = 2;
            messageHandler.sendMessageDelayed(msg,1000);
        }else{
            HashMap<String,String> params = new HashMap<String,String>();
            new ApiRequest(getActivity(), "https://app.example/index.php/Xiucai/Circle/discoverCommunity",params,messageHandler,0);
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            //发布
            case R.id.right_text:
                if (LoginChecker.checkLogin(getActivity())) {
                    // Page 0 always publishes type 0. A circle page supplies its own current tab
                    // as the type and its circle id.
                    int viewIndex = viewPager.getCurrentItem();
                    if(viewIndex == 0){
                        publishType = 0;
                    }else{
                        // Pages from index 1 on are CircleFragment instances, as setupPager builds
                        // them.
                        CircleFragment fragment = (CircleFragment) fragments.get(viewIndex);
                        publishType = fragment.getCurrentTab();
                        circleId = fragment.getCircleId();
                    }
                    //发悬赏
                    if (publishType == 1) {
                        Intent intent = new Intent(getActivity(), ReleaseOfferActivity.class);
                        intent.putExtra("circleid", circleId);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.edit_publish_in,R.anim.stay_in);
                    } else if(publishType == 0){
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ReleaseActivity.class);
                        intent.putExtra("center_name", "秀");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.edit_publish_in,R.anim.stay_in);
                    }
                 }
                break;
            //打开频道管理
            case R.id.button_more_columns:
                // Both lists are null until DiscoverHandler has handled a successful reply. Result
                // code 99 goes to the host activity's onActivityResult, because the call is made
                // on getActivity().
                if(LoginChecker.checkLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), ChannelActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("my_community", myCommunities);
                    bundle.putSerializable("hot_community", hotCommunities);
                    intent.putExtras(bundle);
                    getActivity().startActivityForResult(intent, 99);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 我的关注
     */
    ArrayList<Circleinfos> myCommunities;

    /**
     * 热门推荐
     */
    ArrayList<Circleinfos> hotCommunities;

    /**
     * 刷新页面的View
     */
    final void refreshViews()
    {
        // Tabs are built before the pager. Both read myCommunities, which must already be set.
        buildTabs();
        setupPager();
    }

    /**
     * 绘制tab
     */
    private void buildTabs(){
        // Removes the old tabs so that repeated refreshes don't pile up duplicate tabs.
        tabContainer.removeAllViews();
        //设置父容器 列上有多个tab 用来响应显示的来回移动
        tabScroll.setParam(getActivity(),screenWidth, tabContainer,leftArrow,rightArrow,indicatorLayout,headerLayout);

        // One more tab than there are circles: i = 0 is the recommend tab and i ≥ 1 shows circle
        // i-1. For example, 3 circles give 4 tabs with ids 0 to 3.
        for(int i = 0; i < myCommunities.size()+1; i++){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = 5;
            TextView columnTextView = new TextView(getActivity());
            columnTextView.setTextAppearance(getActivity(), R.style.black_light);
            columnTextView.setBackgroundResource(R.drawable.business_feed_tag_border);
            columnTextView.setSingleLine();
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(5, 5, 5, 5);
            columnTextView.setId(i);
            columnTextView.setText(i==0?"推荐":myCommunities.get(i-1).circlename);
            columnTextView.setTextColor(getResources().getColorStateList(R.color.tab_text));
            // Only the remembered tab is highlighted, so a rebuild keeps the previous selection.
            if (selectedTab == i) {
                columnTextView.setSelected(true);
            }
            columnTextView.setOnClickListener(new TabClickListener(this));
            tabContainer.addView(columnTextView, i, params);
        }
    }

    /**
     * 选中tab并滚动到该位置
     * @param index 位置
     */
    final void selectTab(int index){
        selectedTab = index;
        for(int i = 0; i < tabContainer.getChildCount();i++){
            View tabView = tabContainer.getChildAt(index);
            int width = tabView.getMeasuredWidth();
            int left = tabView.getLeft();
            // Centres the tab on screen; for example, a tab at left 400 with width 180 on a 1080
            // px screen gives 400 + 90 − 540 = −50.
            int newScrollX = left+width/2-screenWidth/2;
            tabScroll.smoothScrollTo(newScrollX, 0);
        }

        // Marks only the tab at index as selected and clears every other tab.
        for(int i = 0; i < tabContainer.getChildCount(); i++){
            View checkView = tabContainer.getChildAt(i);
            boolean ischeck = i == index;
            checkView.setSelected(ischeck);
        }
    }

    /**
     * 每一个Tab对应一个Fragment 可以滑动
     * 加载Pager
     */
    private void setupPager(){
        // Both lists are cleared together so that fragments and fragmentLoaded stay index-aligned.
        fragments.clear();
        fragmentLoaded.clear();

        recommendFragment = new FeedListFragment();
        fragments.add(recommendFragment);
        // false: the recommend page never goes through PageChangeListener's fetch.
        fragmentLoaded.add(false);

        //遍历每个关注的社团
        int communitySize = myCommunities.size();
        for(int i=0;i<communitySize;i++){
            Bundle bundle = new Bundle();
            // The circle id is passed as a string argument, which the CircleFragment reads back.
            bundle.putString("circleid", "" + myCommunities.get(i).circleid);
            CircleFragment communityFragment = new CircleFragment();
            communityFragment.setArguments(bundle);
            fragments.add(communityFragment);
            // true: this page fetches its data the first time it is selected.
            fragmentLoaded.add(true);
        }

        pagerAdapter = new FragmentPageAdapter(getActivity().getSupportFragmentManager(),fragments);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        // Starts on the recommend page, which matches selectedTab's default of 0 on the first
        // build.
        viewPager.setCurrentItem(0);
    }

    /**
     * 左右切换圈子
     */
    public ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);

    /**
     * 消息处理
     */
    private Handler messageHandler = new DiscoverHandler(this);

    /**
     * 刷新社团的发布按钮
     */
    @Override
    public void onResume(){
        super.onResume();

        // While the application reports that it is in the foreground, the wheel replaces the
        // publish text. ReleaseProgressReceiver restores the text when it receives type 0.
        if(RrpApplication.getInstance().isInForeground()) {
            progressWheel.setVisibility(View.VISIBLE);
            publishText.setVisibility(View.GONE);
        }
    }

    /**
     * 取消广播的注册
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        getActivity().unregisterReceiver(releaseReceiver);
    }
}
