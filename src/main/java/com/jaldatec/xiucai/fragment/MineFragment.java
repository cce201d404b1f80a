/*
 * Shows the signed-in user's own profile header above a three-page tab pager (feed, photos, menu)
 * and sends taps on to the edit and detail screens. On each resume it stores the user's own uuid
 * in application state. If that uuid is non-empty and the network is up, it requests the profile,
 * and ProfileHandler fills the header views and caches name, description, images, birthday, sex,
 * tags and auth flag in package-private fields. Those cached fields go to the edit screen, whose
 * result comes back through onActivityResult and overwrites them. TabSelectHandler records the
 * selected tab in currentTab for refreshCurrentTab, and the scroll helpers read viewPager,
 * pagerAdapter, scrollLayout and editLayout directly.
 */
package com.jaldatec.xiucai.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.OtherInfo;
import com.jaldatec.xiucai.activity.PersonEditIntro;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.TalentDetailBean2;
import com.jaldatec.xiucai.dialog.ImagePopup;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;
import com.jaldatec.xiucai.view.scrollable.ScrollableLayout;
import com.jaldatec.xiucai.view.scrollable.ScrollablePagerAdapter;
import com.jaldatec.xiucai.view.scrollable.TabsLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MineFragment extends Fragment implements View.OnClickListener {
    public static boolean needRefresh = false;
    public static boolean isVisible = true;
    /**
     * Index of the selected tab, written by TabSelectHandler from the tab strip's messages. 0 is
     * feed, 1 photos and 2 menu, in the order buildTabFragments adds them.
     */
    public int currentTab;
    public String defaultTab = "0";
    ScrollableLayout scrollLayout;
    TextView gradeLevelView;
    RelativeLayout editLayout;
    ViewPager viewPager;
    ImageView backgroundImage;
    ImageView genderView;
    TextView newFansBadge;
    ImageView avatarView;
    TextView nameView;
    TextView gradeDescView;
    TextView signatureView;
    TextView followCountView;
    TextView fansCountView;
    TextView circleCountView;
    private LinearLayout dynamicLayout;
    private LinearLayout albumLayout;
    private LinearLayout settingsLayout;
    ImageView verifiedView;
    /**
     * Profile values cached by ProfileHandler, sent to the edit screen in onClick and replaced by
     * its result in onActivityResult. In both paths sex ends up as a display word rather than a
     * code.
     */
    String username, description, avatarUrl, backgroundUrl,tags,sex,birthday,authFlag;
    View contentView;
    private String userUuid;

    /**
     * Tab pages, either restored from the activity's fragment manager by tag or newly created.
     * ProfileHandler refreshes the feed page after each successful profile load.
     */
    MineFeedFragment f2FeedFragment;
    private MinePhotoFragment f2PhotoFragment;
    private MineMenuFragment f2MenuFragment;
    /**
     * Last parsed profile response, null until ProfileHandler first parses one.
     */
    TalentDetailBean2 profile;
    ScrollablePagerAdapter pagerAdapter;
    /**
     * Held per instance and replaced by each onCreateView.
     */
    private View rootView;
    /**
     * Receives the profile request's response; ProfileHandler writes it back into this fragment's
     * views and fields.
     */
    @SuppressLint("HandlerLeak")
    private Handler profileHandler = new ProfileHandler(this);
    /**
     * Given to the tab strip so that tab selections reach currentTab.
     */
    @SuppressLint("HandlerLeak")
    private Handler tabHandler = new TabSelectHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every call inflates a fresh layout, so all view fields point at the newest views.
        rootView = initViews(inflater);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent and the caller attaches the returned view, so any
        // existing parent is removed first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Restores the offset saved under "arg.LastScrollY". Posting delays scrollTo until the
        // layout has been laid out, when the offset can take effect.
        if (savedInstanceState != null) {
            int lastY = savedInstanceState.getInt("arg.LastScrollY");
            scrollLayout.post(new ScrollRestoreRunnable(this, lastY));
        }
        return rootView;
    }

    private View initViews(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.fragment_mine, null);
        editLayout = (RelativeLayout) contentView.findViewById(R.id.edit_layout);
        newFansBadge = (TextView) contentView.findViewById(R.id.new_fans_badge);
        viewPager = (ViewPager) contentView.findViewById(R.id.mine_pager);
        // With three pages, a limit of 3 keeps every tab page alive while the user swipes, so none
        // is rebuilt.
        viewPager.setOffscreenPageLimit(3);
        genderView = (ImageView) contentView.findViewById(R.id.gender);
        verifiedView = (ImageView) contentView.findViewById(R.id.identity_authentication);
        avatarView = (ImageView) contentView.findViewById(R.id.avatar);
        backgroundImage = (ImageView) contentView.findViewById(R.id.user_banner);
        nameView = (TextView) contentView.findViewById(R.id.nick_name);
        gradeDescView = (TextView) contentView.findViewById(R.id.talent_tag);
        gradeLevelView = (TextView) contentView.findViewById(R.id.level);
        signatureView = (TextView) contentView.findViewById(R.id.signature);
        followCountView = (TextView) contentView.findViewById(R.id.along);
        fansCountView = (TextView) contentView.findViewById(R.id.fans);
        circleCountView = (TextView) contentView.findViewById(R.id.circle);
        settingsLayout = (LinearLayout) contentView.findViewById(R.id.setting);
        albumLayout = (LinearLayout) contentView.findViewById(R.id.album);
        dynamicLayout = (LinearLayout) contentView.findViewById(R.id.lightning_association);
        TabsLayout tabsLayout = (TabsLayout) contentView.findViewById(R.id.tabs);
        scrollLayout = (ScrollableLayout) contentView.findViewById(R.id.scrollable_layout);
        // Drags that start on the tab strip move the scrollable layout.
        scrollLayout.setDraggableView(tabsLayout);
        // Lets the layout ask the page currently shown in the pager whether it can scroll in a
        // given direction.
        scrollLayout.setCanScrollVerticallyDelegate(new PagerScrollDelegate2(this));
        // Pins the tabs and moves the edit area as the layout scrolls.
        scrollLayout.setOnScrollChangedListener(new ScrollChangeListener2(this, tabsLayout));
        // Uses the same fragment manager that buildTabFragments searches by tag, so restored tab
        // fragments are reused. It is the activity's, as support-v4 returns activity results only
        // to the fragments the activity holds itself; the pager's own id keeps its container apart.
        RrpApplication.getInstance().setTouuid(RrpApplication.getInstance().getUuid());
        pagerAdapter = new ScrollablePagerAdapter(
                getActivity().getSupportFragmentManager(), getActivity().getResources(), buildTabFragments());
        viewPager.setAdapter(pagerAdapter);
        tabsLayout.setViewPager(viewPager, tabHandler);
        bindClickListeners();  //绑定各个监听器
        return contentView;
    }

    private void bindClickListeners() {

        albumLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        editLayout.setOnClickListener(this);
    }

    /**
     * Sends the request only while the network is available; otherwise nothing is sent and the
     * header keeps its last content. ProfileHandler handles the response.
     */
    public void loadUserInfo() {
        if (!CommonUtils.isNetworkUnavailable(getActivity())) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("touuid", RrpApplication.getInstance().getUuid()); //请求自己信息,获取关注数等
            new ApiRequest(getActivity(), "https://app.service.example/index.php/App/Profile/userDetails", params, profileHandler, 0);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The three OtherInfo entries differ only in the "index" extra ("1" album, "0" dynamic,
        // "2" settings) and share request code 2, whose result hides the new-fans badge. Editing
        // uses request code 1.
        switch (v.getId()) {
            case R.id.avatar:  //点击头像生成popupwindow
                // The popup shows the avatar URL cached from the profile response or from the edit
                // result, anchored on the avatar view.
                new ImagePopup(getActivity(), avatarUrl).show(avatarView);
                break;
            case R.id.edit_layout: //个人资料
                // The edit screen receives the cached profile fields. These stay null until the
                // first profile response arrives.
                intent = new Intent(getActivity(), PersonEditIntro.class);
                intent.putExtra("desc", description);
                intent.putExtra("photo", avatarUrl);
                intent.putExtra("background", backgroundUrl);
                intent.putExtra("name", username);
                intent.putExtra("age", birthday);
                intent.putExtra("sex", sex);
                intent.putExtra("tags",tags);
                intent.putExtra("authflag",authFlag);
                startActivityForResult(intent, 1);
                break;
            case R.id.album:
                // Clears the unread count of the chat conversation whose id is "xiucai" followed
                // by the app's push message number, then opens the album page.
                EMConversation conversation = EMChatManager.getInstance().getConversation("xiucai" + RrpApplication.getInstance().getPushMessageNo());
                conversation.resetUnsetMsgCount();
                intent = new Intent(getActivity(), OtherInfo.class);
                intent.putExtra("touuid", RrpApplication.getInstance().getUuid());
                intent.putExtra("index", "1");
                startActivityForResult(intent, 2);
                // Applies the slide-in animation to the transition just started.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.lightning_association:
                intent = new Intent(getActivity(), OtherInfo.class);
                intent.putExtra("touuid", RrpApplication.getInstance().getUuid());
                intent.putExtra("index", "0");
                startActivityForResult(intent, 2);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.setting: //设置
                intent = new Intent(getActivity(), OtherInfo.class);
                intent.putExtra("touuid", RrpApplication.getInstance().getUuid());
                intent.putExtra("index", "2");
                startActivityForResult(intent, 2);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * 返回上个activity后的刷新
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the edit screen and 2 is any OtherInfo page; other codes are ignored.
        switch (requestCode) {
            case 1:
                // A null result intent leaves every field and view unchanged.
                if (data != null && !"".equals(data)) {
                    description = data.getStringExtra("desc");
                    birthday = data.getStringExtra("age");
                    // The result uses different extra keys from the ones sent ("username",
                    // "backmiageurl", "headurl"). Any key it lacks sets its field to null.
                    username = data.getStringExtra("username");
                    backgroundUrl =data.getStringExtra("backmiageurl");
                    avatarUrl = data.getStringExtra("headurl");
                    sex = data.getStringExtra("sex");
                    tags = data.getStringExtra("tags");
                    nameView.setText(username);
                    // An empty background URL falls back to the default banner drawable.
                    if (CommonUtils.isNotEmpty(backgroundUrl))
                        ImageLoader.getInstance().loadUrl(getActivity(), backgroundImage, backgroundUrl);
                    else ImageLoader.getInstance().loadResource(getActivity(), backgroundImage, R.drawable.person_bg_edit);

                    // The edit result sends sex as a code, which is turned into the same display
                    // word ProfileHandler stores. For example, "1" becomes "女" with the matching
                    // icon. An unknown code keeps its value and the previous icon, and an empty
                    // one is left as is.
                    if(!TextUtils.isEmpty(sex)){
                        switch (sex){
                            case "0":
                                sex = "男";
                                genderView.setBackgroundResource(R.drawable.nan);
                                break;
                            case "1":
                                sex = "女";
                                genderView.setBackgroundResource(R.drawable.nv);
                                break;
                            case "2":
                                sex = "男男";
                                genderView.setBackgroundResource(R.drawable.nannan);
                                break;
                            case "3":
                                sex = "女女";
                                genderView.setBackgroundResource(R.drawable.nvnv);
                                break;
                        }
                    }

                    // The avatar is reloaded as a circle on every edit result, whether or not its
                    // URL changed.
                    ImageLoader.getInstance().loadCircleUrl(getActivity(), avatarView, avatarUrl);
                }
                break;
            case 2:
                // Returning from any OtherInfo page hides the badge whatever the result code.
                newFansBadge.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume writes the user's own uuid as both the current chat id and the target uuid.
        // MineInfoFragment.loadUserInfo requests details for that current chat id.
        userUuid = RrpApplication.getInstance().getUuid();
        RrpApplication.getInstance().setCurrentChatId(userUuid);
        RrpApplication.getInstance().setTouuid(userUuid);
        // An empty uuid skips the profile request entirely, leaving the header as last shown.
        if (CommonUtils.isNotEmpty(userUuid)) {
            loadUserInfo(); //无有效userid或用户未登录，直接return
        }

        // Paired with onPageEnd in onPause, so the analytics page time covers only the period
        // between them.
        MobclickAgent.onPageStart("MainActivity"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
    }

    /**
     * Looks each page up by its tag in the activity's fragment manager so that a restored instance
     * is reused; only a missing one is created from titles. The list order fixes the tab indices
     * that currentTab uses.
     */
    private List<BaseFragment> buildTabFragments() {
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        final List<BaseFragment> fs = new ArrayList<BaseFragment>();

        f2FeedFragment = (MineFeedFragment) fm.findFragmentByTag("tag.MineFeedFragment");
        if (f2FeedFragment == null)
            f2FeedFragment = MineFeedFragment.newInstance(this.titles[0]);

        f2PhotoFragment = (MinePhotoFragment) fm.findFragmentByTag("tag.MinePhotoFragment");
        if (f2PhotoFragment == null)
            f2PhotoFragment = MinePhotoFragment.newInstance(this.titles[1]);

        f2MenuFragment = (MineMenuFragment) fm.findFragmentByTag("tag.MineMenuFragment");
        if (f2MenuFragment == null)
            f2MenuFragment = MineMenuFragment.newInstance(this.titles[2]);


        Collections.addAll(fs, f2FeedFragment, f2PhotoFragment, f2MenuFragment);

        return fs;
    }

    /**
     * Instance initializers run in the constructor, so titles is set before buildTabFragments
     * reads it, even though it is declared below.
     */
    private String[] titles = new String[]{"动态", "相册", "设置"};

    /**
     * Only the photos tab (index 1) refreshes; feed, menu and unknown indices do nothing.
     */
    public void refreshCurrentTab() {
        switch (currentTab) {
            case 1:
                f2PhotoFragment.onRefresh();
                break;
            case 0:
            case 2:
            default:
                break;
        }
    }
}
