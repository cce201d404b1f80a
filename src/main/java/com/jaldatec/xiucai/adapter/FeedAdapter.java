/*
 * Binds a list of Feed records to ListView rows in four layouts, chosen per row from the feed's
 * type string, and also drives voice playback and tipping for those rows. getView asks getHolder
 * for a reused or newly inflated row with its holder tag. It then builds a spannable body with
 * mention and topic spans plus smiley handling into the shared contentBuilder and spannedContent
 * fields, fills the holder's views, and attaches listener objects that each receive this adapter.
 * While binding, it records each row's tip counter and most body views by position in priceViews
 * and contentViews; showTipAnimation later reads priceViews at currentPosition to add a tip to the
 * visible count and sends the tip request. Voice state lives in static fields shared by every
 * instance, so playVoice and release act on one player for all adapters, and release puts
 * playState back to 0 so the next playVoice starts a fresh playback.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.MyGridView;
import com.jaldatec.xiucai.view.RecyclingImageView;
import com.jaldatec.xiucai.view.SharePop;
import com.jaldatec.xiucai.view.SharePop2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Row type and holder class go together: type 0 uses FeedLargeHolder, 1 FeedTextHolder, 2
 * FeedGridHolder and 3 FeedSmallHolder. getItemViewType, getHolder and getView must all agree on
 * this mapping, because each holder is read back from the row's tag with a cast.
 */
public class FeedAdapter extends BaseAdapter {
    String subject;
    ImageView avatarView;
    /**
     * Sent as the touuid parameter of the tip request in showTipAnimation. Within this class it is
     * only read, so it has to hold the recipient before a tip is shown.
     */
    String toUuid;
    Feed currentFeed;
    /**
     * Starts false in the constructor. playVoice reads it to choose between toggling pause and
     * play on the current clip and restarting the clip from the beginning.
     */
    boolean voicePlaying;
    /**
     * Maps a list position to that row's tip-count TextView, filled for all four row types during
     * getView. showTipAnimation reads the entry at currentPosition, parses its text as an int and
     * writes back the increased total.
     */
    HashMap<Integer, TextView> priceViews;
    /**
     * Key into priceViews for the row whose tip count showTipAnimation updates. It must name a
     * position that getView has already bound, or the lookup there finds no view.
     */
    int currentPosition;
    /**
     * Holds the url most recently handed to VoicePlayer when playVoice started a fresh playback
     * from the idle state.
     */
    String lastVoiceUrl;
    TextView statusView;
    SharePop sharePop;
    SharePop2 sharePop2;
    View currentView;
    /**
     * The countdown position and view from the last pause or resume toggle in playVoice. The
     * restart branch resets their countdown before starting the current one.
     */
    private int lastPosition;
    private TextView lastView;
    Context context;
    /**
     * Maps a list position to the row's body TextView for row types 0, 1 and 3; grid rows (type 2)
     * are not recorded. Rows are recycled, so one TextView can be stored under several positions,
     * and only the position bound most recently reflects what that view shows.
     */
    private HashMap<Integer, TextView> contentViews;
    List<Feed> feeds;
    /**
     * Scratch fields rebuilt by getView whenever the feed has body text. When the text is empty
     * they keep the previous row's value, but the binding code reads spannedContent only in the
     * non-empty branch.
     */
    SpannableStringBuilder contentBuilder;
    Spannable spannedContent;
    /**
     * Sent as the feedid parameter of the tip request in showTipAnimation and only read in this
     * class.
     */
    String feedId;
    /**
     * Three quarters of the screen width, computed once in the constructor. On a 1080-pixel-wide
     * screen it is 1080 - 1080/4 = 810.
     */
    private int itemWidth;
    /**
     * A single square itemWidth × itemWidth params object, shared by the big image, video preview,
     * image grid and single image of every inflated row. All of those views therefore get the same
     * size.
     */
    RelativeLayout.LayoutParams itemLayoutParams;
    /**
     * Compared with "circle" when binding grid rows; in that case the circle-source label is
     * hidden.
     */
    private String source;//数据来源

    /**
     * The url argument is kept only as source. The maps and lists are created here so that
     * getCount and the first bind never see null containers.
     */
    public FeedAdapter(Context context, String url) {
        //所有feed
        feeds = new ArrayList<Feed>();
        voicePlaying = false;
        //打赏数控件
        priceViews = new HashMap<Integer, TextView>();
        lastVoiceUrl = "";
        //所有内容控件
        contentViews = new HashMap<Integer, TextView>();
        this.context = context;
        // Integer division: screen width minus a quarter of it, for example 1080 - 270 = 810.
        itemWidth = CommonUtils.getScreenWidth(this.context) - CommonUtils.getScreenWidth(this.context) / 4;
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        source = url;
    }

    /**
     * 设置feeds
     */
    public void setFeeds(List<Feed> feeds) {
        // Stores the caller's list reference as is and does not call notifyDataSetChanged, so the
        // caller triggers the refresh. Passing null is tolerated by getCount, which then reports 0
        // rows.
        this.feeds = feeds;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getView is never
        // reached with a null list.
        return feeds == null ? 0 : feeds.size();
    }

