/*
 * Handles the detail activity's network replies on the UI thread. Each message carries a JSON
 * string in obj and a code in what, and only code 0 does any work. For code 0 the JSON is parsed
 * into FeedDetailBean. A result of "1" closes the screen; a result of "0" fills the header,
 * reward, price, author, countdown, payment button, tipper avatars, images and comments. Comment
 * paging shares lastid with the refresh listener: an empty lastid replaces the list, any other
 * value appends, and the reply's lastid is stored for the next call.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentAdapter4;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Built with no Looper argument, so it runs on the looper of the thread that creates it. It writes
 * straight into the activity's package-visible fields and views.
 */
class TeeDetailHandler extends Handler {
    final TeeDetailAcitivity activity;

    TeeDetailHandler(TeeDetailAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Runs first for every message, so the loading dialog closes even for an empty body or an
        // unknown code.
        ExitDialog.getInstance(activity).cancel();

        super.handleMessage(message);
        // The cast is unchecked, so every sender must put a String, or null, in obj.
        String json = (String)message.obj;
        // Ends the refresh indicator for both pull directions before the reply is examined.
        this.activity.pullToRefreshListView.onRefreshComplete();
        switch(message.what) {
            case 0://getdata
                // An empty or null body leaves the screen exactly as it was.
                if(CommonUtils.isNotEmpty(json)) {
                    this.activity.detailBean = CommonUtils.parseJson(json, FeedDetailBean.class);
                    if (this.activity.detailBean != null) {
                        String state = this.activity.detailBean.result;
                        // Result "1" means the post is gone. The caller gets result code 1 and the
                        // activity closes without filling anything.
                        if ("1".equals(state)) {
                            ToastUtil.showShortToast(activity, "此贴已被删除");
                            activity.setResult(1);
                            activity.finish();
                        } else {
                            // Only result "0" fills the screen; any other value is dropped without
                            // feedback.
                            if (CommonUtils.isNotEmpty(state) && state.equals("0")) {
                                // The user's level, read from the application singleton, decides
                                // what the top-right button does.
                                String userLevel = RrpApplication.getInstance().getLevel();

                                // Despite its name, userId holds the feed id. Like type and
                                // status, it is captured as final for the click listeners below.
                                final String userId = this.activity.detailBean.data.feedid;
                                final String type = this.activity.detailBean.data.type;
                                final String status = this.activity.detailBean.data.status;
                                // Level "1": when status is "1" the button opens the delete
                                // screen, otherwise the modify screen. Both start for a result
                                // with request code 1.
                                if ("1".equals(userLevel)) {
                                    this.activity.tv_right.setOnClickListener(new OnClickListener() {
                                        public void onClick(View v) {
                                            if ("1".equals(status)) {
                                                Intent intent = new Intent(activity, DeleteFeedActivity.class);
                                                intent.putExtra("level", "1");
                                                intent.putExtra("type", type);
                                                intent.putExtra("id", userId);
                                                activity.startActivityForResult(intent, 1);
                                            } else {
                                                Intent intent = new Intent(activity, ModifyFeedActivity.class);
                                                intent.putExtra("feedid", userId);
                                                intent.putExtra("type", type);
                                                activity.startActivityForResult(intent, 1);
                                            }

                                        }
                                    });

                                } else if ("3".equals(userLevel)) {
                                    // Level "3" can reach the delete screen only, and only when
                                    // status is "1"; any other status shows a toast instead.
                                    this.activity.tv_right.setOnClickListener(new OnClickListener() {
                                        public void onClick(View v) {
                                            if ("1".equals(status)) {
                                                Intent intent = new Intent(activity, DeleteFeedActivity.class);
                                                intent.putExtra("level", "3");
                                                intent.putExtra("type", type);
                                                intent.putExtra("id", userId);
                                                activity.startActivityForResult(intent, 1);
                                            } else {
                                                ToastUtil.showShortToast(activity, "销毁或过期会话不可操作");
                                            }
                                        }
                                    });

                                } else {
                                    // Every other level, including no level, hides the button.
                                    this.activity.tv_right.setVisibility(View.GONE);
                                }
                                this.activity.tipfee = this.activity.detailBean.data.tipfee;
                                // Shown count is tipfee times 100, rounded to int, e.g. "1.5"
                                // gives 150. A null or non-numeric tipfee throws and stops the
                                // rest of this handler.
                                this.activity.tv_reward.setText("" + (int) Math.round(Double.parseDouble(this.activity.detailBean.data.tipfee) * 100));   //显示赏蛋数
                                // The activity itself handles both the tap and the long press on
                                // the reward area.
                                this.activity.rl_reward.setOnClickListener(this.activity);
                                this.activity.rl_reward.setOnLongClickListener(this.activity);
                                this.activity.tv_comment.setText(this.activity.detailBean.data.cmtcount);  //显示评论数
                                this.activity.rl_share.setOnClickListener(this.activity);
                                this.activity.tv_sharecount.setText(this.activity.detailBean.data.sharecount);  //显示分享数
                                this.activity.price = this.activity.detailBean.data.price;
                                // Type "1" takes the 件 unit label and any other type takes 个. The
                                // same type later picks the payment or auction screen.
                                if ("1".equals(type)) {
                                    this.activity.tv_price.setText("￥" + this.activity.price + "元/件");
                                } else {
                                    this.activity.tv_price.setText("￥" + this.activity.price + "元/个");
                                }
                                this.activity.xtName = this.activity.detailBean.data.name;
                                this.activity.tx_name.setText(this.activity.xtName);
                                final String level = this.activity.detailBean.data.gradelevel;
                                // Only "0" hides the badge. Any other value, including null, shows
                                // "Lv." plus the raw value and opens LevelActivity when tapped.
                                if ("0".equals(level)) {
                                    this.activity.tv_level.setVisibility(View.GONE);
                                } else {
                                    this.activity.tv_level.setVisibility(View.VISIBLE);
                                    this.activity.tv_level.setText("Lv." + level);
                                    this.activity.tv_level.setOnClickListener(new OnClickListener() {
                                        public void onClick(View v) {
                                            Intent levelIntent = new Intent(activity, LevelActivity.class);
                                            levelIntent.putExtra("level", level);
                                            activity.startActivity(levelIntent);
                                        }
                                    });
                                }
                                final String verified = this.activity.detailBean.data.verified;  //show V
                                // parseInt throws on a null or non-numeric verified and stops the
                                // rest of the handler. Only 1 shows the V mark.
                                switch (Integer.parseInt(verified)) {
                                    case 1:
                                        this.activity.iv_v.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        this.activity.iv_v.setVisibility(View.GONE);
                                }
                                // A null body becomes "", so the contains and isNotEmpty checks
                                // below never see null.
                                activity.feedContent = activity.detailBean.data.feedcontent == null ? "" : activity.detailBean.data.feedcontent; //feed内容
                                // 以下是对feed内容的@操作
                                if (activity.feedContent.contains("@")) {
                                    activity.string3 = new SpannableStringBuilder(activity.feedContent);
                                    // Names are matched in list order, and each search starts
                                    // after the previous match. So the list must follow the order
                                    // in which the names appear in the text.
                                    ArrayList<String> atlist = activity.getAt(activity.feedContent); //返回被@的字符
                                    int searchFrom = 0;

                                    for (int i = 0; i < atlist.size(); i++) {

                                        // Captured per iteration, so each span looks up its own
                                        // name.
                                        final String at = atlist.get(i);

                                        // indexOf searches after the previous match, so a name
                                        // mentioned twice gets a span at each position.
                                        int indexStart = activity.feedContent.indexOf(atlist.get(i), searchFrom);
                                        searchFrom = indexStart + atlist.get(i).length();

                                        // The colour span and the click span cover the same range,
                                        // from indexStart up to the end of the name.
                                        activity.string3 = CommonUtils.applyColorSpan(activity.string3, indexStart, indexStart + atlist.get(i).length(), "");

                                        // Tapping a name asks the activity to find that user's
                                        // uuid by name.
                                        ClickableSpan clickableSpan = new ClickableSpan() {

                                            @Override
                                            public void onClick(View widget) {

                                                activity.getUuidByName(at);  //根据被@的名字查找用户
                                            }

                                            // 不使用默认的链接样式
                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                            }
                                        };
                                        activity.string3.setSpan(clickableSpan, indexStart, indexStart + atlist.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    // Both branches pass the text through SmileUtils; this branch
                                    // passes the builder that carries the @ spans.
                                    activity.span = SmileUtils.getSmiledText(activity, activity.string3);
                                } else {
                                    activity.span = SmileUtils.getSmiledText(activity, activity.feedContent);
                                }
                                //以上是对feed内容的@操作

                                if (CommonUtils.isNotEmpty(activity.feedContent)) {
                                    this.activity.tv_desc.setVisibility(View.VISIBLE);
                                    this.activity.tv_desc.setText(activity.span, TextView.BufferType.SPANNABLE);
                                    // Without LinkMovementMethod, the ClickableSpans above would
                                    // not receive taps.
                                    this.activity.tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    this.activity.tv_desc.setVisibility(View.GONE);
                                }

                                //begin sex
                                final String sex = this.activity.detailBean.data.sex;
                                // Non-numeric sex throws here. A value outside 0 to 3 leaves the
                                // icon's previous background in place.
                                switch (Integer.parseInt(sex)) {
                                    case 0:
                                        this.activity.iv_gender.setBackgroundResource(R.drawable.nan);
                                        break;
                                    case 1:
                                        this.activity.iv_gender.setBackgroundResource(R.drawable.nv);
                                        break;
                                    case 2:
                                        this.activity.iv_gender.setBackgroundResource(R.drawable.nannan);
                                        break;
                                    case 3:
                                        this.activity.iv_gender.setBackgroundResource(R.drawable.nvnv);
                                        break;

                                }
                                //end sex
                                this.activity.tv_tnumber.setText("目前订购数量" + this.activity.detailBean.data.volume + "/" + this.activity.detailBean.data.units);
                                final String expire = this.activity.detailBean.data.expireflag;
                                // expireflag 0 is an active trade, 1 is ended and 2 is failed.
                                // Non-numeric input throws, and any other number leaves the
                                // countdown and payment button untouched.
                                switch (Integer.parseInt(expire)) {
                                    case 0:// 进行中
                                        this.activity.iv_daojishi.setVisibility(View.VISIBLE);
                                        this.activity.tv_daojishi.setVisibility(View.VISIBLE);
                                        // endtime must parse as a long, or the handler stops here.
                                        // Message 1 to timeHandler then starts the countdown from
                                        // extime.
                                        this.activity.extime = Long.parseLong(this.activity.detailBean.data.endtime);
                                        this.activity.timeHandler.sendEmptyMessage(1);

                                        this.activity.iv_state.setVisibility(View.GONE);
                                        this.activity.tv_payment.setBackgroundResource(R.drawable.lv_kuang);
                                        this.activity.tv_payment.setOnClickListener(new OnClickListener() {
                                            public void onClick(View v) {
                                                Intent payAct;
                                                // verified is re-read from the current detailBean at
                                                // tap time, not from a value captured now. An
                                                // unverified user is sent to add a card instead of
                                                // paying.
                                                if ("1".equals(activity.detailBean.data.verified)) {
                                                    // Type "1" pays through PaymentActivity, and any
                                                    // other type goes to AuctionActivity. Both receive
                                                    // the feed id.
                                                    if (type.equals("1")) {
                                                        payAct = new Intent(activity, PaymentActivity.class);
                                                    } else {
                                                        payAct = new Intent(activity, AuctionActivity.class);
                                                    }
                                                    payAct.putExtra("feedid", activity.detailBean.data.feedid);
                                                    activity.startActivity(payAct);
                                                } else {
                                                    Intent intent = new Intent(activity, AddCardActivity.class);
                                                    activity.startActivity(intent);
                                                }
                                            }
                                        });
                                        break;

                                    case 1:
                                        // Ended: the countdown is hidden, the button uses the
                                        // second frame style, and a tap only shows a toast.
                                        this.activity.tv_payment.setBackgroundResource(R.drawable.lv_kuang2);
                                        this.activity.iv_daojishi.setVisibility(View.GONE);
                                        this.activity.tv_daojishi.setVisibility(View.GONE);

                                        this.activity.iv_state.setBackgroundResource(R.drawable.jieshu);
                                        this.activity.tv_payment.setOnClickListener(new OnClickListener() {
                                            public void onClick(View v) {
                                                ToastUtil.showShortToast(activity, "交易结束");
                                            }
                                        });
                                        break;

                                    case 2:
                                        this.activity.tv_payment.setBackgroundResource(R.drawable.lv_kuang2);
                                        this.activity.iv_daojishi.setVisibility(View.GONE);
                                        this.activity.tv_daojishi.setVisibility(View.GONE);

                                        // Failed: same greyed button as the ended state, with a
                                        // different state badge and toast.
                                        this.activity.iv_state.setBackgroundResource(R.drawable.shenhezhong);
                                        this.activity.tv_payment.setOnClickListener(new OnClickListener() {
                                            public void onClick(View v) {
                                                ToastUtil.showShortToast(activity, "交易失败");

                                            }
                                        });
                                        break;
                                }
                                // 显示打赏者头像列表
                                this.activity.tiplist = this.activity.detailBean.data.tiplist;
                                // With no tippers, both the avatar row and the view1 separator are
                                // hidden.
                                if (this.activity.tiplist != null && this.activity.tiplist.size() > 0) {
                                    activity.lyt_praise.setVisibility(View.VISIBLE);
                                    activity.findViewById(R.id.view1).setVisibility(View.VISIBLE);
                                    int screenWidth = CommonUtils.getScreenWidth(activity);
                                    // Clears views from any earlier reply, so a refresh does not
                                    // duplicate avatars.
                                    activity.lyt_horizontalimg.removeAllViews();
                                    // Worked widths: size starts at 80 and grows by 40 per avatar.
                                    // If px2dip gives 356, avatars 1 to 6 fit (size 320). At the
                                    // seventh, size reaches 360, so a null placeholder is added
                                    // instead and the loop stops.
                                    int size = 80;
                                    for (Iterator iterator = this.activity.tiplist.iterator(); iterator.hasNext(); ) {
                                        FeedDetailBean.Data.PraiseList info = (FeedDetailBean.Data.PraiseList) iterator.next();
                                        // 80 / 2 is integer division, so each avatar adds exactly
                                        // 40.
                                        size += 80 / 2;
                                        if (size > CommonUtils.px2dip(activity, screenWidth - 10)) {
                                            activity.addImgView(null, false);
                                            break;
                                        }
                                        activity.addImgView(info, false);
                                    }
                                } else {
                                    activity.lyt_praise.setVisibility(View.GONE);
                                    activity.findViewById(R.id.view1).setVisibility(View.GONE);
                                }
                                // The count comes from usertipcount, not from the size of tiplist,
                                // so it can exceed the avatars shown.
                                this.activity.tv_praisenum.setText("(" + this.activity.detailBean.data.usertipcount + ")");
                                activity.phone_type.setText(activity.detailBean.data.unittype);
                                this.activity.imgurl = this.activity.detailBean.data.imgurl;
                                ImageLoader.getInstance().loadCircleUrl(this.activity, this.activity.iv_praiseskill_head, this.activity.imgurl);
                                this.activity.touuid = this.activity.detailBean.data.uuid;
                                if (CommonUtils.isNotEmpty(this.activity.touuid) && CommonUtils.isNotEmpty(RrpApplication.getInstance().getUuid()) && this.activity.touuid.equals(RrpApplication.getInstance().getUuid())) {
                                    ;
                                }
                                ///-------------------上面一段代码其实什么也干不了-----------------------
                                this.activity.username = this.activity.detailBean.data.username;
                                this.activity.tv_name.setText(this.activity.username);
                                final String buildTime = this.activity.detailBean.data.buildtime;
                                String time = null;
                                // time stays null when buildtime is empty, and setText(null) shows
                                // an empty label.
                                if (CommonUtils.isNotEmpty(buildTime)) {
                                    time = ChatTimeUtils.formatChatTime(buildTime);
                                }
                                this.activity.tv_time.setText(time);
                                // An empty city shows "未知" instead of a blank label.
                                if (CommonUtils.isEmpty(this.activity.detailBean.data.city)) {
                                    this.activity.tv_distance.setText("未知");
                                } else {
                                    this.activity.tv_distance.setText(this.activity.detailBean.data.city);
                                }
                                // Made visible first, then hidden again below if there are no
                                // images.
                                this.activity.image_photo.setVisibility(View.VISIBLE);//显示feedimage

                                this.activity.imgList = this.activity.detailBean.data.imglist;
                                if (this.activity.imgList != null && this.activity.imgList.size() > 0) {
                                    // Only the first image is loaded. Tapping it opens
                                    // TeeListActivity with the feed id.
                                    ImageLoader.getInstance().loadSquareUrl(this.activity, this.activity.maxImg_photo, this.activity.imgList.get(0).srcimgurl);
                                    this.activity.maxImg_photo.setOnClickListener(new OnClickListener() {
                                        public void onClick(View v) {
                                            Intent topic = new Intent(activity, TeeListActivity.class);
                                            topic.putExtra("FeedId", userId);
                                            activity.startActivity(topic);
                                        }
                                    });
                                } else {
                                    this.activity.image_photo.setVisibility(View.GONE);
                                }
                                LinkedList<FeedDetailBean.Data.CommentList> comments = this.activity.detailBean.data.commentlist;
                                if (comments != null && comments.size() > 0) {

                                    // An empty lastid means a first load or a pull-down, so the
                                    // list is cleared and refilled. Otherwise the new page is
                                    // appended to the end.
                                    if (CommonUtils.isEmpty(this.activity.lastid)) {
                                        this.activity.commentlist.clear();
                                        this.activity.commentlist.addAll(0, comments);
                                    } else {
                                        this.activity.commentlist.addAll(comments);
                                    }
                                    this.activity.ll_comment.setVisibility(View.VISIBLE);  //评论那一行
                                    // commentsize comes from cmtcount, not from the list length,
                                    // and parseInt throws if cmtcount is not numeric.
                                    this.activity.commentsize = Integer.parseInt(activity.detailBean.data.cmtcount);
                                    this.activity.tv_commentsize.setText("(" + this.activity.detailBean.data.cmtcount + ")");
                                    // The adapter is created once around the same commentlist
                                    // instance. Later pages reach it through that shared list and
                                    // a change notification.
                                    if (this.activity.commentAdapter == null) {
                                        this.activity.commentAdapter = new CommentAdapter4(this.activity.commentlist, this.activity);
                                        this.activity.list_comment.setAdapter(this.activity.commentAdapter);
                                    } else {
                                        this.activity.commentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // INVISIBLE keeps the header's space in the layout. The list
                                    // gets a single blank row with no divider in place of
                                    // comments.
                                    this.activity.ll_comment.setVisibility(View.INVISIBLE);
                                    ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);// 没有评论时放一个空白条目
                                    adapter.add(" ");
                                    this.activity.list_comment.setAdapter(adapter);
                                    this.activity.list_comment.setDivider(null);
                                }
                                // Stored as the cursor for the next pull-up; a pull-down clears it
                                // again.
                                this.activity.lastid = this.activity.detailBean.data.lastid;
                                this.activity.subject = this.activity.detailBean.data.name;

                                // The avatar row is rebuilt from the same tiplist, clearing the
                                // views added just above. This pass measures against the
                                // activity's screenWidth field and hides iv_more when the row
                                // overflows.
                                ArrayList<FeedDetailBean.Data.PraiseList> praiseList = this.activity.detailBean.data.tiplist;
                                if (praiseList != null && praiseList.size() > 0) {
                                    this.activity.lyt_praise.setVisibility(View.VISIBLE);
                                    this.activity.lyt_horizontalimg.removeAllViews();
                                    int size = 80;

                                    for (FeedDetailBean.Data.PraiseList info : praiseList) {
                                        size += 80 / 2;

                                        if (size > CommonUtils.px2dip(this.activity, this.activity.screenWidth - 10)) {
                                            this.activity.iv_more.setVisibility(View.GONE);
                                            this.activity.addImgView(null, false);
                                            break;
                                        }
                                        this.activity.addImgView(info, false);
                                    }
                                } else {
                                    // view1 keeps the visibility set by the first pass above.
                                    this.activity.lyt_praise.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
            // Other codes get only the dialog and refresh cleanup done at the top.
            default:
                break;
        }

    }
}
