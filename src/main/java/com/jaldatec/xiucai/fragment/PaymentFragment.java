/*
 * Builds a row of text tabs above a ViewPager of payment-order pages, with one tab and one
 * PaymentListFragment per title string. initView inflates the layout and reads the titles, then
 * builds the tabs before the pager so indexes line up. A tab tap goes through
 * PaymentTabClickListener to move the pager. A page change returns through onPageSelected, which
 * updates the highlight through selectTab. Each page gets tabposition "0" and the payments
 * endpoint, and page views are reported to the analytics agent on resume and pause.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FragmentTabAdapter;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 订单列表fragment
 */

public class PaymentFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    LinearLayout tabLayout;
    ViewPager viewPager;

    /**
     * Static, so one list is shared by every PaymentFragment instance; it is cleared and refilled
     * on each setupPager call.
     */
    private static ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String[] titles;
    /**
     * Starts at 0, so the first tab is highlighted when the tabs are built.
     */
    private int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_pay_stock, null);
        // The array length decides how many tabs and pages exist.
        titles = CommonUtils.getResourceStringArray(getActivity());

        tabLayout = (LinearLayout)view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager)view.findViewById(R.id.viewpager);
        // Runs only after tabLayout and viewPager are assigned, because both helpers dereference
        // them.
        setupViews();
        return view;
    }

    @Override
    public void initData() {
    }

    private void setupViews() {
        addTabs();
        setupPager();
    }

    private void addTabs() {
        // Removing old children first keeps tabs from doubling when the view is rebuilt.
        tabLayout.removeAllViews();
        int len = titles.length;
        for (int i = 0; i < len; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tabView = new TextView(getActivity());
            tabView.setTextSize(20);
            // Applied after setTextSize, so a text size in this style replaces the 20.
            tabView.setTextAppearance(getActivity(),R.style.title_text_small);
            tabView.setGravity(Gravity.CENTER);
            // Each side gets screen width divided by 16; a 720 px screen gives 45 px.
            tabView.setPadding(CommonUtils.getScreenWidth(getActivity())/16, 10, CommonUtils.getScreenWidth(getActivity())/16, 10);
            // Each tab's id is its index in the row.
            tabView.setId(i);
            tabView.setText(titles[i]);
            tabView.setTextColor(getResources().getColorStateList(R.drawable.top_category_scroll_text_color_day));
            // Only the tab matching selectedIndex starts in the selected state, which the color
            // state list shows.
            if (selectedIndex == i) {
                tabView.setSelected(true);
            }
            tabView.setOnClickListener(new PaymentTabClickListener(this));
            tabLayout.addView(tabView, i, layoutParams);
        }
    }

    private void setupPager() {
        fragments.clear();
        int len = titles.length;
        for (int i = 0; i < len; i++) {
            String status = String.valueOf(i);
            Bundle bundle = new Bundle();
            // "0" makes PaymentDataHandler show the paid-by-me message when this page's list comes
            // back empty.
            bundle.putString("tabposition", "0");
            // The page index, as a string, is the state sent with every request from that page.
            bundle.putString("state", status);
            bundle.putString("url", "https://app.example/index.php/Xiucai/Pay/getPayment");
            PaymentListFragment fragment = new PaymentListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Uses this fragment's child manager, so the pages are nested inside this fragment.
        FragmentTabAdapter adapter=new FragmentTabAdapter(getChildFragmentManager(), fragments);
        adapter.setFragments(fragments);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Records the index and sets the selected flag on the matching child only.
     */
    private void selectTab(int index) {
        selectedIndex = index;
        int childCount = tabLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = tabLayout.getChildAt(i);
            child.setSelected(i == index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    @Override
    public void onPageSelected(int index) {
        // Called on swipes and on tab taps that change the page, so the tab highlight follows the
        // pager.
        viewPager.setCurrentItem(index);
        selectTab(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart("MainActivity"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
    }

}