    @Override
    public Object getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps the feed's type string to a view type: "2" → 1 (text layout), "3" → 2 (grid), "4" → 3
     * (small single image). Any other value, including null, gives 0 (large layout), because the
     * constant is the receiver of equals.
     */
    @Override
    public int getItemViewType(int position) {
        if ("2".equals(feeds.get(position).type)) {
            return 1;
        } else if ("3".equals(feeds.get(position).type)) {
            return 2;
        } else if ("4".equals(feeds.get(position).type)) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return (0 to 3). The
        // ListView keeps a separate recycle pool per type, so a convertView passed back always
        // carries the holder class expected for that position.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Feed feed = feeds.get(position);

        Object viewHolder;
        // Either reuses convertView, which already carries its holder tag, or inflates the layout
        // for this type and tags a fresh holder onto it.
        convertView = getHolder(position, convertView);
        // The default branch never runs, because getItemViewType only returns 0 to 3.
        switch (getItemViewType(position)) {
            case 0:
                viewHolder = (FeedLargeHolder) convertView.getTag();
                break;
            case 1:
                viewHolder = (FeedTextHolder) convertView.getTag();
                break;
            case 2:
                viewHolder = (FeedGridHolder) convertView.getTag();
                break;
            case 3:
                viewHolder = (FeedSmallHolder) convertView.getTag();
                break;
            default:
                viewHolder = null;
                break;
        }
        // The spannable body is built here for every row type. Type 3 rows later show
        // feed.feedcontent as plain text, so the spans built here are not used for them.
        if (CommonUtils.isNotEmpty(feed.feedcontent)) {
            contentBuilder = new SpannableStringBuilder(feed.feedcontent);
            if(feed.feedcontent.contains("@")){
                // Mentions come back in text order, each including the leading @ and the trailing
                // space. That order lets the indexOf search below move strictly forward.
                ArrayList<String> extractMentions = extractMentions(feed.feedcontent);
                int from = 0;
                for(int i =0;i<extractMentions.size();i++){
                    String user = extractMentions.get(i);
                    // indexOf searches on from the previous mention, so a repeated mention gets
                    // its own range. The span length includes the trailing space captured by the
                    // pattern.
                    int index = feed.feedcontent.indexOf(extractMentions.get(i), from);
                    // Worked example: for "@a hi @a " the first search from 0 finds index 0 and
                    // moves from to 3, and the second search from 3 finds index 6. The two
                    // identical mentions get separate spans, [0,3) and [6,9).
                    from = index + user.length();
                    // Each span gets this adapter and the matched text exactly as found, with the
                    // @ and trailing space still attached.
                    UserMentionSpan userMentionSpan=new UserMentionSpan (this,user);
                    contentBuilder.setSpan(userMentionSpan,index,index+extractMentions.get(i).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if(feed.feedcontent.contains("#")){
                // Collects the positions of at most the first two '#' characters. The loop adds
                // while the list holds 0 or 1 entries and breaks as soon as it holds two, so later
                // '#' characters are never looked at.
                List<Integer> indexList=new ArrayList<Integer>();
                Integer firstIndex = feed.feedcontent.indexOf('#');
                while(firstIndex!=-1){
                    if(indexList.size()>1){
                        break;
                    }
                    indexList.add(firstIndex);
                    firstIndex=feed.feedcontent.indexOf('#',firstIndex+1);
                }
                // A topic needs a pair of '#'. With a single '#', no topic span is set. With
                // "#tea# and #cake#", the indexes are 0 and 4 and the span covers [0,5), which is
                // "#tea#"; only the first pair is linked.
                if(indexList.size()>1){
                    TopicClickableSpan topicClickableSpan=new TopicClickableSpan(this,feed);
                    contentBuilder.setSpan(topicClickableSpan,indexList.get(0),indexList.get(1)+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            // The mention and topic spans are set on contentBuilder before it goes through
            // SmileUtils.getSmiledText. The returned spannable is what the binding code below puts
            // into the body views.
            spannedContent=SmileUtils.getSmiledText (context, contentBuilder );
        }

        switch (getItemViewType(position)) {
            case 0: {
                final FeedLargeHolder holder = (FeedLargeHolder) viewHolder;
                // Recorded by position so showTipAnimation and other code can reach this row's
                // views later. These entries overwrite whatever a previous bind stored for the
                // same position.
                contentViews.put(position, holder.sgTextView);
                priceViews.put(position, holder.tipView);

                // The level label is hidden on every bind but still gets a listener, so making it
                // visible later needs no extra wiring.
                holder.level.setVisibility(View.GONE);
                holder.level.setOnClickListener(new FeedLevelLinkClickListener(this));

                final String id = feed.feedid;
                final String avatar = feed.imgurl;
                // feed.sex must be a numeric string; null or other text makes Integer.parseInt
                // throw. Only 0 to 3 choose a background, and any other number sets none, so the
                // icon keeps what it last showed.
                switch (Integer.parseInt(feed.sex)) {
                    case 0:
                        holder.sexView.setBackgroundResource(R.drawable.nan);
                        break;
                    case 1:
                        holder.sexView.setBackgroundResource(R.drawable.nv);
                        break;
                    case 2:
                        holder.sexView.setBackgroundResource(R.drawable.nannan);
                        break;
                    case 3:
                        holder.sexView.setBackgroundResource(R.drawable.nvnv);
                        break;
                }
                final String screenshot = feed.snapshot;
                final ArrayList<ImgList> list = feed.imglist;

                // The image area is tagged with this feed's image list. Because the tag was just
                // set to list, the equality check further down passes exactly when list is
                // non-null.
                holder.layout.setTag(list);
                //清除所有缩略图
                holder.thumbContainer.removeAllViews();
                // A non-empty snapshot switches the row to video mode. The snapshot is shown in
                // the preview with the play icon on top, the image area is hidden, and tapping the
                // preview passes feed.videourl to VideoPlayClickListener.
                if (CommonUtils.isNotEmpty(screenshot)) {
                    holder.playView.setVisibility(View.VISIBLE);
                    holder.poView.setVisibility(View.VISIBLE);
                    holder.layout.setVisibility(View.GONE);
                    ImageLoader.getInstance().loadSquareUrl(context, holder.playView, screenshot);
                    String url = feed.videourl;
                    holder.playView.setOnClickListener(new VideoPlayClickListener(this, url));
                } else {
                    holder.playView.setVisibility(View.GONE);
                    holder.poView.setVisibility(View.GONE);
                    holder.layout.setVisibility(View.VISIBLE);
                    holder.scrollView.setVisibility(View.VISIBLE);
                    // The placeholder is set before the async load so a recycled row does not
                    // briefly show the previous feed's picture.
                    holder.bigImageView.setImageResource(R.drawable.loading);
                    //如果是指定view的list，那么显示第一张大图和缩略图，否则隐藏图片区域
                    if (holder.layout.getTag() != null && holder.layout.getTag().equals(list)) {
                        if (list.size() > 0) {
                            holder.chat.setOnClickListener(new ChatClickListener(this, feed));
                            ImageLoader.getInstance().loadSquareUrl(context, holder.bigImageView, list.get(0).srcimgurl);
                            holder.bigImageView.setOnClickListener(new ImagePreviewClickListener(this, list, id, feed));
                            // The thumbnail strip appears only with two or more images, and then
                            // it includes a thumbnail for the first image as well. With exactly
                            // one image the strip's scroll view is hidden and only the big image
                            // shows.
                            if (list.size() > 1) {
                                //缩略图
                                for (int i = 0; i < list.size(); i++) {
                                    View thumbView = LayoutInflater.from(context).inflate(R.layout.item_feed_thumb, null);
                                    ImageView thumbnailView = (ImageView) thumbView.findViewById(R.id.scrollview_image);
                                    ImageLoader.getInstance().loadSquareUrl(context, thumbnailView, list.get(i).thumbimgurl);
                                    // Each thumbnail carries, under three resource-id keys, the
                                    // row's big image view, its own index in list, and the row's
                                    // progress bar. Together with the list, feed id and feed
                                    // passed to ThumbnailClickListener, this is everything the
                                    // click handler is given.
                                    thumbnailView.setTag(R.id.maximg_photo, holder.bigImageView);
                                    thumbnailView.setTag(R.id.scrollview_image, i);
                                    thumbnailView.setTag(R.id.loading, holder.progressBar);
                                    thumbnailView.setOnClickListener(new ThumbnailClickListener(this, list, id, feed));
                                    holder.thumbContainer.addView(thumbView);
                                }
                            } else {
                                holder.scrollView.setVisibility(View.GONE);
                            }
                        } else {
                            holder.layout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.layout.setVisibility(View.GONE);
                    }
                }

                final String uuid = feed.uuid;
                // tipfee is parsed as a decimal and multiplied by 100, then the cast to int
                // truncates it. For example, "1.25" becomes 125. A null or non-numeric tipfee
                // throws.
                final String fee = "" + (int) (Double.parseDouble(feed.tipfee) * 100.0);
                final String price = feed.price;
                final String userName = feed.username;
                final String skillId = feed.skillid;
                final String taskName = feed.name;
                final String distance = feed.distance;
                // The buy button appears only for a non-empty price that is not exactly the string
                // "0". The comparison is textual, so "0.00" still shows the button. When shown,
                // the price is appended to the task name with a currency sign and unit.
                if (CommonUtils.isNotEmpty(price) && !price.equals("0")) {
                    holder.taskNameView.setText(feed.name + "￥" + price + "元");
                    holder.buyView.setVisibility(View.VISIBLE);
                    holder.buyView.setOnClickListener(new SkillOrderClickListener2(this, taskName, avatar, feed, uuid, skillId, id, price));
                } else {
                    holder.buyView.setVisibility(View.GONE);
                }
                // An empty city is shown as a fixed placeholder text instead of being left blank.
                if (CommonUtils.isEmpty(feed.city)) {
                    holder.cityView.setText("未知");
                } else {
                    holder.cityView.setText(feed.city);
                }
                holder.tipView.setText(fee);
                holder.shareView.setText(feed.sharecount);
                holder.subjectView.setText(feed.unittype);
                holder.cmtView.setText(feed.cmtcount);
                holder.sgTextView.setOnClickListener(new FeedDetailClickListener2(this, feed));
                if (CommonUtils.isNotEmpty(feed.feedcontent)) {
                    // contentViews.get(position) is the sgTextView stored at the start of this
                    // branch, so this is the row's own body view. Feed rows are capped at four
                    // lines here.
                    contentViews.get(position).setMaxLines(4);
                    contentViews.get(position).setVisibility(View.VISIBLE);
                    // LinkMovementMethod is what lets taps on the mention and topic spans reach
                    // their click handlers; without it the spans would only be displayed.
                    contentViews.get(position).setText(spannedContent, TextView.BufferType.SPANNABLE);
                    contentViews.get(position).setMovementMethod(
                            LinkMovementMethod.getInstance());
                } else {
                    contentViews.get(position).setVisibility(View.GONE);
                }
                ImageLoader.getInstance().loadCircleUrl(context, holder.avatarView, avatar);
                bindUserInfoClick(holder.avatarView, feed.uuid);
                final String name = feed.username;
                holder.taskNametView.setText(name);
                String buildTime = feed.buildtime;
                // formatChatTime is called only for a non-empty build time. Otherwise null is set,
                // which clears the time text left by a recycled row.
                String date = CommonUtils.isNotEmpty(buildTime) ? ChatTimeUtils.formatChatTime(buildTime) : null;
                holder.timeView.setText(date);

                // The tip area stores the row's "+n" view and its current position under two
                // resource-id keys. Both are refreshed on every bind because the row may now
                // belong to a different position.
                holder.tipLayout.setTag(R.id.tv_reward, holder.tipAddView);
                holder.tipLayout.setTag(R.id.rl_reward, position);
                holder.tipLayout.setOnClickListener(new ItemBuyClickListener(this, uuid, id));
                holder.tipLayout.setOnLongClickListener(new FeedLongClickListener2(this, uuid, id, feed));
                // Only an empty circle name hides the source label. Otherwise the label shows the
                // circle name after a two-character prefix.
                if ("".equals(feed.circlename)) {
                    holder.source.setVisibility(View.GONE);
                } else {
                    holder.source.setVisibility(View.VISIBLE);
                    String signText = "来自" + feed.circlename;
                    // The colour span starts at index 2, just past the two-character prefix, and
                    // runs to the end, so only the circle name is coloured. For a circle name
                    // "ab", the text is 4 characters long and the span is [2,4).
                    SpannableStringBuilder style = CommonUtils.applyColorSpan(signText, 2, signText.length(), "");
                    holder.source.setText(style);
                    holder.source.setOnClickListener(new CircleClickListener(this, feed));
                }
                holder.shareLayout.setOnClickListener(new ShareClickListener2(this, uuid, id, userName, feed, list, fee));
                // verified must parse as an int. Only 1 shows the badge, and every other number
                // hides it.
                switch (Integer.parseInt(feed.verified)) {
                    case 1:
                        holder.verify.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.verify.setVisibility(View.GONE);
                        break;
                }
                final String voice = feed.voiceurl;
                // With a voice url, the duration is shown as voicelen followed by a double-quote
                // mark. The voice area is tagged with the row's position and a player listener is
                // bound to the url; without a url the area is hidden.
                if (CommonUtils.isNotEmpty(voice)) {
                    holder.voiceLayout.setVisibility(View.VISIBLE);
                    holder.voiceTimeView.setText(feed.voicelen + "\"");
                    holder.voiceLayout.setTag(position);
                    holder.voiceLayout.setOnClickListener(new VoicePlayClickListener(this, voice));
                } else {
                    holder.voiceLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                final FeedTextHolder holder = (FeedTextHolder) viewHolder;
                contentViews.put(position, holder.sgTextView);
                priceViews.put(position, holder.tipView);
                final String uuid = feed.uuid;
                final String id = feed.feedid;
                final String avatar = feed.imgurl;
                final String name = feed.username;
                final String time = feed.buildtime;
                // feed.imglist may be null here; the image block below checks for that before
                // reading it.
                final ArrayList<ImgList> list = feed.imglist;
                final String taskName = feed.name;
                final String price = feed.price;
                final String number = feed.volume;
                final String unit = feed.units;
                final String state = feed.expireflag;
                final String cmtNumber = feed.cmtcount;
                // Same tip conversion as in the large layout: the decimal fee is multiplied by 100
                // and truncated, so "0.5" becomes 50.
                final String tip = "" + (int) (Double.parseDouble(feed.tipfee) * 100.0);
                // kind "1" to "4" picks the tag icon. Any other value sets nothing, so the icon
                // keeps its previous image.
                if ("1".equals(feed.kind)) {
                    holder.tagManager.setImageResource(R.drawable.yifu);
                } else if ("2".equals(feed.kind)) {
                    holder.tagManager.setImageResource(R.drawable.beizi);
                } else if ("3".equals(feed.kind)) {
                    holder.tagManager.setImageResource(R.drawable.shoujike);
                } else if ("4".equals(feed.kind)) {
                    holder.tagManager.setImageResource(R.drawable.xiangkuang);
                }

                holder.level.setVisibility(View.GONE);
                holder.level.setOnClickListener(new LevelExplainClickListener(this));

                switch (Integer.parseInt(feed.sex)) {
                    case 0:
                        holder.sexView.setBackgroundResource(R.drawable.nan);
                        break;
                    case 1:
                        holder.sexView.setBackgroundResource(R.drawable.nv);
                        break;
                    case 2:
                        holder.sexView.setBackgroundResource(R.drawable.nannan);
                        break;
                    case 3:
                        holder.sexView.setBackgroundResource(R.drawable.nvnv);
                        break;
                }
                ImageLoader.getInstance().loadCircleUrl(context, holder.avatarView, avatar);
                bindUserInfoClick(holder.avatarView, feed.uuid);
                holder.taskNametView.setText(name);
                // expireflag must parse as an int. Only state 0 binds OrderClickListener with this
                // feed's name, task, ids and price. States 1 and 2 set ended or auditing visuals
                // and their own listeners. Other numbers change nothing on these two views.
                switch (Integer.parseInt(state)) {
                    case 0:
                        holder.leftStateView.setBackgroundResource(R.drawable.jinxingzhong);
                        holder.rightStateView.setBackgroundResource(R.drawable.lv_kuang);
                        holder.rightStateView.setOnClickListener(new OrderClickListener(this, feed, name, taskName, uuid, id, price));
                        break;
                    case 1:
                        holder.rightStateView.setBackgroundResource(R.drawable.lv_kuang2);
                        holder.leftStateView.setBackgroundResource(R.drawable.jieshu);
                        holder.rightStateView.setOnClickListener(new ClosedClickListener(this));
                        break;
                    case 2:
                        holder.rightStateView.setBackgroundResource(R.drawable.lv_kuang2);
                        holder.leftStateView.setBackgroundResource(R.drawable.shenhezhong);
                        holder.rightStateView.setOnClickListener(new AuditingClickListener(this));
                        break;
                }
                // Price is shown as received, between a currency sign and a unit character, with
                // no conversion.
                holder.priceTextView.setText("￥" + price + "元");
                holder.taskNameView.setText(taskName);
                // Quantity and unit are joined as "volume/units", for example "10/件".
                holder.unitView.setText(number + "/" + unit);
                holder.unitView.setOnClickListener(new RefreshClickListener(this));
                if (CommonUtils.isEmpty(feed.city)) {
                    holder.cityView.setText("未知");
                } else {
                    holder.cityView.setText(feed.city);
                }
                holder.shareView.setText(feed.sharecount);
                holder.tipView.setText(tip);
                holder.subjectView.setText(feed.unittype);
                holder.cmtView.setText(cmtNumber);
                holder.tipLayout.setTag(R.id.tv_reward, holder.tipAddView);
                holder.tipLayout.setTag(R.id.rl_reward, position);
                // Tip-area tags are refreshed on every bind, as in the large layout, because
                // recycled rows change position.
                holder.tipLayout.setOnClickListener(new ItemRewardClickListener(this, uuid, id));
                holder.tipLayout.setOnLongClickListener(new FeedItemLongClickListener2(this, uuid, id, feed));
                holder.shareLayout.setOnClickListener(new SharePopClickListener(this, uuid, id, name, feed, list));
                holder.sgTextView.setOnClickListener(new XtFeedDetailClickListener(this, feed));
                holder.sgTextView.setOnClickListener(new TeeDetailClickListener(this, feed));
                if (CommonUtils.isNotEmpty(feed.feedcontent)) {
                    // Overrides the three-line limit set when the holder was created: rows with
                    // text show up to four lines ending in an ellipsis, and rows without text get
                    // zero lines and are hidden.
                    holder.sgTextView.setMaxLines(4);
                    holder.sgTextView.setEllipsize(TextUtils.TruncateAt.END);
                    contentViews.get(position).setVisibility(View.VISIBLE);
                    contentViews.get(position).setText(spannedContent, TextView.BufferType.SPANNABLE);
                    contentViews.get(position).setMovementMethod(
                            LinkMovementMethod.getInstance());
                } else {
                    holder.sgTextView.setMaxLines(0);
                    contentViews.get(position).setVisibility(View.GONE);
                }
                if (CommonUtils.isNotEmpty(time)) {
                    holder.dateTextView.setText(ChatTimeUtils.formatChatTime(time));
                } else {
                    holder.dateTextView.setText(time);
                }

                // The image is reset to the placeholder and made non-clickable first.
                // setOnClickListener makes a view clickable again, so only rows that actually have
                // a first image end up tappable.
                holder.bigImageView.setImageResource(R.drawable.loading);
                holder.bigImageView.setClickable(false);
                if (list != null && list.size() > 0) {
                    ImgList image = list.get(0);
                    ImageLoader.getInstance().loadSquareUrl(context, holder.bigImageView, image.srcimgurl);
                    holder.bigImageView.setOnClickListener(new FeedImagesClickListener(this, list, id, feed));
                }
                switch (Integer.parseInt(feed.verified)) {
                    case 1:
                        holder.verifyView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.verifyView.setVisibility(View.GONE);
                        break;
                }
                break;
            }
            case 2: {
                final FeedGridHolder holder = (FeedGridHolder) viewHolder;
                // Grid rows record only their tip counter. Their body view is never stored in
                // contentViews.
                priceViews.put(position, holder.tipAmountTextView);
                ImageLoader.getInstance().loadCircleUrl(context, holder.avatarView, feed.imgurl);
                bindUserInfoClick(holder.avatarView, feed.uuid);
                holder.level.setVisibility(View.GONE);
                holder.level.setOnClickListener(new LevelHelpClickListener(this));
                // expireflag 0, 1 and 2 pick the state badge; other numbers leave the badge as it
                // was.
                switch (Integer.parseInt(feed.expireflag)) {
                    case 0:
                        holder.stateBg.setBackgroundResource(R.drawable.zhaobiaozhong);
                        break;
                    case 1:
                        holder.stateBg.setBackgroundResource(R.drawable.yijieshu);
                        break;
                    case 2:
                        holder.stateBg.setBackgroundResource(R.drawable.daoqi);
                        break;
                }
                switch (Integer.parseInt(feed.sex)) {

                    case 0:
                        holder.sexView.setBackgroundResource(R.drawable.nan);
                        break;
                    case 1:
                        holder.sexView.setBackgroundResource(R.drawable.nv);
                        break;
                    case 2:
                        holder.sexView.setBackgroundResource(R.drawable.nannan);
                        break;
                    case 3:
                        holder.sexView.setBackgroundResource(R.drawable.nvnv);
                        break;
                }
                holder.taskNametView.setText(feed.username);
                // Rows shown inside a circle hide the source label whatever the circle name is.
                // The label text and listener below are still set in every case, hidden or not.
                if ("circle".equals(source)) {//如果数据来自于圈子
                    holder.source.setVisibility(View.GONE);
                } else if ("".equals(feed.circlename)) {
                    holder.source.setVisibility(View.GONE);
                } else {
                    holder.source.setVisibility(View.VISIBLE);
                }
                String signText = "来自" + feed.circlename;
                SpannableStringBuilder style = CommonUtils.applyColorSpan(signText, 2, signText.length(), "");
                holder.source.setText(style);
                holder.source.setOnClickListener(new FeedCircleClickListener(this, feed));
                if (CommonUtils.isEmpty(feed.city)) {
                    holder.cityView.setText("未知");
                } else {
                    holder.cityView.setText(feed.city);
                }
                String date = "";
                if (CommonUtils.isNotEmpty(feed.buildtime)) {
                    date = ChatTimeUtils.formatChatTime(feed.buildtime);
                }
                holder.dateView.setText(date);
                holder.taskNameView.setText(feed.name);
                holder.contentView.setOnClickListener(new TaskDetailClickListener(this, feed));
                if (CommonUtils.isNotEmpty(feed.feedcontent)) {
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.contentView.setText(spannedContent, TextView.BufferType.SPANNABLE);
                    holder.contentView.setMovementMethod(
                            LinkMovementMethod.getInstance());
                } else {
                    holder.contentView.setVisibility(View.GONE);
                }
                // price is treated as a decimal amount and shown multiplied by 100 and truncated,
                // with a unit suffix, so "1.5" shows as 150. A null or non-numeric price throws.
                holder.priceView.setText((int) (Double.parseDouble(feed.price) * 100.0) + "分");
                holder.cmtView.setText(feed.cmtcount);
                final ArrayList<ImgList> list = feed.imglist;
                // Exactly four images get a 2×2 grid; any other count gets three columns. The grid
                // always uses the square item params. With itemWidth 810, cells are 810/2 - 5 =
                // 400 or 810/3 - 5 = 265 pixels wide. imglist must be non-null here.
                if (list.size() == 4) {
                    holder.gridView.setLayoutParams(itemLayoutParams);
                    holder.gridView.setNumColumns(2);
                    // A new ImageListAdapter is created on every bind, so a recycled grid always
                    // shows this feed's images.
                    ImageListAdapter adapter = new ImageListAdapter(context, list, itemWidth / 2 - 5, 0);
                    holder.gridView.setAdapter(adapter);
                } else {
                    holder.gridView.setLayoutParams(itemLayoutParams);
                    holder.gridView.setNumColumns(3);
                    ImageListAdapter adapter = new ImageListAdapter(context, list, itemWidth / 3 - 5, 0);
                    holder.gridView.setAdapter(adapter);
                }
                // Same tip conversion as the other layouts: the decimal is multiplied by 100 and
                // truncated, so "2" becomes 200.
                String amount = "" + (int) (Double.parseDouble(feed.tipfee) * 100.0);
                holder.tipAmountTextView.setText(amount);
                holder.shareView.setText(feed.sharecount);
                holder.subjectView.setText(feed.unittype);

                holder.tipLayout.setTag(R.id.tv_reward, holder.tipAddView);
                holder.tipLayout.setTag(R.id.rl_reward, position);
                holder.tipLayout.setOnClickListener(new FeedTipClickListener(this, feed));
                holder.tipLayout.setOnLongClickListener(new FeedTipLongClickListener(this, feed));
                holder.shareLayout.setOnClickListener(new SharePopClickListener2(this, feed, list));
                switch (Integer.parseInt(feed.verified)) {
                    case 1:
                        holder.verify.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.verify.setVisibility(View.GONE);
                        break;
                }
                break;
            }
            case 3: {
                final FeedSmallHolder holder = (FeedSmallHolder) viewHolder;
                contentViews.put(position, holder.sgTextView);
                priceViews.put(position, holder.tipTextView);
                final String id = feed.feedid;
                final String avatar = feed.imgurl;
                final ArrayList<ImgList> list = feed.imglist;
                // The placeholder goes on the background and the drawable is cleared, so nothing
                // from a recycled row shows until the first image loads. Without images the
                // placeholder stays.
                holder.singleImageView.setBackgroundResource(R.drawable.loading);
                holder.singleImageView.setImageDrawable(null);

                if (list != null && list.size() > 0) {
                    // FIT_XY stretches the loaded image to fill the square item params without
                    // keeping its aspect ratio.
                    holder.singleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().loadSquareUrl(context, holder.singleImageView, list.get(0).srcimgurl);
                }
                final String uuid = feed.uuid;
                final String fee = "" + (int) (Double.parseDouble(feed.tipfee) * 100.0);
                holder.level.setVisibility(View.GONE);
                holder.level.setOnClickListener(new FeedLevelHelpClickListener(this));

                if (CommonUtils.isEmpty(feed.city)) {
                    holder.cityTextView.setText("未知");
                } else {
                    holder.cityTextView.setText(feed.city);
                }
                switch (Integer.parseInt(feed.sex)) {
                    case 0:
                        holder.sexImageView.setBackgroundResource(R.drawable.nan);
                        break;
                    case 1:
                        holder.sexImageView.setBackgroundResource(R.drawable.nv);
                        break;
                    case 2:
                        holder.sexImageView.setBackgroundResource(R.drawable.nannan);
                        break;
                    case 3:
                        holder.sexImageView.setBackgroundResource(R.drawable.nvnv);
                        break;
                }
                holder.tipTextView.setText(fee);
                holder.cmtTextView.setText(feed.cmtcount);
                holder.shareTextView.setText(feed.sharecount);
                holder.taskNameTextView.setText(feed.name);
                ImageLoader.getInstance().loadCircleUrl(context, holder.avatarView, avatar);
                bindUserInfoClick(holder.avatarView, feed.uuid);
                final String name = feed.username;
                holder.taskNametView.setText(name);
                String buildTime = feed.buildtime;
                String date = CommonUtils.isNotEmpty(buildTime) ? ChatTimeUtils.formatChatTime(buildTime) : null;
                if (CommonUtils.isNotEmpty(feed.feedcontent)) {
                    contentViews.get(position).setVisibility(View.VISIBLE);
                    // Small rows show the raw body text without the spans or smiley processing
                    // built above.
                    contentViews.get(position).setText(feed.feedcontent);
                } else {
                    contentViews.get(position).setVisibility(View.GONE);
                }
                holder.dateTextView.setText(date);
                holder.tipLayout.setTag(R.id.tv_reward, holder.tipAddView);
                holder.tipLayout.setTag(R.id.rl_reward, position);
                // Tip and share listeners are rebound every time, receiving this row's uuid, feed
                // id, feed and image list.
                holder.tipLayout.setOnClickListener(new FeedTipSimpleClickListener(this, uuid, id));
                holder.tipLayout.setOnLongClickListener(new FeedShareLongClickListener(this, uuid, id, feed));
                holder.shareLayout.setOnClickListener(new SharePopWithJumpListener(this, feed, list));
                if ("".equals(feed.circlename)) {
                    holder.source.setVisibility(View.GONE);
                } else {
                    holder.source.setVisibility(View.VISIBLE);
                    String signText = "来自" + feed.circlename;
                    SpannableStringBuilder style = CommonUtils.applyColorSpan(signText, 2, signText.length(), "");
                    holder.source.setText(style);
                    holder.source.setOnClickListener(new FeedCircleClickListener2(this, feed));
                }
                switch (Integer.parseInt(feed.verified)) {
                    case 1:
                        holder.verify.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.verify.setVisibility(View.GONE);
                        break;
                }
            }
            break;
        }
        return convertView;
    }

    /**
     * Returns convertView unchanged when it is given, trusting the ListView's per-type recycling
     * to supply a row of the right layout. Otherwise it inflates the type's layout, looks up every
     * child into a new holder and stores the holder as the view's tag. Every view the holder does
     * not fill stays null, and getView must not touch it.
     */
    private View getHolder(final int position, final View convertView) {
        View genarateHolder = null;
        switch (getItemViewType(position)) {
            case 0: {
                if (convertView != null) {
                    genarateHolder = convertView;
                } else {
                    genarateHolder = View.inflate(context, R.layout.item_feed_large, null);
                    FeedLargeHolder holder = new FeedLargeHolder(this);
                    holder.tipView = (TextView) genarateHolder.findViewById(R.id.tv_reward);
                    holder.subjectView = (TextView) genarateHolder.findViewById(R.id.phone_type);
                    holder.tipLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_reward);
                    holder.cmtView = (TextView) genarateHolder.findViewById(R.id.tv_comment);
                    holder.shareView = (TextView) genarateHolder.findViewById(R.id.tv_sharecount);
                    holder.cmtLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_comment);
                    holder.taskNametView = (TextView) genarateHolder.findViewById(R.id.tv_name);
                    holder.timeView = (TextView) genarateHolder.findViewById(R.id.tv_time);
                    holder.sgTextView = (TextView) genarateHolder.findViewById(R.id.tv_describe);
                    holder.layout = (RelativeLayout) genarateHolder.findViewById(R.id.image_photo);
                    holder.bigImageView = (ImageView) genarateHolder.findViewById(R.id.maximg_photo);
                    holder.level = (TextView) genarateHolder.findViewById(R.id.tv_level);
                    // The big image gets the shared square params at inflation time, so its size
                    // does not depend on the loaded bitmap.
                    holder.bigImageView.setLayoutParams(itemLayoutParams);
                    holder.contentLayout = (LinearLayout) genarateHolder.findViewById(R.id.lyt_container);
                    holder.taskNameView = (TextView) genarateHolder.findViewById(R.id.tv_price);
                    holder.cityView = (TextView) genarateHolder.findViewById(R.id.tv_distance);
                    holder.playView = (RecyclingImageView) genarateHolder.findViewById(R.id.iv_video);
                    // The video preview uses the same square size as the big image, so switching a
                    // row between video and images keeps its height.
                    holder.playView.setLayoutParams(itemLayoutParams);
                    holder.thumbContainer = (LinearLayout) genarateHolder.findViewById(R.id.scroll_photo);
                    holder.poView = (ImageView) genarateHolder.findViewById(R.id.video_icon);
                    holder.progressBar = (ProgressBar) genarateHolder.findViewById(R.id.loading);
                    holder.buyView = (RelativeLayout) genarateHolder.findViewById(R.id.rl_price);
                    holder.avatarView = (ImageView) genarateHolder.findViewById(R.id.iv_praiseskill_head);
                    holder.source = (TextView) genarateHolder.findViewById(R.id.tv_from);
                    holder.tipIcon = (ImageView) genarateHolder.findViewById(R.id.iv_enjoy_playing);
                    holder.tipAddView = (TextView) genarateHolder.findViewById(R.id.at_reward);
                    holder.scrollView = (HorizontalScrollView) genarateHolder.findViewById(R.id.hsv_photo);
                    holder.sexView = (ImageView) genarateHolder.findViewById(R.id.iv_gender);
                    holder.shareLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_share);
                    holder.verify = (ImageView) genarateHolder.findViewById(R.id.iv_v);
                    holder.voiceLayout = (RelativeLayout) genarateHolder.findViewById(R.id.layout_voice);
                    holder.voiceIcon = (ImageView) genarateHolder.findViewById(R.id.iv_voice);
                    holder.voiceTimeView = (TextView) genarateHolder.findViewById(R.id.tv_voice_second);
                    holder.chat = (ImageView) genarateHolder.findViewById(R.id.iv_chat);
                    genarateHolder.setTag(holder);
                }
                break;
            }


            case 1: {
                if (convertView != null) {
                    genarateHolder = convertView;
                } else {
                    genarateHolder = View.inflate(context, R.layout.item_feed_text, null);
                    FeedTextHolder holder = new FeedTextHolder(this);
                    holder.tipView = (TextView) genarateHolder.findViewById(R.id.tv_reward);
                    holder.subjectView = (TextView) genarateHolder.findViewById(R.id.phone_type);
                    holder.tipLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_reward);
                    holder.shareLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_share);
                    holder.shareView = (TextView) genarateHolder.findViewById(R.id.tv_sharecount);
                    holder.cmtView = (TextView) genarateHolder.findViewById(R.id.tv_comment);
                    holder.cmtLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_comment);
                    holder.taskNametView = (TextView) genarateHolder.findViewById(R.id.tv_name);
                    holder.dateTextView = (TextView) genarateHolder.findViewById(R.id.tv_time);
                    holder.sgTextView = (TextView) genarateHolder.findViewById(R.id.tv_desc);
                    // Initial three-line limit; getView later sets four lines or zero, depending
                    // on whether the feed has text.
                    holder.sgTextView.setMaxLines(3);
                    holder.layout = (RelativeLayout) genarateHolder.findViewById(R.id.image_photo);
                    holder.bigImageView = (ImageView) genarateHolder.findViewById(R.id.maximg_photo);
                    holder.level = (TextView) genarateHolder.findViewById(R.id.tv_level);
                    holder.bigImageView.setLayoutParams(itemLayoutParams);
                    holder.cityView = (TextView) genarateHolder.findViewById(R.id.tv_distance);
                    holder.avatarView = (ImageView) genarateHolder.findViewById(R.id.iv_praiseskill_head);
                    holder.tipIcon = (ImageView) genarateHolder.findViewById(R.id.iv_enjoy_playing);
                    holder.tipAddView = (TextView) genarateHolder.findViewById(R.id.at_reward);
                    holder.leftStateView = (ImageView) genarateHolder.findViewById(R.id.iv_state);
                    holder.priceTextView = (TextView) genarateHolder.findViewById(R.id.tv_price);
                    holder.taskNameView = (TextView) genarateHolder.findViewById(R.id.tv_tname);
                    holder.unitView = (TextView) genarateHolder.findViewById(R.id.tv_tnumber);
                    holder.rightStateView = (TextView) genarateHolder.findViewById(R.id.tv_payment);
                    holder.sexView = (ImageView) genarateHolder.findViewById(R.id.iv_gender);
                    holder.verifyView = (ImageView) genarateHolder.findViewById(R.id.iv_v);
                    holder.tagManager = (ImageView) genarateHolder.findViewById(R.id.iv_yifu);
                    genarateHolder.setTag(holder);
                }
                break;
            }


            case 2: {
                if (convertView != null) {
                    genarateHolder = convertView;
                } else {
                    genarateHolder = View.inflate(context, R.layout.item_feed_grid, null);
                    FeedGridHolder holder = new FeedGridHolder(this);
                    holder.avatarView = (ImageView) genarateHolder.findViewById(R.id.iv_head);
                    holder.level = (TextView) genarateHolder.findViewById(R.id.tv_level);
                    holder.subjectView = (TextView) genarateHolder.findViewById(R.id.phone_type);
                    holder.stateBg = (ImageView) genarateHolder.findViewById(R.id.iv_state);
                    holder.taskNametView = (TextView) genarateHolder.findViewById(R.id.tv_name);
                    holder.cityView = (TextView) genarateHolder.findViewById(R.id.tv_distance);
                    holder.source = (TextView) genarateHolder.findViewById(R.id.tv_from);
                    holder.dateView = (TextView) genarateHolder.findViewById(R.id.tv_time);
                    holder.taskNameView = (TextView) genarateHolder.findViewById(R.id.tv_title);
                    holder.contentView = (TextView) genarateHolder.findViewById(R.id.tv_desc);
                    holder.priceView = (TextView) genarateHolder.findViewById(R.id.tv_price);
                    holder.cmtView = (TextView) genarateHolder.findViewById(R.id.tv_comment);
                    holder.tipAmountTextView = (TextView) genarateHolder.findViewById(R.id.tv_reward);
                    holder.tipLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_reward);
                    holder.shareLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_share);
                    holder.cmtView = (TextView) genarateHolder.findViewById(R.id.tv_comment);
                    holder.cmtLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_comment);
                    holder.tipAddView = (TextView) genarateHolder.findViewById(R.id.at_reward);
                    holder.shareView = (TextView) genarateHolder.findViewById(R.id.tv_sharecount);
                    holder.sexView = (ImageView) genarateHolder.findViewById(R.id.iv_gender);
                    // The image grid's column count and adapter are set per bind in getView, not
                    // here.
                    holder.gridView = (MyGridView) genarateHolder.findViewById(R.id.grid_home_attention_item);
                    holder.verify = (ImageView) genarateHolder.findViewById(R.id.iv_v);
                    genarateHolder.setTag(holder);
                }
                break;
            }
            case 3: {//图片
                if (convertView != null) {
                    genarateHolder = convertView;
                } else {
                    genarateHolder = View.inflate(context, R.layout.item_feed_small, null);
                    FeedSmallHolder holder = new FeedSmallHolder(this);
                    holder.tipTextView = (TextView) genarateHolder.findViewById(R.id.tv_reward);
                    holder.shareTextView = (TextView) genarateHolder.findViewById(R.id.tv_sharecount);
                    holder.cmtTextView = (TextView) genarateHolder.findViewById(R.id.tv_comment);
                    holder.cmtLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_comment);
                    holder.tipLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_reward);
                    holder.shareLayout = (RelativeLayout) genarateHolder.findViewById(R.id.rl_share);
                    holder.taskNametView = (TextView) genarateHolder.findViewById(R.id.tv_name);
                    holder.dateTextView = (TextView) genarateHolder.findViewById(R.id.tv_time);
                    holder.sgTextView = (TextView) genarateHolder.findViewById(R.id.tv_describe);
                    holder.taskNameTextView = (TextView) genarateHolder.findViewById(R.id.tv_title);
                    holder.singleImageView = (ImageView) genarateHolder.findViewById(R.id.iv_maxphoto);
                    holder.level = (TextView) genarateHolder.findViewById(R.id.tv_level);
                    // The single image gets the same square size as the large layout's images.
                    holder.singleImageView.setLayoutParams(itemLayoutParams);
                    holder.imageLayout = (RelativeLayout) genarateHolder.findViewById(R.id.lyt_content);
                    holder.cityTextView = (TextView) genarateHolder.findViewById(R.id.tv_distance);
                    holder.avatarView = (ImageView) genarateHolder.findViewById(R.id.iv_praiseskill_head);
                    holder.source = (TextView) genarateHolder.findViewById(R.id.tv_from);
                    holder.tipIcon = (ImageView) genarateHolder.findViewById(R.id.iv_enjoy_playing);
                    holder.tipAddView = (TextView) genarateHolder.findViewById(R.id.at_reward);
                    holder.sexImageView = (ImageView) genarateHolder.findViewById(R.id.iv_gender);
                    holder.verify = (ImageView) genarateHolder.findViewById(R.id.iv_v);
                    genarateHolder.setTag(holder);
                }
                break;
            }
        }
        return genarateHolder;
    }

    /**
     * Replaces the view's click listener with one that carries the given user uuid. Call it on
     * every bind so a recycled avatar opens the current row's user.
     */
    public void bindUserInfoClick(View view, String uuid) {
        view.setOnClickListener(new UserInfoClickListener2(this, uuid));
    }

    /**
     * Static, so this voice state is shared by every FeedAdapter instance. playState is 0 when
     * idle and -1 after playVoice has handed a clip to VoicePlayer; release sets it back to 0 and
     * clears mediaPlayer.
     */
    static TextView playingView;
    static int playingPosition;
    static int playState = 0;
    public static MediaPlayer mediaPlayer = null;

    /**
     * Handed to VoicePlayer.play when playback starts, so player callbacks come back through
     * PlayerHandler2, which holds this adapter.
     */
    private Handler playHandler = new PlayerHandler2(this);


    /**
     * Shows the tip amount as "+n" with n = amount × 100 truncated, and pulses the icon from 1 to
     * 1.5 to 1 on both axes over 500 ms. It then fades in the label, adds n to the count at
     * currentPosition and sends the tip request. amount must be numeric, and priceViews must hold
     * an integer text at currentPosition. For example, a shown count of "125" and an amount of
     * "0.5" display "+50" and a new count of 175.
     */
    final void showTipAnimation(ImageView iv, TextView tv, String amount, String type) {
        tv.setText("+" + (int) (Double.parseDouble(amount) * 100.0));
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(iv, "scaleY", new float[]{1.0F, 1.5F, 1.0F}).setDuration(500L).start();
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(iv, "scaleX", new float[]{1.0F, 1.5F, 1.0F}).setDuration(500L).start();
        tv.setVisibility(View.VISIBLE);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(tv).setDuration(250L);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(tv).alpha(1.0F).setListener(new FadeOutStartListener(this, tv));
        // trim() lets a count with surrounding spaces still parse. A count that is not a plain
        // integer throws NumberFormatException before the request is sent.
        int perfectPrice = Integer.parseInt(priceViews.get(currentPosition).getText().toString().trim());
        int tipFee = (int) (Double.parseDouble(amount) * 100.0) + perfectPrice;
        // The visible count is raised at once, before the server replies. The request's result is
        // delivered to tipHandler.
        priceViews.get(currentPosition).setText("" + tipFee);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("feedid", feedId);
        map.put("touuid", toUuid);
        // The fee is sent as the original decimal amount string, not the ×100 figure shown on
        // screen.
        map.put("fee", amount);
        map.put("type", type);
        new ApiRequest(context, "https://app.example/index.php/App/Pay/tiptofeed", map, tipHandler, 0);
    }

    /**
     * Shows a cancelable dialog with a fixed title and an explanatory message;
     * DismissDialogListener handles the positive button.
     */
    final void showIntroDialog() {
        new AlertDialog.Builder(context).setTitle("说明").
                setMessage("举例：众筹10件T恤、定制数达到10件后开始生产发货、达不到定制数则失败")
                .setPositiveButton("确定", new DismissDialogListener(this)).setCancelable(true).show();
    }

    public ArrayList<String> extractMentions(String s){
        Pattern pattern = Pattern.compile("(@[^ ]* )");
        Matcher matcher = pattern.matcher(s);
        ArrayList<String> userList=new ArrayList<String>();
        while(matcher.find()){
            userList.add(matcher.group());
        }
        return userList;
    }

    /**
     * Receives the ApiRequest result of the tip sent by showTipAnimation; the handler holds this
     * adapter.
     */
    private Handler tipHandler = new TipResultHandler2(this);

    Handler adapterHandler = new PriceUpdateHandler2(this);


    /**
     * 资源回收
     */
    public void release() {
        VoicePlayer.getInstance(context).release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
        // Skipped when no view was recorded.
        if (playingView != null) {
            // Stops the countdown shown for the position and view that were playing.
            VoiceCountdown.getInstance(playingPosition, playingView).reset();
        }
        VoicePlayer.getInstance(context).hideLoading(playingView);
    }

    /**
     * 播放声音
     */
    void playVoice(String url, int position) {
        if (playState == 0) {
            // isNetworkUnavailable returning false means a connection exists. Otherwise only a
            // toast with a network-error message is shown, playState stays 0, and a later tap can
            // retry.
            if (!CommonUtils.isNetworkUnavailable(context)) {
                VoicePlayer.getInstance(context).play(url, position, playingView, playHandler, context);
                lastVoiceUrl = url;
                // Moving off 0 makes later calls toggle or restart the existing player instead of
                // starting VoicePlayer again.
                playState = -1;
            } else {
                Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
            }
        } else if (mediaPlayer != null) {
            if (voicePlaying) {
                boolean playing;
                try {
                    playing = mediaPlayer.isPlaying();
                } catch (IllegalStateException e) {
                    release();
                    playVoice(url, position);
                    return;
                }
                // Toggles pause and resume. The countdown for this position starts on resume and
                // resets on pause, and the view and position are kept as the last toggled clip.
                if (!playing) {
                    mediaPlayer.start();
                    VoiceCountdown.getInstance(position, playingView).start();
                } else {
                    mediaPlayer.pause();
                    VoiceCountdown.getInstance(position, playingView).reset();
                }
                lastView = playingView;
                lastPosition = position;
            } else {
                //从头重新播放
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                // The countdown left from the last toggled clip is reset before the current
                // position's countdown starts, so the two do not run at the same time.
                VoiceCountdown.getInstance(lastPosition, lastView).reset();
                VoiceCountdown.getInstance(position, playingView).start();
            }
        }
    }
}
