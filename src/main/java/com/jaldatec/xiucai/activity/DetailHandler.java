/*
 * Turns the feed-detail JSON carried by a message into the fields and views of
 * FeedDetailAcitivity. Every message first closes the ExitDialog and ends the pull-to-refresh, and
 * only what 0 with a non-empty string is parsed into FeedDetailBean. Result "1" finishes the
 * activity with result code 1. Result "0" fills the header, price, media, comment and praise
 * sections. Any other result only stores touuid and status. Comments are replaced or appended
 * depending on activity.lastid, and the response's lastid is stored for the next call. Click
 * listeners set here read activity fields when tapped and start other screens with request codes
 * 14 or 1.
 */
package com.jaldatec.xiucai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Writes the activity's package-private fields and views directly, and keeps the activity
 * reference for the handler's whole life.
 */
@SuppressLint("HandlerLeak")
class DetailHandler extends Handler {

    DetailHandler(FeedDetailAcitivity acitivity) {
        activity = acitivity;
    }

    /**
     * Parses and applies one response in a single pass. Fields that go through parseInt or
     * parseDouble must be numeric strings, or the update stops part way with
     * NumberFormatException.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public void handleMessage(android.os.Message msg) {
        // Closed first so the loading dialog goes away for every message, including ignored codes
        // and failed parses.
        ExitDialog.getInstance(activity).cancel();
        super.handleMessage(msg);
        // msg.obj must be a String or the cast throws. A null obj logs as "null" through the
        // concatenation and is then skipped by the empty check below.
        String json = (String) msg.obj;
        Log.e("feed详情result", "" + json);
        // Ended before the switch so the refresh indicator stops even when nothing is updated.
        activity.pullToRefreshListView.onRefreshComplete();
        // Only what 0 is handled, and any other value stops after the two steps above.
        switch (msg.what) {
            case 0:
                // An empty response leaves every view and field as it was.
                if (CommonUtils.isNotEmpty(json)) {
                    activity.detailBean = CommonUtils.parseJson(json, FeedDetailBean.class);
                    // A null bean from the parse also leaves the page unchanged.
                    if (activity.detailBean != null) {
                        String result = activity.detailBean.result;
                        // result is compared with equals, so it must not be null.
                        if (result.equals("1")) {
                            ToastUtil.showShortToast(activity, "此贴已被删除");
                            // The result code is set before finish, so a caller waiting for a
                            // result receives 1.
                            activity.setResult(1);
                            activity.finish();
                        } else {
                            // type is copied into a final local, so the edit listeners below use
                            // the value from this response even if detailBean is replaced later.
                            final String type = activity.detailBean.data.type;
                            activity.touuid = activity.detailBean.data.uuid;
                            activity.status = activity.detailBean.data.status;
                            // Results other than "0" and "1" keep touuid and status but skip every
                            // view update.
                            if (result.equals("0")) {
                                // The delete action shows only when the application's stored uuid
                                // matches the poster's uuid. Levels "1", "2" and "3" below hide it
                                // again.
                                if (RrpApplication.getInstance().getUuid().equals(activity.detailBean.data.uuid)) {
                                    activity.tv_killFeed.setVisibility(View.VISIBLE);
                                } else {
                                    activity.tv_killFeed.setVisibility(View.GONE);
                                }

                                // The level string from the application picks the edit button's
                                // action, and the button is only wired for levels "1", "2" and
                                // "3".
                                String feedVerified = RrpApplication.getInstance().getLevel();
                                CommonUtils.getConfigString(activity, "pushfeedtohomedesc");
                                // Level "1": type "1" shows an alert with the configured text,
                                // type "2" opens EditFeed, and any other type opens EditOrder.
                                // Both editors get the bean and use request code 14.
                                if ("1".equals(feedVerified)) {
                                    activity.tv_edit.setVisibility(View.VISIBLE);
                                    activity.tv_killFeed.setVisibility(View.GONE);
                                    activity.tv_edit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if ("1".equals(type)) {
                                                String pushfeedtohomedesc = CommonUtils.getConfigString(activity, "pushfeedtohomedesc");
                                                DialogUtils.showAlert(activity, "尊敬的用户", pushfeedtohomedesc, "确定");
                                            } else {
                                                if ("2".equals(type)) {
                                                    Intent intent = new Intent(activity, EditFeed.class);
                                                    intent.putExtra("feedBean", activity.detailBean);
                                                    activity.startActivityForResult(intent, 14);
                                                } else {
                                                    Intent intent = new Intent(activity, EditOrder.class);
                                                    intent.putExtra("feedBean", activity.detailBean);
                                                    activity.startActivityForResult(intent, 14);
                                                }
                                            }
                                        }
                                    });
                                } else if ("2".equals(feedVerified)) {
                                    activity.tv_edit.setVisibility(View.VISIBLE);
                                    activity.tv_killFeed.setVisibility(View.GONE);
                                    activity.tv_edit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String pushfeedtohomedesc = CommonUtils.getConfigString(activity, "pushfeedtohomedesc");
                                            String getaccountid = CommonUtils.getConfigString(activity, "getaccountid");
                                            DialogUtils.showAlert(activity, "尊敬的用户", pushfeedtohomedesc, getaccountid, "确定");
                                        }
                                    });
                                } else if ("3".equals(feedVerified)) {
                                    activity.tv_edit.setVisibility(View.VISIBLE);
                                    activity.tv_killFeed.setVisibility(View.GONE);
                                    activity.tv_edit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if ("1".equals(type)) {
                                                Intent intent = new Intent(activity, EditFeed.class);
                                                intent.putExtra("feedBean", activity.detailBean);
                                                activity.startActivityForResult(intent, 14);
                                            } else {
                                                Intent intent = new Intent(activity, EditOrder.class);
                                                intent.putExtra("feedBean", activity.detailBean);
                                                activity.startActivityForResult(intent, 14);
                                            }
                                        }
                                    });
                                }

                                activity.tipfee = activity.detailBean.data.tipfee;
                                // tipfee is a decimal string shown times 100 and rounded. For
                                // example, "0.5" shows 50 and "1.999" shows 200. A non-numeric
                                // value throws NumberFormatException.
                                activity.tv_reward.setText("" + (int) Math.round(Double.parseDouble(activity.detailBean.data.tipfee) * 100));
                                activity.phone.setText(activity.detailBean.data.unittype);
                                // verified must be an integer string. Only 1 shows iv_v, and every
                                // other number hides it.
                                int verified = Integer.parseInt(activity.detailBean.data.verified);
                                switch (verified) {
                                    case 1:
                                        activity.iv_v.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        activity.iv_v.setVisibility(View.GONE);
                                        break;
                                }
                                // The activity itself handles clicks and long clicks on the reward
                                // and share rows.
                                activity.rl_reward.setOnClickListener(activity);
                                activity.rl_reward.setOnLongClickListener(activity);
                                activity.rl_share.setOnClickListener(activity);
                                // voicelen is parsed only when a voice URL exists, and it is shown
                                // as seconds with a trailing quote mark, so "12" becomes 12". The
                                // listener passes the captured URL together with the voicelen
                                // field as it stands at tap time.
                                final String voiceurl = activity.detailBean.data.voiceurl;
                                if (CommonUtils.isNotEmpty(voiceurl)) {
                                    activity.layout_voice.setVisibility(View.VISIBLE);
                                    activity.voicelen = Integer.parseInt(activity.detailBean.data.voicelen);
                                    activity.tv_voice_second.setText(activity.voicelen + "\"");
                                    activity.layout_voice.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activity.playVoice(voiceurl, activity.voicelen);
                                        }
                                    });
                                } else {
                                    activity.layout_voice.setVisibility(View.GONE);
                                }
                                // Counts are shown as the raw strings from the response.
                                activity.tv_comment.setText(activity.detailBean.data.cmtcount);
                                activity.tv_sharecount.setText(activity.detailBean.data.sharecount);


                                // sex values 0 to 3 each pick one of four drawables. Any other
                                // integer leaves the background unchanged, and a non-integer
                                // throws NumberFormatException.
                                int sex = Integer.parseInt(activity.detailBean.data.sex);
                                switch (sex) {
                                    case 0:
                                        activity.iv_gender.setBackgroundResource(R.drawable.icon_le_nv);
                                        break;
                                    case 1:
                                        activity.iv_gender.setBackgroundResource(R.drawable.man);
                                        break;
                                    case 2:
                                        activity.iv_gender.setBackgroundResource(R.drawable.icon_le_xb);
                                        break;
                                    case 3:
                                        activity.iv_gender.setBackgroundResource(R.drawable.woman);
                                        break;
                                }
                                // A price of zero or below, such as "0" or "-1", hides the price
                                // row, sales count, evaluation list and divider. A positive price
                                // with volume "0" hides only the count and the divider. Otherwise
                                // volume and favorablerate are shown.
                                activity.priceStr = activity.detailBean.data.price;
                                if (Double.valueOf(Double.parseDouble(activity.priceStr)) <= 0) {
                                    activity.rl_price.setVisibility(View.GONE);
                                    activity.lyt_count.setVisibility(View.GONE);
                                    activity.list_evaluation.setVisibility(View.GONE);
                                    activity.findViewById(R.id.lin_line).setVisibility(View.GONE);
                                } else {
                                    if ("0".equals(activity.detailBean.data.volume)) {
                                        activity.lyt_count.setVisibility(View.GONE);
                                        activity.findViewById(R.id.lin_line).setVisibility(View.GONE);
                                    } else {
                                        activity.tv_salevolume.setText(activity.detailBean.data.volume);
                                        activity.tv_sale_evaluat.setText(activity.detailBean.data.favorablerate);
                                    }
                                }
                                // Only an exactly empty circlename hides the source line.
                                if ("".equals(activity.detailBean.data.circlename)) {
                                    activity.tv_from.setVisibility(View.GONE);
                                } else {
                                    activity.tv_from.setVisibility(View.VISIBLE);
                                }
                                activity.circleid = activity.detailBean.data.circleid;
                                String from = "来自" + activity.detailBean.data.circlename;
                                // Coloring starts at index 2, just after the two-character prefix,
                                // so only the circle name is colored. A name of length 5 gives the
                                // range 2 to 7.
                                SpannableStringBuilder pricessb = CommonUtils.buildColoredText(from, 2, from.length(), "");
                                activity.tv_from.setText(pricessb);

                                // circleid is read when tapped, so the latest response's value is
                                // used.
                                activity.tv_from.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CircleDetailAcitivity.startAcitivity(activity, activity.circleid);
                                    }
                                });

                                // Counts are wrapped in parentheses, so "5" shows as (5).
                                activity.tv_praisenum.setText("(" + activity.detailBean.data.usertipcount + ")");
                                // With three or more evaluations, tv_more is shown and opens
                                // AskerRankActivity, while fewer leave its visibility as it was.
                                // Each entry is passed to addEvaluat in list order.
                                if (activity.detailBean.data.evaluatelist != null) {
                                    final ArrayList<FeedDetailBean.Data.Evaluatetlist> list = activity.detailBean.data.evaluatelist;
                                    int size = list.size();
                                    if (list != null && size > 0) {
                                        activity.list_evaluation.setVisibility(View.VISIBLE);
                                        activity.findViewById(R.id.lin_line).setVisibility(View.VISIBLE);
                                        if (list.size() >= 3) {
                                            activity.tv_more.setVisibility(View.VISIBLE);
                                            activity.tv_more.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // skillid and uName are assigned further down this
                                                    // method, and the listener reads them at tap time,
                                                    // so it gets those values.
                                                    AskerRankActivity.startAcitivity(activity, activity.skillid, activity.uName);
                                                }
                                            });
                                        }
                                        activity.tv_ordersize.setText("(" + activity.detailBean.data.evaluatnum + ")");
                                        for (FeedDetailBean.Data.Evaluatetlist innerBean : list) {
                                            activity.addEvaluat(innerBean);
                                        }
                                    }
                                }

                                activity.imgurl = activity.detailBean.data.imgurl;
                                // The poster image is loaded as a circular avatar using the
                                // application context.
                                ImageLoader.getInstance().loadCircleUrl(activity.getApplicationContext(), activity.iv_praiseskill_head, activity.imgurl);

                                String uuid = activity.touuid;
                                if (CommonUtils.isNotEmpty(uuid) && CommonUtils.isNotEmpty(RrpApplication.getInstance().getUuid())) {
                                    if (uuid.equals(RrpApplication.getInstance().getUuid())) {

                                    }
                                }

                                activity.skillid = activity.detailBean.data.skillid;
                                // Shows name, the ￥ sign, the price and 元, so name "Tea" with
                                // price "9.9" gives "Tea￥9.9元".
                                activity.tv_order.setText(activity.detailBean.data.name + "￥" + activity.priceStr + "元");
                                activity.uName = activity.detailBean.data.username;
                                activity.tv_name.setText(activity.uName);
                                String time = activity.detailBean.data.buildtime;
                                // An empty buildtime leaves showTime null, which clears tv_time.
                                String showTime = null;
                                if (CommonUtils.isNotEmpty(time)) {
                                    showTime = ChatTimeUtils.formatChatTime(time);
                                }
                                activity.tv_time.setText(showTime);
                                // tv_distance is visible in both branches, and an empty city shows
                                // a fixed placeholder text.
                                if (CommonUtils.isEmpty(activity.detailBean.data.city)) {
                                    activity.tv_distance.setVisibility(View.VISIBLE);
                                    activity.tv_distance.setText("未知");
                                } else {
                                    activity.tv_distance.setVisibility(View.VISIBLE);
                                    activity.tv_distance.setText(activity.detailBean.data.city);
                                }
                                activity.feedContent = activity.detailBean.data.feedcontent;
                                if (CommonUtils.isNotEmpty(activity.feedContent)) {
                                    SpannableStringBuilder span = new SpannableStringBuilder(activity.feedContent);
                                    if (activity.feedContent.contains("@")) {
                                        // Each string from getAt is located by its first
                                        // occurrence in the content. A name that appears twice
                                        // therefore gets one span, on its first appearance.
                                        final ArrayList<String> name = activity.getAt(activity.feedContent);
                                        for (int i = 0; i < name.size(); i++) {
                                            final String string = name.get(i);
                                            int indexOf = activity.feedContent.indexOf(name.get(i));
                                            // The click toasts the string captured for this span.
                                            ClickableSpan clickableSpan = new ClickableSpan() {
                                                @Override
                                                public void onClick(View widget) {
                                                    Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
                                                }
                                            };
                                            span.setSpan(clickableSpan, indexOf, indexOf + name.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }

                                    // Make the text between the first two '#' clickable
                                    if (activity.feedContent.contains("#")) {
                                        List<Integer> indexList = new ArrayList<Integer>();
                                        Integer index = activity.feedContent.indexOf('#');
                                        // The loop stops once two positions are stored, so any
                                        // later '#' is ignored. For "a #tag# b" it stores 2 and 6,
                                        // and the span covers 2 to 7, the whole "#tag#" with both
                                        // marks. A single '#' adds no span.
                                        while (index != -1 && indexList.size() <= 1) {
                                            indexList.add(index);
                                            index = activity.feedContent.indexOf('#', index + 1);
                                        }
                                        if (indexList.size() > 1) {
                                            ClickableSpan clickableSpan = new ClickableSpan() {
                                                @Override
                                                public void onClick(View widget) {
                                                    Toast.makeText(activity, "点击", Toast.LENGTH_SHORT).show();
                                                }
                                            };
                                            span.setSpan(clickableSpan, indexList.get(0), indexList.get(1) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    // Emoji replacement runs on the span-marked text.
                                    // activity.span is set only when the content is non-empty,
                                    // which is the same condition used below.
                                    activity.span = SmileUtils.getSmiledText(activity, span);
                                }
                                if (CommonUtils.isNotEmpty(activity.feedContent)) {
                                    activity.tv_describe.setVisibility(View.VISIBLE);
                                    activity.tv_describe.setText(activity.span, TextView.BufferType.SPANNABLE);
                                    // LinkMovementMethod is what lets the ClickableSpans receive
                                    // taps in a TextView.
                                    activity.tv_describe.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    activity.tv_describe.setVisibility(View.GONE);
                                }
                                final String snapshot = activity.detailBean.data.snapshot;
                                // imgList is stored even in video mode, where it is not displayed.
                                activity.imgList = activity.detailBean.data.imglist;
                                // A non-empty snapshot switches to video mode. The snapshot is
                                // shown with the play icon, the photo area is hidden, and a tap
                                // plays the videourl captured from this response.
                                if (CommonUtils.isNotEmpty(snapshot)) {
                                    activity.iv_video.setVisibility(View.VISIBLE);
                                    activity.video_icon.setVisibility(View.VISIBLE);
                                    activity.image_photo.setVisibility(View.GONE);

                                    ImageLoader.getInstance().loadUrl(activity, activity.iv_video, snapshot);

                                    final String videourl = activity.detailBean.data.videourl;
                                    activity.iv_video.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(activity, PlayerActivity.class);
                                            intent.putExtra("videoUrl", videourl);
                                            activity.startActivity(intent);
                                        }
                                    });
                                } else {
                                    activity.image_photo.setVisibility(View.VISIBLE);
                                    activity.iv_video.setVisibility(View.GONE);
                                    activity.video_icon.setVisibility(View.GONE);
                                    // The first image fills the large view and sets the current
                                    // selection: its thumbnail and full URLs, its id parsed as an
                                    // int, and position 0.
                                    if (activity.imgList != null && activity.imgList.size() > 0) {
                                        activity.bxImageUrl = activity.imgList.get(0).thumbimgurl;
                                        activity.bxImageUrlBig = activity.imgList.get(0).srcimgurl;
                                        String id = activity.imgList.get(0).id;
                                        activity.pictureid = Integer.parseInt(id);
                                        activity.picPosition = 0;
                                        ImageLoader.getInstance().loadSquareUrl(activity, activity.maxImg_photo, activity.imgList.get(0).srcimgurl);
                                        // The preview reads bxImageUrlBig, pictureid and
                                        // picPosition at tap time, so it opens on whichever
                                        // thumbnail was tapped last. It starts with request code
                                        // 1.
                                        activity.maxImg_photo.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(activity, MultiPlePreviewActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("bxImage", activity.bxImageUrlBig);
                                                bundle.putInt("pictureid", activity.pictureid);
                                                bundle.putSerializable("feedbean", activity.detailBean.data);
                                                bundle.putInt("position", activity.picPosition);
                                                intent.putExtras(bundle);
                                                activity.startActivityForResult(intent, 1);
                                            }
                                        });
                                        // The strip is cleared before refilling, so a second
                                        // response does not duplicate thumbnails. Each thumbnail
                                        // carries the large view, its index and the progress bar
                                        // as tags, so one listener body serves all of them. With
                                        // exactly one image the strip is hidden.
                                        if (activity.imgList.size() > 1) {
                                            activity.hs_photo.removeAllViews();
                                            for (int i = 0; i < activity.imgList.size(); i++) {
                                                View inflate = LayoutInflater.from(activity).inflate(R.layout.total_photo_item, null);
                                                ImageView photo = (ImageView) inflate.findViewById(R.id.photo);
                                                ImageLoader.getInstance().loadSquareUrl(activity, photo, activity.imgList.get(i).thumbimgurl);
                                                photo.setTag(R.id.image_icon, activity.maxImg_photo);
                                                photo.setTag(R.id.photo, i);
                                                photo.setTag(R.id.progressbar, activity.progressBar);
                                                photo.setOnClickListener(new View.OnClickListener() {
                                                    @SuppressLint("NewApi")
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The index tag drives the selection: tapping the
                                                        // third thumbnail sets picPosition 2 and takes the
                                                        // URLs and id from imgList entry 2. The thumbnail's
                                                        // drawable is shown in the large view at once while
                                                        // the full image loads with the progress bar.
                                                        activity.picPosition = (Integer) v.getTag(R.id.photo);
                                                        activity.bxImageUrl = activity.imgList.get((Integer) v.getTag(R.id.photo)).thumbimgurl;
                                                        activity.bxImageUrlBig = activity.imgList.get((Integer) v.getTag(R.id.photo)).srcimgurl;
                                                        String id1 = activity.imgList.get((Integer) v.getTag(R.id.photo)).id;
                                                        activity.pictureid = Integer.parseInt(id1);
                                                        ((ImageView) v.getTag(R.id.image_icon)).setImageDrawable(((ImageView) v).getDrawable());
                                                        ImageLoader.getInstance().loadSquareUrl(activity, ((ProgressBar) v.getTag(R.id.progressbar)),
                                                                ((ImageView) v.getTag(R.id.image_icon)), activity.imgList.get((Integer) v.getTag(R.id.photo)).srcimgurl, false);
                                                    }
                                                });
                                                activity.hs_photo.addView(inflate);
                                            }
                                        } else {
                                            activity.hsv_photo.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // A null or empty image list hides the photo area.
                                        activity.image_photo.setVisibility(View.GONE);
                                    }
                                }

                                LinkedList<FeedDetailBean.Data.CommentList> commentlist = activity.detailBean.data.commentlist;
                                if (commentlist != null && commentlist.size() > 0) {
                                    // An empty lastid, as after a pull-down, replaces the stored
                                    // comments with this page, and otherwise the page is appended.
                                    // The list object itself stays the same.
                                    if (CommonUtils.isEmpty(activity.lastid)) {
                                        activity.commentlist.clear();
                                        activity.commentlist.addAll(0, commentlist);
                                    } else {
                                        activity.commentlist.addAll(commentlist);
                                    }

                                    activity.ll_comment.setVisibility(View.VISIBLE);
                                    // cmtcount must be an integer string here.
                                    activity.commentsize = Integer.parseInt(activity.detailBean.data.cmtcount);
                                    activity.tv_commentsize.setText("(" + activity.detailBean.data.cmtcount + ")");

                                    // The adapter is created over activity.commentlist when none is
                                    // attached; later pages change that same list and notify it.
                                    if (activity.commentAdapter == null) {
                                        activity.commentAdapter = new CommentAdapter(activity.commentlist, activity);
                                        activity.list_comment.setAdapter(activity.commentAdapter);
                                    } else {
                                        activity.commentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // With no comments, the section is made invisible and the list
                                    // gets a one-row adapter holding a single space.
                                    // commentAdapter is cleared so the next page with comments
                                    // builds a new CommentAdapter. This path also runs for an
                                    // appended page with no comments; it replaces the shown
                                    // adapter while activity.commentlist keeps its entries.
                                    activity.ll_comment.setVisibility(View.INVISIBLE);
                                    ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
                                    arrayadapter.add(" ");
                                    activity.commentAdapter = null;
                                    activity.list_comment.setAdapter(arrayadapter);
                                    activity.list_comment.setDivider(null);
                                }
                                // Stored after the merge, so the check above used the previous
                                // value. CommentRefreshListener clears it on pull-down.
                                activity.lastid = activity.detailBean.data.lastid;
                                activity.subject = activity.detailBean.data.name;
                                final ArrayList<FeedDetailBean.Data.PraiseList> tiplist = activity.detailBean.data.tiplist;
                                if (tiplist != null && tiplist.size() > 0) {
                                    int screen = CommonUtils.getScreenWidth(activity);
                                    // The row is cleared first, so repeated responses do not stack
                                    // avatars.
                                    activity.lyt_horizontalimg.removeAllViews();
                                    // Add praise avatars while they still fit the screen width
                                    int tempWidth = 80;
                                    for (FeedDetailBean.Data.PraiseList bean : tiplist) {
                                        tempWidth += 40;
                                        if (tempWidth > CommonUtils.px2dip(activity, screen - 10)) {
                                            activity.iv_more.setVisibility(View.GONE);
                                            activity.addImgView(null, false);
                                            break;
                                        } else {
                                            activity.addImgView(bean, false);
                                        }
                                    }
                                } else {
                                    // With no praise entries, the praise row and its divider are
                                    // hidden.
                                    activity.lyt_praise.setVisibility(View.GONE);
                                    activity.findViewById(R.id.lin_line2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    final FeedDetailAcitivity activity;
}
