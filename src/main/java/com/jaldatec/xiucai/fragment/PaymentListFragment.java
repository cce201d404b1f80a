/*
 * Shows one page of orders in a pull-to-refresh list, fetched from the URL and state given in the
 * fragment's arguments. onCreateView reads the arguments and builds the list, and
 * onActivityCreated makes the first loadData call. PaymentDataHandler receives each response and
 * fills payList. Pulls in either direction reload through PaymentPullRefreshListener, and adapter
 * actions come back through PaymentErrorHandler, which may reload as well. Fields with package
 * access are read and written by those helper classes.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.PaylistAdapter;
import com.jaldatec.xiucai.bean.PaylistBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AlipayHelper;
import com.jaldatec.xiucai.utils.AppFlags;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DrawableUtils;
import com.jaldatec.xiucai.utils.PlaceholderView;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentListFragment extends Fragment {
    /**
     * Set in onAttach, and PaymentErrorHandler uses it to show toasts.
     */
    Context context;
    private View rootView;
    private String state = "0";
    /**
     * "0" when built by PaymentFragment and "1" when built by PaidFragment; PaymentDataHandler
     * parses it as an integer.
     */
    String tabPosition = "0";
    private String url;
    PaylistAdapter adapter;
    PlaceholderView stateHelper;
    PullToRefreshListView listView;
    private ListView refreshableList;
    /**
     * The list handed to the adapter; PaymentDataHandler clears it and refills it in place.
     */
    ArrayList<PaylistBean> payList = new ArrayList<PaylistBean>();

    /**
     * Both handlers are created with the fragment and bind to the looper of the thread that
     * constructs it.
     */
    private Handler dataHandler = new PaymentDataHandler(this);

    private Handler errorHandler = new PaymentErrorHandler(this);

    /**
     * Filled from each successful response's alipay block.
     */
    String notifyUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onAttach(Activity activity) {
        this.context = (Context)activity;
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments(); //得到参数Bundle
        // Without arguments, state, url and tabPosition all become empty strings; a missing key
        // yields null from getString.
        state = bundle != null ? bundle.getString("state") : "";
        url = bundle != null ? bundle.getString("url") : "";
        Log.e("url",""+url);
        tabPosition = bundle != null ? bundle.getString("tabposition") : "";
        rootView = createView(inflater);
        return rootView;
    }


    private View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.list_pull_refresh, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);

        refreshableList = listView.getRefreshableView();
        stateHelper = new PlaceholderView(view.findViewById(R.id.pull_refresh_list));
        // Used as the list divider, and its height is set separately below.
        GradientDrawable gd = DrawableUtils.createBorderDrawable(0xe5e5e5, 0xe5e5e5, 0);
        refreshableList.setDivider(gd);
        refreshableList.setDividerHeight(CommonUtils.dip2px(getActivity(), 10));
        // Both pull directions are enabled, and both end up calling the same loadData.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(false);
        // The arguments (false, true) select only the pull-up loading layout, so these labels
        // apply to the bottom end.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即刷新");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        listView.setOnRefreshListener(new PaymentPullRefreshListener(this));

        // The adapter gets errorHandler so actions on its rows can report back and trigger a
        // reload.
        adapter = new PaylistAdapter(getActivity(), payList, tabPosition, errorHandler);
        refreshableList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request goes out once the activity exists, because ApiRequest is given
        // getActivity().
        loadData();
    }

    /**
     * Sends only the state, with no paging values, so every call fetches the same set and the
     * response replaces the list.
     */
    void loadData() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("state", state);
        new ApiRequest(getActivity(),
                url,
                data,
                dataHandler, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when both static flags are true; this method does not reset them.
        if(AlipayHelper.paySuccess && AppFlags.enabled){
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
