/*
 * Shows a paged list of a circle's tasks and opens a task's detail on tap. loadTasks posts the
 * circle id and the lastId cursor, and CircleTaskHandler fills feedList, moves lastId on and ends
 * the list's refresh or load-more state. Pull-to-refresh clears the cursor so the next reply
 * replaces the list, while load-more keeps it so the reply is appended. When a detail screen
 * returns result code 1, the tapped task is dropped locally.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.adapter.FeedAdapter;
import com.jaldatec.xiucai.bean.FcircleFeeds;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;
import com.jaldatec.xiucai.wrapper.FeedAdapterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleTaskFragment extends BaseFragment implements android.widget.AdapterView.OnItemClickListener, ListViewFrame.IXListViewListener {
    public View rootView;
    ListViewFrame listView;

    FcircleFeeds fcircleFeeds;
    FeedAdapter adapter;

    List<Feed> feedList = new ArrayList<>();

    /**
     * Paging cursor shared with CircleTaskHandler. Empty means the next reply replaces feedList,
     * and anything else means it is appended. The handler sets it from data.lastid after each
     * successful reply.
     */
    String lastId = "";

    private String title = "Defaut Value";
    /**
     * Row position of the last tap, kept so onActivityResult knows which task to drop.
     */
    private int selectedPosition;
    private String circleId;
    private Handler handler = new CircleTaskHandler(this);

    @Override
    public boolean canScrollVertically(int direction) {
        return listView != null && listView.canScrollVertically(direction);
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return "悬赏";
    }

    @Override
    public String getSelfTag() {
        return "tag.CircleXSFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, circleId stays null and title keeps its default.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            circleId = getArguments().getString("circleid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = createView(inflater);
        // Detaches the inflated view from a parent, if it has one, before returning it to be added
        // by the fragment.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.xlistview_view, null);
        listView = (ListViewFrame) rootView.findViewById(R.id.fragment_line);
        listView.setXListViewListener(this);
        // Image loading pauses while the user drags the list but continues during a fling.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
        listView.setDividerHeight(0);
        this.adapter = new FeedAdapter(getActivity(), "circle");
        // The list shows the wrapper, but the handler updates this.adapter directly.
        FeedAdapterWrapper adapterWrapper = new FeedAdapterWrapper(this.adapter);
        adapterWrapper.attachTo(this.listView);
        this.listView.setAdapter(adapterWrapper);
        this.listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes CircleTaskHandler replace feedList instead of appending to it.
        lastId = "";
        loadTasks();
    }

    @Override
    public void onLoadMore() {
        loadTasks();
    }

    public void loadTasks() {
        // Asks for ten tasks after lastId in circleId, and CircleTaskHandler receives the reply.
        HashMap<String, String> params = new HashMap<>();
        params.put("count", "10");
        params.put("lastid", lastId);
        params.put("circleid", circleId);
        new ApiRequest(getActivity(), "https://app.service.example/index.php/Xiucai/Task/getNewTaskList", params, handler, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is recorded before the login check, so it changes even when no detail
        // screen opens.
        this.selectedPosition = position;
        if (LoginChecker.checkLogin(getActivity())) {
            Intent intent = new Intent();
            Feed feed = (Feed) parent.getAdapter().getItem(position);
            // Items with an empty feedid open nothing.
            if (!TextUtils.isEmpty(feed.feedid)) {
                intent.putExtra("taskid", feed.feedid);
                intent.setClass(getActivity(), TaskDetailAcitivity.class);
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only result code 1 from the detail screen removes the task, and any other code
                // leaves the list unchanged.
                if (resultCode != 1)
                    break;
                // Row positions run one ahead of feedList indexes here, so a tap at position 3
                // removes feedList index 2.
                this.feedList.remove(this.selectedPosition - 1);
                this.adapter.setFeeds(feedList);
                this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load runs once the activity exists, because ApiRequest is given getActivity().
        loadTasks();
    }

    public static CircleTaskFragment newInstance(String title, String circleId){
        CircleTaskFragment fragment = new CircleTaskFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("circleid", circleId);
        fragment.setArguments(args);
        return fragment;
    }

}
