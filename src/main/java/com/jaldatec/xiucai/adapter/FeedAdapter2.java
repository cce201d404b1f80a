/*
 * Binds a list of talent feed entries to four row layouts, chosen by each entry's type string, and
 * plays one voice clip at a time across the rows. getView either reuses the holder tagged on a
 * recycled row or inflates a new row, then fills it. Rows without media hide the media block and
 * indent their text by a third of itemWidth. Voice playback state lives in static fields shared
 * with VoiceClickListener3 and MediaHandler. A click sets the playing label and duration and then
 * calls playVoice. The MediaPlayer arrives later through the handler, and release() tears playback
 * down.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.TalentDetailBean;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DoubleArithmetic;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedAdapter2 extends BaseAdapter {
    /**
     * Countdown label of the clip last clicked. It is static, so all adapter instances share it.
     * VoiceClickListener3 writes it before each playVoice call.
     */
    static TextView playingVoiceView;
    /**
     * 0 means no clip is loaded, so the next playVoice call loads one. playVoice sets it to -1
     * once a load starts. release() or a click on a different URL puts it back to 0.
     */
    static int playState = 0;
    /**
     * Filled in later by MediaHandler once the voice player hands a player over. Until then,
     * playVoice does nothing while playState is nonzero.
     */
    public static MediaPlayer mediaPlayer = null;
    ArrayList<TalentDetailBean.Feedlist> feedList;
    /**
     * Footer view from the previous voice click. VoiceClickListener3 compares each new click with
     * it to set samePlayer.
     */
    View lastClickedView;
    /**
     * Label whose countdown is running. Switching to another row resets this countdown before the
     * new one starts.
     */
    private TextView lastVoiceView;
    /**
     * Side length of the square media block, computed once in the constructor.
     */
    private int itemWidth = 0;
    /**
     * getView stores each row's text view here by position and reads it back for that same
     * position.
     */
    private HashMap<Integer, TextView> textViewMap = new HashMap<>();
    Context context;
    /**
     * True when the clicked footer is the same view as the previous click. playVoice reads it to
     * choose pause/resume instead of a restart.
     */
    boolean samePlayer = false;
    private Handler mediaHandler = new MediaHandler(this);
    static int playingDuration;
    /**
     * Duration last passed to playVoice, kept together with lastVoiceView.
     */
    private int playingIndex;
    /**
     * URL last loaded by playVoice. VoiceClickListener3 compares the clicked URL with it to decide
     * whether to release the player first.
     */
    String playingUrl = "";

    public FeedAdapter2(Context context) {
        this.context = context;
        // Half the screen width minus 20dp. For example, on a 1080px-wide screen where 20dp
        // converts to 60px, this gives 540 - 60 = 480.
        this.itemWidth = (CommonUtils.getScreenWidth(context) / 2) - CommonUtils.dip2px(context, 20.0f);
    }

    public void setFeedlist(ArrayList<TalentDetailBean.Feedlist> feedList) {
        // Stores the list reference as given and triggers no refresh. A null list yields zero
        // rows.
        this.feedList = feedList;
    }

    @Override
    public int getCount() {
        return this.feedList != null ? this.feedList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws on a null list or an out-of-range position; getCount keeps the ListView within
        // range.
        return this.feedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps type "2" to 1, "3" to 2, "4" to 3, and any other value, including null, to 0. The
        // result selects both the layout inflated and the holder cast in getView.
        TalentDetailBean.Feedlist news = this.feedList.get(position);
        if ("2".equals(news.type)) {
            return 1;
        }
        if ("3".equals(news.type)) {
            return 2;
        }
        return "4".equals(news.type) ? 3 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the four results of getItemViewType, or a recycled row of another layout
        // could be handed back.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TalentViewHolder holder = null;
        FeedItemHolder2 voiceHolder = null;
        FeedHolder feedHolder = null;
        TalentSkillHolder skillHolder = null;
        Spannable span;
        ArrayList<ImgList> imageList;
        String buildTime;
        String timeStr;
        ImageListAdapter gvAdapter;
        TalentDetailBean.Feedlist news = this.feedList.get(position);
        int type = getItemViewType(position);
        // A recycled row always has the same view type, so its tag is the holder created for that
        // type below.
        if (convertView != null) {
            switch (type) {
                case 0:
                    holder = (TalentViewHolder) convertView.getTag();
                    voiceHolder = null;
                    feedHolder = null;
                    skillHolder = null;
                    break;
                case 1:
                    holder = null;
                    voiceHolder = (FeedItemHolder2) convertView.getTag();
                    feedHolder = null;
                    skillHolder = null;
                    break;
                case 2:
                    holder = null;
                    voiceHolder = null;
                    feedHolder = (FeedHolder) convertView.getTag();
                    skillHolder = null;
                    break;
                case 3:
                    holder = null;
                    voiceHolder = null;
                    feedHolder = null;
                    skillHolder = (TalentSkillHolder) convertView.getTag();
                    break;
                default:
                    holder = null;
                    voiceHolder = null;
                    feedHolder = null;
                    skillHolder = null;
                    break;
            }
        } else {
            // Each branch inflates its type's layout, looks up the child views, makes the media
            // view a square of itemWidth, and tags the row with its holder so recycling can skip
            // these lookups.
            switch (type) {
                case 0:
                    convertView = View.inflate(this.context, R.layout.item_feed2_post, null);
                    holder = new TalentViewHolder(this);
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.contentView = (TextView) convertView.findViewById(R.id.tv_desc);
                    holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.layout_left);
                    holder.imageGrid = (MyGridView) convertView.findViewById(R.id.gv_feed);
                    // avatarView and genderView receive this same LayoutParams object, so the grid
                    // and both image views share one width and height.
                    ViewGroup.LayoutParams layoutParams = holder.imageGrid.getLayoutParams();
                    layoutParams.width = this.itemWidth;
                    layoutParams.height = this.itemWidth;
                    holder.imageGrid.setLayoutParams(layoutParams);
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_bigimg);
                    holder.avatarView.setLayoutParams(layoutParams);
                    holder.genderView = (ImageView) convertView.findViewById(R.id.video_icon);
                    holder.genderView.setLayoutParams(layoutParams);
                    holder.badgeLayout = (RelativeLayout) convertView.findViewById(R.id.layout_descbg);
                    holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.layout_voice);
                    holder.praiseView = (ImageView) convertView.findViewById(R.id.iv_voice);
                    holder.timeView = (TextView) convertView.findViewById(R.id.tv_voice_second);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = View.inflate(this.context, R.layout.item_feed2_voice, null);
                    voiceHolder = new FeedItemHolder2(this);
                    voiceHolder.titleView = (TextView) convertView.findViewById(R.id.tv_time);
                    voiceHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_left);
                    voiceHolder.coverView = (ImageView) convertView.findViewById(R.id.iv_bigimg);
                    layoutParams = voiceHolder.coverView.getLayoutParams();
                    layoutParams.width = this.itemWidth;
                    layoutParams.height = this.itemWidth;
                    voiceHolder.coverView.setLayoutParams(layoutParams);
                    voiceHolder.dateView = (TextView) convertView.findViewById(R.id.tv_desc);
                    voiceHolder.commentView = (TextView) convertView.findViewById(R.id.tv_sellcount);
                    voiceHolder.countView = (TextView) convertView.findViewById(R.id.tv_price);
                    voiceHolder.extraView = (TextView) convertView.findViewById(R.id.tv_teename);
                    convertView.setTag(voiceHolder);
                    break;
                case 2:
                    convertView = View.inflate(this.context, R.layout.item_feed2_feed, null);
                    feedHolder = new FeedHolder(this);
                    feedHolder.nameView = (TextView) convertView.findViewById(R.id.tv_time);
                    feedHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_left);
                    feedHolder.imageGrid = (MyGridView) convertView.findViewById(R.id.gv_feed);
                    layoutParams = feedHolder.imageGrid.getLayoutParams();
                    layoutParams.width = this.itemWidth;
                    layoutParams.height = this.itemWidth;
                    feedHolder.imageGrid.setLayoutParams(layoutParams);
                    feedHolder.coverView = (ImageView) convertView.findViewById(R.id.iv_bigimg);
                    feedHolder.coverView.setLayoutParams(layoutParams);
                    feedHolder.countView = (TextView) convertView.findViewById(R.id.tv_title);
                    feedHolder.commentView = (TextView) convertView.findViewById(R.id.tv_price);
                    feedHolder.dateView = (TextView) convertView.findViewById(R.id.tv_desc);
                    feedHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll1);
                    feedHolder.footerLayout = (LinearLayout) convertView.findViewById(R.id.ll2);
                    convertView.setTag(feedHolder);
                    break;
                case 3:
                    convertView = View.inflate(this.context, R.layout.item_feed2_skill, null);
                    skillHolder = new TalentSkillHolder(this);
                    skillHolder.cover = (ImageView) convertView.findViewById(R.id.iv_bigimg);
                    skillHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_left);
                    layoutParams = skillHolder.cover.getLayoutParams();
                    layoutParams.width = this.itemWidth;
                    layoutParams.height = this.itemWidth;
                    skillHolder.cover.setLayoutParams(layoutParams);
                    skillHolder.title = (TextView) convertView.findViewById(R.id.tv_descleft);
                    skillHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_desc);
                    skillHolder.price = (TextView) convertView.findViewById(R.id.tv_time);
                    convertView.setTag(skillHolder);
                    break;
                default:
                    break;
            }
        }
        switch (type) {
            case 0:
                // Every text read and write below goes through this map entry for the position.
                this.textViewMap.put(position, holder.contentView);
                String reducedContent = news.feedcontent;
                span = SmileUtils.getSmiledText(this.context, reducedContent);
                String reducedImage = news.snapshot;
                imageList = news.imglist;
                // Margins and background are set in both branches because the row may be recycled
                // from an entry of the other kind. A snapshot or at least one image counts as
                // media.
                if (CommonUtils.isNotEmpty(reducedImage) || (imageList != null && imageList.size() > 0)) {
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    holder.contentView.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) holder.footerLayout.getLayoutParams();
                    params.setMargins(0, 0, 0, CommonUtils.dip2px(this.context, 10.0f));
                    holder.footerLayout.setLayoutParams(params);
                    holder.badgeLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                } else {
                    // no media: hide the media block and indent the text
                    holder.headerLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentView.getLayoutParams();
                    // For an itemWidth of 480, the indent is 160px.
                    params.setMargins(this.itemWidth / 3, 0, 0, 0);
                    holder.contentView.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) holder.footerLayout.getLayoutParams();
                    params.setMargins(this.itemWidth / 3, 0, 0, CommonUtils.dip2px(this.context, 10.0f));
                    holder.footerLayout.setLayoutParams(params);
                    holder.badgeLayout.setBackgroundColor(this.context.getResources().getColor(R.color.choose_eara_item_press_color));
                }
                // A snapshot takes priority over the image list. It is shown with genderView drawn
                // over it, and tapping it opens the entry's video URL. Without a snapshot, the
                // grid shows the images.
                if (CommonUtils.isNotEmpty(reducedImage)) {
                    holder.avatarView.setVisibility(View.VISIBLE);
                    holder.genderView.setVisibility(View.VISIBLE);
                    holder.imageGrid.setVisibility(View.GONE);
                    ImageLoader.getInstance().loadSquareUrl(this.context, holder.avatarView, reducedImage);
                    holder.avatarView.setOnClickListener(new VideoClickListener3(this, news.videourl));
                } else {
                    holder.genderView.setVisibility(View.GONE);
                    holder.avatarView.setVisibility(View.GONE);
                    holder.imageGrid.setVisibility(View.VISIBLE);
                    // A single image fills one column. Two or more use two half-width columns, so
                    // with itemWidth 480 and 5dp as 15px the cells are 465px or 240 - 15 = 225px.
                    // A non-null empty list takes the two-column branch.
                    if (imageList == null) {
                        holder.imageGrid.setAdapter(null);
                    } else if (imageList.size() == 1) {
                        holder.imageGrid.setNumColumns(1);
                        gvAdapter = new ImageListAdapter(this.context, imageList, this.itemWidth - CommonUtils.dip2px(this.context, 5.0f), 1);
                        holder.imageGrid.setAdapter(gvAdapter);
                    } else {
                        holder.imageGrid.setNumColumns(2);
                        gvAdapter = new ImageListAdapter(this.context, imageList, (this.itemWidth / 2) - CommonUtils.dip2px(this.context, 5.0f), 1);
                        holder.imageGrid.setAdapter(gvAdapter);
                    }
                }
                if (CommonUtils.isNotEmpty(reducedContent)) {
                    this.textViewMap.get(position).setVisibility(View.VISIBLE);
                    this.textViewMap.get(position).setText(span, TextView.BufferType.SPANNABLE);
                } else {
                    this.textViewMap.get(position).setVisibility(View.GONE);
                }
                buildTime = news.buildtime;
                // An empty build time sets null text, which clears whatever time a recycled row
                // last showed.
                if (!CommonUtils.isNotEmpty(buildTime)) {
                    buildTime = null;
                } else {
                    buildTime = ChatTimeUtils.formatChatTime(buildTime);
                }
                holder.titleView.setText(buildTime);
                String voiceUrl = news.voiceurl;
                if (CommonUtils.isNotEmpty(voiceUrl)) {
                    holder.footerLayout.setVisibility(View.VISIBLE);
                    // Shows voicelen followed by a double quote as the seconds mark. The position
                    // tag is read back by VoiceClickListener3 to look up that entry's duration.
                    holder.timeView.setText(news.voicelen + "\"");
                    holder.footerLayout.setTag(Integer.valueOf(position));
                    holder.footerLayout.setOnClickListener(new VoiceClickListener3(this, voiceUrl));
                    break;
                }
                // Reached only when the entry has no voice URL, because the branch above breaks
                // out of the switch.
                holder.footerLayout.setVisibility(View.GONE);
                break;
            case 1:
                // The content text view is cached by position, the same way as for type 0.
                this.textViewMap.put(position, voiceHolder.dateView);
                String content = news.feedcontent;
                span = SmileUtils.getSmiledText(this.context, content);
                if (CommonUtils.isNotEmpty(news.feedcontent)) {
                    this.textViewMap.get(position).setVisibility(View.VISIBLE);
                    this.textViewMap.get(position).setText(span, TextView.BufferType.SPANNABLE);
                } else {
                    this.textViewMap.get(position).setVisibility(View.GONE);
                }
                voiceHolder.extraView.setText(news.name);
                voiceHolder.countView.setText(news.price + "元");
                voiceHolder.commentView.setText(news.volume + "人已购买");
                buildTime = news.buildtime;
                if (!CommonUtils.isNotEmpty(buildTime)) {
                    buildTime = null;
                } else {
                    buildTime = ChatTimeUtils.formatChatTime(buildTime);
                }
                voiceHolder.titleView.setText(buildTime);
                // Only the first image is loaded as the cover, but the click listener receives the
                // whole list and the entry.
                imageList = news.imglist;
                if (imageList != null && imageList.size() > 0) {
                    ImgList img = imageList.get(0);
                    ImageLoader.getInstance().loadSquareUrl(this.context, voiceHolder.coverView, img.srcimgurl);
                    voiceHolder.coverView.setOnClickListener(new FeedImageClickListener2(this, imageList, news));
                }
                break;
            case 2:
                buildTime = news.buildtime;
                if (!CommonUtils.isNotEmpty(buildTime)) {
                    buildTime = null;
                } else {
                    buildTime = ChatTimeUtils.formatChatTime(buildTime);
                }
                feedHolder.nameView.setText(buildTime);
                feedHolder.countView.setText(news.name);
                // Unlike the other types, the content is set even when empty, and the view is
                // never hidden.
                span = SmileUtils.getSmiledText(this.context, news.feedcontent);
                feedHolder.dateView.setText(span, TextView.BufferType.SPANNABLE);
                // reward is stored in yuan, shown in fen
                int cents = (int) DoubleArithmetic.multiply2(Double.parseDouble(news.price), 100.0d);
                feedHolder.commentView.setText("任务赏金:" + cents + "分");
                imageList = news.imglist;
                // As for type 0, margins are set in both branches so recycled rows are corrected.
                // The footer keeps its 8dp top and bottom spacing either way.
                if (imageList != null && imageList.size() > 0) {
                    feedHolder.layout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) feedHolder.contentLayout.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    feedHolder.contentLayout.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) feedHolder.footerLayout.getLayoutParams();
                    params.setMargins(0, CommonUtils.dip2px(this.context, 8.0f), 0, CommonUtils.dip2px(this.context, 8.0f));
                    feedHolder.footerLayout.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) feedHolder.dateView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    feedHolder.dateView.setLayoutParams(params);
                } else {
                    feedHolder.layout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) feedHolder.contentLayout.getLayoutParams();
                    params.setMargins(this.itemWidth / 3, 0, 0, 0);
                    feedHolder.contentLayout.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) feedHolder.footerLayout.getLayoutParams();
                    params.setMargins(this.itemWidth / 3, CommonUtils.dip2px(this.context, 8.0f), 0, CommonUtils.dip2px(this.context, 8.0f));
                    feedHolder.footerLayout.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) feedHolder.dateView.getLayoutParams();
                    params.setMargins(this.itemWidth / 3, 0, 0, 0);
                    feedHolder.dateView.setLayoutParams(params);
                }
                // Uses the same column rules as type 0: one column for a single image, two columns
                // otherwise.
                if (imageList == null) {
                    feedHolder.imageGrid.setAdapter(null);
                } else if (imageList.size() == 1) {
                    feedHolder.imageGrid.setNumColumns(1);
                    gvAdapter = new ImageListAdapter(this.context, imageList, this.itemWidth - CommonUtils.dip2px(this.context, 5.0f), 1);
                    feedHolder.imageGrid.setAdapter(gvAdapter);
                } else {
                    feedHolder.imageGrid.setNumColumns(2);
                    gvAdapter = new ImageListAdapter(this.context, imageList, (this.itemWidth / 2) - CommonUtils.dip2px(this.context, 5.0f), 1);
                    feedHolder.imageGrid.setAdapter(gvAdapter);
                }
                break;
            case 3:
                // Skill rows show their content as plain text, not through the smiley span.
                this.textViewMap.put(position, skillHolder.subtitle);
                String text = news.feedcontent;
                imageList = news.imglist;
                // Only the first image's srcimgurl is shown as the cover.
                if (imageList != null && imageList.size() > 0) {
                    skillHolder.layout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) skillHolder.subtitle.getLayoutParams();
                    params1.setMargins(0, 0, 0, 0);
                    skillHolder.subtitle.setLayoutParams(params1);
                    ImageLoader.getInstance().loadSquareUrl(this.context, skillHolder.cover, imageList.get(0).srcimgurl);
                } else {
                    skillHolder.layout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) skillHolder.subtitle.getLayoutParams();
                    params1.setMargins(this.itemWidth / 3, 0, 0, 0);
                    skillHolder.subtitle.setLayoutParams(params1);
                }
                skillHolder.title.setText(news.name);
                timeStr = news.buildtime;
                if (!CommonUtils.isNotEmpty(timeStr)) {
                    timeStr = null;
                } else {
                    timeStr = ChatTimeUtils.formatChatTime(timeStr);
                }
                skillHolder.price.setText(timeStr);
                if (CommonUtils.isNotEmpty(text)) {
                    this.textViewMap.get(position).setVisibility(View.VISIBLE);
                    this.textViewMap.get(position).setText(text);
                } else {
                    this.textViewMap.get(position).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Releases the shared voice player and the static MediaPlayer and marks nothing as loaded. The
     * countdown is reset only when both a duration and a label are known. Finally the loading
     * indicator on the last label is hidden. playVoice also calls this when the player is in an
     * illegal state.
     */
    public void release() {
        VoicePlayer.getInstance(this.context).release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
        if (!(playingDuration == 0 || playingVoiceView == null)) {
            VoiceCountdown.getInstance(playingDuration, playingVoiceView).reset();
        }
        VoicePlayer.getInstance(this.context).hideLoading(playingVoiceView);
    }

    /**
     * Takes one of three paths. With playState 0 it loads the URL, if the network is up. When the
     * same view is clicked again it toggles pause/resume. When another view is clicked with the
     * same URL loaded, it rewinds and moves the countdown to the new label. If playState is
     * nonzero but no MediaPlayer has arrived yet, the call does nothing.
     */
    final void playVoice(String voiceUrl, int duration) {
        if (playState == 0) {
            // nothing loaded yet: load and play the voice
            if (!CommonUtils.isNetworkUnavailable(this.context)) {
                // The MediaPlayer is delivered later through mediaHandler; setting playState to -1
                // marks the load as started.
                VoicePlayer.getInstance(this.context).play(voiceUrl, duration, playingVoiceView, this.mediaHandler, this.context);
                this.playingUrl = voiceUrl;
                playState = -1;
            } else {
                Toast.makeText(this.context, "网络连接异常", Toast.LENGTH_SHORT).show();
            }
        } else if (mediaPlayer != null) {
            if (this.samePlayer) {
                // same item tapped again: toggle pause / resume
                boolean playing;
                // isPlaying throws IllegalStateException when the player is in an invalid state.
                // release() then sets playState to 0 and mediaPlayer to null, so the recursive
                // call takes the load path and does not come back here.
                try {
                    playing = mediaPlayer.isPlaying();
                } catch (IllegalStateException e) {
                    release();
                    playVoice(voiceUrl, duration);
                    return;
                }
                if (!playing) {
                    mediaPlayer.start();
                    VoiceCountdown.getInstance(duration, playingVoiceView).start();
                } else {
                    mediaPlayer.pause();
                    VoiceCountdown.getInstance(duration, playingVoiceView).reset();
                }
                // Remembered so that a later click on another row can reset this countdown.
                this.lastVoiceView = playingVoiceView;
                this.playingIndex = duration;
                return;
            }
            // Same URL from a different row: restart from the beginning, reset the countdown on
            // the previous label and start it on the newly clicked one.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            VoiceCountdown.getInstance(this.playingIndex, this.lastVoiceView).reset();
            VoiceCountdown.getInstance(duration, playingVoiceView).start();
            this.lastVoiceView = playingVoiceView;
            this.playingIndex = duration;
        }
    }
}
