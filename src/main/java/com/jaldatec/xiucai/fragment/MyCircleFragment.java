/*
 * Lists the circles of a given user. loadCircles posts only touuid to the my-circles endpoint.
 * MyCircleHandler then fills circles, updates the adapter, ends the refresh indicators and shows
 * an empty or retry placeholder as needed. Setup follows the same order as FocusFragment: the view
 * and adapter in onCreateView, then the click listener and first load in onActivityCreated.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.MyCircleAdapter;
import com.jaldatec.xiucai.bean.MyCircleInfo;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCircleFragment extends Fragment implements ListViewFrame.IXListViewListener {
    ListViewFrame listView;
    PlaceholderView stateHelper;
    MyCircleAdapter adapter;
    /**
     * Backing list handed to MyCircleAdapter, which MyCircleHandler clears and appends to before
     * notifying the adapter.
     */
    ArrayList<MyCircleInfo.Circle> circles = new ArrayList<>();
    /**
     * This value is not sent in the request. MyCircleHandler only checks it to decide whether to
     * clear circles before adding a reply.
     */
    String lastId = "";
    private String touuid;
    private Handler handler = new MyCircleHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            touuid = getArguments().getString("touuid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.float_listview, container, false);
        listView = (ListViewFrame) view.findViewById(R.id.fragment_line);
        // Placeholder over the list view, driven by MyCircleHandler.
        stateHelper = new PlaceholderView(view.findViewById(R.id.fragment_line));

        listView.setXListViewListener(this);
        adapter = new MyCircleAdapter(getActivity(), circles);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setItemClickListener();
        loadCircles();
    }

    private void setItemClickListener() {
        listView.setOnItemClickListener(new MyCircleItemClickListener(this));
    }

    public static MyCircleFragment newInstance(String touuid){
        MyCircleFragment fragment = new MyCircleFragment();
        Bundle args = new Bundle();
        args.putString("touuid", touuid);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadCircles() {
        HashMap<String, String> params = new HashMap<>();
        // No cursor or count is sent, so every call asks for the same list.
        params.put("touuid", touuid);
        new ApiRequest(getActivity(), "https://app.service.example/index.php/Xiucai/Circle/getMyCircles", params, handler, 0);
    }

    @Override
    public void onRefresh() {
        // With the cursor empty, the handler drops the old circles before adding the reply.
        lastId = "";
        loadCircles();
    }

    @Override
    public void onLoadMore() {
        loadCircles();
    }
}
