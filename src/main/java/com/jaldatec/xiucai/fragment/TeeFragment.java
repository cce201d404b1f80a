/*
 * Shows the newest items from the XTee list endpoint in a list, with results handled by
 * TeeListHandler. A request is made when the view is built, on pull refresh, on load more, and on
 * resume when the static needsRefresh flag is true. A tap on a row goes to TeeItemClickListener.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.NewTeeAdapter;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.ListViewFrame;

import java.util.HashMap;

/**
 * 梯队主页面fragment
 */

public class TeeFragment extends Fragment implements ListViewFrame.IXListViewListener {
    NewTeeAdapter adapter;
    ListViewFrame listView;
    /**
     * Gets the ApiRequest result (what 0) and the delayed offline message (what 2).
     */
    private Handler handler = new TeeListHandler(this);
    /**
     * Static, so any code can set it; the next resumed TeeFragment reloads once and clears it.
     */
    public static boolean needsRefresh = false;

    /**
     * Holds the root returned by onCreateView.
     */
    public View currentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentView = createView(inflater);
        // Detaches the view from any parent before returning it, so the framework can attach it.
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (parent != null) {
            parent.removeView(currentView);
        }
        return currentView;
    }

    @Override
    public void onResume() {
        // The load is issued before super.onResume, and the flag is cleared right after, so one
        // set of the flag causes one reload.
        if (needsRefresh) {
            loadData();
            needsRefresh = false;
        }
        super.onResume();
    }

    private View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.list_tab_frame, null);
        listView = (ListViewFrame)view.findViewById(R.id.list_frame);
        listView.setXListViewListener(this);
        listView.setOnScrollListener(
                new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
        // TeeItemClickListener reads rows and view types from this adapter.
        adapter = new NewTeeAdapter(getActivity(), "1");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TeeItemClickListener(this));
        // Each view creation triggers a fresh request.
        loadData();
        return view;
    }

    private void loadData() {
        // When the network is unavailable, message 2 is posted after 1000 ms instead of sending a
        // request.
        if (CommonUtils.isNetworkUnavailable(getActivity())) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessageDelayed(msg, 1000l);
            return;
        }

        HashMap<String, String> data = new HashMap<String, String>();
        // Always asks for 5 items and sends no paging values, so load more repeats the same
        // request as refresh.
        data.put("count", "5");
        new ApiRequest(getActivity(),
                "https://app.example/index.php/Xiucai/XTee/getNewXTList",
                data,
                handler, 0);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }
}
