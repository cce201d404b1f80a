/*
 * Shows a list of top earners under a header card for one featured user, loaded from the
 * total-reward endpoint. createView builds the list and header and makes the first loadData call.
 * Responses and the delayed offline message go to StarListHandler. bindStar fills the header from
 * the star field, so it needs that field set first. A pull refresh clears the paging values lastId
 * and lastCount before reloading, while load more sends whatever values they currently hold.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.StarAdapter;
import com.jaldatec.xiucai.bean.StarBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.ListViewFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 总收益主页
 */

public class StarFragment extends Fragment implements ListViewFrame.IXListViewListener {

    /**
     * Page size sent as count on every request.
     */
    private final String count = "16";

    ListViewFrame listView;
    StarAdapter adapter;
    List<StarBean.Star> stars = new ArrayList<>();
    /**
     * null until assigned, so the first request sends null for both lastid and lastcount.
     */
    String lastId;
    String lastCount;

    StarBean.Star star;
    StarBean starBean;
    private View headerView;
    private RelativeLayout headerContainer;
    private ImageView avatarView;
    private TextView nameView;
    private TextView levelView;
    private TextView tipView;

    /**
     * star and all header views must be set first; star.sex must be a numeric string or parseInt
     * throws.
     */
    final void bindStar() {
        ImageLoader.getInstance().loadSquareUrl(getActivity(), avatarView, star.imgurl);
        levelView.setText("Lv." + star.gradelevel);
        // Values 0 and 2 use the boy background, 1 and 3 use the girl background, and any other
        // value leaves the background unchanged.
        switch (Integer.parseInt(star.sex)) {
            case 0:
                levelView.setBackgroundResource(R.drawable.bg_global_earnings_boysagenumber);
                break;
            case 1:
                levelView.setBackgroundResource(R.drawable.bg_global_earnings_girlsagenumber);
                break;
            case 2:
                levelView.setBackgroundResource(R.drawable.bg_global_earnings_boysagenumber);
                break;
            case 3:
                levelView.setBackgroundResource(R.drawable.bg_global_earnings_girlsagenumber);
                break;
        }
        nameView.setText(star.username);
        // For example, a tipcount of "12" shows "秀才King  12人赏".
        tipView.setText("秀才King  " + star.tipcount + "人赏");
        // A new listener is attached on every bind and replaces the previous one.
        headerContainer.setOnClickListener(new StarClickListener(this));
    }

    /**
     * Receives both the ApiRequest result (what 0) and the offline retry message (what 2).
     */
    private Handler handler = new StarListHandler(this);

    public View currentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentView = createView(inflater);
        // The view was inflated with no root, so it normally has no parent; detaching guards
        // against adding it twice.
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (parent != null) {
            parent.removeView(currentView);
        }
        return currentView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadData() {
        // When offline, no request is made; instead message 2 is posted to the handler after 1000
        // ms.
        if (CommonUtils.isNetworkUnavailable(getActivity())) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessageDelayed(msg, 1000l);
            return;
        }

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("count", count);
        data.put("lastcount", lastCount);
        data.put("lastid", lastId);
        new ApiRequest(getActivity(),
                "https://app.example/index.php/Xiucai/Profile/getTotalReward",
                data,
                handler, 0);
    }

    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_star, null);
        TextView titleView = (TextView) view.findViewById(R.id.header_title_text);
        titleView.setText("星");
        view.findViewById(R.id.delete_cache_btn).setVisibility(View.GONE);
        view.findViewById(R.id.header_right).setVisibility(View.GONE);
        listView = (ListViewFrame) view.findViewById(R.id.lv_star);
        listView.setXListViewListener(this);
        // In the listener's argument order, image loading pauses during touch scrolling but not
        // during flings.
        listView.setOnScrollListener(
                new PauseOnScrollListener(com.jaldatec.xiucai.utils.glide.ImageLoader.getInstance(), true, false));
        adapter = new StarAdapter(getActivity());
        listView.setAdapter(adapter);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_adviser_profit, null);
        headerContainer = (RelativeLayout)headerView.findViewById(R.id.container_toprofit);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerContainer.getLayoutParams();
        // The header card is made square with a side of the screen width minus 10 dp; for example,
        // 1080 px with 10 dp equal to 30 px gives 1050 px.
        params.width = params.height = CommonUtils.getScreenWidth(getActivity()) - CommonUtils.dip2px(getActivity(), 10);
        params.setMargins(0, CommonUtils.dip2px(getActivity(), 5), 0, CommonUtils.dip2px(getActivity(), 5));
        headerContainer.setLayoutParams(params);
        avatarView = (ImageView) headerView.findViewById(R.id.avatar_photo);
        nameView = (TextView) headerView.findViewById(R.id.text_from);
        levelView = (TextView) headerView.findViewById(R.id.text_level);
        tipView = (TextView) headerView.findViewById(R.id.text_number);
        listView.addHeaderView(headerView);
        // Every view creation issues a request, so rebuilding the view also reloads the data.
        loadData();
        return view;
    }


    @Override
    public void onRefresh() {
        // Empty paging values ask for the first page again.
        lastId = "";
        lastCount = "";
        loadData();
        if (adapter != null) {
            // Called after loadData has been issued; the null check covers a refresh before the
            // adapter exists.
            adapter.resetFirstLoad();
        }
    }

    @Override
    public void onLoadMore() {
        loadData();
    }
}
