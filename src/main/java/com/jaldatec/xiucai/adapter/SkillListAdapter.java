/*
 * Shows a talent's skills as rows with a cover image and a "name  price元" title. The list is
 * supplied after construction through setSkilllist. Until then getCount returns 0, so getItem and
 * getView are never asked for rows. Cover size is worked out from the screen width each time a row
 * is inflated.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.TalentDetailBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class SkillListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setSkilllist is called; getCount guards for that case, but the other methods do
     * not.
     */
    private ArrayList<TalentDetailBean.Skilllist> skills;
    private int itemWidth;
    private int itemHeight;

    public SkillListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list as is; a ListView shows the change only after notifyDataSetChanged.
     */
    public void setSkilllist(ArrayList<TalentDetailBean.Skilllist> list) {
        skills = list;
    }

    @Override
    public int getCount() {
        ArrayList list = skills;
        // A null list counts as empty, so the adapter can be attached to a view before the data
        // arrives.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return skills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkillViewHolder holder;
        if (convertView == null) {
            holder = new SkillViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.skilllist_item, null);
            holder.cover = (ImageView)convertView.findViewById(R.id.item_iv);
            // The cover is half the screen width and 0.7 of that in height. On a 1080-pixel-wide
            // screen that is 540 by 378 pixels, kept through (int) truncation.
            itemWidth = CommonUtils.getScreenWidth(context) / 2;
            itemHeight = (int) (itemWidth * 0.7);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            holder.cover.setLayoutParams(params);
            holder.title = (TextView)convertView.findViewById(R.id.item_tv);
            convertView.setTag(holder);
        } else {
            holder = (SkillViewHolder) convertView.getTag();
        }

        TalentDetailBean.Skilllist skill = skills.get(position);
        ImageLoader.getInstance().loadCropped(context, holder.cover, skill.backimgurl, 300, 200);
        // Name and price are joined with two spaces and 元 is added. A skill "Guitar" priced "50"
        // shows "Guitar  50元".
        holder.title.setText(skill.skillname + "  " + skill.price + "元");
        return convertView;
    }
}
