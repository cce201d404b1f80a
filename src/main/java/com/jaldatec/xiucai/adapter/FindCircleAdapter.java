/*
 * Binds a list of circle feed entries to list rows, with two row layouts: entries whose type is
 * "4" get a compact layout, and every other entry gets a richer one with up to four thumbnails, a
 * price strip, a voice clip and a body with tappable mentions and a topic. getView either reads a
 * recycled row's FeedItemHolder from its tag or inflates a new row and fills a new holder, then
 * sets text, visibility and click listeners built from this adapter and the feed. It records each
 * position's content and tip TextViews in maps, which showTipAnimation later reads through
 * currentPosition. Voice playback state lives in static fields shared by every instance and is
 * driven by playVoice and releaseVoice. setCircleInfo must be called before the first row binds,
 * because both bind branches read circleInfo.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.SharePop;
import com.jaldatec.xiucai.view.SharePop2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindCircleAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts empty, so getCount returns 0 and no row binds until setFeeds supplies a list.
     */
    ArrayList<FindCircleInfo.CircleFeed> feeds = new ArrayList<FindCircleInfo.CircleFeed>();

    /**
     * Keeps the caller's list itself rather than a copy, and does not refresh the list view, so
     * the caller must trigger the redraw.
     */
    public void setFeeds(ArrayList<FindCircleInfo.CircleFeed> feeds) {
        this.feeds = feeds;

    }

    /**
     * Read on every bind: its uuid is compared with the feed author and the current user, and its
     * circleid picks the large-image layout.
     */
    public void setCircleInfo(FindCircleInfo.CircleInfo circleInfo) {
        this.circleInfo = circleInfo;
    }

    FindCircleInfo.CircleInfo circleInfo;
    View.OnClickListener feeListener;
    View.OnClickListener rewardListener;

    /**
     * contentWidth is fixed here from the screen width less the dip2px value for 20, and is never
     * recomputed if the screen width changes later.
     */
    public FindCircleAdapter(Context context, View.OnClickListener rewardListener, View.OnClickListener feeListener) {
        this.context = context;

        int width = CommonUtils.getScreenWidth(this.context) - CommonUtils.dip2px(this.context, 20);
        contentWidth = width;
        this.rewardListener = rewardListener;
        this.feeListener = feeListener;
    }

    @Override
    public Object getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    /**
     * Only an exact "4" maps to view type 0; any other value, including null, maps to type 1.
     * Because this is paired with getViewTypeCount, ListView only hands back a recycled row of the
     * same type, so the holder read from its tag has the fields that type needs.
     */
    @Override
    public int getItemViewType(int position) {
        if ("4".equals(feeds.get(position).type)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Must equal the number of distinct values getItemViewType can return, or ListView would
     * recycle rows across layouts.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Runs in two phases: first get or build the holder for the row's view type, then bind the
     * feed into it. A recycled row is rebound in full, so every view whose state depends on the
     * feed has its visibility or content reset in the bind phase.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindCircleInfo.CircleFeed feed = feeds.get(position);
        FeedItemHolder holder;
        // All three cases do the same thing: read the holder stored by setTag when the row was
        // inflated.
        if (convertView != null) {
            switch (this.getItemViewType(position)) {
                case 0:
                    holder = (FeedItemHolder) convertView.getTag();
                    break;
                case 1:
                    holder = (FeedItemHolder) convertView.getTag();
                    break;
                default:
                    holder = (FeedItemHolder) convertView.getTag();
                    break;
            }
        } else if (this.getItemViewType(position) == 1) {
            // Inflates the rich layout and looks up every view the type 1 bind phase touches,
            // sizing the thumbnails once so recycled rows keep their sizes.
            convertView = View.inflate(context, R.layout.group_feed_listview_item_2, null);
            holder = new FeedItemHolder(this);

            holder.subtitleText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_tip_layout_subtitle);
            holder.countText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_tip_layout_count);
            holder.nameText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_name);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.groupfeed_listview_item_tip_layout_tip);
            holder.actionText = (TextView) convertView
                    .findViewById(R.id.groupfeed_listview_item_tip_layout_action);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.groupfeed_listview_item_thumb);
            holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.groupfeed_listview_header);
            holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.groupfeed_listview_footer);
            holder.bodyText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_body);
            holder.extraLayout = (RelativeLayout) convertView
                    .findViewById(R.id.groupfeed_listview_extra_footer_layout);
            holder.extraText1 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_heart_count);
            holder.extraText2 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_share_count);
            holder.extraText3 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_content);
            // Both parameter sets are square with the getThumbSize side. lp, which is used by the
            // LinearLayout children, adds a right margin as a gap; p has no margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getThumbSize(), getThumbSize());
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(getThumbSize(), getThumbSize());

            lp.setMargins(0, 0, CommonUtils.dip2px(context, 8), 0);

            holder.icon1 = (ImageView) convertView.findViewById(R.id.group_circle_image_1);

            holder.icon2 = (ImageView) convertView.findViewById(R.id.group_circle_image_2);
            holder.icon3 = (ImageView) convertView.findViewById(R.id.group_circle_image_3);

            holder.icon4 = (ImageView) convertView.findViewById(R.id.group_circle_image_4);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.group_circle_more);
            holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.group_circle_layout);
            // statusLayout, icon1 and icon2 share the margin-bearing lp. A LayoutParams object
            // must match the type of the parent layout, so the choice between lp and p cannot be
            // swapped freely.
            holder.statusLayout.setLayoutParams(lp);
            holder.icon1.setLayoutParams(lp);
            holder.icon2.setLayoutParams(lp);
            // icon3 and icon4 get RelativeLayout params without a margin. icon4 holds the first
            // image, and icon3 holds the fourth image plus the image-count label.
            holder.icon3.setLayoutParams(p);
            holder.icon4.setLayoutParams(p);

            holder.icon5 = (ImageView) convertView.findViewById(R.id.tum_video_icon);
            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(contentWidth, contentWidth);
            ll.leftMargin = CommonUtils.dip2px(context, 10);
            // moreIcon, the single large image, is a square whose side is the screen width less
            // the dip2px value for 32.
            LinearLayout.LayoutParams w = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context)
                    - CommonUtils.dip2px(context, 32), CommonUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 32));
            holder.moreIcon.setLayoutParams(w);

            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.group_circle_first_layout);

            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.group_circle_tip_layout);
            holder.extraText5 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_content2);
            holder.extraText6 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_tip_btn_2);
            holder.extraText7 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_setting);
            holder.statusText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_distance);


            RelativeLayout.LayoutParams ll1 = new RelativeLayout.LayoutParams(contentWidth, contentWidth);
            ll1.leftMargin = CommonUtils.dip2px(context, 10);
            holder.extraLayout2 = (RelativeLayout) convertView.findViewById(R.id.groupfeed_listview_item_content_layout);
            holder.badgeIcon1 = (ImageView) convertView.findViewById(R.id.groupfeed_listview_header_sex);
            holder.badgeIcon2 = (ImageView) convertView.findViewById(R.id.groupfeed_listview_item_badge);
            holder.detailText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_detail);
            holder.timeText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_time);



            holder.imageScroll = (HorizontalScrollView) convertView.findViewById(R.id.group_circle_scroll);

            holder.likeIcon = (ImageView) convertView.findViewById(R.id.group_circle_like);

            holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.group_circle_comment_layout);

            holder.commentIcon = (ImageView) convertView.findViewById(R.id.group_circle_coment);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.group_circle_likecount);

            // Storing the holder lets later recycles skip every findViewById above.
            convertView.setTag(holder);
        }else if (this.getItemViewType(position) == 0) {
            // The compact layout looks up only the views the type 0 bind phase uses. The other
            // holder fields, such as playIcon, icon1 to icon5 and commentLayout, stay null for
            // this type.
            convertView = View.inflate(context, R.layout.short_feed_item_mine, null);
            holder = new FeedItemHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_time);
            holder.countText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_tip_layout_count);
            holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.groupfeed_listview_header);
            holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.groupfeed_listview_footer);
            holder.bodyText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_body);
            holder.extraText1 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_heart_count);
            holder.extraText2 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_share_count);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.groupfeed_listview_item_thumb);
            holder.extraText4 = (TextView) convertView.findViewById(R.id.short_feed_item_content);
            holder.titleText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_title);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.groupfeed_listview_header_image);
            holder.mediaLayout = (RelativeLayout) convertView.findViewById(R.id.groupfeed_listview_image_layout);
            holder.statusText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_distance);
            holder.badgeIcon1 = (ImageView) convertView.findViewById(R.id.groupfeed_listview_header_sex);
            holder.badgeIcon2 = (ImageView) convertView.findViewById(R.id.groupfeed_listview_item_badge);
            holder.detailText = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_detail);
            holder.extraText6 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_tip_btn_2);
            holder.extraText7 = (TextView) convertView.findViewById(R.id.groupfeed_listview_item_setting);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.group_circle_like);
            convertView.setTag(holder);
        }else{
            holder = null;
        }
        // Binds the rich layout. The content and tip views are registered under this position
        // first, because later code reaches them through the maps.
        if (this.getItemViewType(position) == 1) {
            // Entries are overwritten on each bind and never removed. A key for a position that
            // has scrolled away may therefore map to a view that now shows another position.
            contentViews.put(position, holder.extraText3);
            tipViews.put(position, holder.nameText);

            String feedid = feed.feedid;
            String thumb = feed.imgurl;
            String text = feed.feedcontent;
            String verified = feed.gradelevel;
            String status = feed.status;
            String name = feed.type;
            String uuid = feed.circleid;
            String topflag = feed.topflag;
            String buildtime;
            holder.timeText.setVisibility(View.GONE);
            // parseInt throws NumberFormatException on a null or non-numeric verified value. Only
            // 1 shows likeIcon.
            int isVerfied = Integer.parseInt(feed.verified);
            switch (isVerfied) {
                case 1:
                    holder.likeIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.likeIcon.setVisibility(View.GONE);
                    break;
            }
            // top is passed to the circle-owner menu and to the status "2" listener. Both strings
            // are read from config on every bind.
            String top = CommonUtils.getConfigString(context, "pushfeedtotopdesc");
            String home = CommonUtils.getConfigString(context, "pushfeedtohomedesc");
            FeedDetailClickListener listener = new FeedDetailClickListener(this, feed);
            holder.extraText3.setOnClickListener(listener);
            String level = RrpApplication.getInstance().getLevel();
            // The menu listener depends on the app's level. For any value other than "1", "2" or
            // "3", extraText7 keeps the visibility and listener left by the row's previous feed.
            if ("1".equals(level)) {
                holder.extraText7.setVisibility(View.VISIBLE);
                holder.extraText7.setOnClickListener(new OwnFeedMenuClickListener(this, topflag, feedid, name, status, uuid, position));

            } else if ("2".equals(level)) {

                holder.extraText7.setVisibility(View.VISIBLE);
                holder.extraText7.setOnClickListener(new ShowMenuClickListener(this, feedid, position));
            } else if ("3".equals(level)) {

                holder.extraText7.setVisibility(View.VISIBLE);
                holder.extraText7.setOnClickListener(new ShowTopMenuListener(this, topflag, feedid, name, status, uuid));
            }
            // playIcon marks feeds whose author uuid equals the circle's uuid. A null feed.uuid
            // would throw here.
            if (feed.uuid.equals(circleInfo.uuid)) {
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playIcon.setVisibility(View.GONE);
            }
            // Runs after the level check, so when the current user's uuid equals the circle's uuid
            // this listener replaces the level-based one.
            if (circleInfo.uuid.equals(RrpApplication.getInstance().getUuid())) {
                holder.extraText7.setVisibility(View.VISIBLE);
                holder.extraText7.setOnClickListener(new ShowCircleMenuListener(this, top, feedid, level, topflag, name, status, uuid, feed, position));
            }

            // Every image slot is hidden first and shown again only as the list needs it, because
            // a recycled row may still show a previous feed's images. subtitleText is set
            // INVISIBLE so it keeps its space.
            holder.icon5.setVisibility(View.GONE);
            ArrayList<ImgList> imglist = feed.imglist;

            holder.icon4.setVisibility(View.GONE);
            holder.icon1.setVisibility(View.GONE);
            holder.icon2.setVisibility(View.GONE);
            holder.icon3.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.INVISIBLE);
            holder.statusLayout.setVisibility(View.GONE);
            holder.moreIcon.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);

            // The first image goes to icon4. A non-empty snapshot marks the entry as a video: the
            // icon5 overlay is shown and a tap on icon4 goes to the video listener instead of the
            // image listener.
            if (imglist != null && imglist.size() > 0) {
                holder.statusLayout.setVisibility(View.VISIBLE);
                if(!CommonUtils.isEmpty(feed.snapshot)){
                    holder.icon5.setVisibility(View.VISIBLE);
                    holder.icon4.setOnClickListener(new VideoClickListener(this, feed));
                }else {
                    holder.icon4.setOnClickListener(new FirstImageClickListener(this, imglist));
                }
                holder.icon4.setVisibility(View.VISIBLE);
                holder.icon4.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().loadUrl(context, holder.icon4, imglist.get(0).thumbimgurl);
            }

            // Slots fill in the order icon4, icon1, icon2, icon3. For example, 2 images show icon4
            // and icon1, and icon2 and icon3 stay hidden.
            if (imglist != null && imglist.size() > 1) {
                holder.icon1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadUrl(context, holder.icon1, imglist.get(1).thumbimgurl);
                holder.icon1.setOnClickListener(new SecondImageClickListener(this, imglist));
            }

            if (imglist != null && imglist.size() > 2) {
                holder.icon2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadUrl(context, holder.icon2, imglist.get(2).thumbimgurl);
                holder.icon2.setOnClickListener(new ThirdImageClickListener3(this, imglist));
            }

            // With 4 or more images the fourth slot shows a count label built from the list size;
            // with 5 images it reads 共5张. Images after the fourth appear only through the
            // listeners, which get the whole list.
            if (imglist != null && imglist.size() > 3) {
                holder.icon3.setVisibility(View.VISIBLE);
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText("共" + imglist.size() + "张");
                ImageLoader.getInstance().loadUrl(context, holder.icon3, imglist.get(3).thumbimgurl);
                holder.icon3.setOnClickListener(new FourthImageClickListener3(this, imglist));
            }

            // circle 72 shows a single large image instead of the thumbnail row
            if ("72".equals(circleInfo.circleid)) {

                holder.contentLayout.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.VISIBLE);
                // Loads srcimgurl, the full image, as a square into moreIcon, where the thumbnail
                // row uses thumbimgurl.
                if (imglist != null && imglist.size() > 0) {

                    holder.moreIcon.setVisibility(View.VISIBLE);
                    holder.moreIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().loadSquareUrl(context, holder.moreIcon, imglist.get(0).srcimgurl);

                    holder.moreIcon.setOnClickListener(new ImageOpenListener(this, imglist, feedid, text));
                }
            }
            holder.footerLayout.setOnClickListener(new ShareClickListener(this, feed, imglist));

            final String tuuid = feed.uuid;
            // tipfee is a decimal string scaled by 100 and rounded to an int, so "1.25" becomes
            // 125. A null or non-numeric tipfee throws.
            final String tip = "" + (int) Math.round(Double.parseDouble(feed.tipfee) * 100);
            final String fee = feed.price;
            // city holds feed.username, not feed.city, and reaches SkillOrderClickListener under
            // that name.
            final String city = feed.username;
            final String skillid = feed.skillid;
            final String title = feed.name;
            // Status "2" shows extraText6 and hides extraText7, overriding the menu chosen above.
            // The pin listener is set only when the current user's uuid equals the circle's uuid;
            // otherwise no listener is set here.
            if ("2".equals(feed.status)) {
                holder.extraText6.setVisibility(View.VISIBLE);
                holder.extraText7.setVisibility(View.GONE);
                if (circleInfo.uuid.equals(RrpApplication.getInstance().getUuid())) {

                    holder.extraText6.setOnClickListener(new PinDialogClickListener(this, top, feedid, position));
                }
            } else {

                holder.extraText6.setVisibility(View.GONE);
            }
            // The price strip shows for any non-empty fee other than the exact string "0". A fee
            // such as "0.00" passes this check, so the strip is shown for it.
            if (CommonUtils.isNotEmpty(fee) && !fee.equals("0")) {
                holder.extraText5.setText(feed.name + "￥" + fee + "元");
                holder.extraLayout2.setVisibility(View.VISIBLE);
                holder.extraLayout2.setOnClickListener(new SkillOrderClickListener(this, title, thumb, city, feed, tuuid, skillid, feedid, fee));
            } else {
                holder.extraLayout2.setVisibility(View.GONE);
            }
            if (CommonUtils.isEmpty(feed.city)) {
                holder.statusText.setText("未知");
            } else {
                holder.statusText.setText(feed.city);
            }
            // Sex values 0 to 3 each select an icon. Any other value leaves the recycled row's
            // previous icon, and a non-numeric value throws.
            int gender = Integer.parseInt(feed.sex);
            switch (gender) {
                case 0:
                    ImageLoader.getInstance().loadResource(context, holder.thumbImage, R.drawable.ic_male);
                    break;
                case 1:
                    ImageLoader.getInstance().loadResource(context, holder.thumbImage, R.drawable.ic_male_ec);
                    break;
                case 2:
                    ImageLoader.getInstance().loadResource(context, holder.thumbImage, R.drawable.ic_female);
                    break;
                case 3:
                    ImageLoader.getInstance().loadResource(context, holder.thumbImage, R.drawable.ic_female_ec);
                    break;
            }
            holder.actionText.setText(feed.unittype);
            // nameText shows the tip in hundredths as a plain integer. showTipAnimation parses
            // this text back through tipViews, so it must stay an integer string.
            holder.nameText.setText(tip);
            holder.countText.setText(feed.sharecount);
            holder.bodyText.setText(feed.cmtcount);
            holder.extraLayout.setOnClickListener(new FeedCommentClickListener(this, feedid));
            // The poster's imgurl is loaded as a circle into badgeIcon1, and tapping it opens that
            // user through bindTipClick.
            ImageLoader.getInstance().loadCircleUrl(context, holder.badgeIcon1, thumb);
            bindTipClick(holder.badgeIcon1, feed.uuid);
            String realName = feed.username;
            holder.extraText1.setText(realName);
            buildtime = feed.buildtime;
            String timeStamp = null;
            // With no buildtime, timeStamp stays null and extraText2 is shown empty.
            if (CommonUtils.isNotEmpty(buildtime)) {
                timeStamp = com.jaldatec.xiucai.utils.ChatTimeUtils.formatChatTime(buildtime);
            }

            if (CommonUtils.isNotEmpty(feed.feedcontent)) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder(feed.feedcontent);
                if (feed.feedcontent.contains("@")) {
                    // For "hi @ann and @bob ok" the list is ["@ann ", "@bob "]. The first indexOf
                    // from 0 finds 3 and sets from to 8, and the second search finds 12.
                    ArrayList<String> list = extractMentions(feed.feedcontent);
                    int from = 0;
                    for (int i = 0; i < list.size(); i++) {
                        String mention = list.get(i);

                        // indexOf searches on from the previous mention, so a mention that appears
                        // twice is spanned at each place.
                        int index = feed.feedcontent.indexOf(list.get(i), from);
                        from = index + mention.length();

                        spannableString.setSpan(new UserNameClickSpan(this, mention), index, index + list.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
                // the text between the first two '#' marks is the topic
                if (feed.feedcontent.contains("#")) {
                    List<Integer> picos = new ArrayList<Integer>();

                    // For "a #tag# b #x" picos becomes [2, 6], and the span covers 2 up to 7,
                    // which is "#tag#". The loop stops after two positions.
                    Integer last = feed.feedcontent.indexOf('#');
                    while (last != -1 && picos.size() <= 1) {
                        picos.add(last);
                        last = feed.feedcontent.indexOf('#', last + 1);
                    }

                    // A single '#' gives one position and no topic span.
                    if (picos.size() > 1) {
                        spannableString.setSpan(new TopicClickSpan(this, feed), picos.get(0), picos.get(1) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // smiledContent is an adapter field overwritten on each bind. It is read below
                // only when feedcontent is non-empty, which is the same case that sets it.
                smiledContent = SmileUtils.getSmiledText(context, spannableString);
            }

            // contentViews.get(position) returns holder.extraText3, which was put into the map at
            // the start of this branch.
            if (CommonUtils.isNotEmpty(feed.feedcontent)) {
                if ("72".equals(circleInfo.circleid)) {
                    contentViews.get(position).setVisibility(View.GONE);
                } else {
                    contentViews.get(position).setVisibility(View.VISIBLE);
                }
                contentViews.get(position).setText(smiledContent, TextView.BufferType.SPANNABLE);
                // Without a movement method, TextView does not pass touches to the clickable spans
                // set above.
                contentViews.get(position).setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentViews.get(position).setVisibility(View.GONE);
            }

            holder.extraText2.setText(timeStamp);
            // The header carries detailText as its tag. The header's click and long-click
            // listeners get the feed's ids and position.
            holder.headerLayout.setTag(holder.detailText);
            holder.headerLayout.setOnClickListener(new MediaClickListener(this, tuuid, feedid, position));
            holder.headerLayout.setOnLongClickListener(new FeedLongClickListener(this, position, tuuid, feedid, feed));
            final String voiceurl = feed.voiceurl;
            // The voice strip shows only when voiceurl is non-empty. It shows voicelen followed by
            // a double-quote mark, and it carries its position as a tag.
            if (CommonUtils.isNotEmpty(voiceurl)) {
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.likeCountText.setText(feed.voicelen + "\"");
                holder.commentLayout.setTag(position);
                holder.commentLayout.setOnClickListener(new VoiceClickListener(this, voiceurl));
            } else {
                holder.commentLayout.setVisibility(View.GONE);
            }

        } else if (this.getItemViewType(position) == 0) {
            // Binds the compact layout. Its content view is extraText4, and the body is plain text
            // with no spans or emoji.
            contentViews.put(position, holder.extraText4);
            tipViews.put(position, holder.nameText);

            String feedid = feed.feedid;
            String thumb = feed.imgurl;
            String type = feed.type;
            final String status = feed.status;
            String uuid = feed.circleid;
            String topflag = feed.topflag;
            String verified = feed.gradelevel;
            String buildtime;
            holder.timeText.setVisibility(View.GONE);
            // As in type 1, only verified 1 shows likeIcon, and a non-numeric value throws.
            final int isVerfied = Integer.parseInt(feed.verified);
            switch (isVerfied) {
                case 1:
                    holder.likeIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.likeIcon.setVisibility(View.GONE);
                    break;
            }

            // Chooses the menu from the same level values as type 1 but with this layout's
            // listener classes. Other values leave the recycled listener in place.
            final String level = RrpApplication.getInstance().getLevel();
            if ("1".equals(level)) {
                holder.extraText7.setVisibility(View.VISIBLE);
                holder.extraText7.setOnClickListener(new FeedMoreMenuClickListener(this, topflag, feedid, type, status, uuid, position));
            } else if ("2".equals(level)) {

                holder.extraText7.setVisibility(View.VISIBLE);
                holder.extraText7.setOnClickListener(new FeedOwnerMenuClickListener(this, feedid, position));
            } else if ("3".equals(level)) {

                holder.extraText7.setVisibility(View.VISIBLE);
                holder.extraText7.setOnClickListener(new FeedMenuClickListener(this, topflag, feedid, type, status, uuid));
            }
            String top = CommonUtils.getConfigString(context, "pushfeedtotopdesc");
            // As in type 1, this runs after the level choice, so the circle-owner menu replaces
            // the level-based one.
            if (circleInfo.uuid.equals(RrpApplication.getInstance().getUuid())) {
                holder.extraText7.setVisibility(View.VISIBLE);
                holder.extraText7.setOnClickListener(new FeedMenuClickListener2(this, top, feedid, level, topflag, type, status, uuid, feed, position));
            }

            ArrayList<ImgList> imglist = feed.imglist;
            // The first full image fills avatarImage. With no images the drawable is cleared, so a
            // recycled row does not keep the old picture.
            if (imglist != null && imglist.size() > 0) {
                holder.avatarImage.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().loadUrl(context, holder.avatarImage, imglist.get(0).srcimgurl);
            } else {
                holder.avatarImage.setImageDrawable(null);
            }

            final String tuuid = feed.uuid;
            final String tip = "" + (int) Math.round(Double.parseDouble(feed.tipfee) * 100);
            // As in the type 1 branch, extraText6 is hidden here when the status differs from
            // "2".
            if ("2".equals(feed.status)) {
                holder.extraText6.setVisibility(View.VISIBLE);
                holder.extraText7.setVisibility(View.GONE);
                holder.extraText6.setOnClickListener(new ShortFeedMenuClickListener(this, feedid, position));
            } else {
                holder.extraText6.setVisibility(View.GONE);
            }

            if (CommonUtils.isEmpty(feed.city)) {
                holder.statusText.setText("未知");
            } else {
                holder.statusText.setText(feed.city);
            }

            // Sets the icon resource directly instead of going through ImageLoader as the type 1
            // branch does. The default case leaves the previous icon.
            int gender = Integer.parseInt(feed.sex);
            switch (gender) {
                case 0:
                    holder.thumbImage.setImageResource(R.drawable.ic_male);
                    break;
                case 1:
                    holder.thumbImage.setImageResource(R.drawable.ic_male_ec);
                    break;
                case 2:
                    holder.thumbImage.setImageResource(R.drawable.ic_female);
                    break;
                case 3:
                    holder.thumbImage.setImageResource(R.drawable.ic_female_ec);
                    break;
                default:
                    break;
            }
            holder.nameText.setText(tip);
            holder.titleText.setText(feed.posttitle);
            holder.countText.setText(feed.sharecount);
            holder.bodyText.setText(feed.cmtcount);
            // Loads the poster's image as a square, where type 1 loads it as a circle.
            ImageLoader.getInstance().loadSquareUrl(context, holder.badgeIcon1, thumb);
            bindTipClick(holder.badgeIcon1, feed.uuid);
            String realName = feed.username;
            holder.extraText1.setText(realName);
            buildtime = feed.buildtime;
            String timeStamp = null;
            if (CommonUtils.isNotEmpty(buildtime)) {
                timeStamp = com.jaldatec.xiucai.utils.ChatTimeUtils.formatChatTime(buildtime);
            }

            if (CommonUtils.isNotEmpty(feed.feedcontent)) {
                contentViews.get(position).setVisibility(View.VISIBLE);
                contentViews.get(position).setText(feed.feedcontent);
            } else {
                contentViews.get(position).setVisibility(View.GONE);
            }
            holder.extraText2.setText(timeStamp);
            holder.headerLayout.setTag(holder.detailText);
            holder.headerLayout.setOnClickListener(new FeedImageClickListener(this, tuuid, feedid, position));
            holder.headerLayout.setOnLongClickListener(new FeedItemLongClickListener(this, position, tuuid, feedid, feed));
            holder.footerLayout.setOnClickListener(new FeedShareClickListener(this, feed, imglist));

        }
        return convertView;
    }

    /**
     * Replaces any listener left on a recycled view with one that opens the user with this uuid.
     */
    public void bindTipClick(View button, String tuuid) {
        button.setOnClickListener(new OpenUserClickListener(this, tuuid));
    }

    /**
     * Shows "+N" where N is fee × 100 rounded, pulses the image's scale from 1 to 1.5 and back
     * over 500 ms on both axes, and fades the text in with a listener attached. It then adds N to
     * the count held in tipViews at currentPosition and posts the tip, with the decimal fee, to
     * the server. The result is handled by tipHandler.
     */
    final void showTipAnimation(ImageView imageview, TextView textview, String fee, final String type) {
        textview.setText("+" + (int) Math.round(Double.parseDouble(fee) * 100));

        com.nineoldandroids.animation.ObjectAnimator.ofFloat(imageview, "scaleY", new float[]{1.0f, 1.5f, 1.0f}).setDuration(500L).start();
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(imageview, "scaleX", new float[]{1.0f, 1.5f, 1.0f}).setDuration(500L).start();
        textview.setVisibility(View.VISIBLE);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(textview).setDuration(250L);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(textview).alpha(1.0f).setListener(new FadeOutListener(this, textview));

        // currentPosition must have a tipViews entry holding an integer string, or this throws.
        // For example, with fee "0.5" and a current text of "125", the new text is 50 + 125 = 175.
        int oldTipNum = Integer.parseInt(tipViews.get(currentPosition).getText().toString().trim());
        int newTipNum = (int) Math.round(Double.parseDouble(fee) * 100) + oldTipNum;
        tipViews.get(currentPosition).setText("" + newTipNum);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("feedid", postFeedId);
        map.put("touuid", toUuid);
        map.put("fee", fee);
        map.put("type", type);
        // The request sends fee as the caller's decimal string, while the displayed counts use the
        // scaled integer.
        new ApiRequest(context, "https://app.example/index.php/Xiucai/Pay/tiptofeed", map, tipHandler, 0);
    }


    TextView countView;
    ImageView tipView;
    /**
     * Key into tipViews that showTipAnimation reads. It is not set anywhere in this class.
     */
    int currentPosition;
    int clickedPosition;
    String currentTuuid;
    String postFeedId;
    String toUuid;
    View contentView;
    Dialog shareDialog;
    View shareView;
    Window dialogWindow;
    WindowManager.LayoutParams dialogParams;

    Spannable smiledContent;
    private int contentWidth = 0;
    /**
     * Maps each adapter position to the body TextView bound most recently for it. getView writes
     * to it and then reads it back in the same call.
     */
    private HashMap<Integer, TextView> contentViews = new HashMap<Integer, TextView>();
    HashMap<Integer, TextView> tipViews = new HashMap<Integer, TextView>();

    FindCircleInfo.CircleFeed currentFeed;
    private TextView lastView;
    private int lastPosition;
    boolean voicePlaying = false;
    /**
     * The voice fields below are static, so every adapter instance shares one player, one playing
     * row and one play state.
     */
    static int playingPosition;
    static TextView playingView;
    /**
     * 0 means no player is active. playVoice sets it to -1 after starting playback, and
     * releaseVoice sets it back to 0.
     */
    static int playState = 0;
    public static MediaPlayer mediaPlayer = null;

    SharePop sharePop;


    SharePop2 sharePop2;
    /**
     * Passed to VoicePlayer.play, so playback messages for this adapter arrive here.
     */
    private Handler playHandler = new PlayHandler(this);

    String lastVoiceUrl = "";
    /**
     * Receives the result of the tip request that showTipAnimation posts.
     */
    private Handler tipHandler = new TipResultHandler(this);



    
    /**
     * Fits four thumbnails across the screen after a dip2px(56) allowance, using integer division.
     * For example, with a screen width of 1080 and dip2px returning 168, (1080 − 168) / 4 = 228.
     */
    private int getThumbSize() {
        return (CommonUtils.getScreenWidth(this.context) - CommonUtils.dip2px(context, 56)) / 4;
    }

    public ArrayList<String> extractMentions(String text) {
        // a mention runs from '@' up to and including the next space
        Matcher matcher = Pattern.compile("(@[^ ]* )").matcher(text);
        ArrayList<String> list = new ArrayList<String>();


        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }

    /**
     * Order matters: after the shared VoicePlayer is released, the static player is released and
     * set to null, and playState returns to 0, so the next playVoice starts fresh. A
     * playingPosition of 0 skips the countdown reset. hideLoading runs even when playingView is
     * null.
     */
    public void releaseVoice() {
        VoicePlayer.getInstance(context).release();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
        if (playingPosition != 0 && playingView != null) {
            VoiceCountdown.getInstance(playingPosition, playingView).reset();
        }
        VoicePlayer.getInstance(context).hideLoading(playingView);
    }

    /**
     * With playState 0, it starts path through VoicePlayer if CommonUtils.isNetworkUnavailable
     * returns false, and otherwise shows a short toast. With any other state it acts only on an
     * existing mediaPlayer, reusing the loaded source whatever path is passed. If voicePlaying is
     * set it toggles between pause and resume; if not, it restarts from the beginning and moves
     * the countdown from the last row to this one.
     */
    void playVoice(String path, int position) {

        if (playState == 0) {
            if (!CommonUtils.isNetworkUnavailable(context)) {
                VoicePlayer.getInstance(context).play(path, position, playingView, playHandler, context);
                lastVoiceUrl = path;
                playState = -1;
            } else {
                Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mediaPlayer != null) {
                if (voicePlaying) {
                    boolean isPlaying;
                    try {
                        isPlaying = mediaPlayer.isPlaying();
                    } catch (IllegalStateException e) {
                        releaseVoice();
                        playVoice(path, position);
                        return;
                    }


                    if (!isPlaying) {
                        mediaPlayer.start();
                        VoiceCountdown.getInstance(position, playingView).start();
                    } else {
                        mediaPlayer.pause();

                        VoiceCountdown.getInstance(position, playingView).reset();
                    }
                    // Records the row just toggled, so a later restart can reset this row's
                    // countdown.
                    this.lastView = playingView;
                    this.lastPosition = position;


                } else {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    VoiceCountdown.getInstance(lastPosition, lastView).reset();
                    VoiceCountdown.getInstance(position, playingView).start();

                }
            }
        }
    }
    /**
     * Each handler is created with this adapter when the adapter is constructed.
     */
    Handler priceUpdateHandler = new PriceUpdateHandler(this);
    Handler messageHandler = new MessageHandler(this);
    Handler resultToastHandler = new ResultToastHandler(this);
    Handler deleteFeedHandler = new DeleteFeedHandler(this);
}
