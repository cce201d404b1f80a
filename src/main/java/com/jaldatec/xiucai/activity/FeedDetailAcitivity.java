/*
 * Shows one post and lets the user comment on it, tip it, share it and play its voice note.
 * onCreate builds the header view and requests the post, and the reply in handler fills the
 * header, the role-based menu, the evaluations, the tipper avatars and the first comment page. The
 * same reply stores fields such as touuid, lastid and imgList, which the click handlers read
 * later. Further comment pages come from pull-up refresh: getCommentData passes lastid as a cursor
 * and commentHandler appends each page. The bottom composer gathers text, emoticons, @mentions, a
 * recording and pictures; the BitmapLoader2 static lists and the saveDir folder hold the picked
 * pictures until releaseFeed uploads them, and the send and exit paths clear them. Network replies
 * arrive as Handler messages whose obj is the raw JSON string, and the comment-upload handler
 * treats a null obj as failure.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
import android.view.Gravity;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.easemob.chat.EMChatManager;
import com.easemob.util.VoiceRecorder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentAdapter;
import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.adapter.ExpressionPagerAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.RewardPopup;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.voice.VoicePlaybackState;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.VoicePlayer;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.ExpandGridView;
import com.jaldatec.xiucai.view.RecyclingImageView;
import com.jaldatec.xiucai.view.RoundProgressBar;
import com.jaldatec.xiucai.view.SharePop;
import com.jaldatec.xiucai.view.SharePop2;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:帖子详情
 */
