/*
 * Shows one feed item's detail page and its comment thread, and lets the user comment, tip and
 * share. onCreate injects views, builds a header view in initView, then requests the detail, which
 * `handler` uses to fill the header. Comments arrive in pages of 10 through `commentHandler`, with
 * `lastid` as the paging cursor. Photos from the camera or the gallery picker are copied into the
 * per-feed `saveDir` and uploaded with the comment. The static lists and flags in `BitmapLoader2`
 * carry picked images between this screen and the picker screens, so they are cleared whenever the
 * screen is left or a comment is posted.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentAdapter4;
import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.adapter.ExpressionPagerAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.RewardPopup;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.ExpandGridView;
import com.jaldatec.xiucai.view.SharePop;
import com.jaldatec.xiucai.view.SharePop2;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Besides the view click and long-click callbacks, it implements the share SDK's
 * PlatformActionListener, whose three callbacks are left empty at the end of the class.
 */
public class TeeDetailAcitivity extends Activity implements View.OnClickListener, View.OnLongClickListener, PlatformActionListener {
    /**
     * Set to getIntent() in initView and read there for the xtfeedid extra.
     */
    Intent intent = null;
    FeedDetailBean detailBean = null;
    ArrayList<FeedDetailBean.Data.CommentList> commentlist = new ArrayList<>();

    ImageView iv_praiseskill_head, iv_gender, iv_more, iv_v;
    private ImageView iv_icon;
    TextView tv_name, tv_level, tv_time, tx_name, tv_price, phone_type, tv_tnumber;
    ImageView maxImg_photo, iv_state;
    TextView tv_distance, tv_sharecount, tv_reward, tv_comment, tv_payment;
    RelativeLayout image_photo, rl_share, rl_reward;
    private RelativeLayout rl_comment;

    /**
     * Per-feed folder on external storage, `/rrpImg/<feedid>`; camera shots are written here and
     * every file in it is uploaded with the next comment; it is deleted on back, on the left title
     * button and after a successful post.
     */
    String saveDir;
    /**
     * Path handed to the camera in getPhonePic and read back in onActivityResult, so it must
     * survive until the camera returns.
     */
    private String skillid, filePath;
    /**
     * Uuid of the feed's author; releaseFeed sends it as touuid only when the comment text
     * contains `username`.
     */
    String commentTouuid;
    String imgurl, text = "", title = "";
    String xtName;

    @ViewInject(R.id.pull_refresh_list)
    PullToRefreshListView pullToRefreshListView;
    ListView list_comment;
    CommentAdapter4 commentAdapter;
    /**
     * Bean whose comment_list backs `commentAdapter`; later pages are appended to this list, and
     * item clicks index into it.
     */
    private FeedDetailBean shownComments;
    int commentsize = 0;
    String tipfee, price, type;
    private String priceStr;

    View lyt_praise, ll_comment;
    LinearLayout lyt_horizontalimg, feed_detail_image;
    TextView tv_praisenum, at_reward;

    String subject;
    TextView tv_daojishi;
    ImageView iv_daojishi;
    String feedContent;
    private View headerView;
    TextView tv_commentsize;

    private ImageView iv_emoticons_checked;
    private ImageView iv_enjoy_playing;
    LinearLayout ll_face_container;
    private ViewPager expressionViewpager;
    private List<String> reslist;

    Dialog dialog;
    View viewDialog;
    Window window;

    WindowManager.LayoutParams wl;

