/*
 * Shows a circle's feed list, paged by two cursors, toplastid and attelastid, with a fixed page
 * size of 10. newInstance stores circleid in the arguments, and onCreate reads it back.
 * onCreateView builds the list, the adapter over the shared feeds list and the click listeners.
 * The first load runs in onActivityCreated, and pull-to-refresh and load-more call the same
 * loadFeeds. The fields are package-private so the handler and listener classes, which receive
 * this fragment, can read and change them.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FindCircleAdapter;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 社群的"动态"页：社群动态列表，列表头是推荐成员（可关注）。回复由FindCircleHandler处理
 */
public class CircleFeedFragment extends BaseFragment implements ListViewFrame.IXListViewListener {
	ListViewFrame listView;
	FindCircleAdapter feedAdapter;
	/**
	 * Created once and handed to the adapter. Code that changes it must call notifyDataSetChanged,
	 * and replacing the object would leave the adapter showing the old list.
	 */
	ArrayList<FindCircleInfo.CircleFeed> feeds = new ArrayList<FindCircleInfo.CircleFeed>();
	ArrayList<FindCircleInfo.Recuser> recUsers;
	/**
	 * 推荐成员的列表头，行放在其中的R.id.headerview
	 */
	View emptyView;
	/**
	 * 当前操作的关注按钮
	 */
	ImageView headerImage;
	/**
	 * An empty cursor asks for the start of the list. onRefresh empties both, and load-more sends
	 * whatever values they hold.
	 */
	String atteLastId = "";
	String topLastId = "";
	/**
	 * 列表中点击的位置，关注操作时为推荐成员的下标
	 */
	int clickedPosition;
	/**
	 * 为1时下一次加载完成后回到列表顶部
	 */
	int scrollToTop = 0;
	private String circleId;

	private Handler listHandler = new FindCircleHandler(this);
	/**
	 * These handlers are built when the fragment object is built, before onCreateView. Anything
	 * they read from listView is null until the view exists.
	 */
	Handler feedHandler = new FollowedHandler(this);
	Handler praiseHandler = new UnfollowedHandler(this);
	Handler likeHandler = new CircleActionHandler(this);
	Handler commentHandler = new CircleResultHandler(this);

	public static CircleFeedFragment newInstance(String title, String circleId) {
		CircleFeedFragment fragment = new CircleFeedFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("circleid", circleId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Returns false until onCreateView sets listView, so a scrolling parent treats this tab as
		// not scrollable.
		return listView != null && listView.canScrollVertically(direction);
	}

	@Override
	public CharSequence getTitle(Resources resources) {
		return "动态";
	}

	@Override
	public String getSelfTag() {
		return "tag.CircleDTFragment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// circleId stays null when the fragment was not made through newInstance.
		if (getArguments() != null) {
			circleId = getArguments().getString("circleid");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_circle_feed, container, false);
		listView = (ListViewFrame) rootView.findViewById(R.id.circle_feed_list);
		listView.setXListViewListener(this);
		// Image loading pauses while the user drags the list and keeps going during a fling,
		// because of the true and false arguments.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
		// Inflated with no parent, so the root layout params of the header file are not applied
		// here. It is not added to the list in this method.
		emptyView = inflater.inflate(R.layout.header_circle_rec_users, null);
		feedAdapter = new FindCircleAdapter(getActivity(), new FeedTopToggleListener(this), new RecommendUserClickListener(this));
		feedAdapter.setFeeds(feeds);
		listView.setAdapter(feedAdapter);
		listView.setOnItemClickListener(new FeedItemClickListener(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load happens here, after onCreateView, so the list and adapter already exist
		// when the reply arrives.
		loadFeeds();
	}

	private void loadFeeds() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("circleid", circleId);
		params.put("count", "10");
		// A null cursor is sent as an empty string, so both keys are always present and null falls
		// back to the start of the list.
		params.put("toplastid", topLastId == null ? "" : topLastId);
		params.put("attelastid", atteLastId == null ? "" : atteLastId);
		new ApiRequest(getActivity(), "https://app.service.example/index.php/Xiucai/feed/getCircleFeedList", params, listHandler, 0);
	}

	@Override
	public void onRefresh() {
		atteLastId = "";
		topLastId = "";
		// The cursors are cleared before the request, so the reply is taken as a fresh first page.
		scrollToTop = 1;
		loadFeeds();
	}

	@Override
	public void onLoadMore() {
		// Keeps the cursors from the last reply, so the request continues from the end of the
		// list.
		loadFeeds();
	}

	/**
	 * 动态详情返回1表示该动态已删除
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// clickedPosition counts header rows too. For example, with one header a click on row 3
		// gives index 2 in feeds.
		int index = clickedPosition - listView.getHeaderViewsCount();
		// Only request code 0 with result 1 removes a feed. The bounds check skips a stale
		// position that is no longer in the list.
		if (requestCode == 0 && resultCode == 1 && index >= 0 && index < feeds.size()) {
			feeds.remove(index);
			feedAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops voice playback when the page leaves the screen.
		feedAdapter.releaseVoice();
	}
}
