/*
 * Feeds a list view with circle search results, one row per entry in the list given to the
 * constructor, showing each circle's image and name. getView inflates a row only when no recycled
 * view is offered, keeps that row's views in a CircleSearchHolder set as its tag, and rebinds them
 * on every call. The first place the keyword appears in a name is passed to
 * CommonUtils.buildAltColoredText, so that span is styled apart from the rest of the name.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.SearchBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoadUtils;

import java.util.ArrayList;

public class CircleSearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the list passed in by the caller, not a copy; getCount and getView read it directly,
     * so it must be non-null.
     */
    private ArrayList<SearchBean.Data.SearchCircle> circles;
    /**
     * Must be non-null, since contains is called with it for every non-empty name.
     */
    private String keyword;

    public CircleSearchAdapter(Context context, ArrayList<SearchBean.Data.SearchCircle> circles, String keyword) {
        this.context = context;
        this.circles = circles;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleSearchHolder holder = null;
        if (convertView == null) {
            holder = new CircleSearchHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.search_circle_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.search_circle_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.search_circle_name);
            convertView.setTag(holder);
        } else {
            holder = (CircleSearchHolder) convertView.getTag();
        }
        SearchBean.Data.SearchCircle item = circles.get(position);
        // The image is requested on every bind, including for recycled rows.
        ImageLoadUtils.getInstance().loadCircleUrl(context, holder.avatarView, item.circleimgurl);
        // Names that are null or empty clear the name view.
        if (CommonUtils.isNotEmpty(item.circlename)) {
            // Only the first match is marked: for name "abcbc" and keyword "bc", where is 1 and
            // end is 3. An empty keyword also matches, giving where and end both 0.
            if (item.circlename.contains(keyword)) {
                int where = item.circlename.indexOf(keyword);
                int end = item.circlename.indexOf(keyword) + keyword.length();
                SpannableStringBuilder spannable = CommonUtils.buildAltColoredText(item.circlename, where, end, "");
                holder.nameView.setText(spannable);
            } else{
                holder.nameView.setText(item.circlename);
            }
        } else {
            holder.nameView.setText("");
        }
        return convertView;
    }
}
