/*
 * Lists user search results, each with a round avatar, a sex icon, and a name in which the search
 * keyword is drawn in a different colour. Each row keeps a FocusHolder in its tag, so the views
 * are found once per inflated row. The list and keyword come from the constructor and are read on
 * every bind.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FocusBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

/**
 * @Description 自定义搜索结果显示 Adapter
 */
public class FocusAdapter2 extends BaseAdapter {

    private Context context;
    private ArrayList<FocusBean.Focus> focusList;
    private String keyword;

    public FocusAdapter2(Context context, ArrayList<FocusBean.Focus> focusList, String keyword) {
        this.context = context;
        this.focusList = focusList;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // The list must not be null; there is no guard here.
        return focusList.size();
    }

    @Override
    public Object getItem(int position) {
        return focusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FocusHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_search, null);
            // Holder and lookups happen only for a newly inflated row; recycled rows reuse the
            // holder from the tag.
            holder = new FocusHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_search_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_search_name);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex_icon);

            convertView.setTag(holder);
        } else {
            holder = (FocusHolder) convertView.getTag();
        }
        FocusBean.Focus focus = focusList.get(position);
        ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, focus.imgurl);
        // Codes 0 to 3 each pick one of four icon backgrounds; any other code sets nothing, so a
        // recycled row keeps the icon it had before.
        switch (focus.sex) {
            case "0":
                holder.sexIcon.setBackgroundResource(R.drawable.ic_male);
                break;
            case "1":
                holder.sexIcon.setBackgroundResource(R.drawable.ic_female);
                break;
            case "2":
                holder.sexIcon.setBackgroundResource(R.drawable.ic_male_s);
                break;
            case "3":
                holder.sexIcon.setBackgroundResource(R.drawable.ic_female_s);
                break;
        }
        // An empty username clears the name view.
        if (CommonUtils.isNotEmpty(focus.username)) {
            // Only the first match is marked: for username "abcab" and keyword "ab", start is 0
            // and end is 2, so the later "ab" stays plain.
            if (focus.username.contains(keyword)) {
                int start = focus.username.indexOf(keyword);
                int end = focus.username.indexOf(keyword) + keyword.length();

                // start and end give the coloured range as [start, end) within the username.
                SpannableStringBuilder style = CommonUtils.buildAltColoredText(focus.username, start, end, "");
                holder.name.setText(style);
            } else {
                holder.name.setText(focus.username);
            }
        } else {
            holder.name.setText("");
        }
        return convertView;
    }

}
