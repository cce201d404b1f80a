/*
 * Circle detail screen: it inflates a header over a two-tab pager and leaves the content to
 * CircleDetailHandler, which fills it once the request sent by loadCircleInfo returns. The circle
 * id comes from the "circleid" argument in onCreate and is reused for the detail request, the tab
 * fragments, the join request and the description screen. Many package-private fields are written
 * by the handler and listener classes in this package, so the pager adapter, the scroll layout and
 * the tab fragments stay null until a success reply is handled. Tapping the header opens the
 * description screen, and its result updates the header in place; tapping the avatar shows the
 * circle image in a popup.
 */
package com.jaldatec.xiucai.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.CommunityDescription;
import com.jaldatec.xiucai.dialog.ImagePopup;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;
import com.jaldatec.xiucai.view.scrollable.ScrollableLayout;
import com.jaldatec.xiucai.view.scrollable.ScrollablePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CircleFragment extends Fragment implements View.OnClickListener {
    ImageView avatarView;
    String backImageUrl;
    ImageView backgroundView;
    /**
     * Two tab titles; tabFragments takes its length from this array.
     */
    private String[] tabTitles = new String[]{"动态", "悬赏"};
    private Fragment[] tabFragments = new Fragment[tabTitles.length];
    /**
     * Stays empty when there are no arguments, and becomes null if the bundle lacks the "circleid"
     * key.
     */
    private String circleId = "";
    String circleImageUrl;
    String circleName;
    TextView circleNameText;
    View contentView;
    String description;
    TextView descText;
    private CircleFeedFragment feedFragment;
    private CircleTaskFragment fansFragment;
    TextView fundText;
    private RelativeLayout headerLayout;
    /**
     * Circle image URL, set by CircleDetailHandler and again by the description screen's result;
     * passed on when the header or the invite button is tapped.
     */
    String headUrl;
    ImageView joinButton;
    private Handler loadHandler;
    ScrollablePagerAdapter pagerAdapter;
    ScrollableLayout scrollLayout;
    String tags;
    private TextView subtitleText;
    private TextView titleText;
    ViewPager viewPager;
    /**
     * Holds this instance's last inflated view.
     */
    private View rootView;
    public String startId = "0";
    /**
     * Circle owner's uuid, written by CircleDetailHandler and sent as touuid to the description
     * screen and as uuid to the invite screen.
     */
    String ownerUuid;

    /**
     * Both handlers keep this fragment so their replies can write into its fields:
     * addCircleHandler takes join replies and loadHandler takes detail replies.
     */
    public CircleFragment() {
        this.addCircleHandler = new CircleStatusHandler(this);
        loadHandler = new CircleDetailHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate; when there are none, circleId keeps its
        // empty default.
        Bundle arguments = getArguments();
        if (arguments != null)
            this.circleId = arguments.getString("circleid");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Each call inflates a new view; any parent is removed before it is returned, because a
        // view can have only one parent.
        rootView = inflateView(inflater);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        // the scroll layout only exists once the circle info has been loaded
        if (savedInstanceState != null && scrollLayout != null)
            scrollLayout.post(new ScrollRestoreTask(this, savedInstanceState
                    .getInt("arg.LastScrollY")));
        return rootView;
    }

    /**
     * Returns 0 before the pager exists, and the pager's page index after that.
     */
    public int getCurrentTab() {
        if (this.viewPager != null)
            return this.viewPager.getCurrentItem();
        return 0;
    }

    public String getCircleId() {
        return this.circleId;
    }

    @TargetApi(17)
    private View inflateView(LayoutInflater inflater) {
        this.contentView = inflater
                .inflate(R.layout.fragment_circle, null);
        this.contentView.findViewById(R.id.title_bar).setVisibility(View.GONE);
        this.headerLayout = ((RelativeLayout) this.contentView
                .findViewById(R.id.header));
        this.titleText = ((TextView) this.contentView.findViewById(R.id.tv_xuanshang));
        this.subtitleText = ((TextView) this.contentView
                .findViewById(R.id.tv_dongtai));
        this.viewPager = ((ViewPager) this.contentView
                .findViewById(R.id.view_pager));
        // ViewPager treats a limit below 1 as 1, so one page on each side of the current one is
        // still kept.
        this.viewPager.setOffscreenPageLimit(0);
        this.avatarView = ((ImageView) this.contentView
                .findViewById(R.id.iv_praiseskill_head));
        this.joinButton = ((ImageView) this.contentView
                .findViewById(R.id.iv_care));
        this.backgroundView = ((ImageView) this.contentView
                .findViewById(R.id.iv_background));
        this.circleNameText = ((TextView) this.contentView
                .findViewById(R.id.tv_name));
        this.descText = ((TextView) this.contentView
                .findViewById(R.id.tv_content));
        this.fundText = ((TextView) this.contentView
                .findViewById(R.id.tv_shequn_number));
        this.avatarView.setOnClickListener(this);
        this.headerLayout.setOnClickListener(this);
        return this.contentView;
    }

    /**
     * When offline, posts what 2 to loadHandler after one second so CircleDetailHandler shows the
     * offline toast; otherwise sends the circle id with a count of 10 and empty cursors, and the
     * reply reaches the same handler.
     */
    public void loadCircleInfo() {
        if (CommonUtils.isNetworkUnavailable(getActivity())) {
            Message message = new Message();
            message.what = 2;
            this.loadHandler.sendMessageDelayed(message, 1000L);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("circleid", this.circleId);
            params.put("count", "10");
            params.put("toplastid", "");
            params.put("attelastid", "");
            new ApiRequest(
                    getActivity(),
                    "https://app.service.example/index.php/Xiucai/feed/getCircleFeedList",
                    params, this.loadHandler, 0);
        }
    }

    /**
     * Takes the join reply started by AddCircleClickListener; assigned in the constructor.
     */
    Handler addCircleHandler;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header:
                // Passes the cached header fields to the description screen with request code 1,
                // whose result comes back through onActivityResult.
                Intent intent = new Intent(getActivity(), CommunityDescription.class);
                intent.putExtra("circleid", this.circleId);
                intent.putExtra("touuid", this.ownerUuid);
                intent.putExtra("background", this.backImageUrl);
                intent.putExtra("circledesc", this.description);
                intent.putExtra("circleimgurl", this.headUrl);
                intent.putExtra("circlename", this.circleName);
                intent.putExtra("tags", this.tags);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_praiseskill_head:
                // circleImageUrl is null until the detail reply has been handled.
                new ImagePopup(getActivity(), this.circleImageUrl).show(this.avatarView);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 2:
                // Request code 2 refreshes the feed tab; feedFragment is set only once
                // buildFragments has run.
                feedFragment.onRefresh();
                break;
            case 1:
                // A null result intent leaves the header unchanged.
                if ((intent == null) || ("".equals(intent))) break;
                // Each extra is copied as it comes, so a missing extra sets its field to null.
                this.tags = intent.getStringExtra("tags");
                this.description = intent.getStringExtra("desc");
                this.backImageUrl = intent.getStringExtra("backmiageurl");
                this.headUrl = intent.getStringExtra("headurl");
                // The text and the avatar change only for non-empty values, while an empty
                // background URL switches the background to the default drawable.
                if (CommonUtils.isNotEmpty(this.description)) {
                    this.descText.setText(this.description);
                }
                if (CommonUtils.isNotEmpty(this.headUrl)) {
                    ImageLoader.getInstance().loadCircleUrl(getActivity(), this.avatarView, this.headUrl);
                }
                if (CommonUtils.isNotEmpty(this.backImageUrl))
                    ImageLoader.getInstance().loadUrl(getActivity(), this.backgroundView, this.backImageUrl);

                else
                    ImageLoader.getInstance().loadResource(getActivity(), this.backgroundView, R.drawable.person_bg_edit);
        }
    }

    /**
     * Both tab fragments share one Bundle that holds the circle id; the order feed then task fixes
     * the page indexes, so page 0 is the feed, and each call replaces feedFragment and
     * fansFragment with new instances.
     */
    final List<BaseFragment> buildFragments() {
        ArrayList list = new ArrayList();
        Bundle arguments = new Bundle();
        arguments.putString("circleid", this.circleId);
        this.feedFragment = new CircleFeedFragment();
        this.feedFragment.setArguments(arguments);
        this.fansFragment = new CircleTaskFragment();
        this.fansFragment.setArguments(arguments);
        Collections.addAll(list, new BaseFragment[]{this.feedFragment, this.fansFragment});
        return list;
    }
}
