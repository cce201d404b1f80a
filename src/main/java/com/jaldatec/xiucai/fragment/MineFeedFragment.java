/*
 * Shows a user's profile feed tab: a header with a collapsible skill grid above a pull-to-refresh
 * list of feed items. onActivityCreated and onRefresh send the profile request, which
 * FirstPageHandler applies; onLoadMore sends the paging cursors saved from earlier replies, and
 * LoadMoreHandler appends the next page. Both handlers write directly into this fragment's
 * package-private views, lists and cursors, so those fields are shared state among the three
 * classes. Tapping a feed item opens a detail screen chosen by the item's type, and a detail
 * screen that returns result 1 causes the tapped item to be removed.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.activity.WebViewActivity;
import com.jaldatec.xiucai.adapter.FeedAdapter2;
import com.jaldatec.xiucai.adapter.SkillListAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.TalentDetailBean;
import com.jaldatec.xiucai.bean.TalentDetailBean3;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.scrollable.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class MineFeedFragment extends BaseFragment implements View.OnClickListener, 
    AdapterView.OnItemClickListener, ListViewFrame.IXListViewListener{
    
    /**
     * The last parsed reply, overwritten by both handlers; it is null after an unparseable reply.
     */
    TalentDetailBean3 detail;
    
    private View headerView;
    View skillHeader;
    GridView skillGrid;
    SkillListAdapter skillAdapter;
    FeedAdapter2 feedAdapter;
    TextView feedCountView;
    TextView skillCountView;
    TextView expandView;
    View feedContainer;
    /**
     * Backing list for the feed adapter: FirstPageHandler replaces it, LoadMoreHandler appends to
     * it and onActivityResult removes from it.
     */
    ArrayList<TalentDetailBean.Feedlist> feedList = new ArrayList<TalentDetailBean.Feedlist>();
    ArrayList<TalentDetailBean.Skilllist> skillList = new ArrayList<TalentDetailBean.Skilllist>();
    /**
     * Holds the first two skills when there are more than two; it is the collapsed list that
     * onClick switches back to.
     */
    ArrayList<TalentDetailBean.Skilllist> expandedSkillList = new ArrayList<TalentDetailBean.Skilllist>();
    /**
     * Paging cursors taken from the latest reply and sent by onLoadMore; they stay empty until a
     * reply arrives.
     */
    String xtLastId = "";
    String feedLastId = "";
    String taskLastId = "";
    /**
     * Kept as a string because it goes straight into the request map; the handlers parse it to
     * compare against page lengths.
     */
    String pageSize = "10";

    private View cachedView;
    
    PlaceholderView emptyHelper;
    /**
     * Adapter position of the last tapped item, header rows included; onActivityResult uses it to
     * remove that item.
     */
    private int clickedPosition;
    ListViewFrame listFrame;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		cachedView = initHeaderView(inflater);
		ViewGroup parent = (ViewGroup) cachedView.getParent();
		if (parent != null) {  
			parent.removeView(cachedView);  
		}  
		return cachedView;
	}
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is made once the activity exists, because loadData passes getActivity() to
        // the network check and the request.
        loadData();
    }
    
    private View initHeaderView(LayoutInflater inflater) {
    	View root = inflater.inflate(R.layout.mine_body_layout, null);
    	headerView = LayoutInflater.from(getActivity()).inflate(R.layout.user_detail_header_layout, null);
        skillHeader = headerView.findViewById(R.id.user_detail_skill_header);
        skillHeader.setOnClickListener(this);
        feedContainer = headerView.findViewById(R.id.feed_container);
        skillCountView = (TextView) headerView.findViewById(R.id.user_detail_skill_count);
        feedCountView = (TextView) headerView.findViewById(R.id.feed_count);
        
        expandView = (TextView) headerView.findViewById(R.id.user_detail_skill_header_title_tips);
        skillGrid = (GridView) headerView.findViewById(R.id.user_detail_skill_list);
        skillAdapter = new SkillListAdapter(getActivity());
        skillGrid.setAdapter(skillAdapter);
        skillGrid.setOnItemClickListener(new SkillItemClickListener(this));
        listFrame = (ListViewFrame) root.findViewById(R.id.task_listview);
        // The placeholder wraps the same list view that shows the feed, so empty-state messages
        // appear in its place.
        emptyHelper = new PlaceholderView(root.findViewById(R.id.task_listview));
        
        // The params are cast to LinearLayout params, so the list's parent in mine_body_layout
        // must be a LinearLayout.
        LinearLayout.LayoutParams layoutPara = (LinearLayout.LayoutParams) listFrame.getLayoutParams();  
        //判断是否是来自个人信息页面
        if (getActivity().getClass().getSimpleName().equals("UserInfoActivity")) {
        	//来自个人信息页面的 margin全部设置为0
        	layoutPara.setMargins(0, 0, 0, 0);
        }else{
        	// Otherwise a 58 dp bottom margin is kept, converted to pixels for the screen density.
        	layoutPara.setMargins(0, 0, 0, CommonUtils.dip2px(getActivity(), 58.0F));  
        }
        listFrame.addHeaderView(headerView);
        feedAdapter = new FeedAdapter2(getActivity());
        listFrame.setAdapter(feedAdapter);
        listFrame.setXListViewListener(this);
        // With these flags, image loading pauses while the list is dragged and keeps running
        // during a fling.
        listFrame.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
        listFrame.setOnItemClickListener(this);
        // Load-more stays off until a reply brings back a full page.
        listFrame.setPullLoadEnable(false);
        
        //跟用户相关的
        if (CommonUtils.isNotEmpty(RrpApplication.getInstance().getToUuid())) {
			//判断是否是自己
			if (!RrpApplication.getInstance().getToUuid().equals(RrpApplication.getInstance().getUuid())) {
				// When another user's profile is shown, the bottom margin becomes 40 dp,
				// overriding the 58 or 0 set above.
				LinearLayout.LayoutParams layoutPara2 = (LinearLayout.LayoutParams) listFrame.getLayoutParams();  
				layoutPara2.setMargins(0, 0, 0, CommonUtils.dip2px(getActivity(), 40.0F));
				listFrame.setLayoutParams(layoutPara2);
			}
		}
        return root;
	}
    
    public void loadData() {
        // Without a network, no request is made and neither handler is called.
        if (!CommonUtils.isNetworkUnavailable(getActivity())) {
            HashMap<String, String> postMap = new HashMap<String, String>();
            // touuid identifies the profile being viewed and comes from the application singleton.
            postMap.put("touuid", RrpApplication.getInstance().getToUuid());
        	new ApiRequest(getActivity(),
                    "https://api.example/index.php/Xiucai/Profile/userDetails", postMap,  firstPageHandler, 0);
        }
    }
    
    /**
     * Both handlers are created with the fragment, on the constructing thread's looper, and each
     * keeps a reference to this fragment.
     */
    private Handler firstPageHandler = new FirstPageHandler(this);

    private Handler moreHandler = new LoadMoreHandler(this);

    /**
     * Factory that stores the given title in the arguments bundle under "title".
     */
    public static MineFeedFragment newInstance(String title) {
        MineFeedFragment fragment = new MineFeedFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onRefresh() {
        loadData();
    }
    
    @Override
    public void onLoadMore() {
        // Sends the cursors saved by the handlers, with pageSize as count; moreHandler appends the
        // reply.
        HashMap<String, String> postMap = new HashMap<String, String>();
    	postMap.put("touuid", RrpApplication.getInstance().getToUuid());
    	postMap.put("feedlastid", feedLastId);
        postMap.put("tasklastid", taskLastId);
        postMap.put("xtlastid", xtLastId);
        postMap.put("count", pageSize);
        new ApiRequest(getActivity(),
                "https://api.example/index.php/Xiucai/Feed/getUserFeedList", postMap,  moreHandler, 0);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_detail_skill_header:
                // An adapter count of exactly 2 is read as the collapsed state. For example, with
                // 5 skills collapsed, a tap shows all 5 with the 点击收起 label, and a second tap
                // restores the two.
                if (skillAdapter.getCount() == 2) {
                    skillAdapter.setSkilllist(skillList);
                    expandView.setText("点击收起<<");
                } else {
                	skillAdapter.setSkilllist(expandedSkillList);
                    expandView.setText("查看更多>>");
                }
                // Height is recomputed because the number of grid rows has changed.
                adjustSkillGridHeight();
                skillAdapter.notifyDataSetChanged();
                break;
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Saved before the login check so onActivityResult can find the item later.
    	clickedPosition = position;
    	if(LoginChecker.checkLogin(getActivity())){
    		Intent intent = new Intent();
    		TalentDetailBean.Feedlist item = (TalentDetailBean.Feedlist)parent.getAdapter().getItem(position);
    		if(item != null){
    				// Type "2" and type "3" pass feedid under different extra keys to their own
    				// detail screens. Type "4" with a jumpurl opens a web page and expects no
    				// result. Every other item opens the general feed detail screen.
    				if("2".equals(item.type)){//学堂
    					intent.putExtra("xtfeedid", item.feedid);
    					intent.setClass(getActivity(), TeeDetailAcitivity.class);
    					startActivityForResult(intent, 0);
    				}else if("3".equals(item.type)){//任务
    					intent.putExtra("taskid", item.feedid);
    					intent.setClass(getActivity(), TaskDetailAcitivity.class);
    					startActivityForResult(intent, 0);
    				}else if("4".equals(item.type) && !TextUtils.isEmpty(item.jumpurl)){//活动
    					intent.putExtra("feedid", item.feedid);
    					intent.putExtra("touuid", item.uuid);
    					intent.putExtra("url", item.jumpurl);
    					intent.putExtra("title", item.name);
    					intent.putExtra("content", item.feedcontent);
    					// Passes the first image's source URL as imageurl, or an empty string when
    					// the list is empty.
    					intent.putExtra("imageurl", item.imglist.size() > 0 ? item.imglist.get(0).srcimgurl : "");
    					intent.setClass(getActivity(), WebViewActivity.class);
                        startActivity(intent);
    				}else{
    					intent.putExtra("feedid", item.feedid);
    					intent.setClass(getActivity(), FeedDetailAcitivity.class);
    					startActivityForResult(intent, 0);
    				}
    		}
    	}
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
		case 0:
			// Result 1 removes the item locally, with no reload.
			if(resultCode == 1){
				//有删除状态返回
				emptyHelper.hide();
  	  		  	// clickedPosition counts header rows, so they are subtracted to index feedList;
  	  		  	// for example, one header and a tap at 3 remove feedList item 2.
  	  		  	feedList.remove(clickedPosition - listFrame.getHeaderViewsCount());
  	  		  	// Removing the last item brings back the empty placeholder.
  	  		  	if(feedList.size() == 0){
  	  		  		emptyHelper.showMessage(R.drawable.data_empty_tips, "");
  	  		  	}
  	  		  	feedAdapter.setFeedlist(feedList);
  	  		  	feedAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
    }
    
    public void adjustSkillGridHeight() {
        // Each row is 70% of half the screen width; for example, a 1080-pixel screen gives 540 *
        // 0.7 = 378.
        int mColumnWidth = (int) (CommonUtils.getScreenWidth(getActivity()) / 2 * 0.7);
        int count = this.skillAdapter.getCount();
        ViewGroup.LayoutParams layoutParams = skillGrid.getLayoutParams();
        // Two items per row, so rows are count / 2 rounded up; for example, 5 skills give 3 rows,
        // which is 3 * 378 = 1134 pixels.
        layoutParams.height = (count % 2 == 0 ? ((count / 2) * mColumnWidth) : (count / 2 + 1) * mColumnWidth);
        skillGrid.setLayoutParams(layoutParams);
    }

    @Override
    public boolean canScrollVertically(int i) {
        // Reports false until onCreateView has set listFrame.
        return listFrame != null && listFrame.canScrollVertically(i);
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return "动态";
    }

    @Override
    public String getSelfTag() {
        return "tag.MineFeedFragment";
    }

    @Override
    public void onPause() {
        super.onPause();
        // feedAdapter is null if the view was never created; otherwise release runs on every
        // pause.
        if(feedAdapter != null){
			feedAdapter.release();
		}
    }

}
