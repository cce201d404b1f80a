/*
 * Binds a list of Feed items to two row layouts in a ListView: feeds whose type is "4" use the
 * image layout with FeedImageViewHolder, all others the text layout with FeedTextViewHolder.
 * getView inflates a row once per view type, caches its widgets in the holder kept as the view's
 * tag, and on every call rebinds content, timestamp and media. Every size is derived from
 * columnWidth, computed once from the screen width. Recycled rows keep earlier margins,
 * visibilities and backgrounds, so the binding code sets these on both sides of each condition.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedListAdapter extends BaseAdapter {
    /**
     * Side length in pixels of square media: half the screen width less dip2px(20). With a
     * 1080-pixel screen and dip2px(20) returning 60, it is 540 - 60 = 480.
     */
    private int columnWidth;

    /**
     * Held by reference and may be null; getCount reports 0 for null, but getItem, getItemViewType
     * and getView index it directly.
     */
    private ArrayList<Feed> feeds;

    public FeedListAdapter(final Context context) {
        columnWidth = 0;
        feeds = null;
        textViews = new HashMap<Integer, TextView>();
        this.context = context;
        // The integer division happens first, so an odd screen width drops its half pixel before
        // the margin is subtracted.
        columnWidth = CommonUtils.getScreenWidth(context) / 2 - CommonUtils.dip2px(context, 20.0F);
    }

    /**
     * Only swaps the reference; no change notification is sent here, so the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setFeeds(final ArrayList<Feed> data) {
        feeds = data;
    }

    public int getCount() {
        return feeds != null ? feeds.size() : 0;
    }

    public Object getItem(final int position) {
        return feeds.get(position);
    }

    public long getItemId(final int position) {
        return position;
    }

    /**
     * Feed type "4" gives view type 1 (image layout) and every other type, null included, gives 0
     * (text layout); the values must stay below getViewTypeCount.
     */
    public int getItemViewType(final int position) {
        return "4".equals(feeds.get(position).type) ? 1 : 0;
    }

    /**
     * Two row layouts, so the ListView keeps separate recycle pools and a convertView handed to
     * getView matches the current position's view type.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Feed feed = feeds.get(position);
        final int type = getItemViewType(position);
        View view = convertView;
        FeedImageViewHolder holder = null;
        FeedTextViewHolder holder2 = null;
        // The tag casts rely on that pairing: a text row's tag is a FeedTextViewHolder and an
        // image row's a FeedImageViewHolder.
        if (view != null) {
            switch (type) {
                case 0:
                    holder2 = (FeedTextViewHolder) view.getTag();
                    break;
                case 1:
                    holder = (FeedImageViewHolder) view.getTag();
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    // A fresh row looks up its widgets once here; later calls with a recycled row
                    // go straight to the cast above.
                    view = View.inflate(context, R.layout.activity_feed_textitem, null);
                    holder2 = new FeedTextViewHolder(this);
                    holder2.timeText = (TextView) view.findViewById(R.id.text_time);
                    holder2.contentText = (TextView) view.findViewById(R.id.txt_feedcontent);
                    holder2.gridContainer = (RelativeLayout) view.findViewById(R.id.layout_imagecontainer);
                    holder2.gridView = (MyGridView) view.findViewById(R.id.grid_images);
                    // The grid, video cover and play icon share this one LayoutParams object, so
                    // each becomes a columnWidth square.
                    final ViewGroup.LayoutParams gridLayoutParams = holder2.gridView.getLayoutParams();
                    gridLayoutParams.width = columnWidth;
                    gridLayoutParams.height = columnWidth;
                    holder2.gridView.setLayoutParams(gridLayoutParams);
                    holder2.videoCover = (ImageView) view.findViewById(R.id.image_videocover);
                    holder2.videoCover.setLayoutParams(gridLayoutParams);
                    holder2.playIcon = (ImageView) view.findViewById(R.id.image_play);
                    holder2.playIcon.setLayoutParams(gridLayoutParams);
                    holder2.bottomLayout = (RelativeLayout) view.findViewById(R.id.layout_feedbottom);
                    view.setTag(holder2);
                    break;
                case 1:
                    view = View.inflate(context, R.layout.activity_feed_imageitem, null);
                    holder = new FeedImageViewHolder(this);
                    holder.imageView = (ImageView) view.findViewById(R.id.image_videocover);
                    holder.imageContainer = (RelativeLayout) view.findViewById(R.id.layout_imagecontainer);
                    // The image cell is forced to a columnWidth square as well.
                    final ViewGroup.LayoutParams imageLayoutParams2 = holder.imageView.getLayoutParams();
                    imageLayoutParams2.width = columnWidth;
                    imageLayoutParams2.height = columnWidth;
                    holder.imageView.setLayoutParams(imageLayoutParams2);
                    holder.nameText = (TextView) view.findViewById(R.id.text_name);
                    holder.contentText = (TextView) view.findViewById(R.id.txt_feedcontent);
                    holder.timeText = (TextView) view.findViewById(R.id.text_time);
                    view.setTag(holder);
                    break;
                default:
                    break;
            }
        }
        switch (type) {
            case 0: {
                // textViews maps each bound position to the content TextView of its latest
                // binding; the lookups further down read back the entry just stored, which is this
                // holder's contentText.
                textViews.put(position, holder2.contentText);
                final String contentText = feed.feedcontent;
                // The text layout shows a Spannable from SmileUtils.getSmiledText; the image
                // layout below sets the plain string instead.
                final Spannable span = SmileUtils.getSmiledText(context, contentText);
                final String createdTime = feed.buildtime;
                String chatTimeStr = null;
                // An empty or missing buildtime leaves chatTimeStr null, and setText(null) shows
                // an empty label, clearing any time left over from a recycled row.
                if (CommonUtils.isNotEmpty(createdTime)) {
                    chatTimeStr = ChatTimeUtils.formatChatTime(createdTime);
                }
                holder2.timeText.setText(chatTimeStr);
                final String videoSnapShot = feed.snapshot;
                final ArrayList<ImgList> imglist = feed.imglist;
                // No snapshot and no images: hide the media block, indent the text by a third of
                // columnWidth (160 px when columnWidth is 480) and give the bottom area the
                // chat_background color; otherwise all three are undone.
                if (!CommonUtils.isNotEmpty(videoSnapShot) && (imglist == null || imglist.size() <= 0)) {
                    holder2.gridContainer.setVisibility(View.GONE);
                    final RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder2.contentText.getLayoutParams();
                    contentParams.setMargins(columnWidth / 3, 0, 0, 0);
                    holder2.contentText.setLayoutParams(contentParams);
                    holder2.bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.chat_background));
                } else {
                    holder2.gridContainer.setVisibility(View.VISIBLE);
                    final RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder2.contentText.getLayoutParams();
                    contentParams.setMargins(0, 0, 0, 0);
                    holder2.contentText.setLayoutParams(contentParams);
                    holder2.bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                // A video snapshot takes priority over images: the cover and play icon replace the
                // grid, and tapping the cover opens the feed's videourl.
                if (CommonUtils.isNotEmpty(videoSnapShot)) {
                    holder2.videoCover.setVisibility(View.VISIBLE);
                    holder2.playIcon.setVisibility(View.VISIBLE);
                    holder2.gridView.setVisibility(View.GONE);
                    ImageLoader.getInstance().loadSquareUrl(context, holder2.videoCover, videoSnapShot);
                    final String videoUrl = feed.videourl;
                    holder2.videoCover.setOnClickListener(new VideoClickListener2(this, videoUrl));
                } else {
                    holder2.playIcon.setVisibility(View.GONE);
                    holder2.videoCover.setVisibility(View.GONE);
                    holder2.gridView.setVisibility(View.VISIBLE);
                    // One image fills a single column at columnWidth - dip2px(5); any other
                    // non-null list uses two columns at columnWidth / 2 - dip2px(5), e.g. 480 / 2
                    // - 15 = 225 when dip2px(5) is 15. A new ImageListAdapter is built on each
                    // bind.
                    if (imglist != null && imglist.size() == 1) {
                        holder2.gridView.setNumColumns(1);
                        final ImageListAdapter imageAdapter = new ImageListAdapter(context, imglist, columnWidth - CommonUtils.dip2px(context, 5.0F), 1);
                        holder2.gridView.setAdapter(imageAdapter);
                    } else if (imglist != null) {
                        holder2.gridView.setNumColumns(2);
                        final ImageListAdapter imageAdapter = new ImageListAdapter(context, imglist, columnWidth / 2 - CommonUtils.dip2px(context, 5.0F), 1);
                        holder2.gridView.setAdapter(imageAdapter);
                    }
                }
                // Empty content is set to GONE so it takes no space; both branches break, keeping
                // case 0 from running into case 1.
                if (CommonUtils.isNotEmpty(contentText)) {
                    textViews.get(position).setVisibility(View.VISIBLE);
                    textViews.get(position).setText(span, TextView.BufferType.SPANNABLE);
                    break;
                } else {
                    textViews.get(position).setVisibility(View.GONE);
                    break;
                }
            }
            case 1: {
                textViews.put(position, holder.contentText);
                final String contentText = feed.feedcontent;
                final ArrayList<ImgList> imglist = feed.imglist;
                // A non-empty image list shows only its first image, stretched by FIT_XY into the
                // square cell; without images the container is hidden and the text indented by
                // columnWidth / 3, as in the text layout.
                if (imglist != null && imglist.size() > 0) {
                    holder.imageContainer.setVisibility(View.VISIBLE);
                    final RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder.contentText.getLayoutParams();
                    contentParams.setMargins(0, 0, 0, 0);
                    holder.contentText.setLayoutParams(contentParams);
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().loadSquareUrl(context, holder.imageView, imglist.get(0).srcimgurl);
                } else {
                    holder.imageContainer.setVisibility(View.GONE);
                    final RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder.contentText.getLayoutParams();
                    contentParams.setMargins(columnWidth / 3, 0, 0, 0);
                    holder.contentText.setLayoutParams(contentParams);
                }
                // A null name clears the label, as setText(null) does for the time below.
                holder.nameText.setText(feed.name);
                final String createdTime = feed.buildtime;
                String chatTimeStr = null;
                if (CommonUtils.isNotEmpty(createdTime)) {
                    chatTimeStr = ChatTimeUtils.formatChatTime(createdTime);
                }
                holder.timeText.setText(chatTimeStr);
                // Content is set here as a plain string, with no spans.
                if (CommonUtils.isNotEmpty(contentText)) {
                    textViews.get(position).setVisibility(View.VISIBLE);
                    textViews.get(position).setText(contentText);
                    break;
                } else {
                    textViews.get(position).setVisibility(View.GONE);
                    break;
                }
            }
            default:
                break;
        }
        return view;
    }

    /**
     * Used for inflation, resources, image loading and ImageListAdapter; VideoClickListener2 reads
     * it directly and casts it to Activity.
     */
    Context context;

    private HashMap<Integer, TextView> textViews;
}
