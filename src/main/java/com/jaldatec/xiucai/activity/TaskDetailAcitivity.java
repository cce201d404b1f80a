/*
 * Shows one task in detail: a header with the poster, the task text, a price, a countdown, tip
 * records and share and tip buttons, followed by a paged comment list and a bottom bar for writing
 * a comment with emoticons, @-mentions and photos. initData asks the server for the detail, and
 * handler fills the header, restarts the countdown and builds a new CommentListAdapter over
 * commentlist. Pulling up at the end of the list raises page and calls getCommentData, whose
 * commentHandler appends to that same list. postComment uploads the text along with every file in
 * saveDir, and postCommentHandler then reloads through initData. The picked-photo state lives in
 * BitmapLoader2's static lists and counter, and it is cleared after a successful post and whenever
 * the screen is left.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentListAdapter;
import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.adapter.ExpressionPagerAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.FeedDetailBean.Data;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.RewardPopup;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.LogUtil;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.ExpandGridView;
import com.jaldatec.xiucai.view.SharePop;
import com.jaldatec.xiucai.view.SharePop2;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskDetailAcitivity extends Activity implements
        OnClickListener, PlatformActionListener, OnLongClickListener {
    /**
     * tvDaojishi receives the secToTime form of extime every second from timeHandler, and tvPrice
     * shows the price in hundredths.
     */
    TextView tvDaojishi, tvTitle, tvTime, tvJuli, tvPrice;
    EditText tvContent;
    TextView tvCommentNum, tvName;
    /**
     * taskid arrives in the "taskid" extra and identifies the task in every request and in
     * saveDir, while taskState is copied from each detail reply.
     */
    String taskid,taskState;
    private Intent intent;
    ImageView iv_daojishi, iv_state, iv_praiseskill_head, iv_gender, iv_v,
            iv_more;
    /**
     * extime holds seconds and is read from the reply's endtime; secToTime formats it for display.
     */
    long extime;
    TextView tv_from, tv_level, phone, tv_reward,tv_praisenum,
            tv_comment_dialog;
    TextView tv_right;
    ListView list_comment;
    CommentListAdapter adapter;
    Dialog dialog;
    /**
     * page is kept as a String because it goes straight into the request map; initData resets it
     * to "1" and each pull-up adds one.
     */
    String page = "1";
    int commentsize = 0;
    /**
     * commentlist is the list the comment adapter shows: each detail reload swaps in a fresh copy
     * and each further page is appended to it.
     */
    ArrayList<FeedDetailBean.Data.CommentList> commentlist = new ArrayList<FeedDetailBean.Data.CommentList>();
    /**
     * showCaina is passed to the comment adapter and is true only when the task state is "0" and
     * the viewer's uuid matches the poster's.
     */
    boolean showCaina = false;
    RelativeLayout rl_reward, rl_share, layout_liuyantiao;
    ArrayList<Data.PraiseList> tiplist = new ArrayList<Data.PraiseList>();
    /**
     * text mirrors the comment field, except that a "@" just typed is left out of it, so the
     * picked name can be appended after the picker returns.
     */
    String name, tipfee, price, text = "", username, touuid, saveDir,
            feedContent, title = "";
    PullToRefreshListView pullToRefreshListView;
    LinearLayout layout_photo, lyt_horizontalimg, feed_detail_image;
    ArrayList<ImgList> imgList;
    private View headView;
    private ImageView iv_comment_dialog;
    private ImageView iv_emoticons_checked;
    LinearLayout ll_face_container;
    private ViewPager expressionViewpager;
    private List<String> reslist;
    private String filePath;
    private TextView tv_comment;
    TextView at_reward;
    TextView tv_sharecount;
    private RelativeLayout rl_comment;
    private ImageView iv_enjoy_playing;
    View lyt_praise;
    View viewDialog;
    private SharePop share;
    SharePop2 share2;
    FeedDetailBean bean;
    EditText et_comment_dialog;
    SpannableStringBuilder string3;
    Spannable span;
    Handler cainaFinishHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            extime--;
            if (extime <= 0) {
                initData();
            } else {
                cainaHandler.sendEmptyMessageDelayed(0, 1000);
            }
        };
    };
    android.view.WindowManager.LayoutParams wl;
    Window window;
    Handler cainaHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            extime--;
            timeHandler.sendEmptyMessage(1);
        };
    };
    /**
     * timeHandler shows the current extime and posts itself again one second later, so a single
     * message starts a loop that lasts until its messages are removed; it does not change extime.
     */
    Handler timeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String time = secToTime(extime);
            tvDaojishi.setText(time);
            timeHandler.sendEmptyMessageDelayed(1, 1000);
        };
    };
    /**
     * postCommentHandler gets the result of the upload that postComment starts, and it is the
     * place where the progress dialog shown there gets dismissed.
     */
    private Handler postCommentHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 999) return; // upload progress
            ProgressDialogHelper.dismissProgressDialog();
            // When parsing gives null, a generic failure toast is shown; a result other than "0"
            // shows the server's own message.
            CodeBean codeBean = CommonUtils.parseJson((String) msg.obj, CodeBean.class);
            if (codeBean == null || !"0".equals(codeBean.result)) {
                CommonUtils.showToast(TaskDetailAcitivity.this, codeBean == null ? "上传失败" : codeBean.message);
                return;
            }
            // Once a post succeeds, the local photo folder and the shared picked-image state are
            // cleared, so the next comment starts with no attachments.
            CommonUtils.deleteFolder(saveDir);
            BitmapLoader2.bitmapList.clear();
            BitmapLoader2.selectedImageItems.clear();
            BitmapLoader2.counter = 0;
            hideComment();
            BitmapLoader2.cacheEnabled = false;
            CommonUtils.showToast(TaskDetailAcitivity.this, "评论发送成功");
            ll_face_container.setVisibility(View.GONE);
            // initData sets page back to "1" and swaps in the first page of comments through a
            // fresh adapter.
            list_comment.setSelection(commentlist.size());
            et_comment_dialog.setText("");
            initData();
        }
    };
    /**
     * handler receives the detail reply requested by initData and fills the whole header from
     * bean.data; it also runs when the reply's errno is not "0", but then it only closes the
     * loading dialog and ends the pull refresh.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String result = (String) msg.obj;
            // This closes the loading dialog that initData opened, whatever the outcome.
            ExitDialog.getInstance(TaskDetailAcitivity.this).cancel();
            bean = new Gson().fromJson(result, FeedDetailBean.class);
            if (bean.errno.equals("0")) {
                tvTitle.setText(bean.data.content);
                tvTime.setText(bean.data.createtime);
                tvJuli.setText(bean.data.distance);
                tvContent.setText(bean.data.description);
                at_reward.setText(bean.data.tipfee);
                tv_sharecount.setText(bean.data.reposttime);
                tv_reward.setText(bean.data.tipcount);
                rl_reward.setOnClickListener(TaskDetailAcitivity.this);
                rl_reward.setOnLongClickListener(TaskDetailAcitivity.this);
                rl_share.setOnClickListener(TaskDetailAcitivity.this);
                tv_praisenum.setText(bean.data.applycount);
                tvCommentNum.setText(bean.data.commentcount);
                username = bean.data.username;
                name = bean.data.usertruename;
                tipfee = bean.data.tipfee;
                price = bean.data.price;
                // The price string is in whole units and is shown in hundredths; Math.round
                // absorbs floating-point error, so for "1.23" the product 122.999… becomes 123.
                tvPrice.setText((int) Math.round(Double.parseDouble(price) * 100) + "分");
                touuid = bean.data.uuid;
                title = bean.data.title;
                feedContent = bean.data.title;
                taskState=bean.data.taskstate;
                // The ··· menu by the viewer's level, as the detail handler TaskDetailHandler chooses it.
                String level = RrpApplication.getInstance().getLevel();
                TaskDetailHandler detail = new TaskDetailHandler(TaskDetailAcitivity.this);
                tv_right.setOnClickListener("1".equals(level) ? new TaskDetailFullMenuClickListener(detail, bean.data.status, bean.data.feedid, bean.data.type)
                        : "2".equals(level) ? new TaskDetailDeleteMenuClickListener(detail, bean.data.feedid) : new TaskDetailPromoteMenuClickListener(detail, bean.data.status, bean.data.feedid, bean.data.type));
                // Level "1" gets the full menu and "2" the delete menu, and every other level gets
                // the promote menu; the menu stays visible only for levels "1" through "3", so
                // level "3" is the only one that sees the promote menu.
                if (!"1".equals(level) && !"2".equals(level) && !"3".equals(level)) tv_right.setVisibility(View.GONE);
                if (!CommonUtils.isEmpty(bean.data.headimgurl)) {
                    com.jaldatec.xiucai.utils.glide.ImageLoader.getInstance().loadImage(TaskDetailAcitivity.this,
                            iv_praiseskill_head, bean.data.headimgurl);
                }
                tvName.setText(bean.data.usertruename);
                tv_from.setText(bean.data.distance + " | "
                        + bean.data.from);
                tv_level.setText(bean.data.level);
                // endtime has to be a plain integer string or parseLong throws; the countdown loop
                // starts only when the task state is not "2".
                extime = Long.parseLong(bean.data.endtime);
                if (!bean.data.taskstate.equals("2")) {
                    timeHandler.sendEmptyMessage(1);
                }
                // The tip row is rebuilt from scratch each time: a leading button added with a
                // null record (only when there are tips), then one image per tip record.
                if (bean.data.tiprecordlist != null) {
                    tiplist = bean.data.tiprecordlist;
                    lyt_horizontalimg.removeAllViews();
                    if (!tiplist.isEmpty()) addImgView(null, true);
                    for (int i = 0; i < tiplist.size(); i++) {
                        addImgView(tiplist.get(i), true);
                    }
                }
                if (bean.data.imglist != null) {
                    imgList = bean.data.imglist;
                }
                if (bean.data.commentlist != null) {
                    // Copying the list means that later pages appended by commentHandler go into
                    // this activity's own list, not into the parsed bean.
                    commentlist = new ArrayList<FeedDetailBean.Data.CommentList>(bean.data.commentlist);
                }
                // The comparison puts getUuid() on the left, so it is the viewer's uuid being
                // checked against the poster's uuid touuid.
                showCaina = "0".equals(taskState) && RrpApplication.getInstance().getUuid().equals(touuid);
                adapter = new CommentListAdapter(
                        commentlist, TaskDetailAcitivity.this,
                        showCaina, new TaskDetailAcceptPromptHandler(TaskDetailAcitivity.this));
                list_comment.setAdapter(adapter);
            }
            // The pull-to-refresh spinner is stopped on every reply, both success and error.
            pullToRefreshListView.onRefreshComplete();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_detail_acitivity);
        intent = getIntent();
        // The layout must be set and taskid read before initViews, since initViews looks up views
        // and builds saveDir out of taskid.
        taskid = intent.getStringExtra("taskid");
        initViews();
        list_comment = pullToRefreshListView.getRefreshableView();
        list_comment.setOnScrollListener(new TaskDetailCommentScrollListener(this));
        // The header goes in before any setAdapter call, because older Android versions throw when
        // a header is added to a ListView that already has an adapter.
        list_comment.addHeaderView(headView);
        // Only pulling up from the end triggers a refresh, which loads the next comment page
        // instead of reloading the top.
        pullToRefreshListView.setMode(Mode.PULL_FROM_END);
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉刷新");
        pullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel("释放立即刷新");
        pullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("加载中");
        // This placeholder adapter with one blank row stays until the first detail reply swaps in
        // the CommentListAdapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1);
        adapter.add(" ");
        list_comment.setAdapter(adapter);
        pullToRefreshListView
                .setOnRefreshListener(new OnRefreshListener<ListView>() {

                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // The page goes up before the request, for example "1" becomes "2"; the
                        // next initData puts it back to "1".
                        page = "" + (Integer.parseInt(page) + 1);
                        getCommentData();
                    }
                });
        list_comment
                .setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Each click builds a new TaskDetailCommentItemClickListener and hands the
                        // event on to it.
                        new TaskDetailCommentItemClickListener(TaskDetailAcitivity.this).onItemClick(parent, view, position, id);
                    }
                });
        // The first detail load shows the loading dialog, which handler closes when the reply
        // arrives.
        initData();
    }

    private void initViews() {
        TextView tv_title = (TextView) findViewById(R.id.right2);
        tv_title.setText("悬赏详情");
        tv_right = (TextView) findViewById(R.id.iv_right);
        tv_right.setText("...");
        findViewById(R.id.tv_return).setOnClickListener(this);
        // headView holds the poster, the task text and the counts, and is added as the comment
        // list's header, so it scrolls along with the comments.
        headView = getLayoutInflater().inflate(R.layout.activity_photoandinfo, null);// 初始化headview
        phone = (TextView) headView.findViewById(R.id.phone);
        iv_praiseskill_head = (ImageView) headView.findViewById(R.id.iv_head);
        iv_gender = (ImageView) headView.findViewById(R.id.iv_gender);
        iv_more = (ImageView) headView.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskDetailAcitivity.this, UserInfoActivity.class);
                intent.putExtra("touuid", touuid);
                startActivity(intent);
            }
        });
        tvName = (TextView) headView.findViewById(R.id.tv_name);
        tv_from = (TextView) headView.findViewById(R.id.tv_from);
        tv_level = (TextView) headView.findViewById(R.id.tv_level);
        iv_v = (ImageView) headView.findViewById(R.id.iv_v);
        iv_praiseskill_head.setOnClickListener(this);
        tvDaojishi = (TextView) headView.findViewById(R.id.tv_shenyu);
        iv_daojishi = (ImageView) headView.findViewById(R.id.iv_time);
        tvTitle = (TextView) headView.findViewById(R.id.tv_time);
        tvTime = (TextView) headView.findViewById(R.id.tv_persontime2);
        tvJuli = (TextView) headView.findViewById(R.id.tv_juli);
        tvContent = (EditText) headView.findViewById(R.id.et_content);
        // tvContent is an EditText showing the description, and it is kept from raising the soft
        // keyboard when it gets focus.
        disableShowSoftInput();
        tvPrice = (TextView) headView.findViewById(R.id.tv_price);
        iv_enjoy_playing = (ImageView) headView
                .findViewById(R.id.iv_enjoy_playing);
        lyt_horizontalimg = (LinearLayout) headView
                .findViewById(R.id.lyt_horizontalimg);
        lyt_praise = headView.findViewById(R.id.lyt_praise);
        lyt_praise.setOnClickListener(new TaskDetailFeedTipClickListener(this));
        at_reward = (TextView) headView.findViewById(R.id.at_reward);
        rl_share = (RelativeLayout) headView.findViewById(R.id.rl_share);
        tv_sharecount = (TextView) headView.findViewById(R.id.tv_sharecount);
        rl_reward = (RelativeLayout) headView.findViewById(R.id.rl_reward);
        tv_reward = (TextView) headView.findViewById(R.id.tv_reward);
        rl_comment = (RelativeLayout) headView.findViewById(R.id.rl_comment);
        rl_comment.setOnClickListener(this);
        tvCommentNum = (TextView) headView.findViewById(R.id.tv_comment);
        iv_state = (ImageView) headView.findViewById(R.id.iv_state);
        layout_photo = (LinearLayout) headView.findViewById(R.id.layout_photo);
        tv_praisenum = (TextView) headView.findViewById(R.id.tv_praisenum);
        et_comment_dialog = (EditText) findViewById(R.id.et_comment_dialog);
        et_comment_dialog.setOnClickListener(this);
        tv_comment_dialog = (TextView) findViewById(R.id.tv_comment2);
        tv_comment_dialog.setOnClickListener(this);
        iv_comment_dialog = (ImageView) findViewById(R.id.iv_photo);
        iv_comment_dialog.setOnClickListener(this);
        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        iv_emoticons_checked.setOnClickListener(this);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list_view);
        ll_face_container = (LinearLayout) findViewById(R.id.ll_face_container);
        expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        layout_liuyantiao = (RelativeLayout) findViewById(R.id.rl_bottom);

        // 把图片名称存到List里
        reslist = getExpressionRes(115);
        // The 115 emoticon names are split across six pages, and each page is a grid with a delete
        // key added at its end.
        List<View> views = new ArrayList<View>();
        // 把表情的gridview加入到view里面，用来给ViewPager展示
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        View gv4 = getGridChildView(4);
        View gv5 = getGridChildView(5);
        View gv6 = getGridChildView(6);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        views.add(gv4);
        views.add(gv5);
        views.add(gv6);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
        // Both camera shots and uploads use this per-task folder, so it has to be built after
        // taskid is set.
        saveDir = Environment.getExternalStorageDirectory()
                + "/rrpImg/" + taskid;
        // loadCount caps how many images may be in selectedImageItems before onActivityResult
        // refuses another camera shot.
        BitmapLoader2.loadCount = 4;

        et_comment_dialog.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // When the last character is "@", text keeps everything before it and the user
                // picker opens; for example, "hi @" stores "hi ", and REQUEST_AT later turns it
                // into "hi @abc " if "abc" is picked.
                int index = s.length();
                if (index > 0
                        && s.subSequence(index - 1, index).toString().equals("@")) {
                    // 去掉刚输入的@，选人后由返回结果补上
                    text = s.subSequence(0, index - 1).toString();
                    Intent intent = new Intent(TaskDetailAcitivity.this, PrivateLetter.class);
                    intent.putExtra("taskid", taskid);
                    startActivityForResult(intent, REQUEST_AT);
                } else {
                    // Any other change just copies the whole field into text, and that includes
                    // the spanned text set after a mention is picked.
                    text = s.toString();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        feed_detail_image = (LinearLayout) findViewById(R.id.feed_detail_image);
    }

    final void initData() {
        // The loading dialog opened here is closed in handler.
        ExitDialog.getInstance(this).show();
        // The reload brings back the first page of comments, so paging starts over.
        page = "1";
        // This stops the running countdown loop before handler may start a new one, which would
        // otherwise leave two loops posting at the same time.
        timeHandler.removeMessages(1);
        // The request asks for 10 comments along with the detail; type "3" is also sent by
        // showAnimator's tip request.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("feedid", taskid);
        hashMap.put("count", "10");
        hashMap.put("type", "3");
        new ApiRequest(this,
                "https://app.example/index.php/Xiucai/Feed/getFeedDetail",
                hashMap, handler, 0);
    }
    /**
     * This hides the keyboard, clears the photo preview row and empties the comment field;
     * postCommentHandler calls it after a successful post.
     */
    final void hideComment() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0);
        feed_detail_image.removeAllViews();
        feed_detail_image.setVisibility(View.GONE);
        et_comment_dialog.setText("");
    }

    /**
     * This requests the comment page held in page, 10 per page, and commentHandler receives the
     * reply.
     */
    final void getCommentData() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("taskid", taskid);
        hashMap.put("page", page);
        hashMap.put("count", "10");
        new ApiRequest(this,
                "https://app.example/index.php/Xiucai/Task/getTaskComment",
                hashMap, commentHandler, 0);
    }

    private Handler commentHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            // The spinner is stopped before parsing so that it ends whatever the reply holds.
            pullToRefreshListView.onRefreshComplete();
            String result = (String) msg.obj;
            FeedDetailBean commentBean = new Gson().fromJson(result,
                    FeedDetailBean.class);
            // New comments are appended to the list the current adapter shows, so
            // notifyDataSetChanged is enough to show them.
            if (commentBean.errno.equals("0") && commentBean.data != null
                    && commentBean.data.commentlist != null) {
                commentlist.addAll(commentBean.data.commentlist);
                adapter.notifyDataSetChanged();
            } else {
                // An error, or a reply without a list, shows a "no more" toast and scrolls to the
                // end; page is not put back, so the next pull asks for the page after this one.
                CommonUtils.showToast(TaskDetailAcitivity.this, "没有更多了");
                list_comment.setSelection(commentlist.size());
            }
        }

        ;
    };

    // The answers to the ··· menu: the server's message, and for a delete its success.
    Handler hometoTopHandler = new TaskDetailPinResultHandler(this);

    Handler tuijianandler = new TaskDetailRecommendResultHandler(this);

    Handler delFeedHandler = new TaskDetailDeleteFeedHandler(this);

    /**
     * Handles clicks on the views registered with this in initViews and handler; ids that have no
     * case here do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                onTagClick();
                break;
            case R.id.tv_return:
                // Leaving through the return button does the same cleanup as onBackPressed: it
                // deletes the photo folder and resets the shared picked-image state.
                CommonUtils.deleteFolder(saveDir);
                BitmapLoader2.bitmapList.clear();
                BitmapLoader2.selectedImageItems.clear();
                BitmapLoader2.counter = 0;
                finish();
                break;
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
            case R.id.tv_comment2:
                postComment();
                break;
            case R.id.iv_head:
                Intent intent = new Intent();
                intent.setClass(TaskDetailAcitivity.this, UserInfoActivity.class);
                intent.putExtra("touuid", touuid);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out);
                break;
            case R.id.rl_share:
                // Both sharing and tipping first require LoginChecker.isLoggedIn; when the user is
                // not logged in the click does nothing more.
                if (!LoginChecker.isLoggedIn(this)) {
                    return;
                }
                // The share card uses the first image's srcimgurl, or an empty string when there
                // are no images, and the popup opens at the bottom of main_layout.
                share = new SharePop(TaskDetailAcitivity.this, new ShareModel(touuid, taskid, username, name,
                        feedContent, imgList != null && imgList.size() > 0 ? imgList.get(0).srcimgurl : "", tipfee, price, ""), 3);
                share.showAtLocation((View) findViewById(R.id.main_layout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_reward:
                if (!LoginChecker.isLoggedIn(this)) {
                    return;
                }
                // A plain tap tips the fixed amount "0.01", which shows as "+1"; larger amounts
                // come from the long-press popup.
                showAnimator("0.01");
                break;
        }
    }

    /**
     * praiseList set to null adds the leading button, and otherwise adds a tip record's image;
     * each click reads bean, so it depends on a detail reply having arrived.
     */
    protected void addImgView(final Data.PraiseList praiseList, boolean icon) {
        View view = getLayoutInflater().inflate(
                R.layout.activity_photoandinfo_photo, null, true);
        ImageView img = (ImageView) view.findViewById(R.id.fl_cover);
        if (praiseList == null) {
            img.setBackgroundResource(R.drawable.button_pin);

            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button opens AuditionActivity only when checkphoto is "0" and
                    // peoplecount is not "0"; in every other case it shows a no-permission toast.
                    if (bean.data.checkphoto.equals("0")
                            && !bean.data.peoplecount.equals("0")) {
                        Intent intent = new Intent(TaskDetailAcitivity.this,
                                AuditionActivity.class);
                        intent.putExtra("taskid", bean.data.taskid);
                        startActivity(intent);
                    } else {
                        CommonUtils.showToast(TaskDetailAcitivity.this, "您无权限");
                    }
                }
            });
        } else {
            String path = praiseList.imgurl;
            com.jaldatec.xiucai.utils.glide.ImageLoader.getInstance().loadImage(this, img, path);
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tip image opens in CheckPhotoActivity only when checkphoto is "0";
                    // otherwise the click does nothing.
                    if (bean.data.checkphoto.equals("0")) {
                        Intent checkPhotoAct = new Intent(
                                TaskDetailAcitivity.this,
                                CheckPhotoActivity.class);
                        checkPhotoAct.putExtra("picType", 1);
                        checkPhotoAct.putExtra("name", bean.data.usertruename);
                        checkPhotoAct.putExtra("date", bean.data.createtime);
                        checkPhotoAct.putExtra("content", praiseList.imgurl);
                        checkPhotoAct.putExtra("url", praiseList.imgurl);
                        checkPhotoAct.putExtra("selected", 0);
                        checkPhotoAct.putExtra("userid", praiseList.touuid);
                        checkPhotoAct.putExtra("username", praiseList.username);
                        checkPhotoAct.putExtra("imgCount", 1);
                        startActivity(checkPhotoAct);
                    }
                }
            });

        }
        lyt_horizontalimg.addView(view);
    }

    /**
     * REQUEST_AT is the code for the user picker opened by typing "@", and REQUEST_PHOTO is the
     * code for the gallery picker; the camera uses code 0.
     */
    private static final int REQUEST_AT = 1;
    private static final int REQUEST_PHOTO = 9;

    /**
     * The keyboard is hidden before the emoticon panel is shown, so that the two do not overlap.
     */
    private void showEmoticons() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0);
        ll_face_container.setVisibility(View.VISIBLE);
    }

    /**
     * This opens a bottom dialog offering the camera, the gallery picker, a clear button and a
     * close button, and it hides the emoticon panel first.
     */
    private void onTagClick() {
        ll_face_container.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainView = inflater.inflate(com.jaldatec.xiucai.R.layout.popup_photo_select, null, true);

        final Dialog dialog = new Dialog(this, com.jaldatec.xiucai.R.style.dialogNoBg);
        final Button clear = (Button) mainView.findViewById(com.jaldatec.xiucai.R.id.clear);
        final TextView message = (TextView) mainView.findViewById(com.jaldatec.xiucai.R.id.message);
        final Button submit = (Button) mainView.findViewById(com.jaldatec.xiucai.R.id.submit);

        // The clear button and its message show only when no bitmaps are loaded and taskid is
        // empty.
        if (BitmapLoader2.bitmapList.size() == 0 && CommonUtils.isEmpty(taskid)) {
            clear.setVisibility(View.VISIBLE);
            message.setVisibility(View.VISIBLE);
            submit.setBackgroundResource(com.jaldatec.xiucai.R.drawable.button_blue_light_left);
        } else {
            clear.setVisibility(View.GONE);
            message.setVisibility(View.GONE);
            submit.setBackgroundResource(com.jaldatec.xiucai.R.drawable.button_left);
        }

        dialog.setContentView(mainView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(com.jaldatec.xiucai.R.style.dialogPopupUpAndDownStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height places the dialog at the bottom edge, where it spans the
        // full width.
        wl.y = CommonUtils.getScreenHeight(this);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        mainView.findViewById(com.jaldatec.xiucai.R.id.camera).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getPhonePic();
                dialog.dismiss();
            }

        });
        submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getLocalPic();
                dialog.dismiss();
            }
        });
        // Clear resets the counter and the selection and deletes the per-task folder, but it
        // leaves bitmapList and the preview row unchanged.
        clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                BitmapLoader2.counter = 0;
                BitmapLoader2.selectedImageItems.clear();
                CommonUtils.deleteFolder(saveDir);
                dialog.dismiss();
            }
        });
        mainView.findViewById(com.jaldatec.xiucai.R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The gallery picker returns with REQUEST_PHOTO, and onActivityResult then loads the picks on
     * a background thread.
     */
    public void getLocalPic() {
        Intent intent = new Intent();
        intent.setClass(TaskDetailAcitivity.this, TestPicActivity.class);
        startActivityForResult(intent, REQUEST_PHOTO);
    }
    /**
     * The camera writes to a fresh file in saveDir; filePath is kept in a field so that
     * onActivityResult case 0 can add that path. When external storage is not mounted, it only
     * logs.
     */
    public void getPhonePic() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            filePath = getFileName();
            file = new File(filePath);
            Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
            i.putExtra("orientation", 0);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(i, 0);
        } else {
            LogUtils.i("请检查手机是否有SD卡");
        }
    }

    /**
     * file is the target handed to the camera as EXTRA_OUTPUT.
     */
    File file = null;

    /**
     * Runs on the main thread after loading finishes and rebuilds the preview row with one square
     * view per decoded bitmap.
     */
    Handler ImageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            feed_detail_image.removeAllViews();
            feed_detail_image.setVisibility(View.VISIBLE);
            for (Bitmap bitmap : BitmapLoader2.bitmapList) {
                ImageView image = new ImageView(TaskDetailAcitivity.this);
                image.setImageBitmap(bitmap);
                feed_detail_image.addView(image, getViewSide(), getViewSide());
            }
        }
    };

    /**
     * The parent folder is made before saveDir, because mkdir creates only a single level.
     */
    private String getFileName() {
        File folder = new File(Environment.getExternalStorageDirectory()
                + "/rrpImg/");
        if (!folder.exists()) {
            folder.mkdir();
        }
        File folder2 = new File(saveDir);
        if (!folder2.exists()) {
            folder2.mkdir();
        }
        Date dt = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String name = df.format(dt);
        // The name has a resolution of one second, so two shots taken within the same second get
        // the same path.
        String filePath = saveDir + "/" + name + ".jpg";
        return filePath;
    }
    /**
     * Sends the comment text, the mentioned names and every file in the per-task folder in one
     * upload, and postCommentHandler handles the reply.
     */
    private void postComment() {
        ll_face_container.setVisibility(View.GONE);
        String comment = et_comment_dialog.getText().toString();
        // A post needs either text or at least one selected image; otherwise it stops with a
        // toast.
        if (CommonUtils.isEmpty(comment) && BitmapLoader2.selectedImageItems.size() == 0) {
            CommonUtils.showToast(this, "无内容");
            return;
        }
        RequestParams params = new RequestParams();
        // What gets uploaded is the contents of the per-task folder (the same path as saveDir),
        // not the entries of selectedImageItems.
        ArrayList<File> selectedFiles = LoginChecker
                .listFiles(new File(Environment
                        .getExternalStorageDirectory()
                        + "/rrpImg/" + taskid));
        params.addBodyParameter("sessionid",
                RrpApplication.getInstance().getSessionId());
        params.addBodyParameter("uuid", RrpApplication.getInstance()
                .getUuid());
        params.addBodyParameter("softversion", getVersion());
        params.addBodyParameter("taskid", taskid);
        params.addBodyParameter("devicetype",
                "ANDROID");
        params.addBodyParameter("touuid", touuid);
        params.addBodyParameter("content", comment);

        // The mentions are joined and their "@" marks removed; for example, "hi @abc @def" gives
        // "@abc @def" and then "abc def".
        params.addBodyParameter("usernamelist", getAtUser(comment).replace("@", ""));
        LogUtil.debug("悬赏:" + getAtUser(comment).replace("@", ""));
        boolean isDefinition = AppSettings.getInstance(this)
                .isDefinition();
        ProgressDialogHelper.showProgressDialog(this,
                "发布中...", R.drawable.ic_launcher);
        // The iscompressed flag follows AppSettings.isDefinition: "1" when it is true, "0" when it
        // is false.
        if (isDefinition) {
            params.addBodyParameter(
                    "iscompressed", "1");
        } else {
            params.addBodyParameter(
                    "iscompressed", "0");
        }
        ApiRequest
                .uploadFiles(
                        TaskDetailAcitivity.this,
                        "https://app.example/index.php/Xiucai/Task/taskCmt",
                        params,
                        selectedFiles,
                        postCommentHandler);
    }

    /**
     * The side of a preview square is a quarter of the screen width after subtracting dip2px of
     * 50; with a width of 1080 and a result of 150, that is (1080 - 150) / 4 = 232.
     */
    final int getViewSide() {
        return (CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(
                this, 50.0F)) / 4;
    }
    /**
     * Returns "ee_1" through "ee_" + getSum in order; 0 or less gives an empty list.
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
     * 根据表情数量以及GridView设置好各种参数
     *
     * @param i 第几页表情
     * @return 表情页的视图
     */
    private View getGridChildView(int i) {
        View view = View.inflate(this,
                R.layout.weibo_multi_expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        // Pages 1 to 5 take 21 names each (indices 0 to 104), and page 6 takes the rest, 105 to
        // 114, which is 10 names; any other i gets only the delete key.
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 21);
            list.addAll(list1);
        } else if (i == 2) {
            List<String> list2 = reslist.subList(21, 42);
            list.addAll(list2);
        } else if (i == 3) {
            List<String> list3 = reslist.subList(42, 63);
            list.addAll(list3);
        } else if (i == 4) {
            List<String> list4 = reslist.subList(63, 84);
            list.addAll(list4);
        } else if (i == 5) {
            List<String> list5 = reslist.subList(84, 105);
            list.addAll(list5);
        } else if (i == 6) {
            List<String> list6 = reslist.subList(105, reslist.size());
            list.addAll(list6);
        }
        // Every page ends with a delete key, and clicks on it are told apart from emoticons by
        // this name.
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this,
                1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String filename = expressionAdapter.getItem(position);
                // An emoticon goes in at the cursor as the spanned form of its "[name]" code.
                if (!"delete_expression".equals(filename)) { // 不是删除键，显示表情
                    int index = et_comment_dialog.getSelectionStart();
                    et_comment_dialog.getEditableText().insert(index,
                            SmileUtils.getSmiledText(TaskDetailAcitivity.this, "[" + filename + "]"));
                } else if (et_comment_dialog.length() > 0) { // 删除文字或者表情
                    // Delete sends a single delete key press to the field, and only when the field
                    // is not empty.
                    et_comment_dialog.dispatchKeyEvent(new KeyEvent(
                            KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
        });
        return view;
    }

    /**
     * Case 0 is the camera, REQUEST_AT the user picker and REQUEST_PHOTO the gallery picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A shot is added only when the camera reports RESULT_OK and fewer than loadCount
                // images are already selected; both path fields point at the same full-size file.
                if(BitmapLoader2.selectedImageItems.size()<BitmapLoader2.loadCount&&resultCode==RESULT_OK){
                    ImageItem imageItem=new ImageItem();
                    imageItem.imagePath = filePath;
                    imageItem.thumbnailPath = filePath;
                    BitmapLoader2.selectedImageItems.add(imageItem);
                    BitmapLoader2.cacheEnabled = true;
                    loading();
                }
                break;
            case REQUEST_AT:
                if(data!=null){
                    // This builds "@name " onto the text, which no longer holds the typed @, and
                    // then colours every mention, each search starting after the one before. When
                    // data is null the picker gave no name and the field is left as it is.
                    String at = "@" + data.getStringExtra("username") + " ";
                    text = text + at;
                    ArrayList<String> list = getAt(text );
                    SpannableStringBuilder builder = new SpannableStringBuilder(text );
                    for(int i = 0, from = 0 ;i < list.size();i++){
                        int index = text .indexOf(list.get(i), from);
                        from = index + list.get(i).length();
                        builder = CommonUtils.applyColorSpan(builder, index, index + list.get(i).length() - 1,"");
                    }
                    span = SmileUtils.getSmiledText(TaskDetailAcitivity.this, builder);
                    et_comment_dialog.setText(span, BufferType.SPANNABLE);    et_comment_dialog .setSelection(text .length());
                }
                break;
            // The gallery picks are handled on a new thread by TaskDetailPickedImagesRunnable.
            case REQUEST_PHOTO:new Thread(new TaskDetailPickedImagesRunnable(this)).start();
                break;
			default:
				break;
        }
    }
    /**
     * This decodes every selected image off the main thread and then hands off to ImageHandler,
     * since views may only be changed on the main thread.
     */
    public  void loading() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapLoader2.bitmapList.clear();
                for(int i=0;i<BitmapLoader2.selectedImageItems.size();i++){
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoding at inSampleSize 5 cuts memory use; the decoder rounds the value
                    // down to a power of two, so 4, which is a quarter of each side.
                    options.inSampleSize = 5;
                    Bitmap bitmap = BitmapFactory.decodeFile(
                            BitmapLoader2.selectedImageItems.get(i).imagePath,
                            options);
                    BitmapLoader2.bitmapList.add(bitmap);
                }
                ImageHandler.sendEmptyMessage(0);
            }
        });
        thread.start();
    }
    /**
     * Returns the app's versionName, which is sent as softversion, or null when the package lookup
     * fails.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Under an hour it gives mm:ss, for example 125 gives "02:05"; otherwise it gives days, the
     * day suffix, then hh:mm:ss, so 90061 gives hour 25, minute 1, second 1, shown as "1" then
     * "01:01:01". Zero or less gives "00:00".
     */
    static String secToTime(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = (hour / 24) + "天 " + unitFormat(hour % 24) + ":"
                        + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }
    /**
     * Pads 0 through 9 to two digits; every other value, negatives included, is returned as is.
     */
    private static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cleanup runs after super, which finishes the activity, and matches the return
        // button's.
        BitmapLoader2.bitmapList.clear();
        BitmapLoader2.selectedImageItems.clear();
        BitmapLoader2.counter = 0;
        CommonUtils.deleteFolder(saveDir);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page-start and resume calls here are paired with the end and pause calls in
        // onPause.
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
        // Clears the pending messages so that the self-posting countdown loop stops touching views
        // once the activity is destroyed.
        timeHandler.removeCallbacksAndMessages(null);
        cainaHandler.removeCallbacksAndMessages(null);
        cainaFinishHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private Handler redPacketsHandler = new TaskDetailShowPriceHandler(this);


    private Handler praiseHandler = new TaskDetailRewardHandler(this);

    /**
     * The amount picked in RewardPopup comes back through redPacketsHandler as the "price"
     * string of the message's data and is passed to showAnimator.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reward:
                new RewardPopup(this,redPacketsHandler).show(v);
                break;
        }
        // Returning true consumes the long press, so a plain tip is not also sent by a click.
        return true;
    }

    /**
     * fee is multiplied by 100 and truncated toward zero, so "0.01" shows "+1". tv_reward must
     * hold plain integer text or parseInt throws. The count is raised on screen before the
     * request; praiseHandler takes a refused tip back off it and offers to share a large one.
     */
    final void showAnimator(String fee) {
        at_reward.setText("+" + (int) Math.round(Double.parseDouble(fee) * 100));
        // Both scale animations run together, giving a 500 ms pulse from 1 to 1.5 and back to 1.
        ObjectAnimator.ofFloat(iv_enjoy_playing, "scaleY", 1f, 1.5f, 1f).setDuration(500L).start();
        ObjectAnimator.ofFloat(iv_enjoy_playing, "scaleX", 1f, 1.5f, 1f).setDuration(500L).start();

        at_reward.setVisibility(View.VISIBLE);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(at_reward).setDuration(250L);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(at_reward).alpha(1f).setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            }
        });

        int tipCount = Integer.parseInt(tv_reward.getText().toString().trim())
                + (int) Math.round(Double.parseDouble(fee) * 100);
        tv_reward.setText(tipCount + "");
        // The request sends fee exactly as passed in, the same string whose hundredths were shown;
        // praiseHandler receives the reply.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("feedid", taskid);
        hashMap.put("touuid", touuid);
        hashMap.put("fee", fee);
        hashMap.put("type", "3");
        new ApiRequest(this,
                "https://app.example/index.php/Xiucai/Pay/tiptofeed",
                hashMap, praiseHandler, 0);
    }
    @Override
    public void onComplete(Platform platform, int i,
                           HashMap<String, Object> stringObjectHashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
    /**
     * On API 10 and below the input type is cleared; on newer versions each of two hidden EditText
     * methods is tried by reflection, and a failure of either one is ignored.
     */
    public void disableShowSoftInput() {
        if (Build.VERSION.SDK_INT <= 10) {
            tvContent.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[] {Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(tvContent, new Object[]{new Boolean(false)});
            } catch (Exception ex) {}
            try {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", new Class[] {Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(tvContent, new Object[]{new Boolean(false)});
            } catch (Exception ex) {}
        }
    }

    private void showComment() {
        InputMethodManager imm = (InputMethodManager) et_comment_dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        et_comment_dialog .requestFocus();
        et_comment_dialog .setSelection(et_comment_dialog .length());
    }

    public String getAtUser(String str){
        Pattern p = Pattern.compile("(@[^ ]*(?: |$))");// 定义@miao 这样类型的正则表达式
        Matcher m = p.matcher(str);
        List<String> rtnStr = new ArrayList<String>();// 存放@aa, @bb这样的字符串
        while (m.find()) {
            rtnStr.add(m.group());
        }

        Iterator it = rtnStr.iterator();
        String type="";
        while(it.hasNext()){
            type +=it.next();
        }
        return type;
    }

    /**
     * 分析内容中是否有@
     * @param str
     * @return
     */
    public ArrayList<String> getAt(String str) {
        // Unlike getAtUser, a mention counts here only when a space follows it, so "@abc @def"
        // yields only "@abc ". REQUEST_AT relies on this, since every name it adds ends with a
        // space.
        Pattern p = Pattern.compile("(@[^ ]* )");// 定义@miao 这样类型的正则表达式
        Matcher m = p.matcher(str);
        ArrayList<String> rtnStr = new ArrayList<String>();// 存放@aa, @bb这样的字符串
        while (m.find()) {
            rtnStr.add(m.group());
        }
        return rtnStr;
    }

}
