/*
 * Lists the users a given user follows, ten at a time. loadFocusList posts touuid and the lastId
 * cursor to the favourite-list endpoint, and FocusHandler receives the reply. Refresh empties the
 * cursor and load-more reuses it. The item click listener is attached and the first load made in
 * onActivityCreated, after onCreateView has built the list view and adapter.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FocusAdapter;
import com.jaldatec.xiucai.bean.FocusBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;

import java.util.ArrayList;
import java.util.HashMap;

public class FocusFragment extends Fragment implements ListViewFrame.IXListViewListener {
    ListViewFrame listView;

    /**
     * Placeholder helper wrapped around the same list view, used for empty or error states.
     */
    PlaceholderView stateHelper;
    private String touuid;
    FocusAdapter adapter;
    /**
     * Paging cursor sent as lastid, reset to empty by onRefresh.
     */
    String lastId = "";
    ArrayList<FocusBean.Focus> focusList = new ArrayList<>();

    private Handler handler = new FocusHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // touuid stays null when the fragment was created without arguments.
            touuid = getArguments().getString("touuid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated against the container but not attached to it, since the fragment
        // adds it itself.
        View view = inflater.inflate(R.layout.float_listview, container, false);
        stateHelper = new PlaceholderView(view.findViewById(R.id.fragment_line));
        listView = (ListViewFrame) view.findViewById(R.id.fragment_line);
        listView.setXListViewListener(this);
        adapter = new FocusAdapter(getActivity());
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run after onCreateView, because both calls use listView.
        setItemClickListener();
        loadFocusList();
    }

    private void setItemClickListener() {
        listView.setOnItemClickListener(new FocusItemClickListener(this));
    }

    public static FocusFragment newInstance(String touuid){
        FocusFragment fragment = new FocusFragment();
        Bundle args = new Bundle();
        args.putString("touuid", touuid);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadFocusList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("touuid", touuid);
        params.put("lastid", lastId);
        params.put("count", "10");
        new ApiRequest(getActivity(), "https://app.service.example/index.php/Xiucai/Profile/getFavouriteList", params, handler, 0);
    }

    @Override
    public void onRefresh() {
        // An empty cursor asks for the first page again.
        lastId = "";
        loadFocusList();
    }

    @Override
    public void onLoadMore() {
        loadFocusList();
    }
}