public class FeedDetailAcitivity extends Activity implements
        OnClickListener, OnLongClickListener, PlatformActionListener {

    /**
     * Holds the launching intent once initView runs; onClick declares its own local intent, which
     * hides this field inside that method.
     */
    Intent intent = null;// 页面跳转
    @ViewInject(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;// 页面刷新
    // 帖子详情bean
    FeedDetailBean detailBean = null;
    // 评论内容bean
    ArrayList<FeedDetailBean.Data.CommentList> commentlist = new ArrayList<FeedDetailBean.Data.CommentList>();

    /**
     * Set in initView from the system service; addImgView inflates tipper cells and the tip dialog
     * layout with it.
     */
    private LayoutInflater inflater;
    /**
     * Reply prefix put into the comment box when a comment row is tapped, built as "回复" + name +
     * ":"; releaseFeed looks for it in the text and strips every copy.
     */
    String username = "回复官方客服";// 默认
    /**
     * Set by a comment row tap and sent as the reply target only while the text still contains the
     * username prefix.
     */
    String commentTouuid;// 点击评论人的uuid
    int commentsize = 0;
    private ArrayList<FeedDetailBean.Data.PraiseList> tiplist = new ArrayList<FeedDetailBean.Data.PraiseList>(); // 打赏人员图像
    String text = "";
    private boolean flag = true;
    String title = "";
    /**
     * Last smiley-converted text; the detail handler uses it for the post body and the mention
     * flow reuses it for the comment box.
     */
    Spannable span;
    SpannableStringBuilder string;
    String status;
    /**
     * Rebuilt on every tap of the tip icon in addImgView, so each tap shows a fresh dialog.
     */
    Dialog dialog;
    View viewDialog;
    /**
     * Play overlay drawn over iv_video; made visible together with the video snapshot.
     */
    View video_icon;

    @ViewInject(R.id.tv_left)
    private TextView tv_left;// 上一级
    @ViewInject(R.id.tv_center)
    private TextView tv_center;// 标题
    // 评论回复
    View ll_comment;
    ImageView iv_praiseskill_head;
    TextView tv_sale_evaluat, tv_salevolume, tv_name, tv_time, tv_praisenum;
    /**
     * An EditText used to show the post body; disableShowSoftInput keeps it from raising the
     * keyboard when it gets focus.
     */
    EditText tv_describe;
    View lyt_praise;
    // 显示图片
    ImageView maxImg_photo;
    /**
     * Photo block of the header; hidden when the post has no pictures, and the 改图变现 button copies
     * its visibility.
     */
    RelativeLayout image_photo;
    // 水平滑动view
    LinearLayout hs_photo, lyt_count;
    HorizontalScrollView hsv_photo;
    LinearLayout lyt_horizontalimg;
    // 进度条
    ProgressBar progressBar;
    private TextView tv_level;
    TextView tv_distance, at_reward, phone, tv_edit;
    ImageView iv_gender, iv_v;
    /**
     * Video snapshot, sized like the main picture (screenWidth square) but shifted 10 dp to the
     * right.
     */
    RecyclingImageView iv_video;
    TextView tv_ordersize, tv_more, tv_from;
    LinearLayout list_evaluation;

    /**
     * Icon pulsed by showAnimator on every tip.
     */
    private ImageView iv_enjoy_playing;
    /**
     * iv_more gets a new click listener after each detail reply, chosen by the user's level;
     * tv_killFeed is shown only to the post's author.
     */
    ImageView iv_more, tv_killFeed;
    /**
     * Holds the tip total as a plain integer string, scaled by 100, because showAnimator parses it
     * with Integer.parseInt.
     */
    TextView tv_reward;
    RelativeLayout rl_reward;
    RelativeLayout rl_share;
    TextView tv_sharecount;
    TextView tv_comment;
    private RelativeLayout rl_comment;
    TextView tv_order;//订单

    /**
     * Picture tray of the composer: thumbnails of the selected images followed by the add tile
     * from initImageView.
     */
    LinearLayout ll_feed_addpic;
    private LinearLayout select_yuyin;
    private LinearLayout select_addpic;
    /**
     * The activity_feed layout, added as the list's header; most post widgets are looked up in it
     * rather than in the activity layout.
     */
    private View headerView;
    TextView tv_commentsize;
    private SharePop share;
    SharePop2 share2;
    /**
     * Inner ListView of pullToRefreshListView, assigned in onCreate after initView and getData
     * have been called.
     */
    ListView list_comment;
    RoundProgressBar roundProgressBar;
    /**
     * Null until comments arrive; the detail handler or commentHandler creates it, and onPause
     * stops its voice playback.
     */
    CommentAdapter commentAdapter;
    ImageView luyin_start;
    private ImageView luyin_restart;
    TextView luyin_tishi;
    TextView luyin_time;
    private ImageView btn_yuyintrue;
    private ImageView btn_pictrue;

    private ImageView iv_comment_dialog;// 回复

    /**
     * Replay button of the recorder; its icon follows playerIndex (stop icon while playing, play
     * icon otherwise).
     */
    ImageView bofang_start;
    TextView tv_voice_second;
    RelativeLayout layout_voice;
    private ImageView iv_voice;

    /**
     * The comment box; its text is posted by releaseFeed and may carry the reply prefix, mentions
     * and emoticon codes.
     */
    EditText et_comment_dialog;// 回复文本框
    RelativeLayout rl_price;
    TextView tv_comment_dialog;// 回复

    private ImageView iv_emoticons_checked;//表情按钮
    private LinearLayout ll_face_container;//表情内容
    private ViewPager expressionViewpager;
    /**
     * Names ee_1 to ee_115 from getExpressionRes, cut into pages of 21 by getGridChildView.
     */
    private List<String> reslist;//表情列表

    private LinearLayout ll_select_type;
    private RelativeLayout rl_yuyin;

    // pop
    private PopupWindow mPopupWindow;
    /**
     * Window attributes of the tip dialog built in addImgView; overwritten on every tap.
     */
    WindowManager.LayoutParams wl;
    Window window;

    // 预约信息 必传项
    String touuid;
    /**
     * Post body from the reply; passed on to the share model and the order screen.
     */
    String feedContent;
    String bxImageUrl;
    String bxImageUrlBig;
    /**
     * Skill id from the reply, forwarded to the order screen together with subject and price.
     */
    String skillid;
    /**
     * Comes from the launch extra; it keys every request and names the per-post picture folder.
     */
    String feedid;
    String subject;
    /**
     * Tip total in the scaled integer form, also passed to the share model.
     */
    String tipfee;
    String imgurl;
    String uName;
    int pictureid;
    String priceStr;
    /**
     * Seconds counted by timeHandler while recording; releaseFeed sends it as voicelen, and only
     * the restart button resets it to 0.
     */
    long extime;
    /**
     * Paging cursor for comments: set by the detail reply and moved by every page in
     * commentHandler, then sent by getCommentData.
     */
    String lastid;
    String circleid;
    /**
     * Length in seconds of the post's voice note; releasePlayer resets the countdown label to it.
     */
    int voicelen;
    /**
     * Index into imgList sent with the 改图变现 button, both as the position extra and to pick the
     * picture id; starts at 0.
     */
    int picPosition = 0;
    int index = 0;
    // 图片集合
    ArrayList<ImgList> imgList;

    /**
     * Created in onCreate; start and stop are driven by the record button, and onDestroy stops an
     * active recording.
     */
    private VoiceRecorder voiceRecorder; // 录音
    boolean isStart = false;// 是否开始录音
    /**
     * Path of the finished recording; empty means no voice is attached, which releaseFeed and the
     * chooser icons test.
     */
    private String luyinPath = "";// 录音文件地址
    /**
     * Static, so it outlives a single instance; null means no post voice is loaded, and
     * releasePlayer puts it back to null.
     */
    public static MediaPlayer detailPlayer = null;
    // 录音回放
    MediaPlayer mediaPlayer;
    /**
     * Replay state of the recording: 0 paused, 1 playing, 2 no player loaded. It starts at 2, so
     * the first tap loads the file.
     */
    int playerIndex = 2;

    /**
     * Camera output path chosen in getPhonePic and read back when request 0 returns.
     */
    private String filePath;
    File file = null;
    /**
     * Per-post working folder under rrpImg; releaseFeed uploads its files and the send and exit
     * paths delete it.
     */
    String saveDir;
    /**
     * Three quarters of the screen width in pixels, set in initView and used for the square media
     * views.
     */
    private int screenWidth;

    // 获取新的列表
    private Handler commentHandler = new Handler() {
        // Handles a page from getCommentData: it ends the pull-up spinner, moves the lastid cursor
        // and appends the page to the shared list.
        public void handleMessage(Message msg) {
            pullToRefreshListView.onRefreshComplete();
            if (msg.obj != null) {
                FeedDetailBean bean = CommonUtils.parseJson((String) msg.obj, FeedDetailBean.class);
                FeedDetailBean.Data bean2 = bean.data;
                // The cursor advances even when the page is empty.
                lastid = bean2.lastid;
                ArrayList<FeedDetailBean.Data.CommentList> list = bean2.cmtlist;
                if (list != null && list.size() > 0) {
                    commentlist.addAll(list);
                    // The adapter is created here only when the detail reply had no comments;
                    // otherwise the existing adapter is told the list grew.
                    if (commentAdapter == null) {
                        commentAdapter = new CommentAdapter(commentlist, FeedDetailAcitivity.this);
                        list_comment.setAdapter(commentAdapter);
                    } else {
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    // 推荐响应
    Handler tuijianandler = new Handler() {
        // Reply to the recommend action: the result handler does the work, then the menu popup is
        // closed if one exists.
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                new FeedDetailRecommendResultHandler(FeedDetailAcitivity.this).handleMessage(msg);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }
    };
    // 回到顶部
    Handler hometoTopHandler = new Handler() {
        // After pinning, setSelection(0) jumps back to the first row, which is the header area.
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                new FeedDetailPinResultHandler(FeedDetailAcitivity.this).handleMessage(msg);
                list_comment.setSelection(0);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }
    };

    // 帖子详情回调
    Handler handler = new Handler() {
        // Handles the reply to getData and copies it into the header widgets and fields.
        public void handleMessage(Message msg) {
            // Hides the loading dialog that getData showed, whatever the reply.
            ExitDialog.getInstance(FeedDetailAcitivity.this).dismiss();
            // The reward, long-press reward and share listeners are attached here, on every reply
            // including a null one, so these areas have no listener before the first reply.
            rl_reward.setOnClickListener(FeedDetailAcitivity.this);
            rl_reward.setOnLongClickListener(FeedDetailAcitivity.this);
            rl_share.setOnClickListener(FeedDetailAcitivity.this);
            if (msg.obj != null) {
                detailBean = CommonUtils.parseJson((String) msg.obj, FeedDetailBean.class);
                // A result of "1" shows a deleted-post toast, returns result code 1 to the caller
                // and closes before any data field is read.
                if ("1".equals(detailBean.result)) { ToastUtil.showShortToast(FeedDetailAcitivity.this, "此贴已被删除"); setResult(1); finish(); return; }
                FeedDetailBean.Data data = detailBean.data;
                // The fields copied here are read later: touuid and skillid by the order and tip
                // requests, lastid by comment paging, imgList by the photo, share and 改图变现 code.
                bxImageUrlBig = data.imgurl;
                bxImageUrl = data.imgurl;
                touuid = data.touuid;
                circleid = data.circleid;
                skillid = data.skillid;
                subject = data.subject;
                feedContent = data.feedcontent;
                status = data.status;
                lastid = data.lastid;
                imgurl = data.imgurl;
                uName = data.username;
                imgList = data.imglist;
                // tipfee arrives in yuan as a decimal string and is shown in fen, so "2.01"
                // becomes "201". It is kept as an integer string so showAnimator can parse
                // tv_reward with Integer.parseInt.
                tipfee = String.valueOf(Math.round(Double.parseDouble(data.tipfee) * 100));
                tv_reward.setText(tipfee);

                // 显示标题
                string = new SpannableStringBuilder(data.feedtitle + "\n");
                // 内容
                if (data.feedcontent != null && data.feedcontent.length() != 0) {
                    string.append(data.feedcontent + "\n");
                }
                // The title and content each end with a newline before SmileUtils turns emoticon
                // codes into image spans.
                span = SmileUtils.getSmiledText(FeedDetailAcitivity.this, string);
                tv_describe.setText(span, TextView.BufferType.SPANNABLE);

                // Author's avatar, loaded as a circle from the post's imgurl.
                ImageLoader.getInstance().loadCircleUrl(FeedDetailAcitivity.this, iv_praiseskill_head, data.imgurl);
                tv_name.setText(data.username);
                // verified "1" shows the badge; any other value hides it.
                if ("1".equals(data.verified)) {
                    iv_v.setVisibility(View.VISIBLE);
                } else {
                    iv_v.setVisibility(View.GONE);
                }
                // 性别
                if (data.sex != null) {
                    // sex codes 0 to 3 pick one of four icons; other values leave the icon as it
                    // is, and a null sex skips the switch.
                    switch (data.sex) {
                        case "0":
                            iv_gender.setBackgroundResource(R.drawable.sex);
                            break;
                        case "1":
                            iv_gender.setBackgroundResource(R.drawable.trueman);
                            break;
                        case "2":
                            iv_gender.setBackgroundResource(R.drawable.sexgirl);
                            break;
                        case "3":
                            iv_gender.setBackgroundResource(R.drawable.truewoman);
                            break;
                    }
                }
                if (CommonUtils.isNotEmpty(data.level)) {
                    tv_level.setText("等级" + data.level);
                }
                if (data.addtime != null) {
                    tv_time.setText(ChatTimeUtils.formatChatTime(data.addtime));
                }
                // 删除标记
                if (data.touuid != null && data.touuid.equals(RrpApplication.getInstance().getUuid())) {
                    // The delete icon is shown only when the author's uuid equals the signed-in
                    // user's uuid.
                    tv_killFeed.setVisibility(View.VISIBLE);
                } else {
                    tv_killFeed.setVisibility(View.GONE);
                }
                tv_sharecount.setText(data.sharecnt + "");
                // These wrappers give the separate listener classes access to this activity; new
                // ones are made on every reply.
                FeedDetailCallback callback = new FeedDetailCallback(FeedDetailAcitivity.this);
                FeedDetailListenerOwner detail = new FeedDetailListenerOwner(FeedDetailAcitivity.this);
                // The signed-in user's level decides which menu the more icon opens.
                String level = RrpApplication.getInstance().getLevel();
                // Level "1" gets the full menu, "2" the delete menu and any other value the pin
                // menu; this replaces the popup listener set in initView.
                iv_more.setOnClickListener("1".equals(level) ? new FeedDetailFullMenuClickListener(detail, "1") : "2".equals(level) ? new FeedDetailDeleteMenuClickListener(detail) : new FeedDetailPinMenuClickListener(detail, "1"));
                // The icon is visible only for levels 1, 2 and 3, so users at any other level see
                // no menu.
                iv_more.setVisibility("1".equals(level) || "2".equals(level) || "3".equals(level) ? View.VISIBLE : View.GONE);
                // A circle name adds a "来自" label that opens that circle.
                if (CommonUtils.isNotEmpty(data.circlename)) {
                    tv_from.setVisibility(View.VISIBLE);
                    tv_from.setText("来自" + data.circlename);
                    tv_from.setOnClickListener(new CircleClickListener(callback));
                }
                // A voice url shows the voice bar with its length and makes it play on tap.
                if (CommonUtils.isNotEmpty(data.voiceurl)) {
                    layout_voice.setVisibility(View.VISIBLE);
                    // Integer.parseInt throws NumberFormatException if voicelen is not a whole
                    // number.
                    voicelen = Integer.parseInt(data.voicelen);
                    tv_voice_second.setText(voicelen + "\"");
                    layout_voice.setOnClickListener(new VoicePlayClickListener(callback, data.voiceurl));
                }
                // A snapshot shows the video thumbnail and play icon; a tap opens the video url.
                if (CommonUtils.isNotEmpty(data.snapshot)) {
                    iv_video.setVisibility(View.VISIBLE);
                    video_icon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadUrl(FeedDetailAcitivity.this, iv_video, data.snapshot);
                    iv_video.setOnClickListener(new VideoClickListener(callback, data.videourl));
                }
                // The raw price string is kept for the order screen.
                priceStr = data.price;
                // The order row is shown only for a positive price, so "0" or "0.00" keeps it
                // hidden; a non-numeric price makes parseDouble throw.
                if (CommonUtils.isNotEmpty(priceStr) && Double.parseDouble(priceStr) > 0) {
                    rl_price.setVisibility(View.VISIBLE);
                    tv_order.setText(data.name + "￥" + priceStr + "元");
                }
                // Evaluations fill a fixed section of the header.
                if (data.evaluatelist != null && data.evaluatelist.size() > 0) {
                    // Keeps child 0 and drops the rest, so a reload (after a tip, say) does not
                    // duplicate rows; addEvaluat then adds a row plus a divider per item.
                    list_evaluation.removeViews(1, list_evaluation.getChildCount() - 1);
                    tv_ordersize.setText("(" + data.evaluatnum + ")");
                    tv_more.setVisibility(View.VISIBLE);
                    tv_more.setOnClickListener(new EvaluationClickListener(callback));
                    for (FeedDetailBean.Data.Evaluatetlist e : data.evaluatelist) addEvaluat(e);
                }
                // The photo block shows only when imgList has at least one entry.
                image_photo.setVisibility(imgList != null && imgList.size() > 0 ? View.VISIBLE : View.GONE);
                // 图片的加载
                if (imgList != null && imgList.size() > 0) {
                    // Only the first picture is shown large; the click listener handles the rest.
                    ImageLoader.getInstance().loadSquareUrl(FeedDetailAcitivity.this, maxImg_photo, imgList.get(0).srcimgurl);
                    maxImg_photo.setOnClickListener(new FeedDetailFirstImageClickListener(detail));
                    // 改图变现: the picture shown (picPosition) made into a product
                    final String reply = (String) msg.obj;
                    headerView.findViewById(R.id.tv_bianxian).setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            // Gson maps the reply's data object onto Feed; picPosition picks both
                            // the position extra and the picture id from imgList.
                            b.putSerializable("feed", new Gson().fromJson(JsonParser.parseString(reply).getAsJsonObject().get("data"), Feed.class));
                            b.putInt("position", picPosition);
                            b.putString("pictureid", imgList.get(picPosition).id);
                            startActivity(new Intent(FeedDetailAcitivity.this, TshirtBianXian.class).putExtras(b));
                        }
                    });
                }
                // Mirrors the photo block, so the 改图变现 button hides when the post has no pictures.
                headerView.findViewById(R.id.tv_bianxian).setVisibility(image_photo.getVisibility());
                // 打赏人员
                if (data.tiplist != null && data.tiplist.size() > 0) {
                    // The strip is cleared before re-adding, so a reload replaces the tipper
                    // avatars instead of appending to them.
                    tiplist = data.tiplist;
                    lyt_horizontalimg.removeAllViews();
                    for (int i = 0; i < tiplist.size(); i++) {
                        addImgView(tiplist.get(i), false);
                    }
                }
                // 评论处理
                if (data.cmtlist != null && data.cmtlist.size() > 0) {
                    // This replaces the list reference, so later pages from commentHandler append
                    // to this list; a reload starts over from the first page.
                    commentlist = data.cmtlist;
                    commentAdapter = new CommentAdapter(commentlist, FeedDetailAcitivity.this);
                    list_comment.setAdapter(commentAdapter);
                }
                // Total comment count as the server reports it, not the number loaded.
                tv_commentsize.setText("" + data.cmtcount);
            }
        }
    };
    // 发表评论回调
    private Handler hanlder = new Handler() {
        // Reply to the comment upload. A message with what 999 is ignored without touching the
        // dialog or composer; any other message, success or failure, first resets the composer.
        public void handleMessage(Message msg) {
            if (msg.what == 999) return;
            ProgressDialogHelper.dismissProgressDialog();
            LogUtils.d(msg.obj + "<---发帖");
            // Clearing the box, voice path and picture state here means a failed send also
            // discards what was composed.
            et_comment_dialog.setText("");
            luyinPath = "";
            // BitmapLoader2 keeps the picked images in static lists, so they must be cleared here
            // or the next composer would start with them.
            BitmapLoader2.bitmapList.clear();
            BitmapLoader2.selectedImageItems.clear();
            BitmapLoader2.counter = 0;
            // Deletes the per-post folder that releaseFeed uploaded from.
            CommonUtils.deleteFolder(saveDir);
            // Hides the keyboard and resets the tray to only the add tile.
            hideComment();
            if (msg.obj == null) {// 失敗
                CommonUtils.showToast(FeedDetailAcitivity.this, "發送失敗");
                return;
            }
            // On success the list scrolls back and getCommentData asks for the comments after
            // lastid, appending them.
            pullToRefreshListView.getRefreshableView().scrollTo(0, 0);
            getCommentData();
        }
    };
    Handler delFeedHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The result handler runs first; the switch below only acts on a reply that is exactly
            // "succ" or "error".
            new FeedDetailDeleteResultHandler(FeedDetailAcitivity.this).handleMessage(msg);
            if (msg.obj != null) {
                // The reply is the server's JSON, which FeedDetailDeleteResultHandler above
                // handles; only a bare "succ" or "error" would toast here.
                switch ((String) msg.obj) {
                    case "succ":
                        Toast.makeText(FeedDetailAcitivity.this, "删除成功！", Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    case "error":
                        Toast.makeText(FeedDetailAcitivity.this, "删除失败！", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    };
    // 已选图片的缩略图
    Handler ImageHandler = new Handler() {
        // msg.obj is an ArrayList<String> built by loading(), hence the unchecked cast.
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Receives the saved paths from loading()'s worker thread, on the main thread, and
            // rebuilds the tray from scratch.
            if (msg.obj != null) {
                // The camera file reference is dropped once the pictures are in the tray.
                file = null;
                ArrayList<String> paths = (ArrayList<String>) msg.obj;
                ll_feed_addpic.removeAllViews();
                for (String path : paths) {
                    ImageView img = new ImageView(FeedDetailAcitivity.this);
                    // Thumbnails are a fixed 200 by 200 pixels, the same as the add tile.
                    img.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
                    ImageLoader.getInstance().loadSquareUrl(FeedDetailAcitivity.this, img, path);
                    ll_feed_addpic.addView(img);
                }
                // The add tile is re-added last so it stays after the thumbnails.
                initImageView();
            }
        }
    };
    // 选择打赏金额
    private Handler redPacketsHandler = new Handler() {
        // RewardPopup reports the chosen amount as a "price" string in the message Bundle; a
        // missing value is ignored.
        public void handleMessage(Message msg) {
            if (msg.getData().getString("price") != null) {
                showAnimator(msg.getData().getString("price"));
            }
        }
    };
    // 打赏后刷新
    private Handler praiseHandler = new Handler() {
        // Runs the tip result handler, then getData reloads the post, which shows the loading
        // dialog again.
        public void handleMessage(Message msg) {
            new FeedDetailTipResultHandler(FeedDetailAcitivity.this).handleMessage(msg);
            getData();
        }
    };
    // 播放语音: VoicePlayer hands over its prepared player, which later taps pause and resume
    private Handler mhandler = new FeedDetailVoicePlayerHandler(this);
    // 录音中图标
    Handler imgHandler = new FeedDetailRecordingIconHandler(this);
    // 计时器
    private Handler timeHandler = new Handler() {
        // Recording clock with one tick per second while isStart is true. Each tick adds a second
        // to extime and queues the next; once isStart is false the next tick clears the queue, so
        // the clock stops within a second.
        public void handleMessage(Message msg) {
            if (isStart) {
                extime++;
                luyin_time.setText(secToTime(extime));
                timeHandler.sendEmptyMessageDelayed(1, 1000L);
            } else {
                timeHandler.removeCallbacksAndMessages(null);
            }
        }
    };
    // 录音回放进度
    private Handler playerTimeHandler = new Handler() {
        // Polls every 500 ms while playerIndex is 1 and returns early once mediaPlayer is
        // released. The progress bar max is the duration in milliseconds, so the position feeds it
        // directly, while the label divides by 1000: 7300 ms shows 07".
        public void handleMessage(Message msg) {
            if (mediaPlayer == null) {
                return;
            }
            roundProgressBar.setProgress(mediaPlayer.getCurrentPosition());
            luyin_time.setText(secToTime(mediaPlayer.getCurrentPosition() / 1000));
            if (playerIndex == 1) {
                playerTimeHandler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeddetail_xiucai);
        ViewUtils.inject(this);
        initView();
        getData();
        // The recorder gets its own Handler on the main thread.
        voiceRecorder = new VoiceRecorder(new Handler());
        // Comments live in the inner ListView; the header and adapters are attached to it, not to
        // the pull-to-refresh wrapper.
        list_comment = pullToRefreshListView.getRefreshableView();
        list_comment.setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll-state changes are handed to a new CommentListScrollListener each time.
                new CommentListScrollListener(FeedDetailAcitivity.this).onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // True when the last visible row is the one before last: rows 8 to 10 of a 12-row
                // list give 8 + 3 = 11 = 12 − 1.
                if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
                    // 加载下页评论
                    if (totalItemCount > 10) {
                        // With more than 10 rows the list stays in pull-from-end mode, so pulling
                        // up loads more.
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                }
            }
        });
        //添加头布局
        list_comment.addHeaderView(headerView);
        // Pulling up from the bottom fires onRefresh, which loads the next page; scrolling stays
        // allowed while it loads.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即刷新");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        // 设置空view显示
        ArrayAdapter adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1);
        // A one-row adapter with a blank entry keeps the list non-empty until a CommentAdapter
        // replaces it.
        adapter.add(" ");
        list_comment.setAdapter(adapter);
        // 网络请求
        pullToRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(final PullToRefreshBase<ListView> pullListView) {
                // Offline, the refresh ends at once so the footer spinner does not stay up.
                if (!CommonUtils.isNetworkUnavailable(FeedDetailAcitivity.this)) {
                    getCommentData();
                } else {
                    pullToRefreshListView.onRefreshComplete();
                }
            }
        });
        // Tapping a comment row prepares a reply to that comment's author.
        list_comment.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // 列表前有两个头部
                arg2 -= ((ListView) arg0).getHeaderViewsCount() - 2;
                // Subtracting header count − 2 and then 2 leaves the position minus the header
                // count, so with two headers, position 2 is comment 0. Header taps and the blank
                // placeholder row fall outside the range and are ignored.
                if (arg2 - 2 >= 0 && arg2 - 2 < commentlist.size()) {
                    FeedDetailBean.Data.CommentList comment = commentlist.get(arg2 - 2);
                    commentTouuid = comment.uuid;
                    // The prefix is stored so that releaseFeed can find it, strip it and send
                    // commentTouuid.
                    username = "回复" + comment.username + ":";
                    et_comment_dialog.setText(username);
                    showComment();
                }
            }
        });
    }

    /**
     * Binds the composer widgets from the activity layout and the post widgets from the inflated
     * header, sets the square media sizes, builds the emoticon pages and reads the feedid extra.
     */
    private void initView() {
        btn_yuyintrue = (ImageView) findViewById(R.id.btn_yuyintrue);
        btn_pictrue = (ImageView) findViewById(R.id.btn_pictrue);
        roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        luyin_time = (TextView) findViewById(R.id.luyin_time);
        bofang_start = (ImageView) findViewById(R.id.rl_luyinbody_bofang);
        bofang_start.setOnClickListener(this);
        luyin_restart = (ImageView) findViewById(R.id.rl_luyinbody_restart);
        luyin_restart.setOnClickListener(this);
        luyin_tishi = (TextView) findViewById(R.id.luyin_tishi);
        luyin_start = (ImageView) findViewById(R.id.rl_luyinbody_start);
        luyin_start.setOnClickListener(this);

        ll_select_type = (LinearLayout) findViewById(R.id.ll_select_type);
        ll_feed_addpic = (LinearLayout) findViewById(R.id.ll_feed_addpic);
        // Puts the add tile into the empty picture tray.
        initImageView();
        rl_yuyin = (RelativeLayout) findViewById(R.id.rl_yuyin);
        select_addpic = (LinearLayout) findViewById(R.id.select_addpic);
        select_addpic.setOnClickListener(this);
        select_yuyin = (LinearLayout) findViewById(R.id.select_yuyin);
        select_yuyin.setOnClickListener(this);

        et_comment_dialog = (EditText) findViewById(R.id.et_addcmt_msg);
        et_comment_dialog.setOnClickListener(this);
        tv_comment_dialog = (TextView) findViewById(R.id.tv_addcmt_sure);
        tv_comment_dialog.setOnClickListener(this);
        iv_comment_dialog = (ImageView) findViewById(R.id.iv_addcmt_share);
        iv_comment_dialog.setOnClickListener(this);

        // getIntent returns the intent this activity was started with; feedid is read from it
        // below.
        intent = getIntent();
        tv_center.setText("详情");
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated without a parent; onCreate adds it to the list as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_feed, null);
        layout_voice = (RelativeLayout) headerView.findViewById(R.id.rl_voice_body);
        iv_voice = (ImageView) headerView.findViewById(R.id.iv_voice);
        tv_voice_second = (TextView) headerView.findViewById(R.id.tv_voice_second);
        phone = (TextView) headerView.findViewById(R.id.phone_type);
        tv_edit = (TextView) headerView.findViewById(R.id.tv_edit);
        tv_level = (TextView) headerView.findViewById(R.id.tv_level);
        iv_v = (ImageView) headerView.findViewById(R.id.iv_detail_verify);
        iv_praiseskill_head = (ImageView) headerView.findViewById(R.id.iv_praiseskill_head);
        tv_sale_evaluat = (TextView) headerView.findViewById(R.id.tv_sale_evaluat);
        tv_salevolume = (TextView) headerView.findViewById(R.id.tv_salevolume);
        tv_name = (TextView) headerView.findViewById(R.id.tv_praiseskill_name);
        tv_time = (TextView) headerView.findViewById(R.id.tv_praisetime);
        tv_describe = (EditText) headerView.findViewById(R.id.tv_praisedescribe);
        // Must run after tv_describe is bound.
        disableShowSoftInput();
        maxImg_photo = (ImageView) headerView.findViewById(R.id.iv_praisemax_img);

        // Integer arithmetic: a 1080 px screen gives 1080 − 270 = 810 px, used as both sides of
        // the main picture and the video snapshot.
        screenWidth = CommonUtils.getScreenWidth(this)
                - CommonUtils.getScreenWidth(this) / 4;

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        maxImg_photo.setLayoutParams(params2);

        image_photo = (RelativeLayout) headerView.findViewById(R.id.rl_praiseimage_photo);
        hs_photo = (LinearLayout) headerView.findViewById(R.id.hs_photo);
        hsv_photo = (HorizontalScrollView) headerView.findViewById(R.id.hsv_photo);
        RelativeLayout.LayoutParams horparams = (RelativeLayout.LayoutParams) hsv_photo
                .getLayoutParams();
        hsv_photo.setLayoutParams(horparams);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_praiseload);
        tv_praisenum = (TextView) headerView.findViewById(R.id.tv_praisenum);
        iv_more = (ImageView) headerView.findViewById(R.id.iv_more);
        // Initial menu listener; the detail reply replaces it according to the user's level.
        iv_more.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mPopupWindow != null) {
                    mPopupWindow.showAsDropDown(arg0);
                }
            }
        });
        lyt_praise = headerView.findViewById(R.id.lyt_praise);
        // Tapping the tipper strip opens the tip list.
        lyt_praise.setOnClickListener(new FeedDetailTipListClickListener(this));
        tv_distance = (TextView) headerView.findViewById(R.id.tv_praisedistance);
        tv_killFeed = (ImageView) headerView.findViewById(R.id.tv_killFeed);
        // 表情
        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        iv_emoticons_checked.setOnClickListener(this);
        ll_face_container = (LinearLayout) findViewById(R.id.ll_face_container);
        expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        // 115 names split into six pages of 21: pages 1 to 5 hold 105 and page 6 takes the last
        // 10.
        reslist = getExpressionRes(115);
        // 表情列表
        List<View> views = new ArrayList<>();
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
        // Each page also ends with a delete key.
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

        tv_reward = (TextView) headerView.findViewById(R.id.tv_praisereward);
        rl_reward = (RelativeLayout) headerView.findViewById(R.id.praiserl_reward);
        rl_share = (RelativeLayout) headerView.findViewById(R.id.praiserl_share);
        tv_sharecount = (TextView) headerView.findViewById(R.id.tv_praisesharecnt);
        tv_comment = (TextView) headerView.findViewById(R.id.tv_praisecommentcnt);
        rl_comment = (RelativeLayout) headerView.findViewById(R.id.rl_praisecomment);
        rl_comment.setOnClickListener(this);
        iv_gender = (ImageView) headerView.findViewById(R.id.iv_praisegender);
        tv_order = (TextView) headerView.findViewById(R.id.tv_order);
        tv_commentsize = (TextView) headerView.findViewById(R.id.tv_commentsize);
        ll_comment = headerView.findViewById(R.id.ll_comment);
        lyt_horizontalimg = (LinearLayout) headerView.findViewById(R.id.lyt_horizontalimg);
        // 视频
        iv_video = (RecyclingImageView) headerView.findViewById(R.id.iv_video);
        tv_from = (TextView) headerView.findViewById(R.id.tv_from);
        video_icon = headerView.findViewById(R.id.video_icon);
        lyt_count = (LinearLayout) headerView.findViewById(R.id.lyt_count);
        list_evaluation = (LinearLayout) headerView.findViewById(R.id.list_evaluation);

        tv_ordersize = (TextView) headerView.findViewById(R.id.tv_ordersize);
        tv_more = (TextView) headerView.findViewById(R.id.tv_more);
        iv_enjoy_playing = (ImageView) headerView.findViewById(R.id.iv_enjoy_playing);
        at_reward = (TextView) headerView.findViewById(R.id.at_reward);
        RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth);
        // Only the video snapshot gets the 10 dp left margin.
        photoParams.leftMargin = CommonUtils.dip2px(FeedDetailAcitivity.this, 10.0F);
        iv_video.setLayoutParams(photoParams);

        tv_left.setOnClickListener(this);
        iv_praiseskill_head.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        tv_killFeed.setOnClickListener(this);
        rl_price = (RelativeLayout) headerView.findViewById(R.id.rl_price);
        // 获取传递过来的值
        feedid = intent.getStringExtra("feedid").toString();
        // External storage path rrpImg/<feedid>; releaseFeed builds the same path to list the
        // files to upload.
        saveDir = Environment.getExternalStorageDirectory() + "/rrpImg/" + feedid;
        // Caps the selected pictures at 4; camera results past that are ignored in
        // onActivityResult.
        BitmapLoader2.loadCount = 4;
        // CommentTextWatcher maintains the text buffer used by the mention flow.
        et_comment_dialog.addTextChangedListener(new CommentTextWatcher(this));
        et_comment_dialog.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 设置照片
    private String getFileName() {
        // mkdirs makes the rrpImg parent too. The returned name has one-second precision.
        File destDir = new File(saveDir);
        // The folder is created on demand before the camera is told to write.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        // The returned path is directly under rrpImg, next to the per-post folder rather than
        // inside saveDir.
        return Environment.getExternalStorageDirectory() + "/rrpImg/" + simpleDateFormat.format(date) + ".jpg";
    }

    /**
     * super finishes the activity first; the static picker state and saveDir are then cleared, the
     * same way as the back arrow in onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BitmapLoader2.bitmapList.clear();
        BitmapLoader2.selectedImageItems.clear();
        BitmapLoader2.counter = 0;
        CommonUtils.deleteFolder(saveDir);

    }

    /**
     * Appends one cell to the tipper strip. A non-null item shows that user's round avatar and
     * opens their profile; a null item shows one icon when flag is true, or a tappable icon when
     * false, which opens a bottom dialog after a login check.
     */
    protected void addImgView(FeedDetailBean.Data.PraiseList imgitem, boolean flag) {
        View imgview = inflater.inflate(R.layout.view_horizontal_img, null, true);
        ImageView img = (ImageView) imgview.findViewById(R.id.iv_horiz_img);
        if (imgitem == null) {
            if (flag) {
                img.setBackgroundResource(R.drawable.btn_icon_killed_b);
            } else {
                img.setBackgroundResource(R.drawable.btn_icon_unkill_n);
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (LoginChecker.isLogin(FeedDetailAcitivity.this)) {
                            // A new dialog is built on every tap, using the dialog, viewDialog,
                            // window and wl fields.
                            dialog = new Dialog(FeedDetailAcitivity.this, R.style.dialog);
                            viewDialog = inflater.inflate(R.layout.dialog_custom_killfeed, null, true);
                            dialog.setContentView(viewDialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            window = dialog.getWindow();
                            window.setWindowAnimations(R.style.mystyle); // 添加动画
                            wl = window.getAttributes();
                            // 根据x，y坐标设置窗口需要显示的位置
                            wl.x = 0;
                            // y is set to the screen height and width to match parent, so the
                            // dialog sits at the bottom across the full width.
                            wl.y = CommonUtils.getScreenHeight(FeedDetailAcitivity.this);
                            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置窗口高度为包裹内容
                            // Applies the edited attributes to the dialog window before it is
                            // shown.
                            dialog.onWindowAttributesChanged(wl);
                            dialog.show();
                        }
                    }
                });
            }
        } else {
            String imgUrl = imgitem.imgurl;
            ImageLoader.getInstance().loadCircleUrl(FeedDetailAcitivity.this, img, imgUrl);
            // imgitem is captured by the listener, so its uuid is read when the avatar is tapped.
            img.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(FeedDetailAcitivity.this, UserInfoActivity.class);
                    intent.putExtra("touuid", imgitem.uuid);
                    startActivity(intent);
                }
            });
        }
        lyt_horizontalimg.addView(imgview);
    }

    /**
     * 获取帖子详情
     */
    private void getData() {
        // Shows the loading dialog that handler dismisses; the request sends feedid with type "1"
        // and replies to handler.
        ExitDialog.getInstance(this).show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("feedid", feedid);
        map.put("type", "1");
        new ApiRequest(this, "https://app.example/index.php/Xiucai/Feed/getFeedDetail", map, handler, 0);
    }

    /**
     * 获取评论列表
     */
    final void getCommentData() {
        // Asks for 10 comments after lastid; lastid is null until the first detail reply sets it.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("feedid", feedid);
        map.put("lastid", lastid);
        map.put("count", "10");
        new ApiRequest(this, "https://app.example/index.php/Xiucai/Feed/getFeedCmt", map, commentHandler, 0);
    }

    /**
     * One click handler for the composer buttons, the recording controls and the header actions,
     * switched on view id.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // The two chooser rows hide every panel, then show either the picture tray or the
            // recorder.
            case R.id.select_addpic:
                goneAllView();
                ll_feed_addpic.setVisibility(View.VISIBLE);
                break;
            case R.id.select_yuyin:
                goneAllView();
                rl_yuyin.setVisibility(View.VISIBLE);
                break;
            // playerIndex drives the replay button: 0 paused resumes, 1 playing pauses, 2 no
            // player loads luyinPath and starts from zero.
            case R.id.rl_luyinbody_bofang:
                if (playerIndex == 0) {
                    bofang_start.setImageResource(R.drawable.stop_img);
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    playerIndex = 1;
                    luyin_tishi.setText("点击暂停播放");
                } else if (playerIndex == 1) {
                    bofang_start.setImageResource(R.drawable.play_img);
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    playerIndex = 0;
                    luyin_tishi.setText("点击播放录音");
                } else if (playerIndex == 2) {
                    playVoicePath(luyinPath);
                    // playVoicePath leaves mediaPlayer null when the file is missing or fails to
                    // prepare; the state then stays 2 and nothing else changes.
                    if (mediaPlayer == null) {
                        break;
                    }
                    playerIndex = 1;
                    bofang_start.setImageResource(R.drawable.stop_img);
                    // The max is set in milliseconds to match getCurrentPosition; the first
                    // message starts the 500 ms polling.
                    roundProgressBar.setMax(mediaPlayer.getDuration());
                    playerTimeHandler.sendEmptyMessage(1);
                }

                break;
            case R.id.rl_luyinbody_start:
                // Starting a recording needs an SD card; without one a toast is shown and nothing
                // starts.
                if (!isStart) {
                    if (!LoginChecker.hasSdcard()) {
                        Toast.makeText(this, "发送语音需要sd卡支持！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    luyin_tishi.setText("点击停止录音");

                    // 停止语音播放
                    if (VoicePlaybackState.isPlaying) {
                        // Any voice playing elsewhere in the app is stopped first, through the
                        // static VoicePlaybackState.
                        VoicePlaybackState.currentPlayListener.stopPlayVoice();
                    }
                    // The recorder gets "luyin" + feedid as its file name argument and the
                    // application context.
                    voiceRecorder.startRecording(null, "luyin" + feedid, getApplicationContext());
                    // Pending ticks are cleared before new ones are queued, so a repeated start
                    // cannot run two clocks.
                    imgHandler.removeCallbacksAndMessages(null);
                    imgHandler.sendEmptyMessage(0);
                    timeHandler.removeCallbacksAndMessages(null);
                    timeHandler.sendEmptyMessageDelayed(1, 1000L);
                    isStart = true;
                } else {
                    // Stopping swaps the record button for replay and restart and keeps the
                    // recorder's file path; a non-empty luyinPath is what releaseFeed attaches.
                    voiceRecorder.stopRecoding();
                    isStart = false;
                    luyin_tishi.setText("点击播放录音");
                    luyin_start.setVisibility(View.GONE);
                    luyin_restart.setVisibility(View.VISIBLE);
                    bofang_start.setVisibility(View.VISIBLE);
                    bofang_start.setImageResource(R.drawable.play_img);
                    luyinPath = voiceRecorder.getVoiceFilePath();
                }

                break;
            case R.id.rl_luyinbody_restart:
                // Restart clears the clock, the path and the progress; it pauses a playing replay
                // and sets state 2 so the next replay loads afresh.
                extime = 0;
                luyinPath = "";
                luyin_time.setText("");
                luyin_tishi.setText("点击开始录音");
                luyin_restart.setVisibility(View.GONE);
                bofang_start.setVisibility(View.GONE);
                luyin_start.setVisibility(View.VISIBLE);
                luyin_start.setImageResource(R.drawable.luyin_img);
                roundProgressBar.setProgress(0);
                if (playerIndex == 1) {
                    mediaPlayer.pause();
                }
                playerIndex = 2;
                break;
            case R.id.iv_addcmt_share:
                // The share icon toggles the chooser; when opening, its icons show whether a
                // recording or pictures are already attached.
                if (ll_select_type.getVisibility() == View.VISIBLE) {
                    goneAllView();
                    break;
                }
                goneAllView();
                if ("".equals(luyinPath)) {
                    btn_yuyintrue.setImageResource(R.drawable.feed_yuyin);
                } else {
                    btn_yuyintrue.setImageResource(R.drawable.feed_yuyin2);
                }
                if (BitmapLoader2.bitmapList.size() > 0) {
                    btn_pictrue.setImageResource(R.drawable.feed_pic2);
                } else {
                    btn_pictrue.setImageResource(R.drawable.feed_pic);
                }
                ll_select_type.setVisibility(View.VISIBLE);
                // The keyboard is hidden while the chooser is open.
                goneKeyBoard();
                break;
            case R.id.iv_emoticons_checked:
                // The emoticon button toggles the grid; opening it hides the keyboard and the
                // other panels.
                if (ll_face_container.getVisibility() == View.VISIBLE) {
                    ll_face_container.setVisibility(View.GONE);
                    break;
                }
                goneKeyBoard();
                goneAllView();
                ll_face_container.setVisibility(View.VISIBLE);
                break;
            // Tapping the text box hides the panels and leaves the keyboard to the system.
            case R.id.et_addcmt_msg:
                goneAllView();
                break;
            // Send hides the panels, then releaseFeed checks the content and uploads.
            case R.id.tv_addcmt_sure:
                goneAllView();
                releaseFeed();
                break;
            case R.id.praiserl_share:
                if (LoginChecker.isLogin(FeedDetailAcitivity.this)) {
                    // The share model carries the first picture's full-size url (empty without
                    // pictures) and tipfee in its scaled form; login is required.
                    share = new SharePop(FeedDetailAcitivity.this, new ShareModel(touuid, feedid, uName, "", feedContent, imgList == null || imgList.size() <= 0 ? "" : imgList.get(0).srcimgurl, tipfee, "", ""), 1);
                    share.showAtLocation((View) findViewById(R.id.rl_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.praiserl_reward:// 打赏
                if (LoginChecker.isLogin(this)) {
                    // A tap tips a fixed 0.01, which adds 1 to tv_reward; a long press picks
                    // another amount through onLongClick.
                    showAnimator("0.01");
                }
                break;
            case R.id.rl_praisecomment:// 评论
                showComment();
                break;
            case R.id.iv_praiseskill_head:
                intent.setClass(FeedDetailAcitivity.this, UserInfoActivity.class);
                intent.putExtra("touuid", touuid);
                startActivity(intent);
                overridePendingTransition(R.anim.back_in_anim, R.anim.back_out_anim);
                break;
            case R.id.tv_left:
                // The back arrow does the same cleanup as onBackPressed, then finishes.
                CommonUtils.deleteFolder(saveDir);
                BitmapLoader2.bitmapList.clear();
                BitmapLoader2.selectedImageItems.clear();
                BitmapLoader2.counter = 0;
                finish();
                break;
            case R.id.tv_killFeed:
                AlertDialog.Builder builder = new AlertDialog.Builder(FeedDetailAcitivity.this);
                builder.setTitle("删除帖子");
                builder.setMessage("确定删除帖子?");
                // The confirm listener carries out the delete; the cancel button only closes the
                // dialog.
                builder.setPositiveButton("确定", new FeedDetailDeleteConfirmListener(FeedDetailAcitivity.this));
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
                builder.create().show();
                break;

            // 点击下单
            case R.id.tv_order:
                // Passes the post's author, skill and text to the order screen, with the price
                // only when present, parsed as a double, and the pictures only when there are
                // some.
                intent.setClass(this, SkillOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("skillname", subject);
                bundle.putString("userurl", imgurl);
                bundle.putString("feedContent", feedContent);
                bundle.putString("username", tv_name.getText().toString());
                bundle.putString("touuid", touuid);
                bundle.putString("skillid", skillid);
                bundle.putString("feedid", feedid);
                bundle.putString("subject", subject);

                if (CommonUtils.isNotEmpty(priceStr)) {
                    bundle.putDouble("price", Double.valueOf(priceStr));
                }
                if (imgList != null && imgList.size() > 0)
                    bundle.putSerializable("imagelist", imgList);

                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Hides every bottom panel (chooser, picture tray, recorder and emoticons); callers then show
     * the one they want.
     */
    final void goneAllView() {
        ll_select_type.setVisibility(View.GONE);
        ll_feed_addpic.setVisibility(View.GONE);
        rl_yuyin.setVisibility(View.GONE);
        ll_face_container.setVisibility(View.GONE);
    }


    /**
     * 关闭输入法
     */
    private void goneKeyBoard() {
        // Hides the keyboard using the comment box's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0);
    }

    /**
     * 发表评论
     */
    private void releaseFeed() {
        // Any one of text, a picked picture or a recording is enough to post; with none of them a
        // "无内容" toast is shown.
        String contentStr = et_comment_dialog.getText().toString();
        if (!CommonUtils.isEmpty(contentStr)
                || BitmapLoader2.selectedImageItems.size() != 0
                || !luyinPath.equals("")) {

            RequestParams requestParams = new RequestParams();

            // Lists the files in rrpImg/<feedid>, the same folder as saveDir; these go up with the
            // form.
            File base = new File(Environment.getExternalStorageDirectory() + "/rrpImg/" + (feedid));
            ArrayList<File> fileList = LoginChecker.listFiles(base);
            // Session, user and version identify the poster in the form body.
            requestParams.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
            requestParams.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
            requestParams.addBodyParameter("softversion", RrpApplication.getInstance().getSoftVersion());
            requestParams.addBodyParameter("feedid", feedid);
            // The voice file is sent with extime as its length in seconds.
            if (luyinPath != null && !"".equals(luyinPath)) {
                requestParams.addBodyParameter("voicefile", new File(luyinPath));
                requestParams.addBodyParameter("voicelen", extime + "");
            }
            // Mentioned names are sent without the @: "hi @Ann @Bob" gives "@Ann @Bob", then "Ann
            // Bob".
            String userName = getAtUser(et_comment_dialog.getText().toString()).replace("@", "");
            requestParams.addBodyParameter("usernamelist", userName);
            requestParams.addBodyParameter("devicetype", "ANDROID");
            // Read before the progress dialog opens; it decides the iscompressed field below.
            boolean def = AppSettings.getInstance(FeedDetailAcitivity.this).isDefinition();

            ProgressDialogHelper.showProgressDialog(FeedDetailAcitivity.this, "发布中...", R.drawable.send_loading);
            // When the reply prefix is still in the text, the tapped comment's author becomes the
            // target and every copy of the prefix is removed: "回复Ann:hi" splits into "" and "hi",
            // giving "hi".
            if (contentStr.contains(username)) {
                requestParams.addBodyParameter("touuid", commentTouuid);

                // split takes a regex, so the prefix is quoted in case the name contains regex
                // characters.
                String[] comment = contentStr.split(Pattern.quote(username));
                contentStr = "";
                for (int a = 0; a < comment.length; a++) {
                    if (!comment[a].contains(username)) {
                        contentStr += comment[a];
                    }
                }
            } else {
                // Without the prefix the comment has an empty target.
                requestParams.addBodyParameter("touuid", "");
            }

            requestParams.addBodyParameter("cmtcontent", contentStr);
            // iscompressed is "1" when isDefinition() is true and "0" otherwise.
            if (def) {
                requestParams.addBodyParameter("iscompressed", "1");
            } else {
                requestParams.addBodyParameter("iscompressed", "0");
            }

            // Uploads the form with the folder's files; the reply goes to hanlder.
            ApiRequest.uploadFiles(this, "https://app.example/index.php/Xiucai/Feed/feedCmt", requestParams,
                    fileList, hanlder);


        } else {
            CommonUtils.showToast(this, "无内容");
        }
    }

    /**
     * 添加评价信息
     *
     * @param cmt
     */
    final void addEvaluat(FeedDetailBean.Data.Evaluatetlist cmt) {
        // Adds one evaluation after the first child of list_evaluation and shows the section; the
        // detail handler calls it once per item after clearing old rows.
        findViewById(R.id.ll_comment_view).setVisibility(View.VISIBLE);
        list_evaluation.setVisibility(View.VISIBLE);
        View addView = LayoutInflater.from(this).inflate(R.layout.view_detail_evaluatlist, null);
        list_evaluation.addView(addView);
        // 线
        View view = new View(this);
        // A 1 px divider in #DDDDDD follows every row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        view.setBackgroundColor(Color.parseColor("#DDDDDD"));
        view.setLayoutParams(params);
        list_evaluation.addView(view);

        ImageView img = (ImageView) addView.findViewById(R.id.iv_detail_evlist_head);
        TextView name = (TextView) addView.findViewById(R.id.tv_praiseskill_name);
        TextView level = (TextView) addView.findViewById(R.id.tv_level);
        TextView evaluat = (TextView) addView.findViewById(R.id.tv_evaluatecolor);
        ImageView gender = (ImageView) addView.findViewById(R.id.iv_praisegender);
        ImageView verify = (ImageView) addView.findViewById(R.id.iv_detail_verify);
        TextView time = (TextView) addView.findViewById(R.id.tv_praisetime);
        TextView content = (TextView) addView.findViewById(R.id.tv_praisedescribe);
        LinearLayout homebiaoqianLa = (LinearLayout) addView.findViewById(R.id.allpic_lay);

        name.setText(cmt.username);
        String evaluatestr = cmt.evaluate;
        // Codes 0 to 3 give 差, 中, 好 and 赏 with matching backgrounds; other values leave the label
        // as laid out.
        if (CommonUtils.isNotEmpty(evaluatestr)) {
            if ("0".equals(evaluatestr)) {
                evaluat.setText("差");
                evaluat.setBackgroundResource(R.drawable.evaluate_chajin_pic);
            } else if ("1".equals(evaluatestr)) {
                evaluat.setText("中");
                evaluat.setBackgroundResource(R.drawable.evaluate_zhong_pic);
            } else if ("2".equals(evaluatestr)) {
                evaluat.setText("好");
                evaluat.setBackgroundResource(R.drawable.evaluate_haojin_pic);
            } else if ("3".equals(evaluatestr)) {
                evaluat.setText("赏");
                evaluat.setBackgroundResource(R.drawable.evaluate_dabaijin_pic);
            }
        }
        String c = cmt.content;
        if (CommonUtils.isNotEmpty(c)) {
            content.setText(c);
        } else {
            content.setVisibility(View.GONE);
        }
        // Without a buildtime formartTime stays null, and setText(null) leaves the time label
        // empty.
        String formartTime = null;
        if (CommonUtils.isNotEmpty(cmt.buildtime)) {
            formartTime = ChatTimeUtils.formatChatTime(cmt.buildtime);
        }
        // 性别
        switch (cmt.sex) {
            case "0":
                gender.setBackgroundResource(R.drawable.sex);
                break;
            case "1":
                gender.setBackgroundResource(R.drawable.trueman);
                break;
            case "2":
                gender.setBackgroundResource(R.drawable.sexgirl);
                break;
            case "3":
                gender.setBackgroundResource(R.drawable.truewoman);
                break;
        }
        // verified must parse as an int; 1 shows the badge and anything else hides it.
        switch (Integer.parseInt(cmt.verified)) {
            case 1:
                verify.setVisibility(View.VISIBLE);
                break;
            default:
                verify.setVisibility(View.GONE);
                break;
        }
        time.setText(formartTime);
        ImageLoader.getInstance().loadCircleUrl(FeedDetailAcitivity.this, img, cmt.imgurl);
        // imglist is looped without a null check, so every evaluation must carry a list, even an
        // empty one.
        final ArrayList<ImgList> imgitem = cmt.imglist;
        for (int i = 0; i < imgitem.size(); i++) {
            ImageView imgview = new ImageView(FeedDetailAcitivity.this);
            imgview.setLayoutParams(new ViewGroup.LayoutParams(140, 140));
            imgview.setPadding(5, 0, 0, 0);
            // The index is stored as a tag so the shared click code knows which picture to open
            // full size.
            imgview.setTag(R.id.allpic_lay, i);
            imgview.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    // Opens the full-size picture in a dialog as tall as the screen; tapping the
                    // picture closes it.
                    int tag = (Integer) arg0.getTag(R.id.allpic_lay);
                    RecyclingImageView myimgview = new RecyclingImageView(
                            FeedDetailAcitivity.this);
                    ImageLoader.getInstance().loadSquareUrl(FeedDetailAcitivity.this, myimgview, imgitem.get(tag).srcimgurl);

                    // 创建对话框
                    final Dialog dialog = new Dialog(FeedDetailAcitivity.this);
                    dialog.setContentView(myimgview, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            CommonUtils.getScreenHeight(FeedDetailAcitivity.this)));
                    dialog.show();

                    // 点击图片关闭
                    myimgview.setOnClickListener(new OnClickListener() {
                        public void onClick(View arg0) {
                            dialog.dismiss();

                        }
                    });

                }
            });

            // The strip shows thumbnail urls, while the dialog loads the source url.
            ImageLoader.getInstance().loadSquareUrl(this, imgview, imgitem.get(i).thumbimgurl);

            homebiaoqianLa.addView(imgview);
        }
        // The reviewer's avatar opens their profile.
        img.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(FeedDetailAcitivity.this, UserInfoActivity.class);
                intent.putExtra("touuid", cmt.touuid);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示评论
     */
    final void showComment() {
        InputMethodManager imm = (InputMethodManager) et_comment_dialog.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, so calling it while the keyboard is already up hides
        // it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        et_comment_dialog.requestFocus();
        // The cursor goes to the end, after any reply prefix, so typing continues the reply.
        et_comment_dialog.setSelection(et_comment_dialog.length());
    }

    /**
     * 隐藏评论
     */
    final void hideComment() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0);
        // The tray is reset to only the add tile; the static picture lists are left as they are.
        ll_feed_addpic.removeAllViews();
        initImageView();
        et_comment_dialog.setText("");
        luyinPath = "";
    }

    /**
     * Request 0 is the camera, 1 the mention picker and 9 the gallery picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:// 拍照
                // Once loadCount pictures (4) are selected, a camera result is ignored even on
                // success.
                if (BitmapLoader2.selectedImageItems.size() >= BitmapLoader2.loadCount) {
                    break;
                }
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to filePath, chosen in getPhonePic; that file serves as
                    // both image and thumbnail.
                    ImageItem imageItem = new ImageItem();
                    imageItem.imagePath = filePath;
                    imageItem.thumbnailPath = filePath;

                    BitmapLoader2.selectedImageItems.add(imageItem);
                    BitmapLoader2.cacheEnabled = true;
                    // loading saves all selected items again, not just the new one, and rebuilds
                    // the tray.
                    loading();
                }
                break;
            case 1:
                if (data != null) {
                    // The name gets a leading @ and a trailing space, so getAt's space-terminated
                    // pattern will find it.
                    String name = "@" + data.getStringExtra("username") + " ";
                    // text holds the box's text from before the '@' (CommentTextWatcher keeps it).
                    // Appending here and then setting the box from text keeps the two in step.
                    text += name;
                    // Every space-terminated mention in the buffer gets coloured, not only the new
                    // one.
                    ArrayList<String> strList = getAt(text);
                    SpannableStringBuilder str = new SpannableStringBuilder(text);
                    int from = 0;
                    for (int a = 0; a < strList.size(); a++) {
                        // Each search starts after the previous mention, so a name mentioned twice
                        // colours both copies. The end passed is one short of the match, which
                        // leaves the trailing space out of the span.
                        int i = text.indexOf(strList.get(a), from);
                        from = i + strList.get(a).length();
                        str = CommonUtils.applyColorSpan(str, i, i
                                + strList.get(a).length() - 1, "");
                    }
                    // Smileys are converted again because setText replaces the whole box.
                    span = SmileUtils.getSmiledText(FeedDetailAcitivity.this, str);
                    et_comment_dialog.setText(span, TextView.BufferType.SPANNABLE);
                    showComment();
                }
                break;
            case 9:
                // The gallery result goes straight to loading, whatever resultCode is.
                loading();
                break;
            default:
                break;
        }

    }

    /**
     * 获取本地图片
     */
    public void getLocalPic() {
        Intent intent = new Intent();
        intent.setClass(this, TestPicActivity.class);
        // Request 9 brings the gallery result back to onActivityResult.
        startActivityForResult(intent, 9);
    }

    /**
     * 拍照获取图片
     */
    public void getPhonePic() {
        // Works only while external storage is mounted; otherwise it just logs.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The path is kept in filePath so onActivityResult can read the photo back.
            filePath = getFileName();
            file = new File(filePath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            // EXTRA_OUTPUT makes the camera write the full image to that file instead of returning
            // a small bitmap.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 0);
        } else {
            LogUtils.i("请检查手机是否有SD卡");
        }
    }

    /**
     * 标签选择框
     */

    final void onTagClick() {
        // Hides the emoticons and opens a bottom sheet offering camera, video and gallery.
        ll_face_container.setVisibility(View.GONE);

        LayoutInflater im = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 动态加载传递框
        View addView = im.inflate(R.layout.custom_selectimg_dialog, null, true);
        final Dialog dialog = new Dialog(this, R.style.MuPopTheme);
        // 动态加载布局
        Button cam = (Button) addView.findViewById(R.id.select_cam);
        TextView vodio = (TextView) addView.findViewById(R.id.select_video);
        Button phone = (Button) addView.findViewById(R.id.select_phone);
        // Camera and video are shown only when no picture is selected and the launch intent has no
        // feedid; otherwise only the gallery button shows, with a different background.
        if (BitmapLoader2.bitmapList.size() == 0 && CommonUtils.isEmpty(getIntent().getStringExtra("feedid"))) {
            cam.setVisibility(View.VISIBLE);
            vodio.setVisibility(View.VISIBLE);
            phone.setBackgroundResource(R.drawable.mubg_store_bgtag);
        } else {
            cam.setVisibility(View.GONE);
            vodio.setVisibility(View.GONE);
            phone.setBackgroundResource(R.drawable.mybg_style);
        }
        dialog.setContentView(addView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = 0; // x小于0左移，大于0右移
        // y is set to the screen height so the sheet sits at the bottom.
        wl.y = CommonUtils.getScreenHeight(FeedDetailAcitivity.this);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Tapping the outer area dismisses the sheet.
        addView.findViewById(R.id.ll_selectimg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Gallery and camera each start their picker and close the sheet.
        phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocalPic();
                dialog.dismiss();
            }
        });
        cam.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照
                getPhonePic();
                dialog.dismiss();
            }
        });
        addView.findViewById(R.id.cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 初始化图片选择控件
     */

    final void initImageView() {
        // Builds the 200 by 200 add tile that opens the picture source sheet.
        ImageView img = new ImageView(this);
        img.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
        img.setImageResource(R.drawable.rtm_default_addpic);
        // Tag 0 is set but not read in this class.
        img.setTag(0);
        img.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                onTagClick();

            }
        });
        // The tile is appended last, so callers clear the tray before re-adding it.
        ll_feed_addpic.addView(img);
    }

    /**
     * Saves every selected picture into this post's folder off the main thread, then posts the
     * saved paths to ImageHandler.
     */
    public void loading() {
        // The list is copied first, so the worker loops over a snapshot rather than the shared
        // static list.
        final ArrayList<ImageItem> items = new ArrayList<ImageItem>(BitmapLoader2.selectedImageItems);
        new Thread(new Runnable() {
            @Override
            public void run() {

                ArrayList<String> paths = new ArrayList<String>();
                for (ImageItem item : items) {
                    // 图片存入本帖的目录，发表评论时上传该目录下的文件
                    String name = String.valueOf(Math.abs(item.imagePath.hashCode()));
                    // The name is the absolute hash of the source path, so picking the same file
                    // twice gives the same name; with definition on the file is copied as is,
                    // otherwise it is compressed.
                    paths.add(AppSettings.getInstance(FeedDetailAcitivity.this).isDefinition() ? ImageCompressor.copyImageToDir(item.imagePath, feedid, name)
                            : ImageCompressor.saveCompressedImage(item.imagePath, feedid, name, FeedDetailAcitivity.this));
                }
                // obtainMessage with what 0 delivers the paths on the handler's (main) thread.
                ImageHandler.obtainMessage(0, paths).sendToTarget();
            }
        }).start();
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.praiserl_reward:
                // A long press on the reward area opens the amount picker, which replies to
                // redPacketsHandler.
                new RewardPopup(FeedDetailAcitivity.this, redPacketsHandler).show(v);
                break;
            default:
                break;
        }
        // Returning true consumes the press, so the short-tap 0.01 tip does not also fire.
        return true;
    }

    /**
     * Runs a tip: pulses the icon, flashes "+amount", bumps the counter and sends the request.
     * praiseTime is an amount string such as "0.01" from a tap or the popup's "price".
     */
    final void showAnimator(String praiseTime) {

        // Uses the same scaling as the counter below: "+" followed by the amount times 100,
        // rounded. "0.5" shows "+50".
        at_reward.setText("+" + Math.round(Double.parseDouble(praiseTime) * 100));
        // Both axes scale 1 to 1.5 and back over 500 ms.
        ObjectAnimator.ofFloat(iv_enjoy_playing, "scaleY", 1.0F, 1.5F, 1.0F)
                .setDuration(500L).start();
        ObjectAnimator.ofFloat(iv_enjoy_playing, "scaleX", 1.0F, 1.5F, 1.0F)
                .setDuration(500L).start();

        at_reward.setVisibility(View.VISIBLE);
        ViewPropertyAnimator.animate(at_reward).setDuration(250L);
        // The label fades to full opacity and is hidden again when the animation ends.
        ViewPropertyAnimator.animate(at_reward).alpha(1.0F)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        at_reward.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        // tv_reward must hold a plain integer, because it is parsed back here. The detail handler
        // writes it as a rounded int, and this method writes it back as an int sum.
        int a = Integer.parseInt(tv_reward.getText().toString().trim());
        // The amount is scaled by 100 and rounded to the nearest whole. "0.5" adds 50 and "1.5" adds 150.
        // The label is bumped locally before the request, and praiseHandler then reloads the whole
        // detail, so the server value replaces this guess.
        a += (int) Math.round(Double.parseDouble(praiseTime) * 100);
        tv_reward.setText(a + "");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("feedid", feedid);
        map.put("touuid", touuid);
        // The fee is sent as the raw string, unscaled.
        map.put("fee", praiseTime);
        map.put("type", "1");
        // The reply goes to praiseHandler.
        new ApiRequest(this, "https://app.example/index.php/Xiucai/Pay/tiptofeed", map, praiseHandler, 0);
    }

    /**
     * The share-platform callbacks required by PlatformActionListener do nothing here.
     */
    @Override
    public void onCancel(Platform arg0, int arg1) {

    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
    }

    /**
     * Builds emoticon page i (1 to 6) as a grid whose taps insert into or delete from the comment
     * box.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<>();
        // Page 1 holds indices 0 to 20, page 2 holds 21 to 41, and so on to page 5's 84 to 104.
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 21);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(21, 42));
        } else if (i == 3) {
            list.addAll(reslist.subList(42, 63));
        } else if (i == 4) {
            list.addAll(reslist.subList(63, 84));
        } else if (i == 5) {
            list.addAll(reslist.subList(84, 105));
        } else if (i == 6) {
            // Page 6 takes index 105 to the end, 10 names out of 115.
            list.addAll(reslist.subList(105, reslist.size()));
        }
        // Every page ends with the delete key.
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    if (!"delete_expression".equals(filename)) {
                        // 表情名对应 SmileUtils 中的同名常量
                        Spannable str = SmileUtils.getSmiledText(FeedDetailAcitivity.this,
                                (String) SmileUtils.class.getField(filename).get(null));
                        // Inserts at the cursor; a cursor of −1 or one at the end appends instead.
                        int index = et_comment_dialog.getSelectionStart();
                        Editable edit = et_comment_dialog.getEditableText();
                        if (index < 0 || index >= edit.length()) {
                            edit.append(str);
                        } else {
                            edit.insert(index, str);
                        }
                    } else {
                        if (!TextUtils.isEmpty(et_comment_dialog.getText())) {
                            int selectionStart = et_comment_dialog.getSelectionStart();

                            // With the cursor at 0 there is nothing before it, so delete does
                            // nothing.
                            if (selectionStart > 0) {
                                String body = et_comment_dialog.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                // Looks back to the last '[' before the cursor; if the text from
                                // there to the cursor is a known emoticon key the whole key goes,
                                // otherwise one character.
                                int i = tempStr.lastIndexOf("[");
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i,
                                            selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))

                                        et_comment_dialog.getEditableText().delete(i, selectionStart);
                                    else
                                        et_comment_dialog.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    // No '[' before the cursor: only the character before it is
                                    // removed.
                                    et_comment_dialog.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a name with no matching field in SmileUtils, is printed
                    // and the tap has no effect.
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    //表情url
    public List<String> getExpressionRes(int getSum) {
        // Builds ee_1 through ee_<getSum>; a count of 0 or less gives an empty list.
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    /**
     * Lets the post text keep focus and selection without raising the keyboard.
     */
    public void disableShowSoftInput() {
        // On API 10 and below the input type becomes TYPE_NULL; newer versions try both method
        // names by reflection.
        if (Build.VERSION.SDK_INT <= 10) {
            tv_describe.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            // Each reflective attempt swallows its own failure, so whichever method exists on the
            // device is called and a missing one is skipped.
            try {
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(tv_describe, false);
            } catch (Exception e) {
            }
            try {
                setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus",
                        boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(tv_describe, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取@的用户名
     */
    public String getAtUser(String rexgString) {
        // A mention ends at a space or at the end of the text.
        String regex = "(@[^ ]*(?: |$))";
        // Collects every mention and joins them; text with no '@' gives an empty string.
        Matcher matcher = Pattern.compile(regex).matcher(rexgString);
        List<String> imageList = new ArrayList<String>();
        while (matcher.find()) {
            imageList.add(matcher.group());
        }
        // Matches are joined directly, keeping their trailing spaces as separators.
        String str = "";
        for (String st : imageList) {
            str += st;
        }
        return str;
    }

    /**
     * 获取内容艾特列表
     */
    public ArrayList<String> getAt(String rexgString) {
        // Unlike getAtUser, a mention must end with a space: "@Ann @Bob" gives only "@Ann ".
        String regex = "(@[^ ]* )";
        Matcher matcher = Pattern.compile(regex).matcher(rexgString);
        ArrayList<String> imageList = new ArrayList<String>();
        while (matcher.find()) {
            imageList.add(matcher.group());
        }
        return imageList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking starts here and ends in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Leaving the screen stops the post's voice and any comment voice.
        releasePlayer();
        if (commentAdapter != null) {
            commentAdapter.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        // An active recording is stopped before the activity goes away.
        if (isStart) {
            voiceRecorder.stopRecoding();
            isStart = false;
        }
        // Pending messages are dropped so no handler touches views after destroy.
        timeHandler.removeCallbacksAndMessages(null);
        imgHandler.removeCallbacksAndMessages(null);
        playerTimeHandler.removeCallbacksAndMessages(null);
        // Releases the recording's replay player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // super.onDestroy runs last, after this class's own cleanup.
        super.onDestroy();
    }

    /**
     * 播放语音
     */
    final void playVoice(String audioFileName, int index) {
        // A null static player means nothing is loaded: VoicePlayer fetches and starts the audio,
        // which needs the network. Otherwise the existing player is toggled.
        if (detailPlayer == null) {
            if (!CommonUtils.isNetworkUnavailable(this)) {
                VoicePlayer.getInstance(this).play(audioFileName, index,
                        tv_voice_second, mhandler, this);
            } else {
                Toast.makeText(this, "网络连接异常",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            boolean playing;
            // isPlaying throws IllegalStateException on a player in a bad state; the player is
            // then released and the call repeated once, now taking the null branch.
            try {
                playing = detailPlayer.isPlaying();
            } catch (IllegalStateException e) {
                releasePlayer();
                playVoice(audioFileName, index);
                return;
            }
            // Resuming restarts the countdown; pausing resets it.
            if (!playing) {
                detailPlayer.start();
                VoiceCountdown.getInstance(index, tv_voice_second).start();
            } else {
                detailPlayer.pause();
                VoiceCountdown.getInstance(index, tv_voice_second).reset();
            }
        }
    }

    /**
     * 停止播放
     */
    public void releasePlayer() {
        // Releases both the VoicePlayer singleton's player and the static detailPlayer, then
        // resets the countdown to voicelen and hides the loading indicator.
        VoicePlayer.getInstance(this).release();
        if (detailPlayer != null) {
            detailPlayer.release();
            detailPlayer = null;
        }
        VoiceCountdown.getInstance(voicelen, tv_voice_second).reset();
        VoicePlayer.getInstance(this).hideLoading(tv_voice_second);
    }

    /**
     * Formats whole seconds with a quote after each unit: 45 gives 45", 125 gives 02"05", 3725
     * gives 01"02"05".
     */
    static String secToTime(long time) {
        String timeStr;
        long minute = time / 60;
        if (time < 60) {
            timeStr = unitFormat(time) + "\"";
        } else if (minute < 60) {
            long second = time % 60;
            timeStr = unitFormat(minute) + "\"" + unitFormat(second) + "\"";
        } else {
            // Hour case: the minutes are reduced mod 60, and the seconds are what is left after
            // the whole hours and minutes.
            long hour = minute / 60;
            minute = minute % 60;
            timeStr = unitFormat(hour) + "\"" + unitFormat(minute) + "\""
                    + unitFormat(time - hour * 3600 - minute * 60) + "\"";
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; other values, negatives included, print as they are.
     */
    private static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 播放录音封装
     *
     * @param filePath
     */
    private void playVoicePath(String filePath) {
        // Any previous replay player is released before a new one is made.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        File file = new File(filePath);
        // A missing file leaves mediaPlayer null, which the replay button checks.
        if (file.exists()) {
            mediaPlayer = new MediaPlayer();
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The chat SDK's speaker setting decides the routing: speaker uses normal mode and the
            // ring stream, otherwise in-call mode and the voice-call stream.
            if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            } else {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }
            try {
                mediaPlayer.setDataSource(filePath);
                // prepare is synchronous, which suits a local file, so the duration is known when
                // the caller reads it.
                mediaPlayer.prepare();
                // On completion the state returns to 2, the play icon and hint come back, and the
                // player is released.
                mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playerIndex = 2;
                        bofang_start.setImageResource(R.drawable.play_img);
                        luyin_tishi.setText("点击播放录音");
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                });
                mediaPlayer.start();
            } catch (Exception e) {
                // Any failure releases the player and sets it to null, so the caller sees null and
                // leaves the state at 2.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
