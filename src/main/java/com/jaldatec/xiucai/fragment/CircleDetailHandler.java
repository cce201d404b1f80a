/*
 * Handles the reply to CircleFragment's detail request and fills the fragment's header fields and
 * views from it. On a success reply it also sets up the join button in one of three ways: the
 * circle owner gets an invite action, a non-owner whose isattention is "0" gets the add-circle
 * action, and anyone else gets no button. Only then does it build the tab pager, link the tabs to
 * the scroll layout and install the scroll delegate and listener, so those fragment fields stay
 * null until a success reply arrives. Each listener it creates keeps this handler to reach the
 * fragment.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.scrollable.ScrollableLayout;
import com.jaldatec.xiucai.view.scrollable.ScrollablePagerAdapter;
import com.jaldatec.xiucai.view.scrollable.TabsLayout;

import org.json.JSONException;
import org.json.JSONObject;

class CircleDetailHandler extends Handler {
    final CircleFragment fragment;

    CircleDetailHandler(CircleFragment circleFragment) {
        this.fragment = circleFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The shared ExitDialog is cancelled before the switch, so it closes on success, on
        // failure and on the offline message alike.
        ExitDialog.getInstance(this.fragment.getActivity()).cancel();
        switch (msg.what) {
            // what 2 is posted by loadCircleInfo, one second late, when the network is
            // unavailable; it only shows a fixed toast.
            case 2:
                CommonUtils.showToast(this.fragment.getActivity(),
                        "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                return;
            case 0:
                try {
                    String element = (String) msg.obj;
                    JSONObject jsonObj = new JSONObject(element);
                    // getString throws JSONException when result is absent, and the catch below
                    // then skips every update.
                    String result = jsonObj.getString("result");
                    FindCircleInfo circleInfo = CommonUtils.parseJson(element, FindCircleInfo.class);
                    // A reply that parseJson cannot map, or whose result is not "0", leaves the
                    // screen as it was.
                    if ((circleInfo != null) && (result.equals("0"))) {
                        this.fragment.headUrl = circleInfo.data.circleinfo.circleimgurl;
                        this.fragment.circleNameText.setText(circleInfo.data.circleinfo.circlename);
                        this.fragment.circleName = circleInfo.data.circleinfo.circlename;
                        this.fragment.descText.setText(circleInfo.data.circleinfo.circledesc);
                        this.fragment.description = circleInfo.data.circleinfo.circledesc;
                        this.fragment.fundText.setText(circleInfo.data.circleinfo.circlefund);
                        this.fragment.tags = circleInfo.data.circleinfo.tags;
                        this.fragment.ownerUuid = circleInfo.data.circleinfo.uuid;
                        final String circleId = circleInfo.data.circleinfo.circleid;
                        // The signed-in user's uuid is compared with the circle owner's uuid to
                        // pick the join button's state.
                        if (RrpApplication.getInstance().getUuid().equals(circleInfo.data.circleinfo.uuid)) {
                            this.fragment.joinButton.setBackgroundResource(R.drawable.invitation);
                            this.fragment.joinButton.setOnClickListener(new InviteClickListener(this, circleId));
                        } else if ("0".equals(circleInfo.data.circleinfo.isattention)) {
                            this.fragment.joinButton.setBackgroundResource(R.drawable.community_care);
                            this.fragment.joinButton.setOnClickListener(new AddCircleClickListener(this, circleId));
                        } else {
                            this.fragment.joinButton.setVisibility(View.GONE);
                        }

                        this.fragment.backImageUrl = circleInfo.data.circleinfo.backimgurl;
                        this.fragment.circleImageUrl = circleInfo.data.circleinfo.circleimgurl;
                        // With no back image URL, the default person_bg_edit drawable is loaded
                        // instead.
                        if (CommonUtils.isNotEmpty(this.fragment.backImageUrl)) {
                            ImageLoader.getInstance().loadUrl(this.fragment.getActivity(), fragment.backgroundView, fragment.backImageUrl);
                        } else {
                            ImageLoader.getInstance().loadResource(fragment.getActivity(), this.fragment.backgroundView, R.drawable.person_bg_edit);
                        }

                        ImageLoader.getInstance().loadCircleUrl(this.fragment.getActivity(), this.fragment.avatarView, fragment.circleImageUrl);


                        // buildFragments makes new feed and task fragments on each call, so a
                        // second success reply installs a new adapter with new pages.
                        this.fragment.pagerAdapter = new ScrollablePagerAdapter(this.fragment.getChildFragmentManager(), this.fragment.getResources(), this.fragment.buildFragments());
                        this.fragment.viewPager.setAdapter(this.fragment.pagerAdapter);
                        final View headerView = this.fragment.contentView.findViewById(R.id.detail_header_layout);
                        final TabsLayout tabsLayout = (TabsLayout) this.fragment.contentView.findViewById(R.id._tabs);
                        // scrollLayout first gets a value here, which is why
                        // CircleFragment.onCreateView checks it for null before it schedules a
                        // scroll restore.
                        this.fragment.scrollLayout = (ScrollableLayout) this.fragment.contentView.findViewById(R.id.study_course_scroll_layout);
                        this.fragment.scrollLayout.setDraggableView(tabsLayout);
                        tabsLayout.setViewPager(this.fragment.viewPager, new Handler());
                        // The delegate lets the scroll layout ask whether the pager's current page
                        // can still scroll in a given direction.
                        this.fragment.scrollLayout.setCanScrollVerticallyDelegate(new PagerScrollDelegate(this));
                        this.fragment.viewPager.setCurrentItem(0);
                        // Set last, after the tabs and the delegate are wired to the same layout.
                        this.fragment.scrollLayout.setOnScrollChangedListener(new ScrollChangeListener(this, tabsLayout, headerView));
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }
}
