/*
 * Feeds a list view with feed search results under a header row. Position 0 is always the header
 * and position n shows feed n-1, so the count is one more than the list size. A new header is
 * inflated on each request, and it hides its label when there are no feeds. Feed rows reuse
 * recycled views through a FeedSearchHolder tag and mark the first keyword match in the content,
 * as the other search adapters do.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.SearchBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoadUtils;

import java.util.ArrayList;

public class FeedSearchAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SearchBean.Data.SearchFeed> feeds;
    private String keyword;

    public FeedSearchAdapter(Context context, ArrayList<SearchBean.Data.SearchFeed> feeds, String keyword) {
        this.context = context;
        this.feeds = feeds;
        this.keyword = keyword;
    }

    /**
     * Replaces the list without notifying observers; the caller has to call notifyDataSetChanged
     * for the list view to redraw.
     */
    public void setFeeds(ArrayList<SearchBean.Data.SearchFeed> feeds) {
        this.feeds = feeds;
    }

    @Override
    public int getCount() {
        // The extra slot is the header, so an empty list still yields one row.
        return feeds.size() + 1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = null;
        // The header is never recycled; a new one is inflated on each call, so its label
        // visibility always matches the list size at that moment.
        if (position == 0) {
            RelativeLayout headerView = (RelativeLayout) View.inflate(context, R.layout.search_feed_header, null);
            TextView label = (TextView) headerView.findViewById(R.id.search_feed_label);
            if (feeds.size() <= 0) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
            }
            contentView = headerView;
        } else {
            // The index is shifted by one because position 0 is the header: position 1 shows feed
            // 0.
            SearchBean.Data.SearchFeed item = feeds.get(position - 1);
            FeedSearchHolder holder = null;
            // A recycled view that isn't a LinearLayout, such as a header's RelativeLayout,
            // carries no FeedSearchHolder tag, so a fresh row is inflated instead of reading its
            // tag.
            if (convertView == null || !(convertView instanceof LinearLayout)) {
                holder = new FeedSearchHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.search_feed_item, null);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.search_circle_icon);
                holder.contentView = (TextView) convertView.findViewById(R.id.search_feed_content);
                convertView.setTag(holder);
            } else {
                holder = (FeedSearchHolder) convertView.getTag();
            }
            ImageLoadUtils.getInstance().loadCircleUrl(context, holder.avatarView, item.imgurl);
            if (CommonUtils.isNotEmpty(item.feedcontent)) {
                // For content "abab" and keyword "ba", where is 1 and end is 3; only this first
                // match is marked, and an empty keyword gives 0 for both.
                if (item.feedcontent.contains(keyword)) {
                    int where = item.feedcontent.indexOf(keyword);
                    int end = item.feedcontent.indexOf(keyword) + keyword.length();
                    SpannableStringBuilder spannable = CommonUtils.buildAltColoredText(item.feedcontent, where, end, "");
                    holder.contentView.setText(spannable);
                } else{
                    holder.contentView.setText(item.feedcontent);
                }
            } else {
                holder.contentView.setText("");
            }
            contentView = convertView;
        }
        return contentView;
    }
}