    EditText tv_desc, et_comment_dialog;
    private ImageView iv_comment_dialog;
    TextView tv_right, tv_comment_dialog;
    @ViewInject(R.id.tv_left)
    private TextView tv_left;
    @ViewInject(R.id.tv_center)
    private TextView tv_center;
    private LayoutInflater inflater;
    private SharePop share;
    SharePop2 share2;
    String touuid;
    /**
     * Placeholder until the detail response replaces it with the author's name; releaseFeed treats
     * any comment containing it as a reply to the author.
     */
    String username = "回复官方客服";
    /**
     * Seconds left on the countdown; timeHandler decrements it once per tick.
     */
    long extime;
    /**
     * Paging cursor for getCommentData: null or empty asks for the first page, otherwise it holds
     * the datetime of the last loaded comment.
     */
    String lastid;
    /**
     * Taken from the required "xtfeedid" extra in initView and sent as the feed key in every
     * request here.
     */
    String feedid;
    ArrayList<FeedDetailBean.Data.PraiseList> tiplist = new ArrayList<FeedDetailBean.Data.PraiseList>();
    Spannable span;
    SpannableStringBuilder string3;
    ArrayList<ImgList> imgList;
    int screenWidth;
    /**
     * Countdown loop: each message decrements `extime` first and then, while time remains, shows
     * it and schedules the next tick one second later. Example: extime 3 gives "00分02秒", then
     * "00分01秒", then at 0 hides the text and swaps the button image, ending the loop. onDestroy
     * removes pending ticks.
     */
    Handler timeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            extime--;
            switch (msg.what) {
                case 0:
                    if (extime <= 0) {
                        tv_daojishi.setVisibility(View.GONE);
                        iv_daojishi.setImageResource(R.drawable.xt_xiu_anniu);
                    } else {
                        tv_daojishi.setVisibility(View.VISIBLE);
                        // The value is cut to int before secToTime widens it back to long, so
                        // counts above Integer.MAX_VALUE would wrap.
                        String time = secToTime((int) extime);
                        tv_daojishi.setText(time);
                        timeHandler.sendEmptyMessageDelayed(0, 1000);
                    }

                    break;
            }

        }
    };


    /**
     * Receives one page of comments, merges it or starts a new list, advances `lastid` and updates
     * the count labels.
     */
    private Handler commentHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String json = (String) msg.obj;
                    Gson gson = new Gson();
                    FeedDetailBean commentBean = gson.fromJson(json, FeedDetailBean.class);
                    // A page is appended only when a cursor was sent, a list is already shown and
                    // the new page has comments; otherwise a fresh adapter replaces whatever the
                    // list shows, including the blank placeholder set in onCreate. Pull-down also
                    // sends the current cursor, so it appends too.
                    if (!TextUtils.isEmpty(lastid) && shownComments != null && commentBean.data.comment_list != null) {
                        // 上拉加载的下一页接在已显示的评论后面
                        shownComments.data.comment_list.addAll(commentBean.data.comment_list);
                        // From here on the merged bean is used, so the size computed below counts
                        // every loaded comment, not just this page.
                        commentBean = shownComments;
                    } else {
                        commentAdapter = new CommentAdapter4(commentBean.data.comment_list, TeeDetailAcitivity.this);
                        list_comment.setAdapter(commentAdapter);
                    }
                    shownComments = commentBean;
                    // With a null comment_list the adapter is not notified and the labels stay as
                    // they were, but onRefreshComplete below still stops the spinner.
                    if (commentBean.data.comment_list != null) {
                        commentAdapter.notifyDataSetChanged();

                        // The cursor moves only when the last comment has a non-zero datetime;
                        // otherwise `lastid` keeps its old value and the next request asks for the
                        // same page again.
                        if (commentBean.data.comment_list.size() > 0 && commentBean.data.comment_list.get(commentBean.data.comment_list.size() - 1).datetime != 0) {
                            lastid = String.valueOf(commentBean.data.comment_list.get(commentBean.data.comment_list.size() - 1).datetime);
                            tv_commentsize.setText("热门评论");
                            tv_comment.setText("热门评论");
                        }

                        // Example: a first page of 10 shows "热门评论(10)"; a second page of 10
                        // appended to it shows "热门评论(20)".
                        commentsize = commentBean.data.comment_list.size();
                        tv_commentsize.setText("热门评论" + "(" + commentsize + ")");
                        tv_comment.setText("热门评论" + "(" + commentsize + ")");
                    }
                    pullToRefreshListView.onRefreshComplete();
                    break;
                // -1 is ignored silently; any code other than 0 and -1 shows the network error.
                case -1:
                    break;
                default:
                    CommonUtils.showNetError(TeeDetailAcitivity.this);
                    break;
            }
        }
    };

    /**
     * On retcode 0 the screen closes; on any other retcode a failure toast is shown; JSON errors
     * are only logged. On -1 the shared ExitDialog is dismissed as well.
     */
    Handler tuijianandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            JSONObject jsonObject = null;
            switch (msg.what) {
                case 0:
                    try {
                        String json = (String) msg.obj;
                        jsonObject = new JSONObject(json);
                        int retcode = jsonObject.optInt("retcode");
                        if (retcode == 0) {
                            finish();
                        } else {
                            CommonUtils.showToast(TeeDetailAcitivity.this, "提交失败");
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    break;
                case -1:
                    CommonUtils.showNetError(TeeDetailAcitivity.this);
                    ExitDialog.getInstance(TeeDetailAcitivity.this).dismiss();
                    break;
            }
        }

    };

    /**
     * Closes the screen after a delete that returns retcode 0; another retcode shows a failure
     * toast; only what 0 is handled.
     */
    private Handler delFeedHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            JSONObject jsonObject = null;
            switch (msg.what) {
                case 0:
                    try {
                        String json = (String) msg.obj;
                        jsonObject = new JSONObject(json);
                        int retcode = jsonObject.optInt("retcode");
                        if (retcode == 0) {
                            CommonUtils.showToast(TeeDetailAcitivity.this, "删除成功");
                            finish();
                        } else {
                            CommonUtils.showToast(TeeDetailAcitivity.this, "删除失败");
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    break;
            }
        }

    };

    /**
     * Lighter handler that reparses a detail response and refreshes only the title text.
     */
    Handler hometoTopHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 0:
                    String json = (String) msg.obj;
                    Gson gson = new Gson();
                    FeedDetailBean detailBean = gson
                            .fromJson(json, FeedDetailBean.class);
                    subject = detailBean.data.xiutee_info.subject;
                    tv_name.setText(subject);
                    break;
            }
        }
    };

    /**
     * Handles the detail response. Every branch dismisses the ExitDialog shown by getData; case 0
     * fills the header and wires the action listeners.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    ExitDialog.getInstance(TeeDetailAcitivity.this).dismiss();
                    String json = (String) msg.obj;
                    Gson gson = new Gson();
                    detailBean = gson.fromJson(json, FeedDetailBean.class);

                    imgList = detailBean.data.imglist;
                    // A type passed in the intent wins; the server's type is used only when the
                    // screen was opened without one.
                    if (type == null) type = detailBean.data.type;
                    // Reward and share listeners are attached only once the detail is loaded, so
                    // these areas do nothing when tapped before then.
                    rl_reward.setOnClickListener(TeeDetailAcitivity.this);
                    rl_reward.setOnLongClickListener(TeeDetailAcitivity.this);
                    rl_share.setOnClickListener(TeeDetailAcitivity.this);
                    if (imgList != null && imgList.size() > 0) ImageLoader.getInstance().loadSquareUrl(TeeDetailAcitivity.this, maxImg_photo, imgList.get(0).srcimgurl);
                    // Adds the share button as the first tile of the horizontal strip, ahead of
                    // the tipper avatars added below; each call appends, so every reload of the
                    // detail adds another one.
                    addImgView(null, false);
                    feedContent = detailBean.data.feedcontent;
                    subject = detailBean.data.xiutee_info.subject;
                    xtName = detailBean.data.xiutee_info.subject;
                    commentTouuid = detailBean.data.uuid;
                    tipfee = detailBean.data.tipfee;
                    price = detailBean.data.xiutee_info.expectationprice;
                    // The server value is taken as seconds, because secToTime divides it by 60 and
                    // 3600.
                    extime = detailBean.data.xiutee_info.extime;
                    timeHandler.sendEmptyMessageDelayed(0, 1000);
                    tv_name.setText(subject);
                    if ("1".equals(type)) {
                        iv_icon.setImageResource(R.drawable.user_item_date_create_icon2);
                    } else if ("2".equals(type)) {
                        iv_icon.setImageResource(R.drawable.newsdetail_time);
                    } else if ("3".equals(type)) {
                        iv_icon.setImageResource(R.drawable.xt_dingjia_haodian);
                    } else if ("4".equals(type)) {
                        iv_icon.setImageResource(R.drawable.user_item_date_create_icon2);
                    }
                    imgurl = detailBean.data.headurl;
                    CommonUtils.displayImage(imgurl, iv_praiseskill_head, RrpApplication.options);
                    touuid = detailBean.data.uuid;
                    username = detailBean.data.username;
                    tv_name.setText(subject + "");
                    // Resets the shared image state left over from an earlier screen before this
                    // feed's composer is used.
                    BitmapLoader2.bm = null;
                    BitmapLoader2.imageItems.clear();
                    tv_desc.setText(detailBean.data.xiutee_info.topy.desc);
                    // 图片边长为屏幕宽度的四分之三
                    int i = CommonUtils.getScreenWidth(TeeDetailAcitivity.this) / 4 * 3;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(i, i);
                    params.leftMargin = CommonUtils.dp2px(TeeDetailAcitivity.this, 10);
                    maxImg_photo.setLayoutParams(params);
                    // `i` is reused as the loop index; it adds one avatar tile per tipper in
                    // tiplist.
                    for (i = 0; i < detailBean.data.tiplist.size(); i++) {
                        addImgView(detailBean.data.tiplist.get(i), true);
                    }
                    // State 1 leaves the badge as it is in the layout; 2, 3 and 4 pick their own
                    // badges, and 0 or any other value falls to the default badge.
                    switch (detailBean.data.xiutee_info.state) {
                        case 1:
                            break;
                        case 2:
                            iv_state.setImageResource(R.drawable.xt_state_1);
                            break;
                        case 3:
                            iv_state.setImageResource(R.drawable.xt_state_3);
                            break;
                        case 4:
                            iv_state.setImageResource(R.drawable.xt_state_4);
                            break;
                        default:
                            iv_state.setImageResource(R.drawable.xt_state_2);
                            break;
                    }
                    tv_distance.setText(detailBean.data.distance + "km");
                    tv_praisenum.setText(detailBean.data.peoplenum + "");
                    tv_sharecount.setText(detailBean.data.sharenum + "");
                    tv_comment.setText("热门评论");
                    tv_price.setText("期望价格" + price + "元");
                    tv_tnumber.setText(detailBean.data.peoplenum + "");
                    tv_reward.setText(detailBean.data.xiutee_info.topy.tip + "");
                    FeedOptionsListener options = new FeedOptionsListener(TeeDetailAcitivity.this);
                    if (CommonUtils.isNotEmpty(detailBean.data.level)) tv_level.setText("等级" + detailBean.data.level);
                    tv_level.setOnClickListener(new LevelInfoClickListener(options));
                    String level = RrpApplication.getInstance().getLevel();
                    // The "..." button gets a top-dialog handler for level "1", a recommend-dialog
                    // handler for level "3", and no handler for any other level.
                    tv_right.setOnClickListener("1".equals(level) ? new TopDialogClickListener(options, detailBean.data.status, feedid, type) : "3".equals(level) ? new RecommendDialogClickListener(options, detailBean.data.status, feedid, type) : null);
                    int state = detailBean.data.xiutee_info.state;
                    // Payment button: state 1 opens ordering, state 0 shows the reviewing notice,
                    // and any other state shows the closed notice.
                    tv_payment.setOnClickListener(state == 1 ? new OrderClickListener(options, type) : state == 0 ? new BuyReviewingClickListener(options) : new BuyClosedClickListener(options));
                    String title = detailBean.data.xiutee_info.topy.brand;
                    // The question label is filled only when the brand is non-null and non-empty;
                    // otherwise it keeps its layout text.
                    if (title != null && !"".equals(title)) {
                        tx_name.setText("【疑问】" + detailBean.data.xiutee_info.topy.brand);
                    }
                    break;
                // Code 1 replaces the whole list, including any comments already shown, with a
                // single fixed message row.
                case 1:
                    ExitDialog.getInstance(TeeDetailAcitivity.this).dismiss();
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeeDetailAcitivity.this, android.R.layout.simple_list_item_1);
                    adapter.add("不是美女，不给你看");
                    list_comment.setAdapter(adapter);
                    break;
                case -1:
                    ExitDialog.getInstance(TeeDetailAcitivity.this).dismiss();
                    CommonUtils.showToast(TeeDetailAcitivity.this, "猜拳列表为空");
                    break;
                default:
                    ExitDialog.getInstance(TeeDetailAcitivity.this).dismiss();
                    CommonUtils.showNetError(TeeDetailAcitivity.this);
                    break;
            }
        }
    };

    /**
     * Appends one tile to the horizontal strip. A null `praise` makes the share tile; a non-null
     * one shows that tipper's image and opens FeedTipActivity for this feed. `isPraise` is not
     * read.
     */
    protected void addImgView(FeedDetailBean.Data.PraiseList praise, boolean isPraise) {
        View view = inflater.inflate(R.layout.item_horizontalscrollview, null, true);
        ImageView item_img = (ImageView) view.findViewById(R.id.item_img);
        if (praise == null) {
            item_img.setBackgroundResource(R.drawable.tb_anniu2);
            item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before any share popup exists, the tap goes through onClick(rl_share), which
                    // builds and shows one only for a logged-in user; after that the same popup is
                    // reshown.
                    if (share == null) {
                        TeeDetailAcitivity.this.onClick(rl_share);
                        return;
                    }
                    share.showAtLocation((View) findViewById(R.id.screen), Gravity.BOTTOM, 0, 0);
                }
            });
        } else {
            String imgurl = praise.imgurl;
            ImageLoader.getInstance().display(TeeDetailAcitivity.this, item_img, imgurl);
            item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TeeDetailAcitivity.this, FeedTipActivity.class);
                    intent.putExtra("feedid", feedid);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
                }
            });
        }
        lyt_horizontalimg.addView(view);
    }

    /**
     * Order matters: ViewUtils.inject must come before initView, which uses the injected title
     * views, and initView must come before getData because it reads `feedid` and `type`.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teedetail_02);
        ViewUtils.inject(this);
        type = getIntent().getStringExtra("type");
        initView();
        getData();
        list_comment = pullToRefreshListView.getRefreshableView();
        list_comment.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A new TeeDetailScrollListener is created for every scroll-state change, so it
                // cannot keep state between calls.
                new TeeDetailScrollListener(TeeDetailAcitivity.this).onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                try {
                    // While ll_comment sits at top 0 inside its parent, pull-to-load is switched
                    // off; at any other offset pulling from the bottom is re-enabled. Exceptions
                    // here are only logged.
                    if (ll_comment.getTop() == 0) {
                        pullToRefreshListView.onRefreshComplete();
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The header is added before any adapter is set; older Android versions reject
        // addHeaderView after setAdapter.
        list_comment.addHeaderView(headerView);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即刷新");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        // A one-row blank adapter lets the header show before any comments arrive; commentHandler
        // replaces it on its first non-appending response.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        adapter.add(" ");
        list_comment.setAdapter(adapter);
        getCommentData();
        // Both pull directions load from the current `lastid`; pull-up also ends the refresh at
        // once, and commentHandler ends it again when data arrives.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.d("time", "获取当前系统时间5： " + System.currentTimeMillis() + "");
                getCommentData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getCommentData();
                Log.d("time", "获取当前系统时间4： " + System.currentTimeMillis() + "");
                pullToRefreshListView.onRefreshComplete();
            }
        });
        list_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表前有两个头部（下拉刷新的和详情的）
                if (commentAdapter != null && shownComments != null && position - 2 >= 0 && position - 2 < commentAdapter.getCount()) {
                    Intent intent = new Intent(TeeDetailAcitivity.this, TeeDetailAcitivity.class);
                    // Opens a new copy of this screen for the tapped comment's own xtfeedid,
                    // keeping the current type.
                    intent.putExtra("xtfeedid", shownComments.data.comment_list.get(position - 2).xtfeedid);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Binds the views outside the header, builds the header and the emoji pager, and reads the
     * feed id, so it must run before getData and before the list setup in onCreate.
     */
    private void initView() {
        // 115 emoji names "ee_1" to "ee_115"; getGridChildView splits them into pages of 21, so
        // page 6 gets the last 10.
        reslist = getExpressionRes(115);
        screenWidth = CommonUtils.getScreenWidth(TeeDetailAcitivity.this);
        et_comment_dialog = (EditText) findViewById(R.id.et_comment_dialog);

        et_comment_dialog.setOnClickListener(this);

        tv_comment_dialog = (TextView) findViewById(R.id.tv_comment_dialog);
        iv_comment_dialog = (ImageView) findViewById(R.id.iv_comment_dialog);

        iv_comment_dialog.setOnClickListener(this);
        tv_comment_dialog.setOnClickListener(this);
        feed_detail_image = (LinearLayout) findViewById(R.id.feed_detail_image);
        intent = getIntent();
        tv_center.setText("详情");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("...");
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //添加头部view
        headerView = LayoutInflater.from(this).inflate(R.layout.item_listview_02, null);
        // 供应商 头像
        iv_praiseskill_head = (ImageView) headerView.findViewById(R.id.iv_praiseskill_head);
        // 性别
        iv_gender = (ImageView) headerView.findViewById(R.id.iv_gender);
        iv_more = (ImageView) headerView.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagClick();
            }
        });
        // 供应商姓名
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        // 供应商等级
        tv_level = (TextView) headerView.findViewById(R.id.tv_level);
        // 加V
        iv_v = (ImageView) headerView.findViewById(R.id.iv_v);

        iv_icon = (ImageView) headerView.findViewById(R.id.iv_icon);
        tv_time = (TextView) headerView.findViewById(R.id.tv_time);
        tv_desc = (EditText) headerView.findViewById(R.id.tv_desc);
        // tv_desc is an EditText used for display; the call stops it from raising the soft
        // keyboard when focused.
        disableShowSoftInput();
        tx_name = (TextView) headerView.findViewById(R.id.tx_name);
        tv_price = (TextView) headerView.findViewById(R.id.tv_price);
        phone_type = (TextView) headerView.findViewById(R.id.phone_type);
        tv_tnumber = (TextView) headerView.findViewById(R.id.tv_tnumber);
        maxImg_photo = (ImageView) headerView.findViewById(R.id.maxImg_photo);
        // Same 3/4-of-screen-width square as the detail handler sets, so the photo has its size
        // before data arrives.
        int i = CommonUtils.getScreenWidth(TeeDetailAcitivity.this) / 4 * 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(i, i);
        params.leftMargin = CommonUtils.dp2px(this, 10);
        maxImg_photo.setLayoutParams(params);
        image_photo = (RelativeLayout) headerView.findViewById(R.id.image_photo);
        // 人气
        tv_praisenum = (TextView) headerView.findViewById(R.id.tv_praisenum);
        // 中奖人数
        lyt_praise = headerView.findViewById(R.id.lyt_praise);
        tv_distance = (TextView) headerView.findViewById(R.id.tv_distance);
        tv_payment = (TextView) headerView.findViewById(R.id.tv_payment);

        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        iv_emoticons_checked.setOnClickListener(this);
        ll_face_container = (LinearLayout) findViewById(R.id.ll_face_container);
        expressionViewpager = (ViewPager) findViewById(R.id.vp_contains);

        // Six pages cover indices 0–104 in steps of 21 and 105–114 on the last page, each with a
        // delete key appended.
        List<View> lists = new ArrayList<View>();
        View gridChildView1 = getGridChildView(1);
        View gridChildView2 = getGridChildView(2);
        View gridChildView3 = getGridChildView(3);
        View gridChildView4 = getGridChildView(4);
        View gridChildView5 = getGridChildView(5);
        View gridChildView6 = getGridChildView(6);

        lists.add(gridChildView1);
        lists.add(gridChildView2);
        lists.add(gridChildView3);
        lists.add(gridChildView4);
        lists.add(gridChildView5);
        lists.add(gridChildView6);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(lists));

        iv_state = (ImageView) headerView.findViewById(R.id.iv_state);
        rl_share = (RelativeLayout) headerView.findViewById(R.id.rl_share);

        tv_sharecount = (TextView) headerView.findViewById(R.id.tv_sharecount);
        rl_reward = (RelativeLayout) headerView.findViewById(R.id.rl_reward);
        tv_reward = (TextView) headerView.findViewById(R.id.tv_reward);
        rl_comment = (RelativeLayout) headerView.findViewById(R.id.rl_comment);
        rl_comment.setOnClickListener(this);
        tv_comment = (TextView) headerView.findViewById(R.id.tv_comment);
        tv_commentsize = (TextView) headerView.findViewById(R.id.tv_commentsize);
        ll_comment = headerView.findViewById(R.id.ll_comment);
        lyt_horizontalimg = (LinearLayout) headerView.findViewById(R.id.lyt_horizontalimg);
        iv_enjoy_playing = (ImageView) headerView.findViewById(R.id.iv_enjoy_playing);
        at_reward = (TextView) headerView.findViewById(R.id.at_reward);
        tv_daojishi = (TextView) headerView.findViewById(R.id.tv_daojishi);
        iv_daojishi = (ImageView) headerView.findViewById(R.id.iv_daojishi);
        tv_left.setOnClickListener(this);
        iv_praiseskill_head.setOnClickListener(this);
        // The "xtfeedid" extra is required; without it the toString call throws and the screen
        // cannot open.
        feedid = intent.getStringExtra("xtfeedid").toString();
        saveDir = Environment.getExternalStorageDirectory() + "/rrpImg/" + feedid;
        // Caps camera shots at 4: onActivityResult ignores a photo once imageItems holds that
        // many.
        BitmapLoader2.loadCount = 4;
        if ("1".equals(type)) {
            iv_icon.setImageResource(R.drawable.user_item_date_create_icon2);
        } else if ("2".equals(type)) {
            iv_icon.setImageResource(R.drawable.newsdetail_time);
        } else if ("3".equals(type)) {
            iv_icon.setImageResource(R.drawable.xt_dingjia_haodian);
        } else if ("4".equals(type)) {
            iv_icon.setImageResource(R.drawable.user_item_date_create_icon2);
        }
        et_comment_dialog.addTextChangedListener(new TeeCommentTextWatcher(this));
        // This second watcher has empty callbacks; typing logic sits in TeeCommentTextWatcher
        // above.
        et_comment_dialog.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a camera output path in the per-feed folder. The parent folder is created first
     * because mkdir makes only one level; the name is the current time as
     * "yyyy-MM-dd_HH-mm-ss.jpg", so two shots in the same second share one path.
     */
    private String getFileName() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/rrpImg/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File savePath = new File(saveDir);
        if (!savePath.exists()) {
            savePath.mkdir();
        }

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String filename = format.format(date);
        return saveDir + "/" + filename + ".jpg";
    }

    /**
     * Leaving by back clears the shared picker state and deletes this feed's temporary images, so
     * they are not uploaded with a later comment.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BitmapLoader2.bitmapList.clear();
        BitmapLoader2.imageItems.clear();
        BitmapLoader2.counter = 0;
        CommonUtils.deleteDir(saveDir);
    }

    File file = null;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posting to the handler queues loading behind the pending result delivery, so the gallery
        // copy and the camera-flag check see the final state of the picker lists.
        ImageHandler.post(this::loading); // after onActivityResult, which sets hasNewImage for a camera photo
    }


    /**
     * Shows the shared ExitDialog, which every branch of `handler` dismisses, and asks for this
     * feed's detail with type "2" and count 10.
     */
    final void getData() {
        ExitDialog.getInstance(TeeDetailAcitivity.this).show();
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("feedid", feedid);
        parms.put("count", "10");
        parms.put("type", "2");
        new ApiRequest(TeeDetailAcitivity.this, "https://app.service.example/index.php/App/Feed/getFeedDetail", parms, handler, 0);
    }

    /**
     * Sends `lastid` as the cursor, so the first call (null) gets page one and later calls get the
     * page after the last loaded comment.
     */
    final void getCommentData() {

        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("xtfeedid", feedid);
        parms.put("lastid", lastid);
        parms.put("count", "10");
        new ApiRequest(TeeDetailAcitivity.this, "https://app.service.example/index.php/App/XTee/getXTCommentList", parms, commentHandler, 0);
    }

    @Override
    public void onClick(View v) {
        // Only the avatar case uses this intent; the other branches ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // This button and the header's iv_more both open the photo source sheet.
            case R.id.iv_comment_dialog:
                onTagClick();
                break;
            // Toggles the emoji panel; showEmoticons also hides the keyboard so the two do not
            // overlap.
            case R.id.iv_emoticons_checked:
                if (ll_face_container.getVisibility() == View.VISIBLE) {
                    ll_face_container.setVisibility(View.GONE);
                } else {
                    showEmoticons();
                }
                break;
            case R.id.et_comment_dialog:
                ll_face_container.setVisibility(View.GONE);
                break;
            case R.id.tv_comment_dialog:
                releaseFeed();
                break;
            case R.id.tv_left:
                // Same cleanup as onBackPressed, done before finish() because this path does not
                // go through the back handler.
                CommonUtils.deleteDir(saveDir);
                BitmapLoader2.bitmapList.clear();
                BitmapLoader2.imageItems.clear();
                BitmapLoader2.counter = 0;
                finish();
                break;
            case R.id.iv_praiseskill_head:// 供应商
                intent.setClass(TeeDetailAcitivity.this, UserInfoActivity.class);
                intent.putExtra("touuid", touuid);
                startActivity(intent);
                overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
                break;
            case R.id.rl_share:// 分享
                if (LoginChecker.isLogin(TeeDetailAcitivity.this)) {
                    // The share popup gets the first image URL or an empty string when there are
                    // no images; `type` must be a numeric string because it is parsed to int.
                    share = new SharePop(TeeDetailAcitivity.this, new ShareModel(touuid, feedid, username, xtName, feedContent, (imgList != null && imgList.size() > 0) ? imgList.get(0).srcimgurl : "", tipfee, price, ""), 2, Integer.parseInt(type));
                    share.showAtLocation((View) findViewById(R.id.viewDialog), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.rl_reward:// 打赏
                if (LoginChecker.isLogin(TeeDetailAcitivity.this)) {
                    // A plain tap tips 0.01, which showAnimator shows as +1; a long press picks an
                    // amount instead.
                    showAnimator("0.01");
                }
                break;
            case R.id.rl_comment:// 评论
                showComment();
                break;
        }
    }

    private void showEmoticons() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0);
        ll_face_container.setVisibility(View.VISIBLE);
    }

    /**
     * Posts a comment with any images. Nothing is sent if the text is empty and no camera or
     * gallery images are pending. Every file in the per-feed folder is uploaded, and the response
     * goes to `hanlder`.
     */
    private void releaseFeed() {
        ll_face_container.setVisibility(View.GONE);
        String trim = et_comment_dialog.getText().toString();
        if (CommonUtils.isEmpty(trim) && BitmapLoader2.imageItems.size() == 0 && BitmapLoader2.selectedImageItems.size() == 0) {
            CommonUtils.showToast(TeeDetailAcitivity.this, "无内容");
        } else {
            RequestParams params = new RequestParams();
            ArrayList<File> files = LoginChecker.listFiles(new File(Environment.getExternalStorageDirectory() + "/rrpImg/" + feedid));
            params.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
            params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
            params.addBodyParameter("softversion", RrpApplication.getInstance().getSoftVersion());
            params.addBodyParameter("xtfeedid", feedid);
            // Example: "@a @b hi" gives "@a @b " from getAtUser, and removing '@' sends "a b ".
            params.addBodyParameter("usernamelist", getAtUser(et_comment_dialog.getText().toString()).replace("@", ""));
            params.addBodyParameter("devicetype", "ANDROID");
            ProgressDialogHelper.showProgressDialog(this, "发布中...", R.drawable.loading);
            // Pattern.quote makes the split treat the name literally. Example with username "Ann":
            // "Ann hi" splits into "" and " hi", so " hi" is sent to the author's uuid.
            if (username != null && trim.contains(username)) {
                params.addBodyParameter("touuid", commentTouuid);
                String[] comments = trim.split(Pattern.quote(username));
                String temp = "";
                for (int i = 0; i < comments.length; i++) {
                    if (!comments[i].contains(username)) {
                        temp += comments[i];
                    }
                }
                params.addBodyParameter("cmtcontent", temp);
            } else {
                params.addBodyParameter("touuid", "");
                params.addBodyParameter("cmtcontent", trim);
            }

            ApiRequest.uploadFiles(this, "https://app.service.example/index.php/App/XTee/pubXTComment", params, files, hanlder);
        }
    }

    /**
     * Focuses the comment box, asks for the keyboard and puts the cursor after the current text.
     */
    final void showComment() {
        InputMethodManager imm = (InputMethodManager) et_comment_dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        et_comment_dialog.requestFocus();
        imm.showSoftInput(et_comment_dialog, 0);
        et_comment_dialog.setSelection(et_comment_dialog.length());
    }

    /**
     * Resets the composer after a successful post: keyboard hidden, image preview emptied and
     * hidden, text cleared.
     */
    final void hideComment() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0);
        feed_detail_image.removeAllViews();
        feed_detail_image.setVisibility(View.GONE);
        et_comment_dialog.setText("");

    }

    /**
     * Request 0 registers a camera shot only when RESULT_OK and fewer than loadCount images are
     * held; it raises hasNewImage, which loading() handles after onRestart.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (BitmapLoader2.imageItems.size() < BitmapLoader2.loadCount) {
                    if (resultCode == RESULT_OK) {
                        ImageItem item = new ImageItem();
                        item.imagePath = filePath;
                        item.thumbnailPath = filePath;
                        BitmapLoader2.imageItems.add(item);
                        BitmapLoader2.hasNewImage = true;

                    }
                }
                break;
            // Request 1 adds "@name " to `text`, not to the editor's current content, then
            // rebuilds the editor from `text` with mention spans and emoji.
            case 1:
                if (data != null) {
                    String atstr = "@" + data.getStringExtra("username") + " ";
                    text += atstr;
                    ArrayList<String> arrayList = getAt(text);
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    // `from` moves past each match, so a repeated name maps to its next
                    // occurrence. Example: "@a @a " gives spans 0–2 and 3–5, each ending before
                    // the trailing space.
                    for (int j = 0, from = 0; j < arrayList.size(); j++) {
                        int i = text.indexOf(arrayList.get(j), from);
                        from = i + arrayList.get(j).length();
                        builder = CommonUtils.setAtSpan(builder, i, i + arrayList.get(j).length() - 1, "");
                    }
                    span = SmileUtils.getSmiledText(this, builder);
                    et_comment_dialog.setText(span, TextView.BufferType.SPANNABLE);
                    et_comment_dialog.setSelection(text.length());
                }
                break;
        }
    }

    /**
     * Starts the gallery picker without a result code; its choices come back through
     * BitmapLoader2.selectedImageItems, which onRestart picks up.
     */
    public void getLocalPic() {
        Intent intent = new Intent();
        intent.setClass(this, TestPicActivity.class);
        startActivity(intent);
    }

    /**
     * Asks the camera to write a full image to a new file in the per-feed folder, under request 0;
     * nothing happens beyond a log line when external storage is not mounted.
     */
    public void getPhonePic() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = getFileName();
            file = new File(filePath);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 0);
        } else {
            LogUtils.i("请检查手机是否有SD卡");
        }
    }

    /**
     * Builds the bottom sheet for adding images: camera, gallery, the user's feed list and cancel.
     */
    private void onTagClick() {
        ll_face_container.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.layout_takephoto, null, true);
        final Dialog dialog = new Dialog(TeeDetailAcitivity.this, R.style.MyBottomPop);
        Button button1 = (Button) popView.findViewById(R.id.btn_photo1);
        TextView state_message = (TextView) popView.findViewById(R.id.state_message);
        Button button3 = (Button) popView.findViewById(R.id.btn_photo2);

        // The camera button and its note appear only when no bitmaps are held and the intent has
        // no xtfeedid; the gallery button's colour follows the same test.
        if (BitmapLoader2.bitmapList.size() == 0 && CommonUtils.isEmpty(getIntent().getStringExtra("xtfeedid"))) {
            button1.setVisibility(View.VISIBLE);
            state_message.setVisibility(View.VISIBLE);
            button3.setBackgroundResource(R.drawable.anniukuang_blue);
        } else {
            button1.setVisibility(View.GONE);
            state_message.setVisibility(View.GONE);
            button3.setBackgroundResource(R.drawable.anniukuang_gray);
        }

        dialog.setContentView(popView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.popup_enter_anim);
        WindowManager.LayoutParams params = win.getAttributes();
        params.x = 0;// 设置x坐标
        // A y equal to the screen height pushes the dialog to the bottom edge.
        params.y = CommonUtils.getScreenHeight(this);// 设置y坐标
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);

        popView.findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }

                });
        button3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getLocalPic();
                        dialog.dismiss();
                    }
                });

        button1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPhonePic();
                        dialog.dismiss();
                    }

                });

        popView.findViewById(R.id.btn_feed_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeeDetailAcitivity.this, MyFeedListActivity.class);
                intent.putExtra("uuid", getIntent().getStringExtra("touuid"));
                intent.putExtra("type", "2");
                // getInt returns 0 when the screen was opened without a "classid" extra.
                intent.putExtra("classid", getIntent().getExtras().getInt("classid"));
                startActivityForResult(intent, 0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returning true consumes the long press, so the tap tip in onClick does not also fire.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reward:
                RewardPopup rewardPopup = new RewardPopup(this, new ShowPriceHandler(this));
                rewardPopup.show(v);
                break;
        }
        return true;
    }


    /**
     * Adds 50 to the shown count, and showAnimator("0.50") adds another 50, so the count rises by
     * 100 per message.
     */
    private Handler redPacketsHandler = new Handler() {
        public void handleMessage(Message msg) {
            int currentMoney = Integer.parseInt(tv_reward.getText().toString().trim()) + 50;
            tv_reward.setText(currentMoney + "");
            showAnimator("0.50");
        }
    };

    /**
     * Takes the tip in yuan as a string, shows and adds it in hundredths, and posts the original
     * string as `fee`. Math.round avoids floating-point error: "0.29" times 100 is 28.999…, which
     * rounds to 29 rather than cutting down to 28.
     */
    final void showAnimator(String money) {
        at_reward.setText("+" + (int) Math.round(Double.parseDouble(money) * 100));
        ObjectAnimator.ofFloat(iv_enjoy_playing, "scaleY", new float[]{1.0F, 1.5F, 1.0F}).setDuration(500).start();
        ObjectAnimator.ofFloat(iv_enjoy_playing, "scaleX", new float[]{1.0F, 1.5F, 1.0F}).setDuration(500).start();
        at_reward.setVisibility(View.VISIBLE);
        // The "+n" label stays visible only for the duration of this animation; the end listener
        // hides it again.
        ViewPropertyAnimator.animate(at_reward).setDuration(250);
        ViewPropertyAnimator.animate(at_reward).alpha(1.0F).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                at_reward.setVisibility(View.GONE);
            }
        });
        // tv_reward must hold a plain integer, or parseInt throws; the count is raised before the
        // server answers.
        int currentMoney = Integer.parseInt(tv_reward.getText().toString().trim()) + (int) Math.round(Double.parseDouble(money) * 100);
        tv_reward.setText(currentMoney + "");
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("feedid", feedid);
        parms.put("touuid", touuid);
        parms.put("fee", money);
        parms.put("type", "2");
        new ApiRequest(TeeDetailAcitivity.this, "https://app.service.example/index.php/App/Pay/tiptofeed", parms, new RewardHandler(this), 0);
    }

    /**
     * Handles the comment-post response. The progress dialog and keyboard are dismissed in case 0;
     * only retcode 0 clears the composer and pending images and reloads the comments, so a
     * rejected post keeps its text.
     */
    private Handler hanlder = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    ProgressDialogHelper.dismissProgressDialog();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0);
                    String json = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int retcode = jsonObject.optInt("retcode");
                        if (retcode == 0) {
                            hideComment();
                            BitmapLoader2.selectedImageItems.clear();
                            CommonUtils.deleteDir(saveDir);
                            // With a null cursor, commentHandler takes the replace branch, so the
                            // list is rebuilt from page one and includes the new comment.
                            lastid = null;
                            getCommentData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    ProgressDialogHelper.dismissProgressDialog();
                    CommonUtils.showNetError(TeeDetailAcitivity.this);
                    break;
            }
        }
    };
    /**
     * On retcode 0 reloads the whole detail, which refreshes counts and adds the share tile and
     * tipper tiles again.
     */
    private Handler praiseHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    String json = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int retcode = jsonObject.optInt("retcode");
                        if (retcode == 0) {
                            getData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    CommonUtils.showToast(TeeDetailAcitivity.this, "猜拳列表为空");
                    break;
                default:
                    CommonUtils.showNetError(TeeDetailAcitivity.this);
                    break;
            }
        }
    };

    /**
     * Runs on a worker thread. It copies the gallery picks from a snapshot taken on the UI thread,
     * sends their paths to ImageHandler as message 1, then handles a pending camera shot and sends
     * message 0.
     */
    public void loading() {
        final ArrayList<ImageItem> items = new ArrayList<ImageItem>(BitmapLoader2.selectedImageItems);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 相册选的图存入本帖的目录，发表评论时上传该目录下的文件
                ArrayList<String> paths = new ArrayList<String>();
                // The third argument is built from the absolute hashCode of the source path, so
                // picking the same image again reuses the same name.
                for (ImageItem item : items) paths.add(ImageCompressor.copyImageToDir(item.imagePath, feedid, String.valueOf(Math.abs(item.imagePath.hashCode()))));
                ImageHandler.obtainMessage(1, paths).sendToTarget();
                while (BitmapLoader2.hasNewImage) {
                    if (BitmapLoader2.hasNewImage) {
                        ProgressDialogHelper.showProgressDialog(TeeDetailAcitivity.this, "图片处理中...", R.drawable.loading);
                        // A new camera shot is always the last entry, because onActivityResult
                        // appends it just before raising the flag.
                        ImageItem temp = BitmapLoader2.imageItems.get(BitmapLoader2.imageItems.size() - 1);
                        String path = CommonUtils.compressImage(temp.imagePath, 768, 1024, true);
                        temp.thumbnailPath = path;
                        Message message = new Message();
                        message.what = 0;
                        ImageHandler.sendMessage(message);
                        BitmapLoader2.hasNewImage = false;
                    }
                }
            }
        }).start();
    }

    /**
     * Message 1 rebuilds the preview row with 200×200 px tiles and hides it when there are none;
     * message 0 ends the processing dialog and refreshes the shared picker adapter when one
     * exists.
     */
    Handler ImageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    ProgressDialogHelper.dismissProgressDialog();
                    if (BitmapLoader2.adapter != null) BitmapLoader2.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    feed_detail_image.removeAllViews();
                    for (String path : (ArrayList<String>) msg.obj) {
                        ImageView img = new ImageView(TeeDetailAcitivity.this);
                        img.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
                        ImageLoader.getInstance().loadSquareUrl(TeeDetailAcitivity.this, img, path);
                        feed_detail_image.addView(img);
                    }
                    feed_detail_image.setVisibility(feed_detail_image.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                    break;
            }

        }
    };

    /**
     * Builds emoji page `i` (1–6) from 21 consecutive names plus a delete key. Tapping a name
     * appends its emoji text; tapping delete erases the token or character before the cursor.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1)
            list.addAll(reslist.subList(0, 21));
        else if (i == 2)
            list.addAll(reslist.subList(21, 42));
        else if (i == 3)
            list.addAll(reslist.subList(42, 63));
        else if (i == 4)
            list.addAll(reslist.subList(63, 84));
        else if (i == 5)
            list.addAll(reslist.subList(84, 105));
        else if (i == 6)
            list.addAll(reslist.subList(105, reslist.size()));

        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    if (!"delete_expression".equals(filename)) { // 不是删除键，显示表情
                        // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                        Class clz = Class.forName("com.jaldatec.xiucai.utils.SmileUtils");
                        Field field = clz.getField(filename);
                        et_comment_dialog.append(SmileUtils.getSmiledText(TeeDetailAcitivity.this, (String) field.get(null)));
                    } else { // 删除文字或者表情
                        if (!TextUtils.isEmpty(et_comment_dialog.getText())) {

                            int selectionStart = et_comment_dialog.getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = et_comment_dialog.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                // Example with cursor after "hi[x]": the last '[' is at index 2,
                                // and if "[x]" is a known emoji key, indices 2–5 are removed in
                                // one step; otherwise only the last character is removed.
                                int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        et_comment_dialog.getEditableText().delete(i, selectionStart);
                                    else
                                        et_comment_dialog.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    et_comment_dialog.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Returns names "ee_1" up to "ee_<getSum>" in order; zero or less gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    /**
     * Formats seconds for the countdown. Examples: 0 or less gives "00时00分"; 125 gives "02分05秒";
     * 90061 gives 1501 minutes, 25 hours, so "1天 01时01分01秒".
     */
    static String secToTime(long time) {
        String timeStr;
        if (time <= 0) {
            timeStr = "00时00分";
        } else {
            long minute = time / 60;
            if (minute < 60) {
                long second = time % 60;
                timeStr = unitFormat(minute) + "分" + unitFormat(second) + "秒";
            } else {
                long hour = minute / 60;
                minute = minute % 60;
                timeStr = hour / 24 + "天 " + unitFormat(hour % 24) + "时" + unitFormat(minute) + "分"
                        + unitFormat(time - hour * 3600 - minute * 60) + "秒";
            }
        }
        return timeStr;
    }


    /**
     * Pads 0–9 to two digits; negatives and values of 10 or more are returned as is.
     */
    private static String unitFormat(long i) {
        String i2;
        if (i >= 0 && i < 10) {
            i2 = "0" + Long.toString(i);
        } else {
            i2 = "" + i;
        }
        return i2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end for analytics are paired in onResume and onPause, so each visit is
        // counted once.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks so the handler no longer touches this screen's views after
        // it is destroyed.
        timeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {

    }

    /**
     * On API 10 and below, removing the input type stops the keyboard. Above that, two method
     * names are tried by reflection and each failure is swallowed, so if neither exists the field
     * keeps its default behaviour.
     */
    public void disableShowSoftInput() {
        if (Build.VERSION.SDK_INT <= 10) {
            tv_desc.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(tv_desc, false);
            } catch (Exception e) {
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(tv_desc, false);
            } catch (Exception e) {
            }
        }
    }
    /**
     * 获取文本中的所有用户
     *
     * @param str 字符串内容
     * @return 所有 @用户 拼接成的字符串
     */
    public String getAtUser(String str) {
        // A match is '@' plus any non-space characters, ending at a space or the end of the text.
        // Example: "@a hi @b" gives "@a " and "@b", joined as "@a @b".
        String reg = "(@[^" + " " + "]*(?: |$))";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        List<String> ll = new ArrayList<String>();
        String host;
        while (m.find()) {
            host = m.group();
            ll.add(host);
        }
        String s = "";
        for (Iterator<String> it = ll.iterator(); it.hasNext(); ) {
            s += it.next();
        }
        return s;
    }

    /**
     * 获取文本中所有用户
     *
     * @param str 字符串内容
     * @return 所有 @用户 的列表
     */
    public ArrayList<String> getAt(String str) {
        // Unlike getAtUser, a trailing space is required, so "@a @b" yields only "@a ";
        // onActivityResult always appends a space after a name for this reason.
        String reg = "(@[^" + " " + "]* )";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        ArrayList<String> ll = new ArrayList<String>();
        String host;
        while (m.find()) {
            host = m.group();
            ll.add(host);
        }
        return ll;
    }

}
