/*
 * Feeds a list view with user search results, reusing the circle search row layout plus a verified
 * badge. Each bind shows the badge only for a verified code of 1, requests the avatar, and marks
 * the first keyword match in the username with CommonUtils.buildAltColoredText, as the circle and
 * feed search adapters do. Recycled rows keep their views in a UserSearchHolder tag.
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

public class UserSearchAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SearchBean.Data.SearchUser> users;
    /**
     * Must be non-null, since contains is called with it for every non-empty username.
     */
    private String keyword;

    public UserSearchAdapter(Context context, ArrayList<SearchBean.Data.SearchUser> users, String keyword) {
        this.context = context;
        this.users = users;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserSearchHolder holder = null;
        if (convertView == null) {
            holder = new UserSearchHolder(this);
            // The circle row layout is inflated here, and the verify image is looked up inside it
            // by its own id.
            convertView = LayoutInflater.from(context).inflate(R.layout.search_circle_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.search_circle_icon);
            holder.verifiedView = (ImageView) convertView.findViewById(R.id.search_user_verify);
            holder.nameView = (TextView) convertView.findViewById(R.id.search_circle_name);
            convertView.setTag(holder);
        } else {
            holder = (UserSearchHolder) convertView.getTag();
        }
        SearchBean.Data.SearchUser item = users.get(position);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric code. Any number
        // other than 1 hides the badge, and both branches set visibility so a recycled row doesn't
        // keep the previous user's badge state.
        switch (Integer.parseInt(item.verified)) {
            case 1:
                holder.verifiedView.setVisibility(View.VISIBLE);
                break;
            default:
                holder.verifiedView.setVisibility(View.GONE);
                break;
        }
        ImageLoadUtils.getInstance().loadCircleUrl(context, holder.avatarView, item.imgurl);
        // Null or empty names clear the name view.
        if (CommonUtils.isNotEmpty(item.username)) {
            // For username "anna" and keyword "nn", where is 1 and end is 3; an empty keyword
            // makes both 0.
            if (item.username.contains(keyword)) {
                int where = item.username.indexOf(keyword);
                int end = item.username.indexOf(keyword) + keyword.length();
                SpannableStringBuilder spannable = CommonUtils.buildAltColoredText(item.username, where, end, "");
                holder.nameView.setText(spannable);
            } else{
                holder.nameView.setText(item.username);
            }
        } else {
            holder.nameView.setText("");
        }
        return convertView;
    }
}
